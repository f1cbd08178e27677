package com.veldator.design.circle.ui.activity

import android.view.View
import app.base.ui.BaseRecyclerAdapter
import binding2.ItemMediaBinding
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.veldator.design.R
internal class MediaAdapter(list: List<LocalMedia>?) : BaseRecyclerAdapter<LocalMedia, ItemMediaBinding>(list) {

    // One extra slot for the add button until four media are chosen
    override fun getItemCount(): Int {
        // With 3 media chosen there are 4 slots (3 media plus add); with 4 chosen there are 4
        // slots and no add button.
        return if (data.size == 4) data.size else data.size + 1
    }

    // Binds the add button slot
    override fun onBindFooter(holder: ViewHolder<ItemMediaBinding>, position: Int) {
        val binding = holder.binding
        binding.tvDel1.visibility = View.GONE
        binding.two.setImageResource(R.mipmap.mine_icon_tianjia)
        binding.tvDel3.visibility = View.GONE
        // Re-set on every footer bind; a position at or past data.size is the add slot, anything
        // lower is a chosen media item.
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

    override fun onBindItem(holder: ViewHolder<ItemMediaBinding>, item: LocalMedia) {
        val binding = holder.binding
        Glide.with(context).load(item.realPath).c().into(binding.two)
        binding.tvDel1.visibility = View.VISIBLE
        binding.tvDel3.visibility = View.GONE
        binding.tvDel1.setOnClickListener {
            // The position is read before the item is removed, then the rows after it are
            // refreshed so their positions stay in step, e.g. removing index 1 of 4 refreshes
            // positions 1 and 2.
            val position = data.indexOf(item)
            this@MediaAdapter.notifyItemRemoved(position)
            data.remove(item)
            this@MediaAdapter.notifyItemRangeChanged(position, data.size - position)
        }
    }

    private var onItemClick: ((LocalMedia) -> Unit)? = null

    fun setOnItemClick(block:(LocalMedia)->Unit){
        onItemClick = block
    }

    private var onAddClick: (()->Unit)? = null

    fun setOnAddClick(block:()->Unit){
        onAddClick = block
    }

}
