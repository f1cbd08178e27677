/*
 * Shows a list of posts that supports pull-to-refresh and load-more, and opens a post's details
 * when it is tapped. The presenter answers through showList, which replaces the rows, or through
 * onMorePostsLoaded, which appends rows; both end the refresh layout's pending state. A full
 * reload runs on every onResume.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.presenter.PostListPresenter
import com.veldator.design.circle.ui.adapter.SimplePostAdapter
import app.circle.callback.PostItemListener
import app.circle.callback.TopicListener
import app.binding2.AbstractRefreshPageBinding
import com.veldator.design.R
class FavoritesActivity : BaseActivity<TopicListener>(), PostItemListener {

    /**
     * Lazy, so the first read in onCreate inflates the layout and sets it as the content view.
     */
    val binding: AbstractRefreshPageBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_favorites)
    }

    override fun createPresenter() = PostListPresenter(this)

    /**
     * A null list is treated as empty, which turns off load-more.
     */
    override fun showList(list: MutableList<Post>?) = onPostsLoaded(list ?: emptyList())

    fun onPostsLoaded(data: List<Post>) {
        binding.refreshLayout.finishRefresh()
        // An empty page turns off load-more and leaves the adapter's current rows in place.
        if (data.isEmpty()) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            (binding.listView.adapter as SimplePostAdapter).setData(data)
        }
    }

    override fun onMorePostsLoaded(list: List<Post>) {
        (binding.listView.adapter as SimplePostAdapter).addData(list)
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.activity = this
        initView()
    }

    override fun onResume() {
        super.onResume()
        loadPosts()
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        binding.refreshLayout.setOnRefreshListener { loadPosts() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
        binding.listView.adapter = SimplePostAdapter(null).apply {
            setOnItemClickListener { t: Post, i: Int ->
                openPostDetails(t)
            }
        }
    }

    /**
     * The empty default asks the presenter for the first page.
     */
    fun loadPosts(userId: String = "") {
        presenter.onTopicSelected(userId)
    }

    // The last loaded item's user_id is passed on as the paging cursor
    fun loadMore() {
        val filter = (binding.listView.adapter as SimplePostAdapter).data.lastOrNull()
        // Returns without a request when the adapter has no rows or the last row has no user_id.
        loadPosts(filter?.user_id ?: return)
    }

    /**
     * The post's id is sent under the "userId" extra key.
     */
    fun openPostDetails(post: Post) {
        startActivity(
            Intent(this, PostDetailsActivity::class.java)
                .putExtra("userId", post.id)
        )
    }
}
