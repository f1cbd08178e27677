/*
 * View callbacks for a fan list: the inherited CircleUser item callbacks, editing a nullable
 * relation, and onFansLoaded for later pages.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation

interface UserRelationEditListener: BaseView, BaseView.ItemCallback<CircleUser> {

    fun onRelationEdit(relation: Relation?)

    /**
     * 下一页：showList 给出第一页
     */
    fun onFansLoaded(data: List<CircleUser>)
}
