/*
 * Shows the user's privacy settings and saves each change as soon as it is made. onCreate binds
 * the menus and calls presenter.execute3. onSettingsLoaded fills the fans switch and the posts
 * text from a UserSettings object, then keeps it in the settings field. Both the switch and the
 * posts picker change that same object in place and pass all of it to presenter.onSettingsChanged.
 * The blacklist entry opens another screen, and the revoke entry broadcasts an event once the user
 * confirms.
 */
package com.veldator.design.circle.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.PersonalPrivacySettingsBinding
import app.circle.callback.SettingsListener
import app.circle.callback.UserSettingsListener
import com.veldator.design.base.data.EventMsgType
import com.veldator.design.base.dto.EventBusMessage
import com.veldator.design.circle.dto.UserSettings
import com.veldator.design.circle.presenter.UserSettingsPresenter
import app.dialog2.BottomListDialog
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.veldator.design.R
/**
 * 个人隐私设置
 */
class PersonalPrivacySettingsActivity : BaseActivity<UserSettingsListener>(), SettingsListener {

    /**
     * The first read of binding calls setContentView, which happens in onCreate just after
     * super.onCreate.
     */
    private val binding: PersonalPrivacySettingsBinding by lazy {
        DataBindingUtil.setContentView<PersonalPrivacySettingsBinding>(this, R.layout.activity_personal_privacy_settings)
    }

    /**
     * Set only by onSettingsLoaded, so showViewPostsMenu does nothing before settings have loaded.
     */
    lateinit var settings: UserSettings

    override fun createPresenter(): UserSettingsListener {
        return UserSettingsPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        bindListeners()
        presenter.execute3()
    }

    private fun bindListeners() {
        binding.menuBlackList.setOnClickListener { openActivity(BlackListActivity::class.java) }
        binding.menuRevokePrivacy.setOnClickListener { showRevokeDialog() }
        binding.menuViewPosts.setOnClickListener { showViewPostsMenu()}
        binding.menuViewFans.showSwitch()
    }

    override fun onSettingsLoaded(settings: UserSettings?) {
        // A null result changes nothing and leaves settings unset, so the posts menu stays
        // inactive.
        settings ?: return
        // The checked state is set before the listener is attached, so showing the loaded value
        // cannot send a save.
        binding.menuViewFans.setSwitchChecked(settings.view_fans)
        // The lambda keeps this settings instance, which is the object later stored in the field.
        binding.menuViewFans.setSwitchListener { b -> onViewFansChanged(settings, b) }
        binding.menuViewPosts.setInfoText(settings.viewPostsStr())
        this.settings = settings
    }

    override fun onSettingsSaved() {
    }

    private fun onViewFansChanged(settings: UserSettings, viewFans: Boolean) {
        // The whole settings object is sent, not just the one changed flag.
        settings.view_fans = viewFans
        presenter.onSettingsChanged(settings)
    }

    private fun showRevokeDialog() {
        showInputDialog("撤销隐私政策授权后，您将无法继续使用门窗宝。请谨慎操作。"){
            // The event is posted only after the user confirms; subscribers elsewhere handle it.
            EventDispatcher.getDefault().post(EventBusMessage(EventMsgType.REFRESH_REVOKE_PRIVACY ))
        }
    }

    private fun showViewPostsMenu() {
        if (!::settings.isInitialized) return
        BottomListDialog(this)
            .setItems(settings.names())
            .setItemClickListener { i, item ->
                if (i == settings.view_posts) return@setItemClickListener
                // view_posts holds an index into names(), so picking item 2 shows names()[2] and
                // stores 2.
                binding.menuViewPosts.setInfoText(settings.names()[i] as String)
                settings.view_posts = i
                presenter.onSettingsChanged(settings)
            }.show()
    }
}
