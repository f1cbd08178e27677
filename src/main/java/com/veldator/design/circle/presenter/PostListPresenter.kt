/*
 * Loads posts one page at a time: onTopicSelected requests the page and subscribes onPostsLoaded,
 * which stops when handleError returns true.
 */
package com.veldator.design.circle.presenter

import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.Post
import app.upload.ApiCircleMain
import app.circle.callback.PostItemListener
import app.circle.callback.TopicListener as PostListActionListener
import app.base.ui.BasePresenter

class PostListPresenter(messageListener: PostItemListener) :
    BasePresenter<PostItemListener>(messageListener),
    PostListActionListener {

    private fun onPostsLoaded(pageId: String, resp: IResponse<*>) {
        if (handleError(resp)) {
            return
        }

        var circleUserArrayList = resp.ListValues as? MutableList<Post>
        // An empty page id passes the cast list, null included, to showList; later pages go to
        // onMorePostsLoaded with null replaced by an empty list.
        if (pageId.isEmpty()) {
            view.showList(circleUserArrayList)
        } else {
            view.onMorePostsLoaded(circleUserArrayList ?: emptyList())
        }
    }

    override fun onTopicSelected(pageId: String) {
        var api = connector.getApi(ApiCircleMain::class.java)
        var stream = api.loadPosts(pageId)
        connector.subscribe(stream) {onPostsLoaded(pageId, it)}
    }
}
