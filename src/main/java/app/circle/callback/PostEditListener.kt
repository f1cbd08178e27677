/*
 * Presenter hooks for editing posts. Posts are opened, updated and shared by id, edited or
 * published by Post, and a user can be followed.
 */
package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Post

/**
 * 编辑发布的回调
 */
interface PostEditListener: Presenter {

    /**
     * post回调
     */
    fun onPostOpenById(pid: String)
    fun onPostUpdate(pid: String, req: String)
    fun onPostEdit(post: Post)
    fun onPostShare(pid: String)

    /**
     * 发布此贴
     */
    fun onPostPublished(post: Post)

    /**
     * 关注用户
     */
    fun onUserFollowed(user: CircleUser)
}
