/*
 * Shows the user's real-name verification state and runs verification through an ID-card OCR scan.
 * On create it reads the stored user. Without an ID number it opens an agreement dialog with
 * clickable legal and privacy links; with one it shows the masked name and ID. The action button
 * asks for camera permission, starts OCR, has the user confirm the recognised name and number, and
 * sends them to the presenter. onUserBlock saves the returned user to CircleUserStore and closes
 * the screen, and onDestroy releases the OCR handler.
 */
package com.veldator.design.circle.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.ToolbarBinding
import app.circle.callback.CircleEventListener
import app.circle.callback.CircleUserActionListener
import app.dialog2.DialogBuilder
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.veldator.design.base.ui.activity.WebViewActivity
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.presenter.UserEditPresenter
import com.veldator.design.circle.utils.OcrHandler
import com.veldator.design.R
import i8.CircleUserStore
import app.permission.PermissionUtils2
import app.config.WebUrls as Urls

class PersonalAuthActivity : BaseActivity<CircleEventListener>(), CircleUserActionListener {
    /**
     * The content view is set lazily, on first access, which is the setLifecycleOwner call in
     * onCreate after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ToolbarBinding>(this, R.layout.activity_personal_auth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setLifecycleOwner(this)
        bindUserInfo()
    }

    override fun onDestroy() {
        // Releases the OCR instance through the same accessor used to start the scan, before the
        // activity is torn down.
        OcrHandler.getInstanceLazy().release2()
        super.onDestroy()
    }

    override fun createPresenter(): CircleEventListener {
        return UserEditPresenter(this)
    }

    /**
     * A null user still shows the success toast and finishes, but the stored user is not updated.
     */
    override fun onUserBlock(data: CircleUser?) {

        showToast2("实名认证成功。")
        if (data != null) {
            CircleUserStore.saveUser(data)
        }
        finish()
    }

    private fun bindUserInfo() {
        val userInfo = CircleUserStore.getUser()
        // A null user and a missing or empty id_card both count as unverified and get the
        // agreement dialog; the action button is wired in either case.
        if (userInfo?.id_card.isNullOrEmpty()) {
            val messageDialog =
                DialogBuilder(this).hideNegativeButton().setCanceledOnTouchOutside(true)
            setAgreementText(messageDialog.messageView)
            messageDialog.show2()
        } else {
            // Verified users see masked values. A two-character name keeps its last character
            // ("AB" becomes "*B"). Any other name has its first two characters replaced by "**"
            // ("ABC" becomes "**C").
            binding.rightLayout.visibility = View.GONE
            binding.leftLayout.visibility = View.VISIBLE
            binding.subtitleView.text = CircleUserStore.getUser()?.real_name?.let {
                if (it.length == 2) {
                    "*" + it.substring(1, 2)
                } else {
                    "**" + it.substring(2)
                }
            }
            // An ID shorter than 18 keeps its first two characters plus 13 stars. An 18-character
            // ID keeps the first two, 13 stars and the last three (indices 15 to 17), so the
            // masked length stays 18.
            binding.titleView.text = CircleUserStore.getUser()?.id_card?.let {
                if (it.length < 18) {
                    it.substring(
                        0,
                        2
                    ) + "*************"
                } else {
                    it.substring(0, 2) + "*************" + it.substring(15, 18)
                }
            }

        }

        binding.actionButton.setOnClickListener { requestCameraPermission(it) }
    }

    //OCR 识别需要相机权限
    private fun requestCameraPermission(view: View) {
        // The camera is needed for the OCR card scan; a denial ends in a message dialog rather
        // than another request.
        PermissionUtils2.requestCamera(this, { isAllGranted, permissions ->
            onCameraPermissionResult(isAllGranted, permissions)
        }, "实名认证需要开启相机功能, 请允许访问相机权限。")
    }

    private fun onCameraPermissionResult(isAllGranted: Boolean, permissions: String) {
        if (isAllGranted) {
            startOcrScan()
        } else {
            showMessageDialog("申请相机权限已被拒绝。", false)
        }
    }

    //调用 OCR 识别身份证
    private fun startOcrScan() {
        // Only a successful scan continues, and nothing is sent until the user confirms the
        // recognised values in the dialog.
        OcrHandler.getInstanceLazy()
            .startIdCardOcr(this) { success: Boolean, name: String, idCardNo: String ->
                if (success) {
                    val message =
                        "请确认您的实名认证信息是否正确\n姓名：$name\n证件：$idCardNo"
                    showInputDialog(message) {
                        submitOcrInfo(name, idCardNo)
                    }
                }
            }
    }

    private fun submitOcrInfo(name: String, idNumber: String) {
        submitRealNameAuth(name, idNumber)
    }

    //实名认证，填充 OCR 返回的信息。
    private fun submitRealNameAuth(name: String, idNumber: String) {
        // The presenter built in createPresenter is given this activity as its listener, so
        // onUserBlock is its path back here.
        presenter.onEventSend(name, idNumber)
    }

    private fun onLegalClick(view: View) {
        openLegalPage()
    }

    private fun onPrivacyClick(view: View) {
        openPrivacyPage()
    }

    // 打开法律法规页。
    private fun openLegalPage() {
        // Opens the page in the in-app web view; back_support is passed as true for both the legal
        // and privacy pages.
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtra("title", "法律法规")
                .putExtra("url", "http://www.cac.gov.cn/2022-11/16/c_1670253725725039.htm")
                .putExtra("back_support", true)
        )
    }

    // 打开隐私政策页。
    private fun openPrivacyPage() {
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtra("title", "隐私政策")
                .putExtra("url", Urls.PRIVACY_POLICY).putExtra("back_support", true)
        )
    }

    private fun setAgreementText(view: TextView) {
        // Builds two indented paragraphs. Each first line has a leading margin of twice 13sp in
        // pixels and the rest get 10. The bracketed titles carry link-coloured click spans that
        // open the legal and privacy pages.
        SpanUtils.with(view).append("   根据中华人民共和国")
            .setLeadingMargin(ConvertUtils.sp2px(13f) * 2, 10)
            .append("《互联网跟帖评论服务管理规定》").setClickSpan(getColor(R.color.link), false) {
                onLegalClick(it)
            }.append("的要求，使用‘门窗圈’的发表言论功能，需要您提供有效的身份信息。如给您造成了麻烦，请谅解。\n")
            .append("   对于以上获得的信息，我们将严格按照")
            .setLeadingMargin(ConvertUtils.sp2px(13f) * 2, 10)
            .append("${AppUtils.getAppName()}《隐私政策》").setClickSpan(getColor(R.color.link), false) {
                onPrivacyClick(it)
            }.append("中声明的方式方法保护，请您放心。")
            .create()
    }
}
