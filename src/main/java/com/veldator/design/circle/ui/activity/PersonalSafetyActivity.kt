/*
 * Account-security screen with four entries: logout, account cancellation, password reset and
 * identity auth. Password reset goes through an ARouter route, and auth opens
 * PersonalAuthActivity. Logout and cancellation each ask for confirmation first, and cancellation
 * ends by sending the password to the AccountPresenter. The CircleUserListener callbacks are
 * required by the interface but do nothing on this screen.
 */
package com.veldator.design.circle.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.PersonalSafetyBinding
import app.circle.callback.CircleLoadListener
import app.circle.callback.CircleUserListener
import com.blankj.utilcode.util.ActivityUtils
import com.veldator.design.base.dto.VersionResponse
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.presenter.AccountPresenter
import app.dialog2.InputDialog
import com.alibaba.android.arouter.launcher.ARouter as Router
import com.veldator.design.R
/**
 * 个人安全设置
 */
class PersonalSafetyActivity : BaseActivity<CircleLoadListener>(), CircleUserListener{

    private val binding: PersonalSafetyBinding by lazy {
        DataBindingUtil.setContentView<PersonalSafetyBinding>(this, R.layout.activity_personal_safety)
    }

    /**
     * AccountPresenter must also be a CircleLoadListener to fit the BaseActivity type argument;
     * cancelling the account (onLoadMore with the password) goes through it.
     */
    override fun createPresenter(): AccountPresenter {
        return AccountPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of the lazy binding is what sets the content view.
        binding.setLifecycleOwner(this)
        bindListeners()
    }

    /**
     * The version and user callbacks are ignored here because this screen only sends requests.
     */
    override fun onVersionChecked(response: VersionResponse?) {
    }

    override fun onUserLoaded(user: CircleUser?) {
    }

    private fun bindListeners() {
        binding.menuLogout.setOnClickListener{ showLogoutConfirm() }
        binding.menuCancelAccount.setOnClickListener{ showCancelAccountConfirm() }
        binding.menuResetPassword.setOnClickListener{
            // The route is resolved by ARouter, so no activity class is referenced here.
            Router.getInstance().build("/login/resetPswd").navigation()
        }
        binding.menuAuth.setOnClickListener{
            navigateTo(PersonalAuthActivity::class.java, null)
        }
    }

    private fun showLogoutConfirm() {
        showInputDialog("确定退出登录？"){
            // All activities close first, so the login screen opens with an empty back stack.
            ActivityUtils.finishAllActivities()
            // The login route receives loginType 1 and the main-activity route as extras.
            Router.getInstance().build("/login/login")
                .withInt("loginType", 1)
                .withString("activityPath","/app/mainActivity")
                .navigation()
        }
    }

    private fun showCancelAccountConfirm() {
        // Deleting takes three steps: this warning, a password prompt, then a second confirmation.
        // The account is cancelled only when the prompt returns OK with a non-empty first entry.
        showInputDialog("注销账号将会删除当前账号和账号中的所有数据！该操作不可逆，请谨慎操作！"){ msg->
            InputDialog(this)
                .setTitle("验证密码")
                .setOnResultListener { isOk, password ->
                    if (isOk && !password[0].isNullOrEmpty()){
                        // The check above ensures password[0] is non-null when the final
                        // confirmation runs.
                        showInputDialog("即将删除账号！请再次确认！"){ presenter.onLoadMore(password[0]!!) }
                    }
                }.show2()
        }
    }
}
