/*
 * Supplies a banner carousel with one drawable for both its placeholder and its error image. Each
 * bitmap handed to onBitmapReady goes to the single optional listener; with no listener set, the
 * bitmap is dropped.
 */
package com.veldator.design.circle.ui.adapter

import android.graphics.Bitmap
import banner.BaseBannerAdapter
import com.veldator.design.base.dto.BannerDataBean
import com.veldator.design.R
/**
 * 轮播图的适配器。
 * @param list 轮播图实体集合
 */
class BannerAdapter(list: List<BannerDataBean>?) : BaseBannerAdapter(list) {

    // 图片事件的监听器
    private var bitmapListener: ((Bitmap?) -> Unit)? = null

    override fun getPlaceholderResId(): Int = R.drawable.default_image

    override fun getErrorResId(): Int = R.drawable.default_image

    override fun onBitmapReady(resource: Bitmap?) {

        // 图片分发出去，让需要监听图片事件的地方去实现相应功能
        bitmapListener?.invoke(resource)
    }

    /**
     * 设置图片事件的监听器
     * @param block 回调函数
    */
    fun setBitmapListener(block: ((Bitmap?) -> Unit)?) {

        // Only one listener is kept, so a later call replaces the earlier one, and passing null
        // removes it.
        bitmapListener = block
    }
}
