/*
 * Binds top-level comments, and each row holds a nested CommentSubAdapter for its replies. Reply
 * events are forwarded to this adapter's own comment, user, like and long-click callbacks, so the
 * owner registers them once. A like tap flips has_liked on the item itself before the callback
 * runs, then shakes and swaps the icon. updateComment puts a changed comment back and redraws the
 * affected top-level row.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import app.base.ui.BaseRecyclerAdapter
import app.binding2.BaseListPageBinding
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.Comment
import com.veldator.design.R
class CommentAdapter(list: MutableList<Comment>?) : BaseRecyclerAdapter<Comment, BaseListPageBinding>(list) {
    override fun getLayoutId(): Int {
        return R.layout.item_comment
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<BaseListPageBinding>, item: Comment) {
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
        binding.titleText.text = item.content
        binding.footerText.text = item.getCreateTimeStr()
        // toMutableList hands the reply list a copy, so later changes to childComments show only
        // when this row binds again.
        val adapter = CommentSubAdapter(item.childComments?.toMutableList())
        // Replies forward their events to this adapter's listeners
        adapter.setOnItemLongClickListener { data, position ->
            itemLongClickListener?.onItemClick(data, position)
        }
        adapter.setOnCommentClick {
            onCommentClick?.invoke(it)
        }
        adapter.setOnUserClick {
            onUserClick?.invoke(it)
        }
        adapter.setOnLikeClick {
            onLikeClick?.invoke(it)
        }
        binding.recyclerView.adapter = adapter
        binding.layoutTop.setOnClickListener {
            onCommentClick?.invoke(item)
        }
        binding.layoutTop.setOnLongClickListener {
            // Passes -1 instead of a position, and replies forward the same way, so a listener has
            // to work from the comment itself.
            itemLongClickListener?.onItemClick(item, -1)
            true
        }
        // A count of zero or less leaves the label blank.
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
        // One instance is shared by every row. It swings between -5 and 5 degrees about the view's
        // top-left corner, and CycleInterpolator(5f) packs five swings into the 100 ms.
        RotateAnimation(-5f, 5f, 0f, 0f).apply {
            duration = 100
            interpolator = CycleInterpolator(5f)
        }
    }

    // A reply is replaced inside its root comment, which is then redrawn
    fun updateComment(item: Comment) {
        // For a reply, entity is its root comment; top-level comments have no root_id.
        val entity = data.firstOrNull { it.id == item.root_id }
        if (item.root_id.isNullOrEmpty()) {
            // A top-level comment is matched with indexOf, so matching follows Comment's equality,
            // and a miss changes nothing.
            data.indexOf(item).takeIf { it >= 0 }?.let { data[it] = item; notifyItemChanged(it) }
        } else {
            (entity?.childComments as? MutableList<Comment>)?.let {
                it.indexOf(item).takeIf { index -> index >= 0 }?.let { index -> it[index] = item }
            }
            // The whole root row is redrawn because its replies only refresh through a fresh
            // CommentSubAdapter.
            notifyItemChanged(data.indexOfFirst { it == entity })
        }
    }


}
