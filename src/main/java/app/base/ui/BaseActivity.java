/*
 * Base screen that pairs each activity with a presenter and gives it shared view services:
 * progress and message dialogs, edit and input dialogs, list popups, toasts, file sharing and
 * navigation. onCreate builds the presenter through the subclass's createPresenter and registers
 * resultLauncher with the activity itself as the result callback. onDestroy dismisses any progress
 * dialog and destroys the presenter. A single reused progress dialog lives in progressDialog.
 * popupWindow holds the latest list popup, so an item click can dismiss it before the caller's
 * handler runs. Back presses pass through onBack, so screens can intercept them.
 */
package app.base.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.base.ui.activity.WebViewActivity;

import e8.ActivityContract;
import e8.ActivityRequest;
import e8.ActivityResult;

import app.dialog2.DialogBuilder;

import java.io.File;
import java.util.List;

import androidx.core.content.FileProvider;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import com.veldator.design.R;
import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity<T extends Presenter> extends SupportActivity implements BaseView, androidx.activity.result.ActivityResultCallback<ActivityResult> {
    /**
     * Created lazily by showProgress and reused. hideProgress dismisses it and sets the field back
     * to null, so the next showProgress builds a fresh dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Set in onCreate from createPresenter. It stays null when onCreate returns early, which is
     * why onDestroy checks it.
     */
    public T presenter;
    /**
     * Registered in onCreate with this activity as callback, so results arrive in
     * onActivityResult. It is null until then, and also when onCreate returns early.
     */
    public androidx.activity.result.ActivityResultLauncher<ActivityRequest> resultLauncher;
    /**
     * Holds the last popup from showListPopup or showArrayPopup. A newer popup replaces the
     * reference, so item clicks dismiss only the newest one.
     */
    public QMUIPopup popupWindow;

    /**
     * Result listener for showMessageDialog. It finishes the activity only when the user confirmed
     * and the dialog was shown with intercept set; data is ignored.
     */
    private void finishOnConfirm(boolean closeActivity, boolean isConfirm, String[] data) {
        if (isConfirm && closeActivity) {
            finish();
        }
    }

    /**
     * Confirming hands the callback an empty string, not any typed text. Cancelling, or a null
     * callback, does nothing.
     */
    public static void notifyEmpty(TextCallback callback, boolean isConfirm, String[] data) {
        if (isConfirm && callback != null) {
            callback.accept("");
        }
    }

    /**
     * The popup is dismissed before the handler runs, so a handler that opens another popup keeps
     * it open. position indexes the same list the adapter was built from.
     */
    private void onItemClicked(ItemCallback handler, List<String> dataList, AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        handler.accept(position, dataList.get(position));
    }

    /**
     * Array form of the list version; position indexes the array given to the adapter.
     */
    private void onItemClicked(ItemCallback handler, String[] dataList, AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        handler.accept(position, dataList[position]);
    }

    public static void hideKeyboard(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * Result listener for showTextEditDialog. It always hides the keyboard first. On confirm, an
     * empty field shows a toast and skips the callback, while any other text, including whitespace
     * only, is passed on unchanged.
     */
    private void confirmEdit(EditText editText, TextCallback callback, boolean isConfirm, String[] data) {
        KeyboardUtils.hideSoftInput(editText);
        if (isConfirm) {
            if (editText.getText().toString().isEmpty()) {
                showToast("编辑内容不可为空");
            } else if (callback != null) {
                callback.accept(editText.getText().toString());
            }
        }
    }

    /**
     * Same checks as confirmEdit, used as the result listener of showEditDialog.
     */
    private void confirmEditFromDialog(EditText editText, TextCallback callback, boolean isConfirm, String[] data) {
        KeyboardUtils.hideSoftInput(editText);
        if (isConfirm) {
            if (editText.getText().toString().isEmpty()) {
                showToast("编辑内容不可为空");
            } else if (callback != null) {
                callback.accept(editText.getText().toString());
            }
        }
    }

    public static void hideKeyboard2(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * Sends the file as a PDF through the system chooser. The URI comes from a FileProvider whose
     * authority is the package name plus .fileProvider, and the read and write grants let the
     * receiving app open it. Any exception, such as a file outside the provider's configured
     * paths, ends in a toast.
     */
    public void shareFile(File file) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, AppUtils.getAppPackageName()+".fileProvider", file));
            shareIntent.setType("application/pdf");
            startActivity(Intent.createChooser(shareIntent, "分享文件"));
        } catch (Exception e) {
            showToast("分享失败");
        }
    }

    /**
     * Works when no dialog exists. Clearing the field makes showProgress create a new dialog next
     * time.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    /**
     * Uses the same FileProvider URI and grants as shareFile, but targets one fixed component of
     * another app directly instead of a chooser. Exceptions from the URI lookup or from
     * startActivity, such as ActivityNotFoundException when that component is absent, reach the
     * caller.
     */
    public void shareToWeChat(File file) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("application/pdf");
        Uri uri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileProvider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);
    }

    /**
     * Titled dialog whose confirm passes an empty string to callback through notifyEmpty.
     */
    public void showInputDialog(String title, TextCallback callback) {
        new DialogBuilder(this)
                .showTitle()
                .setMessage(title)
                .setOnResultListener((isConfirm, data) -> notifyEmpty(callback, isConfirm, data))
                .show2();
    }

    @Override
    public void showLoading(String message) {
        // Loading dialogs from this path can be cancelled by the user.
        showProgress(message, true);
    }

    @Override
    public void showMessageDialog(CharSequence message, boolean intercept) {
        // With intercept true, an outside touch cannot dismiss the dialog and confirming finishes
        // the activity. With false, the dialog just closes.
        BaseActivity<T> activity = this;
        new DialogBuilder(this)
                .setMessage(message)
                .hideNegativeButton()
                .setCanceledOnTouchOutside(!intercept)
                .setOnResultListener((isConfirm, data) -> activity.finishOnConfirm(intercept, isConfirm, data))
                .show2();
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        // Repeated calls update the cancelable flag on the one dialog and skip show when it is
        // already visible, so dialogs never stack.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
        }
        this.progressDialog.setCancelable(cancelable);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public void navigateTo(Class<? extends BaseActivity> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showListPopup(List<String> dataList, View anchor, ItemCallback callback) {
        // The popup is 250 dp wide, prefers to open below the anchor, dims the screen to 0.6 and
        // closes on an outside touch. An empty list gives a height of zero.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, dataList);
        BaseActivity<T> activity = this;
        // The height argument allows 50 per row and at most 6 rows: 3 items pass ConvertUtils.dp2px(150), and
        // 10 items pass ConvertUtils.dp2px(300).
        this.popupWindow = QMUIPopups.listPopup(this, ConvertUtils.dp2px(250.0f), ConvertUtils.dp2px(Math.min(dataList.size(), 6) * 50), adapter,
                        (parent, view, position, id) -> activity.onItemClicked(callback, dataList, parent, view, position, id))
                .dimAmount(0.6f)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .dismissIfOutsideTouch(true)
                .show(anchor);
    }

    /**
     * Same popup as showListPopup, built over an array, with the height taken from the array
     * length.
     */
    public void showArrayPopup(String[] dataList, View anchor, ItemCallback callback) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, dataList);
        BaseActivity<T> activity = this;
        this.popupWindow = QMUIPopups.listPopup(this, ConvertUtils.dp2px(250.0f), ConvertUtils.dp2px(Math.min(dataList.length, 6) * 50), adapter,
                        (parent, view, position, id) -> activity.onItemClicked(callback, dataList, parent, view, position, id))
                .dimAmount(0.6f)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .dismissIfOutsideTouch(true)
                .show(anchor);
    }

    public void showEditDialog(String title, String initialText, TextCallback callback) {
        // A null initial text becomes empty, and the cursor is placed at its end. Cancel hides the
        // keyboard, and confirm checks the text through confirmEditFromDialog.
        if (initialText == null) initialText = "";
        EditText editText = new EditText(this);
        editText.setText(initialText);
        editText.setBackgroundResource(R.drawable.edit_background);
        editText.setSelection(initialText.length());
        BaseActivity<T> activity = this;
        new DialogBuilder(this)
                .setCustomView(editText)
                .setTitle(title)
                .setOnCancelListener(() -> hideKeyboard2(editText))
                .setOnResultListener((isConfirm, data) -> activity.confirmEditFromDialog(editText, callback, isConfirm, data))
                .show2();
        // Opens the soft keyboard for the new field right after show2 is called.
        KeyboardUtils.showSoftInput(editText);
    }

    /**
     * Same as showEditDialog but without a title, and with confirmEdit as the result listener.
     */
    public void showTextEditDialog(String initialText, TextCallback callback) {
        if (initialText == null) initialText = "";
        EditText editText = new EditText(this);
        editText.setText(initialText);
        editText.setBackgroundResource(R.drawable.edit_background);
        editText.setSelection(initialText.length());
        BaseActivity<T> activity = this;
        new DialogBuilder(this)
                .setCustomView(editText)
                .setOnCancelListener(() -> hideKeyboard(editText))
                .setOnResultListener((isConfirm, data) -> activity.confirmEdit(editText, callback, isConfirm, data))
                .show2();
        KeyboardUtils.showSoftInput(editText);
    }

    public void openActivity(Class<? extends BaseActivity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void launchForResult(Intent intent, int requestCode) {
        // Wraps intent and requestCode into one ActivityRequest. resultLauncher must already be
        // set by onCreate.
        this.resultLauncher.launch(new ActivityRequest(intent, requestCode));
    }

    /**
     * Empty by default; subclasses override it to read the results of launchForResult.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
    }

    public void openWebView(String url, String title) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    public void openWebViewWithBack(String url, String title, boolean backSupport) {
        // Same as openWebView, plus a back_support boolean extra.
        startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title).putExtra("url", url).putExtra("back_support", backSupport));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In state 1 the app is closed instead of setting up the screen
        if (App2.state == 1) {
            // Finishes every open activity and restarts the app. The return skips presenter and
            // launcher setup, so both fields stay null for this instance.
            ActivityUtils.finishAllActivities();
            AppUtils.relaunchApp();
            return;
        }
        // registerForActivityResult has to be called while the activity is being created, before
        // it is started, which is why it sits in onCreate.
        this.presenter = createPresenter();
        this.resultLauncher = registerForActivityResult(new ActivityContract(), this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog while the window still exists. Then the presenter drops
        // its view and connector, all before super.onDestroy.
        hideProgress();
        T t = this.presenter;
        if (t != null) {
            t.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        // Any message containing failed to connect, in any letter case, is replaced by one fixed
        // message. Other messages are shown as given, and a null message throws.
        Toast.makeText(this, message.toLowerCase().contains("failed to connect") ? "连接失败" : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called once in onCreate. A null result is tolerated by onDestroy.
     */
    public abstract T createPresenter();

    /** Back press (Fragmentation's onBackPressedSupport); screens override onBack and call super.onBack() to leave. */
    @Override
    public void onBackPressedSupport() {
        onBack();
    }

    public void onBack() {
        super.onBackPressedSupport();
    }

    /**
     * Receives the clicked position and its text from the list popups.
     */
    public interface ItemCallback {
        void accept(int position, String item);
    }

    /**
     * Receives the text produced by the input and edit dialogs.
     */
    public interface TextCallback {
        void accept(String text);
    }
}
