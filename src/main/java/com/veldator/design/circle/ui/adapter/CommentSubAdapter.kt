/*
 * Binds the reply comments shown inside a top-level comment row. Its callbacks are set by
 * CommentAdapter, which forwards them outward. Avatar taps report user_id, and row taps and long
 * presses report the reply. A like tap flips has_liked on the item before calling back, then
 * shakes and swaps the icon.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import app.base.ui.BaseRecyclerAdapter
import app.binding2.BaseDetailBinding
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.Comment
import com.veldator.design.R
class CommentSubAdapter(list: MutableList<Comment>?) : BaseRecyclerAdapter<Comment, BaseDetailBinding>(list) {
    override fun getLayoutId(): Int {
        return R.layout.item_comment_sub
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<BaseDetailBinding>, item: Comment) {
        val binding = holder.binding
        binding.hintText.text = item.nick_name ?: ""
        Glide.with(context)
            .load(item.avatar ?: "")
            .placeholder(R.mipmap.default_avatar)
            .circleCrop()
            .into(binding.ivStart)
        binding.ivStart.setOnClickListener {
            onUserClick?.invoke(item.user_id)
        }

        binding.footerText.text = item.getCreateTimeStr()
        binding.layoutTop.setOnClickListener {
            onCommentClick?.invoke(item)
        }
        binding.layoutTop.setOnLongClickListener {
            // Long presses always report -1 as the position, and the parent passes it on
            // unchanged.
            itemLongClickListener?.onItemClick(item, -1)
            true
        }
        // The title reads as a fixed prefix, then the reply field tinted with comment_reply, then
        // the content after a full-width colon. setForegroundColor tints only the segment appended
        // just before it. The reply goes through toString, so a null one shows as the text null.
        SpanUtils.with(binding.titleText)
            .append("回复了")
            .append(item.reply.toString())
            .setForegroundColor(context.getColor(R.color.comment_reply))
            .append("：${item.content}")
            .create()
        // Like counts of zero or below show no number.
        binding.subtitleText.text = if (item.like_count > 0) item.like_count.toString() else ""
        binding.ivEnd.setImageResource(if (item.has_liked) R.mipmap.zan_selected else R.mipmap.zan)
        binding.ivEnd.setOnClickListener {
            item.has_liked = !item.has_liked
            onLikeClick?.invoke(item)
            binding.ivEnd.startAnimation(animation)
            binding.ivEnd.setImageResource(if (item.has_liked) R.mipmap.zan_selected else R.mipmap.zan)
        }
    }

    private var onCommentClick: ((Comment) -> Unit)? = null

    fun setOnCommentClick(block: (Comment) -> Unit) {
        onCommentClick = block
    }

    private var onLikeClick: ((Comment) -> Unit)? = null

    fun setOnLikeClick(block: (Comment) -> Unit) {
        onLikeClick = block
    }

    private var onUserClick: ((String) -> Unit)? = null

    fun setOnUserClick(block: (String) -> Unit) {
        onUserClick = block
    }

    // Short shake played on the like icon
    private val animation: RotateAnimation by lazy {
        // Each sub adapter builds its own copy lazily, on the first like tap inside it.
        RotateAnimation(-5f, 5f, 0f, 0f).apply {
            duration = 100
            interpolator = CycleInterpolator(5f)
        }
    }
}
