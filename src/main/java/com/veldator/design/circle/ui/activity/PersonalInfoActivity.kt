/*
 * Shows a circle profile page, either for the logged-in user or, when the launching intent carries
 * a different "userId", for another user, together with that user's post list. onCreate settles
 * userId and isOtherUser first, then asks the presenter for the profile and the first page of
 * posts. The presenter answers through the listener callbacks, which update circleUser, the
 * SimplePostAdapter and the refresh layout. circleUser is the shared state that every view refresh
 * and menu action reads, and refreshProfileViews does nothing until it is set.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.veldator.design.base.base.BaseDto
import com.veldator.design.base.ui.activity.PhotoViewActivity
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation
import com.veldator.design.circle.presenter.PostActionPresenter
import com.veldator.design.circle.ui.adapter.SimplePostAdapter
import app.circle.callback.PostEditListener
import app.circle.callback.PostRelationActionListener
import app.binding2.AbstractProfileBinding
import app.dialog2.BottomListDialog
import com.veldator.design.R
import app.session.UserSession
import i8.CircleUserStore

class PersonalInfoActivity : BaseActivity<PostEditListener>(),
    PostRelationActionListener {

    /**
     * Stays null until the presenter or CircleUserStore supplies a user, so click handlers read it
     * with safe calls.
     */
    private var circleUser: CircleUser? = null
    lateinit var userId: String
    var isOtherUser: Boolean = false
    /**
     * The layout is inflated lazily on the first getBinding() call, which first happens in
     * onCreate after super.onCreate.
     */
    private val bindingDelegate: AbstractProfileBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_personal_info)
    }

    override fun createPresenter(): PostEditListener = PostActionPresenter(this)
    fun getBinding(): AbstractProfileBinding = bindingDelegate

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        BarUtils.transparentStatusBar(this)
        getBinding().lifecycleOwner = this
        when {
            // An extra equal to the logged-in user's Id counts as the user's own profile, so
            // isOtherUser stays false and the edit controls remain usable.
            intent.hasExtra("userId") && intent.getStringExtra("userId") != UserSession.getLoginUser().Id -> {
                isOtherUser = true
                userId = intent.getStringExtra("userId") ?: ""
            }

            else -> userId = (UserSession.getLoginUser().Id) ?: ""
        }

        // userId must be assigned above before this request and before setupViews, whose listeners
        // read it.
        presenter.onPostShare(userId)
        setupViews()
        loadPosts()
    }

    override fun onResume() {
        super.onResume()

        // For the own profile, the stored user is re-read on every resume, which picks up changes
        // saved while other screens were open; another user's data keeps whatever the presenter
        // last delivered.
        if (!isOtherUser) circleUser = CircleUserStore.getCurrentUser()
        refreshProfileViews()
    }

    override fun onUserMention(circleUser: CircleUser?) {
        // Only the own profile is written to CircleUserStore, so onResume can restore it later.
        if (!isOtherUser) CircleUserStore.saveCurrentUser(circleUser)
        this.circleUser = circleUser
        refreshProfileViews()
    }

    override fun onPostPin(post: Post?) {
        showToast2("操作成功")
        if (post != null) {
            val adapter = getBinding().recycler.adapter as SimplePostAdapter
            // indexOf relies on Post equality to find the matching adapter row.
            adapter.updateItem(adapter.data.indexOf(post), post)
        }
    }

    override fun onPostHide(post: Post?) {
        showToast2("删除成功")
        if (post != null) (getBinding().recycler.adapter as SimplePostAdapter).removeItem(
            post
        )
    }

    /**
     * A null list is treated as empty, which turns load-more off in onPostsLoaded.
     */
    override fun showList(list: MutableList<Post>?) = onPostsLoaded(list ?: emptyList())

    fun onPostsLoaded(data: List<Post>) {
        getBinding().refreshLayout.finishRefresh()
        // An empty first page disables load-more, and onMorePostsLoaded turns it back on after a
        // later page arrives.
        if (data.isEmpty()) {
            getBinding().refreshLayout.setEnableLoadMore(false)
        } else (getBinding().recycler.adapter as SimplePostAdapter).setData(data)
    }

    override fun onMorePostsLoaded(data: List<Post>) {
        (getBinding().recycler.adapter as SimplePostAdapter).appendData(data)
        getBinding().refreshLayout.finishLoadMore()
        getBinding().refreshLayout.setEnableLoadMore(true)
    }



    override fun onPostLoadMore() {
        showToast2("加入黑名单成功")
        finish()
    }

    override fun onRelationAccept(relation: Relation?) {
        circleUser?.run {
            // Any follow_type other than 1, including a null relation, is handled as an unfollow,
            // so fans_count goes down by one.
            if (relation?.follow_type == 1) {
                fans_count++
                has_followed = true
            } else {
                fans_count--
                has_followed = false
            }
            refreshProfileViews()
        }
    }

    private fun setupViews() {
        val binding = getBinding()

        // Only other users' profiles get the overflow icon for reporting and blacklisting.
        if (isOtherUser) {
            binding.topBar
                .addIconButton(R.drawable.ic_more)
                .apply { contentDescription = getString(R.string.circle_profile_more) }
                .setOnClickListener { showMoreMenu() }
        }

        binding.btnOne.setOnClickListener { if (!isOtherUser) navigateTo(PersonalInfoDetailsActivity::class.java, null) }
        // Taps on the header container and the content area are forwarded to btnOne, so they
        // navigate only when btnOne's own check passes.
        binding.clRoot.setOnClickListener { binding.btnOne.performClick() }
        binding.llContent.setOnClickListener { binding.btnOne.performClick() }
        binding.ivOne.setOnClickListener { showAvatar() }
        binding.ivTwo.setOnClickListener { showBackground() }

        binding.btnOne.visibility = if (isOtherUser) View.GONE else View.VISIBLE
        binding.btnTwo.visibility = if (isOtherUser) View.VISIBLE else View.GONE

        binding.btnTwo.setOnClickListener { toggleFollow() }
        binding.tvOne.setOnClickListener { openFans() }
        binding.tvTwo.setOnClickListener { openFollowing() }

        binding.fontTextView.setOnClickListener { if (!isOtherUser) navigateTo(PersonalLabelActivity::class.java, null) }

        // Pull-to-refresh reloads the first post page (empty pageId) and the profile together.
        binding.refreshLayout.setOnRefreshListener {
            loadPosts()
            presenter.onPostShare(userId)
        }

        binding.refreshLayout.setOnLoadMoreListener { loadNextPage() }

        val adapter = SimplePostAdapter(null)

        adapter.setOnItemClickListener { item, _ ->
            openPostDetails(item)
        }

        adapter.setOnItemLongClickListener { item, i ->
            showPostMenu(item)
        }

        binding.recycler.adapter = adapter

        // The title bar fades in to white while scrolling until the header has passed under it
        binding.scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val limit = binding.divider.bottom - binding.topBar.height
            // limit is the scroll distance at which the divider reaches the bottom of the top bar.
            // For example, with limit 400 and scrollY 200, the alpha is 200*255/400 = 127.5,
            // truncated to 127, giving a half-transparent bar.
            if (scrollY >= limit) {
                // The title-empty check keeps the title and background from being reset on every
                // scroll event once the bar is fully opaque.
                if (binding.topBar.title.isEmpty()) {
                    binding.topBar.title = circleUser?.nick_name ?: ""
                    binding.topBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                }
            } else {
                binding.topBar.title = ""
                binding.topBar.setBackgroundColor(Color.argb((scrollY * 255f / limit).toInt(), 255, 255, 255))
            }
        }
    }

    /**
     * An empty pageId requests the first page, and later pages pass the id of the last loaded
     * post.
     */
    private fun loadPosts(pageId: String = "") {
        presenter.onPostUpdate(userId, pageId)
    }

    private fun loadNextPage() {
        val adapter = getBinding().recycler.adapter as SimplePostAdapter
        // If the adapter holds no posts, or the last post has no id, no request is made.
        adapter.data.lastOrNull()?.id?.let { loadPosts(it) }
    }

    private fun openPostDetails(post: Post) {
        startActivity(
            Intent(this, PostDetailsActivity::class.java)
                .putExtra("userId", post.id)
        )
    }


    @SuppressLint("SetTextI18n")
    private fun refreshProfileViews() {
        // Nothing is drawn until a user has been received.
        val u = this.circleUser ?: return
        val binding = getBinding()

        binding.tvThree.text = if (u.introduction.isNullOrEmpty()) "这家伙很神秘..." else u.introduction
        binding.tvFour.text = u.address
        binding.tvOne.text = "${u.fans_count} 粉丝"
        binding.tvTwo.text = "${u.following_count} 关注"
        binding.tvFive.text = u.nick_name ?: ""

        Glide.with(this).load(u.avatar ?: "").circleCrop()
            .placeholder(R.drawable.default_avatar).into(binding.ivOne)

        Glide.with(this).load(u.bg_image ?: "").placeholder(R.drawable.default_background)
            .into(binding.ivTwo)

        if (u.label.isNullOrEmpty()) {
            binding.fontTextView.visibility = View.INVISIBLE
        } else {
            binding.fontTextView.visibility = View.VISIBLE
            binding.fontTextView.text = u.label
        }

        // is_fans selects the follow-back wording: a fan the user also follows shows the mutual
        // label, a fan not yet followed shows the follow-back label, and otherwise the plain
        // followed or follow label is shown.
        binding.btnTwo.text = when {
            u.is_fans -> if (u.has_followed) "已互粉" else "回关"
            else -> if (u.has_followed) "已关注" else "关注"
        }
        binding.btnTwo.setTextColor(if (u.has_followed) getColor(R.color.followedText) else Color.BLACK)
    }

    private fun showPostMenu(post: Post) {

        // Posts flagged as violations offer only deletion. Otherwise a second entry toggles
        // visibility, and its text depends on post.show.
        val checks = if (post.violation) listOf("删除帖子")
        else listOf("删除帖子", (if (post.show) "隐藏" else "显示") + "帖子")

        BottomListDialog(this)
            .setItems(checks)
            .setAccentColor(Color.RED).checkItem(0).setItemClickListener(
                { index, _ ->
                    when (index) {
                        // Deletion goes to the presenter only after the confirmation dialog, while
                        // the visibility change at index 1 is sent immediately.
                        0 -> showInputDialog("删除帖子过程不可逆，请谨慎操作！") { presenter.onPostEdit(post) }
                        1 -> presenter.onPostPublished(post)
                    }
                }).show()
    }

    private fun toggleFollow() {
        // Confirmation is asked only when unfollowing, and following is sent straight away. Both
        // cases use the same presenter call with user_id.
        circleUser?.run {
            if (this.has_followed)
                showInputDialog("确定取消关注 ${this.nick_name} 吗?") {
                    presenter.onPostOpenById(this.user_id)
                }
            else presenter.onPostOpenById(this.user_id)
        }
    }

    private fun showMoreMenu() {
        // Without a loaded user there is nothing to report or blacklist, so the menu is not shown.
        if (circleUser == null) return
        BottomListDialog(this).setItems(listOf("举报", "加入黑名单")).checkItem(0).setAccentColor(Color.RED)
            .setItemClickListener({ i, _ ->
            when (i) {
                0 -> startActivity(
                    Intent(this, ExposeActivity::class.java)
                        .putExtra("exposeType", 2)
                        .putExtra("exposeId", circleUser?.user_id)
                        .putExtra("PersonalInfoActivity", circleUser?.user_id)
                )
                // On success the presenter's answer arrives in onPostLoadMore, which shows a toast
                // and closes this page.
                1 -> showInputDialog("拉黑后，您将看不到该用户发布的内容。如果您改变主意，稍后可在黑名单管理中将其移出。") { presenter.onUserFollowed(circleUser!!) }
            }
        }).show()
    }

    private fun showAvatar() {
        // Nothing opens when the user or the avatar is missing, or the avatar is an empty string.
        // showBackground applies the same rule to bg_image.
        if (circleUser?.avatar.isNullOrEmpty()) return
        startActivity(Intent(this, PhotoViewActivity::class.java).putExtra("photo_path", circleUser?.avatar))
    }

    private fun showBackground() {
        if (circleUser?.bg_image.isNullOrEmpty()) return
        startActivity(Intent(this, PhotoViewActivity::class.java).putExtra("photo_path", circleUser?.bg_image))
    }

    private fun openFans() {
        // Another user's fan list opens only when that user's settings set view_fans to true, so a
        // missing settings object blocks it.
        if (this.isOtherUser && circleUser?.settings?.view_fans != true) return
        startActivity(Intent(this, FansActivity::class.java).putExtra("userId", userId))
    }

    private fun openFollowing() {
        if (this.isOtherUser && circleUser?.settings?.view_fans != true) return
        startActivity(Intent(this, FollowedActivity::class.java).putExtra("userId", userId))
    }
}
