/*
 * Binds Post records into item_simple_post rows showing a thumbnail, a video marker, the text
 * content, an image count, the creation time and a status tag. Besides the base adapter's binding,
 * it can replace one row, remove one post's row or append a page, each followed by the matching
 * notify call.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import app.base.ui.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.Post
import app.binding2.AbstractIconBinding
import com.veldator.design.R
class PostAdapter2(
    list: List<Post>?
) : BaseRecyclerAdapter<Post, AbstractIconBinding>(list) {

    override fun getLayoutId(): Int = R.layout.item_simple_post

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<AbstractIconBinding>, data: Post) {
        val viewBinding = holder.binding
        // The thumbnail is the first image when imageList has entries and videoPath otherwise, so
        // a video-only post loads its video path into ivOne.
        val imagePath = if (data.imageList.isNullOrEmpty()) {
            data.videoPath ?: ""
        } else {
            data.imageList?.get(0) ?: ""
        }

        Glide.with(context)
            .load(imagePath)
            .into(viewBinding.ivOne)

        // ivTwo appears only when videoPath is non-empty, marking the row as a video.
        viewBinding.ivTwo.visibility = if (data.videoPath.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBinding.tvOne.text = data.content ?: ""

        var imageTip = ""
        if (!data.image.isNullOrEmpty()) {
            // The tip stays blank unless image is non-empty and imageList holds at least two
            // entries; three entries give "共3张".
            data.imageList?.takeIf { it.size > 1 }?.let { imageTip = "共${it.size}张" }
        }

        viewBinding.tvTwo.text = imageTip
        viewBinding.tvThree.text = data.getCreateTimeStr()
        // Violation takes precedence: violation true shows violation_tag whatever show is.
        // Otherwise, show false gives hidden_tag and show true hides the tag.
        if (data.violation) {
            viewBinding.ivThree.visibility = View.VISIBLE
            viewBinding.ivThree.setImageResource(R.drawable.violation_tag)
        } else {
            if (!data.show) {
                viewBinding.ivThree.visibility = View.VISIBLE
                viewBinding.ivThree.setImageResource(R.drawable.hidden_tag)
            } else {
                viewBinding.ivThree.visibility = View.GONE
            }
        }
    }

    /** Puts post in the row at index (a row outside the list is left alone). */
    fun updateItem(index: Int, post: Post) {
        if (index < 0 || index >= itemCount) return
        // Swaps in a mutable copy with that one element replaced, then notifies only that row, so
        // the other rows keep their views.
        data = data.toMutableList().apply { set(index, post) }
        notifyItemChanged(index)
    }

    /** Takes the post's row out of the list. */
    fun removeItem(post: Post) {
        // indexOf matches by Post equality and takes the first match; a post not in the list
        // returns with no change.
        val index = data?.indexOf(post) ?: -1
        if (index < 0) return
        data = data.toMutableList().apply { removeAt(index) }
        notifyItemRemoved(index)
    }

    /** Adds a further page after the rows shown. */
    fun appendData(list: List<Post>) {
        addData(list)
    }
}
