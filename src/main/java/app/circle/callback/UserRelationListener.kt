/*
 * View item callbacks for CircleUser lists, plus a relation update whose relation may be null.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation

interface UserRelationListener: BaseView, BaseView.ItemCallback<CircleUser> {

    /**
     * 关系映射更新了
     */
    fun onRelationUpdate(relation: Relation?)
}
