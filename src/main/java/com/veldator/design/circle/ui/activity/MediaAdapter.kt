/*
 * Shows picked media as a grid of up to four images plus a trailing add slot. Each image row loads
 * its file with Glide and uses firstImage as a remove control. The add slot is bound through
 * bindEmptyItem and routes its clicks to the add callback. The image and add callbacks are plain
 * fields that the owner sets.
 */
package com.veldator.design.circle.ui.activity

import android.view.View
import app.base.ui.BaseRecyclerAdapter
import app.binding2.AbstractThreeImageBinding as ItemMediaBinding
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.veldator.design.R
internal class MediaAdapter(list: List<LocalMedia>?) : BaseRecyclerAdapter<LocalMedia, ItemMediaBinding>(list ?: mutableListOf()) {

    // One extra slot for the add button until four media are chosen
    override fun getItemCount(): Int {
        // With two items the count is three and the add slot sits at index 2; at four items the
        // slot disappears.
        return if (data.size == 4) data.size else data.size + 1
    }

    // Binds the add button slot
    override fun bindEmptyItem(holder: ViewHolder<ItemMediaBinding>, position: Int) {
        val binding = holder.binding
        binding.firstImage.visibility = View.GONE
        binding.secondImage.setImageResource(R.mipmap.mine_icon_tianjia)
        binding.thirdImage.visibility = View.GONE
        // The base adapter gives the add slot no item click, so the slot's own click asks for
        // more media.
        holder.itemView.setOnClickListener { onAddClick?.invoke() }
        // Positions at or past data.size are the add slot, and anything earlier is an image.
        super.setOnItemClickListener { item, p ->
            if (p >= data.size) {
                if (onAddClick != null) onAddClick!!.invoke()
            } else {
                if (onItemClick != null) onItemClick!!.invoke(item)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_grid
    }

    override fun bindItem(holder: ViewHolder<ItemMediaBinding>, item: LocalMedia) {
        val binding = holder.binding
        Glide.with(context).load(item.realPath).centerCrop().into(binding.secondImage)
        binding.firstImage.visibility = View.VISIBLE
        binding.thirdImage.visibility = View.GONE
        binding.firstImage.setOnClickListener {
            val position = data.indexOf(item)
            // At four items there was no add slot, so removing a row must also insert the slot at
            // the new end to keep the count right. Removing index 1 from four items leaves three
            // items and inserts the slot at 3.
            val wasFull = data.size == 4
            data.remove(item)
            this@MediaAdapter.notifyItemRemoved(position)
            if (wasFull) this@MediaAdapter.notifyItemInserted(data.size)
            // Rebinds the rows that moved up, stopping before the add slot.
            this@MediaAdapter.notifyItemRangeChanged(position, data.size - position)
        }
    }

    private var onItemClick: ((LocalMedia) -> Unit)? = null

    fun setOnImageClickListener(block:(LocalMedia)->Unit){
        onItemClick = block
    }

    private var onAddClick: (()->Unit)? = null

    fun setOnAddClickListener(block:()->Unit){
        onAddClick = block
    }

}
