/*
 * Shows picked images and videos in a three-column swipeable grid backed by mediaList, which is
 * handed to SelectedMediaAdapter and also read by the click handler, the touch test and the
 * gallery callback. Tapping a cell with no media asks for storage permission and then opens a
 * multi-select gallery whose result replaces the list. Tapping an image opens the photo viewer,
 * and any other file opens the video viewer. Long-press drags reorder the adapter data, and a tap
 * on the empty cells after the last item fires the blank-item listener.
 */
package com.veldator.design.circle.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.veldator.design.base.ui.activity.PhotoViewActivity
import com.veldator.design.base.ui.activity.VideoViewActivity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.picker.ImageEngine
import app.picker.ImageResultCallback
import com.veldator.design.R
import app.format.MiscUtils
import app.media.ui.SelectedMediaAdapter
import app.permission.PermissionUtils2
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.util.Collections

@SuppressLint("NotifyDataSetChanged")
class GridPictureView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : SwipeRecyclerView(context, attributeSet, i) {
    private var blankItemClickListener: (() -> Unit)? = null
    private var adapter: SelectedMediaAdapter? = null
    private val mediaList = mutableListOf<LocalMedia>()
    private var editMode = false
    /**
     * Cached only when the constructor context is itself an Activity. It is cleared on detach and
     * looked up again through getActivity when permission is requested.
     */
    private var activity: Activity? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity = null
    }

    fun setOnBlankItemClickListener(click: (() -> Unit)?) {
        blankItemClickListener = click
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip adapter
     * notification.
     */
    fun getAllImage() = mediaList

    init {
        layoutManager = GridLayoutManager(context, 3)
        overScrollMode = OVER_SCROLL_NEVER
        adapter = SelectedMediaAdapter(mediaList).apply {
            setOnMediaClickListener { media, index ->
                // No media behind the item: pick new ones
                if (media == null) {
                    requestStoragePermission()
                } else if (MiscUtils.isImageFile(media.realPath)) {
                    // All paths are joined by commas and sent with the tapped index. For example,
                    // [a.jpg, b.jpg] tapped at 1 gives "a.jpg,b.jpg" and index 1.
                    val paths = mediaList.map { it.realPath }.reduce { acc, s -> "$acc,$s" }
                    context.startActivity(
                        Intent(context, PhotoViewActivity::class.java)
                            .putExtra("photo_path", paths)
                            .putExtra("index", index)
                    )
                } else {
                    context.startActivity(
                        Intent(context, VideoViewActivity::class.java)
                            .putExtra("photo_path", media.realPath)
                    )
                }
            }
        }

        if (context is Activity) {
            activity = context
        }

        setAdapter(adapter)
        setupDragAndDrop()
    }

    fun getActivity(): Activity? {
        var context: Context? = getContext()
        // Unwraps ContextWrapper layers through baseContext until an Activity appears. A chain
        // that ends in a plain Context yields null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = (context as ContextWrapper).baseContext
        }
        return null
    }

    private fun setupDragAndDrop() {
        setLongPressDragEnabled(true)
        setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = source.absoluteAdapterPosition
                val to = target.absoluteAdapterPosition
                // Positions at or beyond the media count are not moved, but the move is still
                // reported as handled.
                if (from >= mediaList.size || to >= mediaList.size) return true

                (adapter as? SelectedMediaAdapter)?.let { fromAdapter ->
                    if (from < to) {
                        // Adjacent swaps shift the dragged item into place. For example, [A,B,C]
                        // moved from 0 to 2: swap(0,1) gives [B,A,C], then swap(1,2) gives
                        // [B,C,A].
                        for (i in from until to) {
                            Collections.swap(fromAdapter.data, i, i + 1) // 交换了俩个位置的数据源而已
                        }
                    } else {
                        for (i in from downTo to + 1) {
                            Collections.swap(fromAdapter.data, i, i - 1) // 交换了俩个位置的数据源而已
                        }
                    }
                    fromAdapter.notifyItemMoved(from, to)
                }
                return true
            }

            override fun onItemDismiss(holder: RecyclerView.ViewHolder?) {
            }
        })
        setOnItemStateChangedListener { _, actionState ->
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // When the drag is released, the whole grid is rebound from the reordered data.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun addMedia(list: List<LocalMedia>): GridPictureView {
        // A batch larger than nine is dropped whole. The check covers only this batch, not the
        // size after adding.
        if (list.size > 9) {
            return this
        }
        adapter?.addData(list)
        return this
    }

    fun addPaths(paths: List<String>): GridPictureView {
        if (paths.size > 9) {
            return this
        }
        adapter?.addData(paths.map {
            // Each path becomes a LocalMedia that carries only realPath.
            LocalMedia.create().apply {
                realPath = it
            }
        })
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP) {
            // Cells are taken as squares with side width / 3. For example, width 900 with four
            // items gives a 300 cell, and a tap at x 400, y 350 passes both offsets (400 - 300 and
            // 350 - 300), so the listener fires. When the count is a multiple of three, it never
            // fires.
            val m3width = width / 3
            // A tap on the empty cells after the last item counts as a blank item click
            if (mediaList.size % 3 != 0 && e.x - m3width * (mediaList.size % 3) > 0 && e.y - m3width * (mediaList.size / 3) > 0) {
                blankItemClickListener?.invoke()
            }
        }
        return super.onTouchEvent(e)
    }

    private fun openGallery() {
        // Videos are offered only while the list is empty, and only images afterwards. The current
        // list is preselected, and at most nine items can be chosen.
        PictureSelector.create(context)
            .openGallery(if (this.mediaList.size == 0) SelectMimeType.ofAll() else SelectMimeType.ofImage())
            .setSelectedData(this.mediaList)
            .setRecordVideoMaxSecond(15)
            .setFilterVideoMaxSecond(51)
            .setFilterMaxFileSize(20 * 1024L)
            .setImageEngine(ImageEngine(R.drawable.image_placeholder))
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(9)
            .forResult(ImageResultCallback { result ->
                if (result.size > 0) {
                    // The result is the whole selection, the items already shown included.
                    mediaList.clear()
                    addMedia(result)
                }
            })
    }

    private fun requestStoragePermission() {
        if (activity == null) {
            activity = getActivity()
        }
        // The gallery opens only when the permission request reports success.
        PermissionUtils2.requestPermissions(activity as FragmentActivity?) { isSuccess, _ ->
            if (isSuccess) {
                openGallery()
            }
        }

    }

    fun setEditMode(editMode: Boolean): GridPictureView {
        this.editMode = editMode
        adapter?.let {
            it.setSelectionMode(editMode)
            it.notifyDataSetChanged()
        }
        // Long-press dragging is turned off on every call, whatever value editMode has.
        setLongPressDragEnabled(false)
        return this
    }
}
