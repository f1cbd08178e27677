/*
 * Grid adapter for picked LocalMedia, with up to nine media cells and a trailing add cell.
 * getItemCount decides whether the add cell exists. bindItem draws the media cells with a remove
 * control, and bindEmptyItem draws the add cell, which reports null media to the click listener.
 * selectionMode hides both the remove controls and the add cell.
 */
package app.media.ui

import android.view.View
import app.base.ui.BaseRecyclerAdapter
import app.binding2.AbstractThreeImageBinding
import app.format.MiscUtils
import com.veldator.design.R
import app.res.LayoutIds
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.entity.LocalMedia
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SelectedMediaAdapter(data: MutableList<LocalMedia>) : BaseRecyclerAdapter<LocalMedia, AbstractThreeImageBinding>(data) {

    @JvmField
    var selectionMode = false

    /** Tap on a row: its media and position; the trailing add cell reports null media. */
    private var mediaClickListener: ((LocalMedia?, Int) -> Unit)? = null

    /**
     * The listener is kept for the add cell and also handed to the base adapter's item click, so
     * media cells and the add cell share one listener.
     */
    fun setOnMediaClickListener(listener: (LocalMedia?, Int) -> Unit) {
        mediaClickListener = listener
        setOnItemClickListener { item, position -> listener(item, position) }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_grid
    }

    override fun bindItem(holder: BaseRecyclerAdapter.ViewHolder<AbstractThreeImageBinding>, data: LocalMedia) {
        val binding = holder.binding
        Glide.with(context)
            .load(data.realPath)
            .transform(CenterCrop(), RoundedCornersTransformation(ConvertUtils.dp2px(8F), 0))
            .into(binding.secondImage)
        binding.secondImage.contentDescription = "图片"
        binding.firstImage.visibility = if (selectionMode) View.GONE else View.VISIBLE
        binding.firstImage.setOnClickListener {
            // The index is looked up at click time, because earlier removals shift positions after
            // a cell is bound.
            val index = this@SelectedMediaAdapter.data.indexOf(data)
            // A full grid or a lone video keeps its row count: the add cell takes the freed row.
            val countBefore = itemCount
            this@SelectedMediaAdapter.data.remove(data)
            notifyItemRemoved(index)
            // Example: nine items show nine cells. Removing one leaves eight media plus the add
            // cell, still nine, so position 8 is announced as inserted.
            if (itemCount == countBefore) notifyItemInserted(itemCount - 1)
            // Rebinds from the removed index through position 8. For example, index 3 gives six
            // positions.
            notifyItemRangeChanged(index, 9 - index)
        }
        // The third image marks files that are not images.
        binding.thirdImage.visibility = if (MiscUtils.isImageFile(data.realPath)) View.GONE else View.VISIBLE
    }

    /**
     * Examples: three media give four cells, and none gives only the add cell. A single video
     * gives one cell, so no add cell follows it. Selection mode never adds the cell.
     */
    override fun getItemCount(): Int {
        return when {
            selectionMode -> data.size
            data.size == 9 -> data.size
            data.size == 1 -> if (MiscUtils.isImageFile(data[0].realPath)) 2 else 1
            else -> data.size + 1
        }
    }

    override fun bindEmptyItem(holder: BaseRecyclerAdapter.ViewHolder<AbstractThreeImageBinding>, position: Int) {
        val binding = holder.binding
        binding.firstImage.visibility = View.GONE
        binding.secondImage.setImageResource(R.drawable.ic_add_media)
        binding.secondImage.contentDescription = "添加图片"
        binding.thirdImage.visibility = View.GONE
        // The position is read at click time, since the add cell moves as media are removed.
        holder.itemView.setOnClickListener { mediaClickListener?.invoke(null, holder.absoluteAdapterPosition) }
    }

    /**
     * This only assigns the flag. Callers must refresh the adapter for the cells and the count to
     * follow.
     */
    fun updateSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    fun setSelectionMode(selectionMode: Boolean) = updateSelectionMode(selectionMode)
}
