/*
 * Shows a menu of rows that open web pages about the app, plus a row that checks for a newer
 * version. The version row calls presenter.onLoadComplete, and a version result comes back through
 * onVersionChecked, which ignores null. A urlType of 1 or 2 opens a confirmation dialog:
 * confirming opens the download link directly for 1, or tries the app market for 2, falling back
 * to the download link when no market can be opened. Declining stores the offered version code in
 * SPUtils, and any other urlType goes straight to startDownload.
 */
package com.veldator.design.circle.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.ui.App2
import app.base.ui.BaseActivity
import app.circle.callback.CircleLoadListener
import app.circle.callback.CircleUserListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.veldator.design.base.dto.VersionResponse
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.presenter.AccountPresenter
import app.config.WebUrls as CircleUrls
import app.config.WebUrls as BaseUrls
import app.binding2.PieceMenuBinding
import app.dialog2.DialogBuilder
import com.veldator.design.R
class PersonalAboutUsActivity : BaseActivity<CircleLoadListener>(), CircleUserListener {
    
    private val binding: PieceMenuBinding by lazy {
        DataBindingUtil.setContentView<PieceMenuBinding>(this, R.layout.activity_personal_about_us)
    }
    
    override fun createPresenter(): CircleLoadListener = AccountPresenter(this)
    
    private fun onAboutUsClick(v: View) {
        openWebView(CircleUrls.aboutUsUrl, "关于我们")
    }
    
    private fun onUserAgreementClick(v: View) {
        openWebView(BaseUrls.userAgreementUrl, "用户服务协议")
    }
    
    private fun onPrivacyClick(v: View) {
        openWebViewWithBack(BaseUrls.privacyPolicyUrl, "隐私政策", true)
    }
    
    private fun onVersionClick(v: View) {
        checkForUpdate()
    }
    
    private fun onPactClick(v: View) {
        openWebView(CircleUrls.conventionUrl, "门窗圈公约")
    }
    
    private fun onFeedbackClick(v: View) {
        openWebView(CircleUrls.aboutUsUrl, "问题反馈")
    }
    
    override fun onUserLoaded(user: CircleUser?) {}

    /**
     * Runs from the dialog's result listener. When the market intent fails, urlType becomes 1 and
     * onVersionChecked runs again, so the dialog appears a second time and confirming it then
     * opens the download link.
     */
    private fun onUpdatePermissionResult(version: VersionResponse, confirmed: Boolean, message: Array<String>?) {
        if (confirmed) {
            if (version.urlType == 1) {
                openDownloadUrl(version)
            } else {
                if (!openAppMarket()) {
                    version.urlType = 1 // 应用市场不可用时改为打开下载链接
                    onVersionChecked(version)
                }
            }
        } else {
            // Declining keeps the offered versionCode in shared preferences under this key.
            SPUtils.getInstance().put("3Ef6o0B2", version.versionCode)
        }
    }
    
    /**
     * Only urlType 1 and 2 ask the user first, and the dialog cannot be dismissed by touching
     * outside it.
     */
    override fun onVersionChecked(version: VersionResponse?) {
        if (version == null) return
        if (version.urlType == 1 || version.urlType == 2) {
            val info = """
                        发现新版本v${version.versionName}，是否前往更新？
    
                        更新内容：
                        ${version.versionInfo}
                      """.trimIndent()
            
            DialogBuilder(this)
                .setMessage(info)
                .setCanceledOnTouchOutside(false)
                .setPositiveText("前往更新")
                .setNegativeText("下次再说")
                .setOnResultListener { confirmed, message ->
                    onUpdatePermissionResult(version, confirmed, message)
                }.show2()
            
        } else {
            startDownload(version)
        }
    }
    
    /**
     * Binds each menu row to its handler. The version row also shows the installed version name
     * prefixed with "v".
     */
    private fun initView() {
        val binding2 = binding
        binding2.menuView1.setOnClickListener { this.onAboutUsClick(it) }
        binding2.menuView5.setOnClickListener { this.onUserAgreementClick(it) }
        binding2.menuView4.setOnClickListener { this.onPrivacyClick(it) }
        binding2.menuView6.setInfoText("v" + AppUtils.getAppVersionName())
        binding2.menuView6.setOnClickListener { this.onVersionClick(it) }
        binding2.menuView2.setOnClickListener { this.onPactClick(it) }
        binding2.menuView3.setOnClickListener { this.onFeedbackClick(it) }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        initView()
    }
    
    /**
     * Only asks the presenter. The outcome is handled in onVersionChecked.
     */
    private fun checkForUpdate() {
        presenter.onLoadComplete()
    }
    
    /**
     * The second call is given the version's url, name, code and info, plus 1 when upgrade equals
     * 2 and 0 otherwise.
     */
    private fun startDownload(version: VersionResponse) {
        t3.a_2.z(App2.getInstance(), r3.b_2().j(10).m(true)
                    .l(R.drawable.notification_icon).n(307).i(false).k(false))
        
        t3.a_2.x().m(r3.a_2().n(version.url)
                    .v(version.versionName).r(version.versionCode)
                    .q(if (version.upgrade == 2) 1 else 0)
                    .w(version.versionInfo))
    }
    
    /**
     * Returns false only when startActivity throws, for example ActivityNotFoundException when no
     * installed app handles market URIs. The URI names this app's own package.
     */
    private fun openAppMarket(): Boolean {
        var opened = true
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=" + packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
            
        } catch (e: Exception) {
            return false
        }
        return opened
    }
    
    /**
     * Used when urlType is 1, including the case where it was set to 1 after the market could not
     * be opened.
     */
    private fun openDownloadUrl(version: VersionResponse) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(version.url)
        })
    }
}
