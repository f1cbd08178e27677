/*
 * Shows a pull-to-refresh, paged list of posts for one category and handles taps on them. Every
 * load goes through loadPage to the presenter, and the answer comes back in showList, where the
 * requestedPage field decides whether it replaces the list or is appended. The PostAdapter's data
 * list is the shared state: result, relation and like callbacks edit items in it and then notify
 * only the changed row. Load more starts disabled, is enabled by a non-empty first page and is
 * disabled again when a further page comes back empty. onCreateView must run before the other
 * callbacks, because they all read binding and its adapter.
 */
package com.veldator.design.circle.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.SimpleItemAnimator
import com.veldator.design.base.base.BaseDto
import com.veldator.design.circle.dto.Like
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.PostCategory
import com.veldator.design.circle.dto.Relation
import com.veldator.design.circle.presenter.CirclePostPresenter
import com.veldator.design.circle.ui.activity.ExposeActivity
import com.veldator.design.circle.ui.activity.PersonalInfoActivity
import com.veldator.design.circle.ui.activity.PostDetailsActivity
import com.veldator.design.circle.ui.adapter.PostAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import e8.ActivityResult
import app.dialog2.BottomListDialog
import com.veldator.design.R
import app.binding2.AbstractRefreshBinding as FragmentCirclePostBinding
import app.circle.callback.PostRelationListener
import app.circle.callback.TalkActionListener
import app.base.ui.BaseFragment
import app.session.UserSession

/**
 * The no-argument primary constructor leaves category null, and the secondary one sets it; with a
 * null category loadPage sends no request.
 */
class CirclePostFragment() : BaseFragment<TalkActionListener>(), PostRelationListener {

    private lateinit var binding: FragmentCirclePostBinding

    var category: PostCategory? = null

    /**
     * A single retry: it checks the list when it runs and reloads the first page only if the list
     * is still empty; onRefreshSuccess removes it, so a first page that arrives in time cancels
     * it.
     */
    private val reloadTask: Runnable by lazy {
        Runnable {
            val adapter = binding.recycler.adapter as PostAdapter
            if (adapter.data.isNullOrEmpty()) {
                // 经过一段时间延迟后，如果页面仍然是空的，就重新加载一次数据
                loadPage()
            }
        }
    }

    constructor(category: PostCategory?) : this() {
        this.category = category
    }

    override fun onLazyLoad() {
        if (category != null) {
            val adapter = binding.recycler.adapter as PostAdapter
            // Only an empty list triggers a load, so a fragment that already holds posts keeps
            // them when lazy loading fires again.
            if (adapter.data.isNullOrEmpty()) {
                loadPage()
                // The retry runs 1500 ms after the first request.
                binding.recycler.postDelayed(reloadTask, 1500L)
            }
        }
        super.onLazyLoad()
    }

    override fun createPresenter(): TalkActionListener {
        return CirclePostPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding has to be assigned before initView, which sets up the refresh layout and the
        // recycler through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_post, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        return binding.root
    }

    override fun onActivityResult(result: ActivityResult?) {
        result ?: return
        // The details screen (request code 1) returns the updated Post under "postDetails". It
        // replaces the item with the same id in place. If no such item is in the list, nothing
        // changes.
        if (result.requestCode == 1) {
            val data = result.data?.getSerializableExtra("postDetails") as? Post ?: return

            val adapter = binding.recycler.adapter as PostAdapter
            val list = adapter.data
            val idx = list.indexOfFirst { it.id == data.id }
            if (idx != -1) {
                list[idx] = data
                binding.recycler.adapter?.notifyItemChanged(idx)
            }
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore)
        // Load more stays off until onRefreshSuccess receives a non-empty first page.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // The adapter starts with no data; onRefreshSuccess fills it through setData.
        val adapter = PostAdapter(null)
        adapter.setItemClickListener(this::handleItemClick)
        adapter.setCommentListener(this::onCommentClicked)
        adapter.setShareListener(this::handleReportClick)
        adapter.setFollowListener(this::handleFollowClick)
        adapter.setAvatarListener(this::handlePersonalInfoClick)
        adapter.setLikeListener {
            // A like tap sends the tapped post's id to presenter.onTalkDelete.
            presenter.onTalkDelete(it.id)
        }
        // Change animations are turned off just after this, so the notifyItemChanged calls made by
        // the callbacks redraw a row without a cross-fade.
        binding.recycler.adapter = adapter
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun onCommentClicked(post: Post) {
        openPostDetailsComment(post)
    }

    private fun handleFollowClick(post: Post) {
        onFollowClicked(post)
    }

    private fun handleReportClick(post: Post) {
        showReportDialog(post)
    }

    private fun handlePersonalInfoClick(post: Post) {
        openPersonalInfo(post)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadNextPage()
    }

    /**
     * pageId：分页使用，当前页面的最后一项id
     */
    fun loadPage(pageId: String = "") {
        // Set before the request so that showList can tell the answer apart: loadPage() stores ""
        // and the answer replaces the list, while loadPage("42") stores "42" and the answer is
        // appended.
        requestedPage = pageId
        category?.let {
            // The category's flag is sent when it is not null; otherwise its id is sent.
            val type = it.flag ?: it.id
            presenter.onTalkSend(type, pageId, "")
        }
    }

    private fun loadNextPage() {
        val adapter = binding.recycler.adapter as PostAdapter

        // 当前列表中的最后一条数据的id
        val lastId = adapter.data.lastOrNull()?.id
        // With an empty list lastId is null, and no request is sent.
        lastId?.let { loadPage(it) }
    }

    /** The page last asked for: "" is the first page (replaces the list), else the next one. */
    private var requestedPage = ""

    /**
     * The presenter's answer to loadPage: the first page replaces the list, a further page is
     * appended.
     */
    override fun showList(list: MutableList<Post>?) {
        // A null list counts as empty, so a null first page clears the adapter, and a null further
        // page disables load more.
        if (requestedPage.isEmpty()) onRefreshSuccess(list ?: emptyList()) else showPosts(list ?: emptyList())
    }

    fun onRefreshSuccess(data: List<Post>) {
        (binding.recycler.adapter as PostAdapter).apply {
            setData(data.toMutableList())
        }
        binding.refreshLayout.finishRefresh()

        // An empty first page leaves load more as it was, which is disabled on the first load.
        if (data.isNotEmpty()) {
            binding.refreshLayout.setEnableLoadMore(true)
        }

        // Cancels the pending empty-list retry scheduled in onLazyLoad.
        binding.recycler.removeCallbacks(reloadTask)
    }

    override fun showPosts(data: List<Post>) {
        binding.refreshLayout.finishLoadMore()
        // An empty further page means there is nothing more to fetch, so load more is switched
        // off.
        if (data.isEmpty()) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            val adapter = binding.recycler.adapter as PostAdapter
            adapter.addData(data)
        }
    }

    private fun handleItemClick(post: Post, position: Int) {
        openPostDetailsForResult(post)
    }

    /**
     * 跳转到详情页并加载完操作后更新列表
     */
    private fun openPostDetailsForResult(post: Post) {
        // The post's id goes under the "userId" key, and request code 1 is the one that
        // onActivityResult matches to put the returned Post back into the list.
        val intent = Intent(requireContext(), PostDetailsActivity::class.java).putExtra("userId", post.id)
        launchForResult(intent, 1)
    }

    // 跳转详情页并打开评论页面
    private fun openPostDetailsComment(post: Post) {
        // Started without a result, so a post changed on this path is not written back into the
        // list.
        startActivity(
    Intent(requireContext(), PostDetailsActivity::class.java)
                .putExtra("userId", post.id)
                .putExtra("jumpToComment", true)
        )
    }

    private fun onFollowClicked(post: Post) {
        // An already-followed author first gets a confirmation dialog, and a not-yet-followed one
        // goes straight to the presenter; both paths call onTalkOpen with the author's user_id.
        if (post.has_followed) {
            showInputDialog("确定取消关注'${post.nick_name}'吗?") {
                unfollowUser(post, it)
            }
        } else {
            presenter.onTalkOpen(post.user_id)
        }
    }

    /**
     * 取消关注
     */
    private fun unfollowUser(post: Post, remark: String) {
        // The remark from the dialog is not passed on; only post.user_id reaches the presenter.
        presenter.onTalkOpen(post.user_id)
    }

    /**
     * 显示举报对话框
     */
    private fun showReportDialog(post: Post) {
        // A one-item bottom list in red; tapping the item opens ExposeActivity for this post.
        BottomListDialog(requireContext())
            .setItems(listOf("举报"))
            .checkItem(0)
            .setAccentColor(Color.RED)
            .setItemClickListener { _, _ ->
                startExpose(post)
            }
            .show()
    }


    override fun onRelationChanged(relation: Relation?) {
        relation ?: return
        val listData = (binding.recycler.adapter as PostAdapter).getData()
        // Every post by the target user is updated, because one author can have several posts in
        // the list.
        val dataList = listData.filter {
            it.user_id == relation.target_id
        }
        dataList.forEach {
            // follow_type 1 marks the author as followed, and any other value marks them as not
            // followed.
            it.has_followed = relation.follow_type == 1

            // indexOf returns the first element equal to it, and that position is the row that
            // gets redrawn.
            val position = listData.indexOf(it)
            binding.recycler.adapter?.notifyItemChanged(position)
        }
    }

    override fun onLikeToggled(like: Like?) {
        like ?: return
        val listData = (binding.recycler.adapter as PostAdapter).getData()
        // like_id is matched against the post's id; a like for a post that is not loaded is
        // ignored.
        var pos = listData.indexOfFirst { it.id == like.like_id }
        if (pos == -1) return

        val item = listData[pos]
        // like_type 1 adds one like and sets has_liked, and any other value takes one away and
        // clears it; for example, a count of 5 becomes 6 or 4.
        if (like.like_type == 1) {
            item.like_count += 1
            item.has_liked = true
        } else {
            item.like_count -= 1
            item.has_liked = false
        }

        binding.recycler.adapter?.notifyItemChanged(pos)
    }

    private fun startExpose(post: Post) {
        // exposeType 0 is sent with the post id, and the author's user_id is stored under
        // PersonalInfoActivity's simple class name as the key.
        startActivity(Intent(requireContext(), ExposeActivity::class.java)
            .putExtra("exposeType", 0).putExtra("exposeId", post.id).putExtra(PersonalInfoActivity::class.simpleName, post.user_id))
    }

    private fun openPersonalInfo(post: Post) {
        val ctx = requireContext()
        val intent = Intent(ctx, PersonalInfoActivity::class.java)
        // For the signed-in user's own posts no userId extra is added, so PersonalInfoActivity is
        // started without one.
        if (post.user_id != UserSession.getCurrentUser().Id) {
            intent.putExtra("userId", post.user_id)
        }
        startActivity(intent)
    }

    companion object


}
