/*
 * Shows a mutable list of messages in three row layouts chosen by each message's sender_type.
 * Callers replace the list with setData or append to it with addMessages, and each is followed by
 * the matching change notification. onCreateViewHolder maps view type 1 to the social layout, 2 to
 * the communicate layout and any other value to the system layout. onBindViewHolder then fills the
 * row according to its holder class and wires a click that reports the message and its position.
 * context is assigned from the parent on each holder creation, so binding depends on
 * onCreateViewHolder having run first.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.Message
import com.veldator.design.circle.dto.fixUrl
import com.veldator.design.R
/**
 * 消息列表的适配器，用来处理消息列表视图的显示和用户事件。
 * @param data 消息实体列表
 */
class MessageAdapter(private var data: MutableList<Message>?) :
    RecyclerView.Adapter<BindingViewHolder<*>>() {

    // 上下文
    lateinit var context: Context

    /**
     * 消息项点击事件的监听回调。
     */
    private var onItemClickListener: ((Message, Int) -> Unit)? = null

    /**
     * 追加消息实体
     * @param data 消息实体集合
     */
    fun addMessages(data: List<Message>?) {

        // A null argument is ignored, and an empty one adds nothing and notifies an empty range.
        data?.let {

            if (this.data == null) this.data = arrayListOf()

            this.data?.addAll(it)
            // The inserted range starts at the old size: with 10 messages held and 5 appended, the
            // size becomes 15 and items 10 to 14 are reported as inserted.
            notifyItemRangeInserted(this.data!!.size.minus(it.size), it.size)
        }
    }

    /**
     * 获取消息实体集合
     * @return 消息实体集合
     */
    fun getData() = data

    /**
     * 设置消息实体集合
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        data: List<Message>?
    ) {

        // A null or empty list leaves the adapter holding a new empty list rather than null, so
        // getItemCount returns 0.
        if (data.isNullOrEmpty()) {

            this.data = arrayListOf()
            notifyDataSetChanged()
            return
        }

        if (this.data == null) this.data = arrayListOf()
        // The copy is taken first so the items survive when the caller passes the very list the
        // adapter already holds, which clear would otherwise empty.
        val items = data.toList()
        this.data?.clear()
        this.data?.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * 消息项点击事件的监听
     * @param listener 回调函数
     */
    fun setOnItemClickListener(listener: ((Message, Int) -> Unit)?) {

        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {

        data?.let {

            val itemData = it[position]

            // The callback receives the position as it was at this bind, not at the time of the
            // click.
            holder.itemView.setOnClickListener {

                onItemClickListener?.invoke(itemData, position)
            }

            when (holder) {
                is CircleBindingHolder -> {

                    holder.binding.run {

                        timeView.text = itemData.getCreateTimeStr()
                        contentView.text = itemData.title ?: ""
                        nameView.text = itemData.content ?: ""
                        // In this layout an empty content hides the name line. The system layout
                        // below keeps that line and instead hides rootLayout when extra is empty.
                        nameView.visibility = if (itemData.content.isNullOrEmpty()) View.GONE else View.VISIBLE

                        // Read messages hide the bubble and unread ones reset it, so a recycled
                        // row never shows the previous message's state.
                        if (itemData.read) {

                            messageBubble.hide()
                        } else {

                            messageBubble.reset()
                        }

                        // extra is loaded as an image URL after fixUrl and shown circle-cropped as
                        // the sender's avatar.
                        Glide.with(context)
                            .load(itemData.extra.fixUrl())
                            .placeholder(R.drawable.default_avatar)
                            .circleCrop()
                            .into(avatarView)
                    }
                }

                is CircleBindingHolderTwo -> {

                    holder.binding.run {

                        timeView.text = itemData.getCreateTimeStr()
                        contentView.text = itemData.title ?: ""
                        nameView.text = itemData.content ?: ""
                        rootLayout.visibility = if (itemData.extra.isNullOrEmpty()) View.GONE else View.VISIBLE

                        if (itemData.read) {

                            messageBubble.hide()
                        } else {

                            messageBubble.reset()
                        }

                        Glide.with(context)
                            .load(itemData.extra.fixUrl())
                            .placeholder(R.drawable.default_message_image)
                            .into(avatarView)
                    }
                }

                is BindingHolder -> {

                    // The communicate layout gets only the shared click listener, and none of its
                    // views are filled.
                    holder.binding
                }

                else -> {}
            }
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {

        // sender_type is used directly as the view type. With no list the type is 0, which
        // onCreateViewHolder maps to the system layout.
        return data?.let { it[position].sender_type } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {

        context = parent.context

        val inflater = LayoutInflater.from(context)

        return when (viewType) {

            1 -> {

                CircleBindingHolder(
                    DataBindingUtil.inflate(inflater, R.layout.item_message_social, parent, false)
                )
            }

            2 -> {

                BindingHolder(
                    DataBindingUtil.inflate(inflater, R.layout.item_message_communicate, parent, false)
                )
            }

            else -> {

                CircleBindingHolderTwo(
                    DataBindingUtil.inflate(inflater, R.layout.item_message_system, parent, false)
                )
            }
        }
    }
}
