package com.veldator.design.circle.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.veldator.design.base.dto.VersionResponse
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.presenter.AccountPresenter
import com.veldator.design.circle.ui.activity.FansActivity
import com.veldator.design.circle.ui.activity.FavoritesActivity
import com.veldator.design.circle.ui.activity.FollowedActivity
import com.veldator.design.circle.ui.activity.PersonalAboutUsActivity
import com.veldator.design.circle.ui.activity.PersonalInfoActivity
import com.veldator.design.circle.ui.activity.PersonalPrivacySettingsActivity
import com.veldator.design.circle.ui.activity.PersonalSafetyActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.format.MiscUtils
import com.veldator.design.R
import i8.CircleCache
import i8.CircleUserStore
import app.binding2.AbstractMenuBinding
import app.circle.callback.CircleLoadListener
import app.circle.callback.CircleUserListener
import app.base.ui.BaseFragment
import app.session.UserSession

@Route(path = "/circle/mineFragment")
class MineFragment : BaseFragment<CircleLoadListener>(), CircleUserListener {

    private lateinit var binding: AbstractMenuBinding

    override fun createPresenter(): AccountPresenter = AccountPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_personal, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        val params = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = MiscUtils.getStatusBarHeight(requireContext())

        initClickListeners()
        CircleCache.refresh()
        presenter.onLoadFailed()

        return binding.root
    }

    private fun initClickListeners() {
        binding.cardView.setOnClickListener { onPersonalInfoClick(it) }
        binding.menuItemTwo.setOnClickListener { onSystemSettingsClick(it) }
        binding.menuItemOne.setOnClickListener { onAboutUsClick(it) }
        binding.menuItemFour.setOnClickListener { onPrivacyClick(it) }
        binding.menuItemThree.setOnClickListener { onLogoutClick(it) }
        binding.menuItemFive.setOnClickListener { onSafetyClick(it) }
        binding.buttonThree.setOnClickListener { onFollowedClick(it) }
        binding.buttonTwo.setOnClickListener { onFansClick(it) }
        binding.buttonFour.setOnClickListener { onUserInfoClick(it) }
        binding.buttonOne.setOnClickListener { onFavoritesClick(it) }
    }

    private fun onPersonalInfoClick(view: View) {
        navigateTo(PersonalInfoActivity::class.java, null)
    }

    private fun onSystemSettingsClick(view: View) {
        ARouter.getInstance().build("/main/systemSettings").navigation()
    }

    private fun onAboutUsClick(view: View) {
        navigateTo(PersonalAboutUsActivity::class.java, null)
    }

    private fun onPrivacyClick(view: View) {
        navigateTo(PersonalPrivacySettingsActivity::class.java, null)
    }

    private fun onLogoutClick(view: View) {
        showLogoutDialog()
    }

    private fun onSafetyClick(view: View) {
        navigateTo(PersonalSafetyActivity::class.java, null)
    }

    private fun onFollowedClick(view: View) {
        startActivity(Intent(requireContext(), FollowedActivity::class.java))
    }

    private fun onFansClick(view: View) {
        startActivity(Intent(requireContext(), FansActivity::class.java))
    }

    // Forwards to the card's click, which opens the personal info page
    private fun onUserInfoClick(view: View) {
        binding.cardView.performClick()
    }

    private fun onFavoritesClick(view: View) {
        startActivity(Intent(requireContext(), FavoritesActivity::class.java))
    }

    override fun onVersionChecked(response: VersionResponse?) {
    }

    override fun onReload() {
        presenter.onLoadFailed()
        super.onReload()
    }

    private fun showLogoutDialog() {
        showInputDialog("确定退出登录？") { text -> onLogoutConfirm(text) }
    }

    private fun onLogoutConfirm(s: String) {
        ARouter.getInstance().build("/login/login")
            .withInt("loginType", 1)
            .withString("activityPath", "/app/mainActivity")
            .navigation()
        finish()
    }

    override fun onUserLoaded(user: CircleUser?) {
        CircleUserStore.setUser(user)
        updateUserInfo()
    }

    private fun updateUserInfo() {
        val user = CircleUserStore.getUser()
        if (user != null) {
            binding.tvTitle.setText(
                if (user.nick_name.isNullOrEmpty()) UserSession.getInstance().Name
                else user.nick_name
            )
            
            Glide.with(this)
                .load(user.avatar ?: "")
                .circleCrop()
                .placeholder(R.drawable.placeholder)
                .into(binding.ivImage)
            
            if (user.label.isNullOrEmpty()) {
                binding.tvText.visibility = View.GONE
            } else {
                binding.tvText.visibility = View.VISIBLE
                binding.tvText.setText(user.label)
            }
            
            binding.buttonThree.setInfo("${user.following_count}")
            binding.buttonTwo.setInfo("${user.fans_count}")
            binding.buttonFour.setInfo("${user.posts_count}")
            binding.buttonOne.setInfo("${user.collect_count}")
        }
    }
}
