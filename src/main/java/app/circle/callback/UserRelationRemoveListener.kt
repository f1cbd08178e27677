/*
 * View callbacks for a user list whose relations can be removed. The relation may be null, and
 * onMoreUsersLoaded delivers later pages.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation

interface UserRelationRemoveListener: BaseView, BaseView.ItemCallback<CircleUser> {

    fun onRelationRemove(relation: Relation?)

    /**
     * 下一页：showList 给出第一页
     */
    fun onMoreUsersLoaded(list: List<CircleUser>)
}
