/*
 * Binds each post to a feed row: author header, label, title, content, fan count, follow button,
 * picture grid, and comment and like counters. Taps on parts of the row go to five optional
 * listeners (follow, avatar, share, like and comment), and a blank grid cell goes to the base
 * adapter's item click. Each listener has its own setter, and a later call replaces the earlier
 * one. The like tap flips has_liked on the post object itself before notifying, so the listener
 * and later binds see the new state.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import com.bumptech.glide.Glide
import com.veldator.design.base.base.BaseDto
import com.veldator.design.circle.dto.Post
import app.binding2.PostDetailBinding
import com.veldator.design.R
import app.session.UserSession
import app.base.ui.BaseRecyclerAdapter

/**
 * 动态列表的适配器。
 * @param list 动态列表
 */
class PostAdapter(list: List<Post>?) : BaseRecyclerAdapter<Post, PostDetailBinding>(list) {

    // 关注事件监听器
    private var followListener: ((Post) -> Unit)? = null

    // 点赞事件监听器
    private var likeListener: ((Post) -> Unit)? = null

    // 评论事件监听器
    private var commentListener: ((Post) -> Unit)? = null

    // 分享事件监听器
    private var shareListener: ((Post) -> Unit)? = null

    // 头像的点击事件监听器
    private var avatarListener: ((Post) -> Unit)? = null

    // 动画对象
    private val animation: RotateAnimation by lazy {
        // The icon swings between -5 and 5 degrees about its top-left corner. The cycle
        // interpolator runs 5 cycles within 100 ms to give a quick shake, and this one animation
        // object is shared by all rows.
        RotateAnimation(-5f, 5f, 0f, 0f).apply {
            duration = 100
            interpolator = CycleInterpolator(5f)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_post

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<PostDetailBinding>, data: Post) {

        holder.binding.run {
            textView5.setText(data.nick_name ?: "")
            fontTextView.setText(data.label ?: "")
            fontTextView.visibility = if (data.label.isNullOrEmpty()) View.GONE else View.VISIBLE

            Glide.with(context)
                .load(data.avatar ?: "")
                .placeholder(R.drawable.default_image)
                .circleCrop()
                .into(imageView1)

            textView7.setText(data.title ?: "")
            textView7.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE

            textView2.setText(data.content ?: "")
            textView2.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE

            textView3.setText("${data.fans_count}粉丝")

            // The follow button is hidden on the signed-in user's own posts. UserSession.current()
            // is cast to BaseDto here, so the session object must be one.
            actionButton.visibility =
                if (data.user_id == (UserSession.current() as BaseDto).Id) View.GONE else View.VISIBLE

            // is_fans and has_followed together pick the label: both true gives 已互粉, only is_fans
            // gives 回关, only has_followed gives 已关注, and neither gives 关注.
            actionButton.text = if (data.is_fans) {
                if (data.has_followed) "已互粉" else "回关"
            } else {
                if (data.has_followed) "已关注" else "关注"
            }
            // The text color follows has_followed alone, whatever is_fans is.
            actionButton.setTextColor(
                if (data.has_followed) context.getColor(R.color.text_followed) else Color.BLACK
            )

            // The image list takes precedence. The video path is added only when there are no
            // images.
            // A recycled row still holds the pictures of the post it showed before.
            pictureGrid.getAllImage().clear()
            if (!data.imageList.isNullOrEmpty()) {
                pictureGrid.addPaths(data.imageList!!)
            } else if (!data.videoPath.isNullOrEmpty()) {
                pictureGrid.addPaths(listOf(data.videoPath!!))
            }

            pictureGrid.setEditMode(true)

            pictureGrid.setOnBlankItemClickListener {
                // The index is looked up with indexOf in the adapter's list at click time, so it
                // reflects where the post sits then.
                itemClickListener?.onItemClick(data, this@PostAdapter.getData().indexOf(data))
            }

            // Visibility is decided by the image and video fields, not by imageList and videoPath,
            // which fill the grid.
            pictureGrid.visibility = if (data.image.isNullOrEmpty() && data.video.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A zero count shows the word label instead of a number: 0 comments shows 评论, and 12
            // likes shows 12.
            textView1.text = (if (data.comment_count == 0) "评论" else data.comment_count.toString())
            textView4.text = (if (data.like_count == 0) "赞" else data.like_count.toString())
            imageView2.setImageResource(if (data.has_liked) R.drawable.ic_liked else R.drawable.ic_like)

            actionButton.setOnClickListener {

                // 关注事件分发出去，让需要监听关注事件的地方去实现相应功能
                followListener?.invoke(data)
            }

            // A tap on the author header (avatar, name) goes to the avatar listener.
            rootLayout.setOnClickListener {

                // 头像的点击事件分发出去，让需要监听头像点击事件的地方去实现相应功能。
                avatarListener?.invoke(data)
            }

            imageView3.setOnClickListener {

                // 分享事件分发出去，让需要监听分享事件的地方去实现相应功能
                shareListener?.invoke(data)
            }

            // The post is changed before the listener runs, so the listener receives the new
            // has_liked. The icon is then updated here directly, without a rebind.
            rightLayout.setOnClickListener {

                // 点赞状态取反即可
                data.has_liked = !data.has_liked
                // 点赞事件分发出去，让需要监听点赞事件的地方去实现相应功能
                likeListener?.invoke(data)

                imageView2.startAnimation(animation)
                imageView2.setImageResource(if (data.has_liked) R.drawable.ic_liked else R.drawable.ic_like)
            }

            leftLayout.setOnClickListener {

                // 评论项的点击事件分发出去，让需要监听评论事件的地方去实现相应功能
                commentListener?.invoke(data)
            }
        }
    }

    /**
     * 动态评论项的点击事件监听
     * @param block 回调函数
     */
    fun setCommentListener(block: (Post) -> Unit) {

        commentListener = block
    }

    /**
     * 动态关注事件的监听
     * @param block 回调函数
     */
    fun setFollowListener(block: (Post) -> Unit) {

        followListener = block
    }

    /**
     * 动态点赞事件的监听
     * @param block 回调函数
     */
    fun setLikeListener(block: (Post) -> Unit) {

        likeListener = block
    }

    /**
     * 动态作者头像点击事件的监听
     * @param block 回调函数
     */
    fun setAvatarListener(block: (Post) -> Unit) {

        avatarListener = block
    }

    /**
     * 动态分享事件的监听
     * @param block 回调函数
     */
    fun setShareListener(block: (Post) -> Unit) {

        shareListener = block
    }
}
