/*
 * Lists the users followed by one user, with pull-to-refresh, load-more and a follow button on
 * each row. onCreate decides whose list is shown, builds the adapter and asks FollowingPresenter
 * for the first page. Results come back through showList, which replaces the rows, or through
 * onMoreUsersLoaded, which appends them. The list is fetched only in onCreate and on refresh or
 * load-more gestures.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import com.veldator.design.base.base.BaseDto
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation
import com.veldator.design.circle.presenter.FollowingPresenter
import com.veldator.design.circle.ui.adapter.CircleUserListAdapter as FollowedAdapter
import app.circle.callback.MessageActionListener
import app.circle.callback.UserRelationRemoveListener
import app.binding2.AbstractRefreshHeaderBinding
import com.veldator.design.R
import app.session.UserSession
import i8.CircleUserStore

class FollowedActivity : BaseActivity<MessageActionListener>(),
    UserRelationRemoveListener {
    companion object {}

    /**
     * Whose follow list is shown. It is set in onCreate before initView reads it for the title and
     * before any load.
     */
    lateinit var userId: String

    val binding: AbstractRefreshHeaderBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_followed)
    }

    override fun createPresenter() = FollowingPresenter(this)

    override fun showList(data: List<CircleUser>?) {
        binding.refreshLayout.finishRefresh()
        if (data.isNullOrEmpty()) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            (binding.listView.adapter as FollowedAdapter).setData(data)
        }
    }

    override fun onMoreUsersLoaded(list: List<CircleUser>) {
        (binding.listView.adapter as FollowedAdapter).addData(list)
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onRelationRemove(relation: Relation?) {
        // Each row whose user_id equals target_id gets has_followed set to true only when
        // follow_type is 1, and only that row is redrawn.
        relation ?: return
        val data = (binding.listView.adapter as FollowedAdapter).data
        val items = data.filter { it.user_id == relation.target_id }
        items.forEach {
            it.has_followed = (relation.follow_type == 1)
            binding.listView.adapter?.notifyItemChanged(data.indexOf(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.activity = this
        // Falls back to the current user's id, and then to an empty string, when no "userId" extra
        // was passed.
        userId = intent.getStringExtra("userId") ?: CircleUserStore.currentUser()?.user_id ?: ""
        initView()
        loadUsers()
    }

    fun toggleFollow(user: CircleUser) {

        // Unfollowing asks for confirmation first. The dialog's text input is ignored, and both
        // branches make the same presenter call with the user's id.
        if (user.has_followed) {
            showInputDialog(
                "确定取消关注'${user.nick_name}'吗?",
                { s: String ->
                        presenter.onMessageOpen(
                            user.user_id
                        )
                },
            )
        } else {
            presenter.onMessageOpen(user.user_id)
        }
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // The title reads as the viewer's own list only when userId matches the current user.
        binding.titleBar.setTitle(if (CircleUserStore.currentUser()?.user_id == userId) "我的关注" else "Ta的关注")
        binding.refreshLayout.setOnRefreshListener { loadUsers() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
        binding.listView.adapter = FollowedAdapter(null).apply {
            setOnFollowClickListener { toggleFollow(it) }
            setOnItemClickListener { t: CircleUser, i: Int ->
                openPersonalInfo(
                    t
                )
            }
        }
    }

    fun openPersonalInfo(user: CircleUser) {
        startActivity(
            Intent(this, PersonalInfoActivity::class.java)
                .apply {
                    // The extra is left out when the tapped user is the signed-in session user, so
                    // the profile screen gets no userId for them.
                    if (user.user_id != (UserSession.current() as BaseDto).Id) {
                        putExtra("userId", user.user_id)
                    }
                })
    }

    // The last loaded item's user_id is passed on as the paging cursor
    fun loadMore() {
        val filter = (binding.listView.adapter as FollowedAdapter).data.lastOrNull()
        loadUsers(filter?.user_id ?: return)
    }

    /**
     * The empty default requests the first page; loadMore passes the last row's user_id instead.
     */
    fun loadUsers(lastId: String = "") {
        presenter.onMessageSend(userId, lastId)
    }


}
