/*
 * Lists AreaBean labels and keeps one selected row, drawn black while the rest are gray. A click
 * or a selectPosition call moves selectedPosition, redraws the old and new rows, and then reports
 * the item to the click listener. getSelectedItem reads the same index back, and -1 means nothing
 * is chosen.
 */
package com.veldator.design.circle.ui.activity

import android.graphics.Color
import app.base.ui.BaseRecyclerAdapter
import app.binding2.ItemAreaBinding
import com.veldator.design.circle.dto.AreaBean
import com.veldator.design.R
internal class AreaAdapter(
    list: List<AreaBean>?
) : BaseRecyclerAdapter<AreaBean, ItemAreaBinding>(list) {

    /**
     * Returns null while the list is empty or nothing has been chosen yet.
     */
    fun getSelectedItem(): AreaBean? {
        return if (data.isNullOrEmpty() || selectedPosition == -1) null
        else data[selectedPosition]
    }

    // Tracks the clicked item as the selection before passing the click on
    override fun setOnItemClickListener(listener: ItemClickListener<AreaBean>?) {
        super.setOnItemClickListener { item, position ->
            val index = selectedPosition
            selectedPosition = position
            this@AreaAdapter.notifyItemChanged(index)
            this@AreaAdapter.notifyItemChanged(selectedPosition)
            listener?.onItemClick(item, position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_area
    }

    private var selectedPosition = -1
    override fun bindItem(holder: ViewHolder<ItemAreaBinding>, item: AreaBean) {
        holder.binding.run {
            label.text = item.label
            label.textSize = 13f
            // The row's position comes from indexOf, so among equal items only the first one can
            // show as selected.
            if (selectedPosition == data.indexOf(item)) {
                holder.binding.label.setTextColor(Color.BLACK)
            } else {
                holder.binding.label.setTextColor(Color.GRAY)
            }
        }
    }

    fun selectPosition(position: Int) {
        // Out-of-range positions are ignored: with three items, position 3 fails the size check
        // and nothing changes.
        if (data.isNullOrEmpty() || position < 0 || data.size - 1 < position) {
            return
        }
        val index = selectedPosition
        selectedPosition = position
        this@AreaAdapter.notifyItemChanged(index)
        this@AreaAdapter.notifyItemChanged(selectedPosition)
        itemClickListener?.onItemClick(data[selectedPosition], selectedPosition)
    }
}
