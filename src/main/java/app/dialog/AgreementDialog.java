/*
 * Builds the agreement message on top of DialogBuilder. The constructor sets the title and writes
 * a spanned message with two tappable names, each opening WebViewActivity on its own page. Agree
 * and decline handling, and showing the dialog, stay with the caller.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.veldator.design.base.ui.activity.WebViewActivity;

import app.config.WebUrls;
import app.dialog2.DialogBuilder;

/**
 * The privacy terms dialog shown at first start: it names the user agreement and the privacy
 * policy, both opening their page when tapped. The caller shows the title and sets the agree and
 * decline buttons.
 */
public class AgreementDialog extends DialogBuilder {

    public AgreementDialog(Context context) {
        super(context);
        binding.titleView.setText("用户服务协议和隐私政策");
        // SpanUtils applies each setClickSpan to the text appended just before it, so only the two
        // bracketed names are tappable, with underlines off. create() writes the assembled text
        // into the message view.
        SpanUtils.with(getMessageView())
                .append("欢迎使用" + AppUtils.getAppName() + "！请您在使用前仔细阅读")
                .append("《用户服务协议》").setClickSpan(0xFF1E6FD9, false, this::onUserAgreementClick)
                .append("和")
                .append("《隐私政策》").setClickSpan(0xFF1E6FD9, false, this::onPrivacyPolicyClick)
                .append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。")
                .create();
    }

    private void onUserAgreementClick(View v) {
        openPage(WebUrls.userAgreementUrl, "用户服务协议");
    }

    private void onPrivacyPolicyClick(View v) {
        openPage(WebUrls.privacyPolicyUrl, "隐私政策");
    }

    /**
     * Starts the page from the dialog's own context and does not dismiss the dialog, so the user
     * comes back to it after closing the page.
     */
    private void openPage(String url, String title) {
        getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("back_support", true));
    }
}
