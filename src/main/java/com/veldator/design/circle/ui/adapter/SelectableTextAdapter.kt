/*
 * Lists strings in item_expose rows, giving one selected row selected_bg and the rest normal_bg.
 * The selection is held as a position, with -1 meaning none, and it changes in handleSelection,
 * called from the item click listener; the listener from setOnTagSelectListener then receives the
 * new position.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import app.base.ui.BaseRecyclerAdapter
import app.binding2.SelectableTextBinding
import com.veldator.design.R
class SelectableTextAdapter(
    data: List<String>
) : BaseRecyclerAdapter<String, SelectableTextBinding>(data) {

    private var onSelectListener: ((Int) -> Unit)? = null
    private var selectedPosition = -1

    fun getSelectedPosition() = selectedPosition

    override fun getLayoutId(): Int = R.layout.item_expose

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<SelectableTextBinding>, data: String) {
        val viewBinding = holder.binding
        viewBinding.textView.text = data

        // The highlight is decided by the first index of this string in the list, which maps each
        // text back to a position.
        if (selectedPosition == this.data.indexOf(data)) {
            viewBinding.textView.setBackgroundResource(R.drawable.selected_bg)
        } else {
            viewBinding.textView.setBackgroundResource(R.drawable.normal_bg)
        }

        setOnItemClickListener { item, position ->
            handleSelection(item, position)
        }
    }

    private fun handleSelection(name: String, position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        // Rebinding both the new and the previous row moves the highlight without a full refresh;
        // for example, going from 1 to 3 redraws rows 3 and 1.
        notifyItemChanged(position)
        notifyItemChanged(previousPosition)
        onSelectListener?.invoke(position)
    }

    fun setOnTagSelectListener(block: (Int) -> Unit) {
        onSelectListener = block
    }
}
