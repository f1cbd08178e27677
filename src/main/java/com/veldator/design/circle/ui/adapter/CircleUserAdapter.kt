/*
 * Binds each circle user to a row showing the nick name, a circle-cropped avatar and a time text
 * built by getTimeStr from update_date. Taps on the row's round button go to one optional click
 * listener set through setClickListener.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.CircleUser
import app.binding2.AbstractRoundBinding
import com.veldator.design.R
import app.base.ui.BaseRecyclerAdapter

/**
 * 圈子中用户列表的适配器。
 * @param list 圈子中的用户实体集合
 */
class CircleUserAdapter(
    list: List<CircleUser>?
) : BaseRecyclerAdapter<CircleUser, AbstractRoundBinding>(list) {

    /**
     * 圈子项的点击事件监听器。
     */
    private var clickListener: ((CircleUser) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_black_list

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<AbstractRoundBinding>, data: CircleUser) {

        holder.binding.run {

            // A null nick name becomes an empty string, so a recycled row never keeps the previous
            // user's text.
            tvTwo.text = data.nick_name ?: ""
            Glide.with(context)
                .load(data.avatar ?: "")
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(ivImage)

            tvOne.text = data.getTimeStr(data.update_date)

            // The lambda captures this row's user and is replaced on every rebind, so a click
            // always reports the user currently bound.
            btnRound.setOnClickListener {

                // 圈子项的点击事件分发出去，让需要监听点击事件的地方去实现相应功能
                clickListener?.invoke(data)
            }
        }
    }

    /**
     * 设置圈子项点击事件的监听器
     * @param block 回调函数
     */
    fun setClickListener(block: (CircleUser) -> Unit) {

        // Only one listener is kept, and setting another replaces it.
        clickListener = block
    }
}
