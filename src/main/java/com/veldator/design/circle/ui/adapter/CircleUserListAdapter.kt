/*
 * Binds CircleUser records into item_fans rows: nickname, optional label, circular avatar, fan
 * count, residence and a follow button. The button's text and color follow the is_fans and
 * has_followed flags, and the button disappears on the row matching the user held by
 * CircleUserStore. Taps on the button are passed to one listener, registered through
 * setOnFollowClickListener.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.base.ui.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.CircleUser
import app.binding2.CircleUserBinding
import com.veldator.design.R
import i8.CircleUserStore

class CircleUserListAdapter(list: List<CircleUser>?) : BaseRecyclerAdapter<CircleUser, CircleUserBinding>(list) {

    fun setOnFollowClickListener(block: (CircleUser) -> Unit) {
        onFollowClickListener = block
    }

    /**
     * Stays null until setOnFollowClickListener is called, and taps are ignored until then; a
     * later call overwrites the block.
     */
    private var onFollowClickListener: ((CircleUser) -> Unit)? = null

    private fun handleOnFollowClick(data: CircleUser, view: View) {
        onFollowClickListener?.invoke(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_fans
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<CircleUserBinding>, data: CircleUser) {
        val viewBinding = holder.binding
        viewBinding.nickNameView.text = data.nick_name ?: ""
        viewBinding.labelView.text = data.label ?: ""
        // Both null and empty labels collapse the view to GONE, so the row leaves no gap.
        viewBinding.labelView.visibility = if (data.label.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        Glide.with(context)
            .load(data.avatar ?: "")
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(viewBinding.avatarView)
        // For example, fans_count 7 shows "7粉丝". Province and city are concatenated directly, with
        // a null part becoming nothing.
        viewBinding.fansCountView.text = "${data.fans_count}粉丝"
        viewBinding.addressView.text = "现居${data.address_province ?: ""}${data.address_city ?: ""}"

        val currentUser = CircleUserStore.instance.user
        // The button is hidden when the stored user's user_id equals this row's; with no stored
        // user, null is compared.
        viewBinding.followButton.visibility = if (currentUser?.user_id == data.user_id) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The text is picked from two flags: both true gives "已互粉", only is_fans gives "回关", only
        // has_followed gives "已关注", and neither gives "关注".
        viewBinding.followButton.text = if (data.is_fans) {
            if (data.has_followed) "已互粉" else "回关"
        } else {
            if (data.has_followed) "已关注" else "关注"
        }
        viewBinding.followButton.setTextColor(
            if (data.has_followed) context.getColor(R.color.followedText) else Color.BLACK
        )
        // Rebound on each bind so that a reused holder passes the CircleUser currently displayed.
        viewBinding.followButton.setOnClickListener {
            handleOnFollowClick(data, it)
        }
    }
}
