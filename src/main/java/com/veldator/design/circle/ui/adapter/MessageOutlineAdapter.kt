package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.MessageOutline
import app.binding2.AbstractMessageBubbleBinding
import com.veldator.design.R
import app.base.ui.BaseRecyclerAdapter

/**
 * 消息大纲的适配器。
 * @param list 消息大纲实体集合
 */
class MessageOutlineAdapter(
    list: List<MessageOutline>?
) : BaseRecyclerAdapter<MessageOutline, AbstractMessageBubbleBinding>(list) {

    override fun getLayoutId(): Int = R.layout.item_message_outline

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<AbstractMessageBubbleBinding>, data: MessageOutline) {

        holder.binding.run {

            // 没有头像时按发送者类型显示默认图
            Glide.with(context)
                .load(
                    if (data.avatar.isNullOrEmpty()) {

                        // When there is no avatar, the default image depends on sender_type: 0, 1,
                        // or any other value.
                        when (data.sender_type) {

                            0 -> R.drawable.avatar_sender_0
                            1 -> R.drawable.avatar_sender_1
                            else -> R.drawable.avatar_sender_other
                        }
                    } else {

                        data.avatar
                    }
                )
                .circleCrop()
                .into(avatarImage)

            contentText.text = data.title ?: ""
            nameText.text = data.content ?: ""
            timeText.text = data.latestMsgTime
            // The time is hidden when latestMsgTime is null or empty.
            timeText.visibility = if (data.latestMsgTime.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The unread count is passed to the badge unchanged.
            bubble.setCount(data.unread_count)
        }
    }
}
