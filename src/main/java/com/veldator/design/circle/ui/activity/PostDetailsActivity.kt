/*
 * Shows one post with a banner of images or a video, its text, author, counters and follow button,
 * plus a paged comment list and a reply bar. onCreate reads the post id from the "userId" extra,
 * builds the views, then asks the presenter for the post through onUserFollow and for the first
 * comment page through onReport. The CircleDataListener overrides take the results, update the
 * cached post field and the bound views, and click handlers route user actions to presenter
 * methods. The post field stays null until refreshPost gets a non-null post, so collect, like,
 * send and the counter callbacks do nothing before that. On back, the possibly updated post is
 * returned as the activity result.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.veldator.design.base.base.BaseDto
import com.veldator.design.base.dto.BannerDataBean
import com.veldator.design.circle.dto.Comment
import com.veldator.design.circle.dto.Favorite
import com.veldator.design.circle.dto.Like
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation
import com.veldator.design.circle.presenter.CirclePostPresenter2
import com.veldator.design.circle.ui.adapter.BannerAdapter
import com.veldator.design.circle.ui.adapter.CommentAdapter
import com.youth.banner.indicator.CircleIndicator
import app.base.ui.BaseActivity
import app.binding2.AbstractHomeBinding
import app.circle.callback.CircleDataListener
import app.circle.callback.PostInteractionListener
import app.dialog2.BottomListDialog
import cn.jzvd.Jzvd
import com.veldator.design.R
import i8.CircleUserStore
import panel.PanelHelper
import app.session.UserSession

class PostDetailsActivity : BaseActivity<PostInteractionListener>(), CircleDataListener {
    /**
     * Swings between -5 and 5 degrees about the view's top-left corner; CycleInterpolator(5f)
     * repeats the swing five times within the 100 ms run, giving a short shake on the like icon.
     */
    private val animation by lazy {
        RotateAnimation(-5f, 5f, 0f, 0f).apply {
            duration = 100L
            interpolator = CycleInterpolator(5f)
        }
    }
    private val loadingDialog: PanelHelper by lazy {
        PanelHelper.Builder(this).build(false)
    }
    /**
     * Set in onCreate before initView and the first loads; loadComments reads it, so it must not
     * run earlier.
     */
    private lateinit var postId: String
    /**
     * Holds the last post accepted by refreshPost; counters in the callbacks are changed on this
     * object in place.
     */
    private var post: Post? = null
    /**
     * One-shot flag that onCommentsLoaded clears after its first scroll.
     */
    private var jumpToComment = false
    /**
     * Target of the next comment; null sends a top-level comment. Only replyToComment changes it.
     */
    private var replyTo: Comment? = null
    private var jumpCommentId: String? = null
    /**
     * The first access inflates the layout and sets it as content view, so onCreate touches it
     * right after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<AbstractHomeBinding>(this, R.layout.activity_post_details)
    }

    private fun emptyAction() {

    }

    /**
     * The userId extra is left out when the id matches the session user's Id. The session user
     * must be a BaseDto, or the cast throws.
     */
    private fun openUserProfile(userId: String?) {
        val intent = Intent(this, PersonalInfoActivity::class.java)
        if (userId != (UserSession.currentUser() as BaseDto).Id) intent.putExtra("userId", userId)
        startActivity(intent)
    }

    /**
     * Following happens at once, but unfollowing needs confirmation. Both paths end in
     * presenter.onPostOpen, and the button only changes when onRelationChanged arrives.
     */
    private fun toggleFollow(post: Post) {
        if (post.has_followed) {
            showInputDialog("确定取消关注'${post.nick_name}'吗?") { unfollowUser(post, it) }
        } else {
            presenter.onPostOpen(post.user_id)
        }
    }

    /**
     * The dialog's string argument is not read; this only opens the authentication screen.
     */
    private fun openAuthentication(it: String) {
        startActivity(Intent(this, PersonalAuthActivity::class.java))
    }

    /**
     * Does nothing until a post is loaded; the count and icon change later in onFavoriteChanged.
     */
    private fun collectPost() {
        post?.let {
            presenter.onPostDelete(it.id)
        }
    }

    /**
     * The icon is picked from has_liked as it stands before the request; onLikeRemoved later flips
     * the flag and sets the count and final icon.
     */
    private fun likePost() {
        post?.let {
            binding.moreButton.icon.startAnimation(animation)
            binding.moreButton.setIcon(
                if (it.has_liked) {
                    R.drawable.icon_liked
                } else {
                    R.drawable.icon_unliked
                }
            )
            presenter.onTopicClick(it.id)
        }
    }

    private fun showReportDialog() {
        // One red-accented item, pre-checked at index 0; picking it opens reportPost.
        BottomListDialog(this)
            .setItems(listOf("举报"))
            .checkItem(0)
            .setAccentColor(Color.RED)
            .setItemClickListener { i, a -> reportPost(i, a) }
            .show()
    }

    private fun reportPost(i: Int, a: BottomListDialog.Item) {
        val intent = Intent(this@PostDetailsActivity, ExposeActivity::class.java)
        // exposeType 0 marks a post report, while reportComment uses 1; the author id travels
        // under the "PersonalInfoActivity" key.
        intent.putExtra("exposeType", 0)
        intent.putExtra("exposeId", post?.id)
        startActivity(intent.putExtra("PersonalInfoActivity", post?.user_id))
    }

    private fun scrollToComment() {
        // Target Y is shadowView's bottom plus the banner height while the banner is visible, e.g.
        // 600 + 1080 = 1680; with the banner gone, it is 600.
        val scrollToY = binding.shadowView.bottom + (if (binding.banner.visibility == View.VISIBLE) {
            binding.banner.layoutParams.height
        } else {
            0
        })
        binding.scrollView.scrollTo(0, scrollToY)
    }

    private fun unfollowUser(post: Post, it: String) {
        // Sends the same presenter call as the follow branch of toggleFollow.
        presenter.onPostOpen(post.user_id) // 调用相应接口
    }

    private fun replyToComment(replyToComment: Comment? = null) {
        // Does nothing when CircleUserStore has no user. A verified user gets the reply bar,
        // keyboard and a hint naming the target. Anyone else is prompted to verify.
        CircleUserStore.instance.user?.let { user ->
            if (user.isAuthed()) {
                binding.inputEdit.hint =
                    if (replyToComment == null) "说点什么吧" else "回复${replyToComment.nick_name}:"
                binding.replyLayout.visibility = View.VISIBLE
                KeyboardUtils.showSoftInput(binding.inputEdit)
                replyTo = replyToComment
            } else {
                showInputDialog("您还未实名认证，请前往实名认证。") { openAuthentication(it) }
            }
        }
    }

    private fun deleteComment(comment: Comment) {
        // Wired to the adapter's like click in initView, so that tap reaches
        // presenter.onCommentDelete.
        presenter.onCommentDelete(comment)
    }

    private fun sendComment() {
        // Empty input shows a toast and sends nothing.
        if (binding.inputEdit.text.toString().isEmpty()) {
            showToast2("说点什么吧...")
            return
        }
        // Requires a loaded post, so nothing is sent while it is still null. The emptiness check
        // is not trimmed, so whitespace-only text is sent.
        val loadedPost = post ?: return
        // replyTo is not cleared after sending; it keeps its value until the next replyToComment
        // call.
        presenter.onCommentReply(
            loadedPost, binding.inputEdit.text.toString(),
            replyTo
        )
    }

    private fun loadMoreComments() {
        val adapter = binding.listView.adapter as CommentAdapter
        // Uses the id of the last loaded top-level comment as the page cursor. Nothing happens
        // when the list is null or empty.
        adapter.data?.lastOrNull()?.id?.let { loadComments(it) }
    }

    private fun showCommentReportDialog(comment: Comment) {
        BottomListDialog(this)
            .setItems(listOf("举报"))
            .checkItem(0)
            .setAccentColor(Color.RED)
            .setItemClickListener { i, a -> reportComment(comment, i, a) }
            .show()
    }

    private fun reportComment(comment: Comment, i: Int, a: BottomListDialog.Item) {
        // exposeType 1 marks a comment report; the comment id and its author id are passed the
        // same way as for posts.
        startActivity(
            Intent(this, ExposeActivity::class.java)
                .putExtra("exposeType", 1)
                .putExtra("exposeId", comment.id)
                .putExtra("PersonalInfoActivity", comment.user_id)
        )
    }

    private fun resizeBannerFromBitmap(bitmap: Bitmap?) {
        adjustBannerHeight(bitmap)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPost(post: Post?) {
        if (post == null) {
            showMessageDialog("获取帖子内容失败，可能该帖子被发布者删除或隐藏。", true)
            return
        }
        // Images take priority over video. The check reads post.image, but the banner items come
        // from imageList, as type-1 entries whose loaded bitmaps resize the banner.
        if (post.image.isNullOrEmpty().not()) {
            val images: List<BannerDataBean>? = post.imageList?.map {
                BannerDataBean(it, "", 1)
            }
            binding.banner.apply {
                val bannerAdapter = BannerAdapter(images)
                bannerAdapter.setBitmapListener { bitmap -> resizeBannerFromBitmap(bitmap) }
                setAdapter(
                    bannerAdapter,
                    false
                )
            }
        } else if (post.videoPath.isNullOrEmpty().not()) {
            // A single type-2 entry holds the video path; no bitmap listener is set, so the banner
            // keeps its current height.
            val videos: List<BannerDataBean> = listOf(
                BannerDataBean(post.videoPath, "", 2)
            )
            binding.banner.setAdapter(
                BannerAdapter(videos),
                false
            )
        } else {
            // With no media at all, the banner is hidden, and scrollToComment then leaves out its
            // height.
            binding.banner.visibility = View.GONE
        }
        binding.tagText.visibility = if (post.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tagText.text = post.title ?: ""

        binding.subtitleText.visibility =
            if (post.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = post.content ?: ""

        // INVISIBLE keeps the topic row's space in the layout, unlike the GONE used for the other
        // texts.
        binding.timeText.visibility =
            if (post.talk_info.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.timeText.text = "#${(post.talk_info ?: "")}"

        binding.nameText.text = post.getCreateTimeStr()
        binding.voiceButton.text = post.collect_count.toString()
        // Only the collected icon is set here; otherwise the icon keeps its current drawable. The
        // like icon below works the same way.
        if (post.has_collect) {
            binding.voiceButton.setIcon(R.drawable.icon_collected)
        }
        binding.cameraButton.text = post.comment_count.toString()
        binding.titleText.text = "全部评论 · ${post.comment_count}"
        binding.moreButton.text = post.like_count.toString()
        if (post.has_liked) binding.moreButton.setIcon(R.drawable.icon_liked)

        binding.descText.text = post.nick_name ?: ""
        Glide.with(this)
            .load(post.avatar ?: "").placeholder(R.drawable.placeholder_avatar)
            .circleCrop()
            .into(binding.avatarImage)

        binding.footerLayout.setOnClickListener { onBackPressed() }
        binding.toolbarLayout.setOnClickListener { openUserProfile(post.user_id) }

        // Hides the follow button on the session user's own posts.
        binding.leftButton.visibility =
            if (post.user_id == (UserSession.currentUser() as BaseDto).Id) View.GONE else View.VISIBLE
        binding.leftButton.text = followText(post)
        binding.leftButton.setTextColor(if (post.has_followed) getColor(R.color.colorPrimary) else Color.BLACK)
        binding.leftButton.setOnClickListener { toggleFollow(post) }

        binding.fontText.visibility = if (post.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.fontText.text = post.label ?: ""

        // A violation takes precedence over a hidden post. When neither applies, filterLayout's
        // visibility is left unchanged.
        if (post.violation) {
            binding.filterLayout.visibility = View.VISIBLE
            binding.badgeImage.setImageResource(R.drawable.icon_violation)
            binding.countText.text = "该帖子由于违规已被限制查看"
            binding.countText.setTextColor(getColor(R.color.colorViolation))
        } else if (post.show.not()) {
            binding.filterLayout.visibility = View.VISIBLE
            binding.badgeImage.setImageResource(R.drawable.icon_hidden)
            binding.countText.text = "该帖子已设置隐藏，仅自己可见"
            binding.countText.setTextColor(getColor(R.color.colorHidden))
        }

        // Assigned last, so the field still holds the previous post while the views are being
        // filled.
        this.post = post
    }

    /**
     * Picks the label from two flags: is_fans and followed gives "已互粉", is_fans alone "回关",
     * followed alone "已关注", and neither "关注".
     */
    private fun followText(post: Post) = if (post.is_fans) {
        if (post.has_followed) "已互粉" else "回关"
    } else {
        if (post.has_followed) "已关注" else "关注"
    }

    /**
     * Called with no argument by onCreate and onRefreshDone, and with the last comment id by
     * loadMoreComments.
     */
    private fun loadComments(it: String = "") {
        presenter.onReport(postId, it)
    }


    private fun showToastComment() = showToast2("评论成功。")

    private fun adjustBannerHeight(bitmap: Bitmap?) {
        bitmap?.apply {
            // Scales the banner to the screen width and keeps the bitmap's aspect ratio. For
            // example, width 1080 with an 800×600 bitmap gives 1080*600/800 = 810. The multiply
            // comes before the integer division.
            val h = ScreenUtils.getScreenWidth() * height / width
            binding.banner.layoutParams.height = h
        }
    }

    override fun createPresenter() = CirclePostPresenter2(this)

    override fun onBack() {
        // Back first closes the loading panel, then the reply bar, and only then finishes. Up to
        // three presses can be needed.
        if (loadingDialog.dismissIfShowing()) {
            return
        }
        if (binding.replyLayout.visibility == View.VISIBLE) {
            binding.contentContainer.performClick()
            return
        }
        // Returns the cached post under "postDetails", which may be null if it never loaded, so
        // the caller can pick up changed counters.
        setResult(
            RESULT_OK, Intent()
                .putExtra("postDetails", post)
        )
        super.onBack()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Starts square (height = screen width) with an empty adapter until refreshPost supplies
        // media.
        binding.banner.layoutParams.height = ScreenUtils.getScreenWidth()
        binding.banner
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
            .setIndicatorGravity(1)
            .setAdapter(BannerAdapter(null), false)
        binding.sectionOne.setOnClickListener { replyToComment() }
        binding.actionButton.setOnClickListener { loadMoreComments() }
        binding.voiceButton.setOnClickListener { collectPost() }
        binding.moreButton.setOnClickListener { likePost() }
        binding.headerLayout.setOnClickListener { showReportDialog() }
        binding.cameraButton.setOnClickListener { replyToComment() }
        binding.timeText.setOnClickListener { emptyAction() }
        // Closes the reply bar and keyboard. onBack and onRefreshDone reuse this through
        // performClick.
        binding.contentContainer.setOnClickListener {
            binding.inputEdit.clearFocus()
            KeyboardUtils.hideSoftInput(binding.inputEdit)
            binding.replyLayout.visibility = View.GONE
        }
        binding.rightButton.setOnClickListener { sendComment() }
        // With no item animator, addData, setData and updateComment redraw rows without animation.
        binding.listView.itemAnimator = null
        binding.listView.adapter = CommentAdapter(null).apply {
            setOnCommentClick { replyToComment(it) }
            setOnUserClick { openUserProfile(it) }
            setOnItemLongClickListener { comment, i -> showCommentReportDialog(comment) }
            setOnLikeClick { deleteComment(it) }
        }
        binding.emojiPanel.setOnEmojiPickedListener { emojiUnicode ->
            binding.inputEdit.editableText.insert(binding.inputEdit.selectionStart, emojiUnicode)
        }
    }


    override fun onDestroy() {
        // Releases the video players and the banner before the activity is torn down.
        Jzvd.releaseAllVideos()
        binding.banner.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onStart() {
        super.onStart()
        // Forces the lazy panel helper to be created
        loadingDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the extra check, so the layout is set even when the activity finishes at
        // once.
        binding.setLifecycleOwner(this)
        if (intent.hasExtra("userId").not()) {
            finish()
            return
        }
        // The post id arrives under the "userId" key. Any "jumpToComment" extra turns on the
        // one-shot scroll.
        postId = intent.getStringExtra("userId") ?: ""
        if (intent.hasExtra("jumpToComment")) {
            jumpToComment = true
            jumpCommentId = intent.getStringExtra("jumpToComment")
        }
        // Views and the comment adapter are set up before the loads start, because the callbacks
        // cast the adapter to CommentAdapter.
        initView()
        presenter.onUserFollow(postId)
        loadComments()
        emptyAction()
    }

    @SuppressLint("SetTextI18n")
    override fun onRefreshDone() {
        //评论成功
        showToastComment()
        // Clears the input, raises the local comment count by one (e.g. 7 becomes 8 in both the
        // title and the button), closes the reply bar and reloads the first comment page.
        binding.inputEdit.setText("")
        post?.let {
            it.comment_count += 1
            binding.titleText.text = "全部评论 · ${it.comment_count}"
            binding.cameraButton.text = it.comment_count.toString()
        }
        binding.contentContainer.performClick()
        loadingDialog.dismissIfShowing()
        loadComments()
    }

    override fun onPostUpdated(post: Post) {
        refreshPost(post)
        val adapter = binding.listView.adapter as CommentAdapter
        // Counts only the top-level adapter items, whereas onCommentsLoaded also counts child
        // comments. The load-more button hides when the count equals comment_count.
        val count = adapter.data?.size ?: 0
        binding.actionButton.visibility =
            if (post != null && count == post.comment_count) View.GONE else View.VISIBLE
    }

    override fun onRelationChanged(relation: Relation?) {
        // A null relation is ignored. follow_type 1 means followed, and any other value means not
        // followed.
        relation ?: return
        post?.let {
            it.has_followed = relation.follow_type == 1
            binding.leftButton.text = followText(it)
            binding.leftButton.setTextColor(if (it.has_followed) getColor(R.color.colorPrimary) else Color.BLACK)
        }
    }

    override fun onCommentsLoaded(comments: List<Comment>, isAppend: Boolean) {
        //评论
        comments?.apply {
            val adapter = binding.listView.adapter as CommentAdapter
            if (isAppend) {
                adapter.addData(this)
            } else {
                adapter.setData(this)
            }
            val adapter1 = binding.listView.adapter as CommentAdapter
            val items = adapter1.data
            // Flattens the list as each comment's children followed by the comment itself. For
            // example, two top-level comments with 3 and 0 children give 5, which hides load-more
            // when comment_count is 5.
            val allComments = items.let {
                val comments = mutableListOf<Comment>()
                it.forEach { comment ->
                    val children = comment.childComments ?: emptyList()
                    comments.addAll(children + comment)
                }
                comments
            }
            val count = allComments.size
            binding.actionButton.visibility =
                if (post != null && count == post!!.comment_count) View.GONE else View.VISIBLE
            if (jumpToComment) {
                jumpToComment = false
                // Posted to the scroll view's queue so the scroll runs after the new rows are laid
                // out.
                binding.scrollView.post { scrollToComment() }
            }
        }
    }

    override fun onLikeAdded(like: Like) {
        val adapter1 = binding.listView.adapter as CommentAdapter
        val items = adapter1.data
        val allComments = items.let {
            val comments = mutableListOf<Comment>()
            it.forEach { comment ->
                val children = comment.childComments ?: emptyList()
                comments.addAll(children + comment)
            }
            comments
        }
        // Searches children and parents alike. like_type 2 adds one and marks the comment liked,
        // any other type removes one. No match leaves the list untouched.
        allComments.firstOrNull { it.id == like.like_id }?.let {
            if (like.like_type == 2) {
                it.like_count += 1
                it.has_liked = true
            } else {
                it.like_count -= 1
                it.has_liked = false
            }
            adapter1.updateComment(it)
        }
    }

    override fun onLikeRemoved(like: Like) {
        post?.let {
            // Changes the post's own like counter: like_type 1 adds one and marks it liked (4
            // becomes 5), any other type subtracts one and clears the flag.
            if (like.like_type == 1) {
                it.like_count += 1
            } else {
                it.like_count -= 1
            }
            it.has_liked = like.like_type == 1
            binding.moreButton.text = it.like_count.toString()
            binding.moreButton.setIcon(
                if (it.has_liked) {
                    R.drawable.icon_liked
                } else {
                    R.drawable.icon_unliked
                }
            )
        }
    }

    override fun onFavoriteChanged(favorite: Favorite?) {
        favorite ?: return
        //收藏
        post?.let {
            // collect_type 1 adds one and shows the collected icon; any other value subtracts one
            // and shows the uncollected icon.
            if (favorite.collect_type == 1) {
                it.collect_count += 1
            } else {
                it.collect_count -= 1
            }
            it.has_collect = favorite.collect_type == 1
            binding.voiceButton.text = it.collect_count.toString()
            binding.voiceButton.setIcon(
                if (it.has_collect) {
                    R.drawable.icon_collected
                } else {
                    R.drawable.icon_uncollected
                }
            )
        }
    }

    companion object {

    }
}
