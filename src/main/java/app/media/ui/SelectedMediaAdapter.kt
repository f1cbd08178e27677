package app.media.ui

import android.view.View
import app.base.ui.BaseRecyclerAdapter
import app.binding2.AbstractThreeImageBinding
import app.format.MiscUtils
import app.res.Drawable2
import app.res.LayoutIds
import com.blankj.utilcode.util.f_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.k_2
import com.luck.picture.lib.entity.LocalMedia
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Picked media grid; outside selection mode a trailing add cell follows the items.
 */
class SelectedMediaAdapter(data: MutableList<LocalMedia>) : BaseRecyclerAdapter<LocalMedia, AbstractThreeImageBinding>(data) {

    @JvmField
    var selectionMode = false

    override fun getItemLayoutId(): Int {
        return LayoutIds.item_selected_media
    }

    override fun bindItem(holder: BaseRecyclerAdapter.ViewHolder<AbstractThreeImageBinding>, data: LocalMedia) {
        val binding = holder.binding
        Glide.with(context)
            .load(data.realPath)
            .i0(k_2(), RoundedCornersTransformation(f_2.c(8F), 0))
            .into(binding.secondImage)
        binding.firstImage.visibility = if (selectionMode) View.GONE else View.VISIBLE
        binding.firstImage.setOnClickListener {
            // Looked up at click time because earlier removals shift positions after binding.
            val index = this@SelectedMediaAdapter.data.indexOf(data)
            notifyItemRemoved(index)
            this@SelectedMediaAdapter.data.remove(data)
            // Rebinds rows from index onward against the nine-item maximum; removing index 2
            // refreshes 7 rows.
            notifyItemRangeChanged(index, 9 - index)
        }
        binding.thirdImage.visibility = if (MiscUtils.isImageFile(data.realPath)) View.GONE else View.VISIBLE
    }

    /**
     * Selection mode shows items only; nine items or one non-image hide the add cell. Three images
     * give 4 rows.
     */
    override fun getItemCount(): Int {
        return when {
            selectionMode -> data.size
            data.size == 9 -> data.size
            data.size == 1 -> if (MiscUtils.isImageFile(data[0].realPath)) 2 else 1
            else -> data.size + 1
        }
    }

    /**
     * Binds the trailing add cell, which has no data item.
     */
    override fun bindEmptyItem(holder: BaseRecyclerAdapter.ViewHolder<AbstractThreeImageBinding>, position: Int) {
        val binding = holder.binding
        binding.firstImage.visibility = View.GONE
        binding.secondImage.setImageResource(Drawable2.ic_add_media)
        binding.thirdImage.visibility = View.GONE
    }

    /**
     * Only sets the flag; callers must refresh the list to show the change.
     */
    fun updateSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }
}
