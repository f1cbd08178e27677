/*
 * Fills item_fans rows from CircleUser records through the base adapter's bindItem, showing
 * nickname, optional label, circular avatar, fan count, residence and a follow button. The
 * button's text and color come from the row's is_fans and has_followed flags, and the button is
 * hidden on the row of the user held by CircleUserStore. Button taps go to a single listener, set
 * by setOnFollowClickListener.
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

class CircleUserAdapter2(
    list: List<CircleUser>?
) : BaseRecyclerAdapter<CircleUser, CircleUserBinding>(list) {

    fun setOnFollowClickListener(block: (CircleUser) -> Unit) {
        onFollowClickListener = block
    }

    /**
     * Null until setOnFollowClickListener runs, so taps before then do nothing; each call replaces
     * the previous block.
     */
    private var onFollowClickListener: ((CircleUser) -> Unit)? = null

    private fun handleOnFollowClick(data: CircleUser, view: View) {
        onFollowClickListener?.invoke(data)
    }

    override fun getLayoutId(): Int = R.layout.item_fans

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder<CircleUserBinding>, data: CircleUser) {
        val viewBinding = holder.binding
        viewBinding.nickNameView.text = data.nick_name ?: ""
        viewBinding.labelView.text = data.label ?: ""
        // The label is collapsed for both null and empty values, so it takes no space.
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
        // For example, fans_count 12 gives "12粉丝". The address joins province and city with no
        // separator, and a null part is dropped.
        viewBinding.fansCountView.text = "${data.fans_count}粉丝"
        viewBinding.addressView.text = "现居${data.address_province ?: ""}${data.address_city ?: ""}"

        val currentUser = CircleUserStore.instance.user
        // Compares the user_id of the CircleUserStore user with the row's user_id; with no stored
        // user, the left side is null.
        viewBinding.followButton.visibility = if (currentUser?.user_id == data.user_id) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Four cases: is_fans with has_followed gives "已互粉", is_fans alone gives "回关",
        // has_followed alone gives "已关注", and neither gives "关注".
        viewBinding.followButton.text = if (data.is_fans) {
            if (data.has_followed) "已互粉" else "回关"
        } else {
            if (data.has_followed) "已关注" else "关注"
        }
        viewBinding.followButton.setTextColor(
            if (data.has_followed) context.getColor(R.color.followedText) else Color.BLACK
        )
        // Set on every bind so that a recycled row reports the CircleUser it now shows, not an
        // earlier one.
        viewBinding.followButton.setOnClickListener {
            handleOnFollowClick(data, it)
        }
    }
}
