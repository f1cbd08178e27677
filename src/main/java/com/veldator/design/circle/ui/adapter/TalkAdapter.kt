/*
 * Binds each topic to a two-text row, with the title prefixed by # on the right and the content on
 * the left.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import com.veldator.design.circle.dto.Talk
import app.binding2.AbstractTwoTextBinding
import com.veldator.design.R
import app.base.ui.BaseRecyclerAdapter

/**
 * 话题列表的适配器。
 * @param list 话题列表
 */
class TalkAdapter(list: List<Talk>?) : BaseRecyclerAdapter<Talk, AbstractTwoTextBinding>(list) {

    override fun getLayoutId(): Int = R.layout.item_post_talk

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<AbstractTwoTextBinding>, data: Talk) {

        holder.binding.run {

            // If title is null, the string template writes null after the #, whereas a null
            // content becomes an empty string.
            tvRight.text = "#${data.title}"
            tvLeft.text = data.content ?: ""
        }
    }
}
