/*
 * Wraps a DismissNotifyDialog around a data-bound common layout with a title, a message, a content
 * container and positive and negative buttons, configured through chained setters and shown with
 * show2. Button taps go to handleConfirm or handleCancel, which consult the shouldBlock hooks,
 * report to the OnResultListener, record in the shared cancelled flag which button was used, and
 * dismiss when dismissOnAction is set. Every dismiss of the dialog then runs notifyDismissed,
 * which reads that flag to decide whether the cancel listener fires before the dismiss listener.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import x7.DialogBinding;

import com.veldator.design.R;
/**
 * 可操作的对话框的组合
 */
public class DialogBuilder {

    public final DialogBinding binding;
    public DismissNotifyDialog dialog;
    public final Context context;


    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public OnDismissListener dismissListener;

    public OnResultListener resultListener;

    public interface OnResultListener {
        void onResult(boolean ok, String... strings);
    }

    public OnCancelListener cancelListener;

    public DialogBuilder(Context context) {
        this.context = context;
        // Inflated without a parent, then handed to the dialog by setupDialog; binding must exist
        // first because setupDialog attaches listeners to its views.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_common, null, false);
        setupDialog(context);
    }


    public DialogBuilder setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public DialogBuilder setOnResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * The cancel listener fires only when the last button action was negative; a dismiss by any
     * other route sees the previous value of cancelled, false at first.
     */
    private void notifyDismissed() {
        if (cancelled && cancelListener != null) {
            cancelListener.onCancel();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Set by handleConfirm and handleCancel before dismissDialog, so notifyDismissed sees the
     * value for the current action.
     */
    public boolean cancelled = false;



    /**
     * Reports a confirm with no strings; subclasses override it to attach values.
     */
    public void notifyConfirmed() {
        if (resultListener != null) {
            resultListener.onResult(true);
        }
    }

    public DialogBuilder setTitle(String title) {
        binding.titleView.setVisibility(View.VISIBLE);
        binding.titleView.setText(title);
        return this;
    }

    public DialogBuilder setPositiveText(String text) {
        binding.positiveButton.setText(text);
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        binding.negativeButton.setText(text);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        binding.messageView.setVisibility(View.VISIBLE);
        binding.messageView.setText(message);
        return this;
    }

    public TextView getMessageView() {
        // setMessage makes the message view visible, so the returned view is shown when the caller
        // edits it.
        setMessage(""); // 需要设置，然后改变可见性才能生效
        return binding.messageView;
    }

    public DialogBuilder setCustomView(View view){
        // INVISIBLE rather than GONE keeps the message view's layout space next to the added view.
        binding.messageView.setVisibility(View.INVISIBLE);
        binding.contentContainer.addView(view);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public DialogBuilder hideNegativeButton() {
        binding.negativeButton.setVisibility(View.GONE);
        // The whole button bar is hidden once both buttons are GONE.
        if (binding.positiveButton.getVisibility() == View.GONE) binding.buttonBar.setVisibility(View.GONE);
        return this;
    }

    public DialogBuilder hidePositiveButton() {
        binding.positiveButton.setVisibility(View.GONE);
        if (binding.negativeButton.getVisibility() == View.GONE) binding.buttonBar.setVisibility(View.GONE);
        return this;
    }

    /**
     * Shows the dialog first, then sets the width on its window.
     */
    public void show2() {
        dialog.show();
        applyDialogWidth();
    }

    public final void applyDialogWidth() {
        com.blankj.utilcode.util.ScreenUtils.isLandscape();
        Window window = dialog.getWindow();
        if (window == null) return;

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses 5/6 of the screen height in landscape and of the screen width in portrait; e.g. a
        // 1080 px wide portrait screen gives 1080 * 5 / 6 = 900 px.
        lp.width = (com.blankj.utilcode.util.ScreenUtils.isLandscape() ? com.blankj.utilcode.util.ScreenUtils.getScreenHeight() : com.blankj.utilcode.util.ScreenUtils.getScreenWidth()) * 5 / 6;
        window.setAttributes(lp);
    }

    public final void setupDialog(Context context) {

        dialog = new DismissNotifyDialog(context);
        dialog.setCancelable(true);
        dialog.setView(binding.getRoot());

        dialog.setDismissListener(this::notifyDismissed);
        binding.positiveButton.setOnClickListener(this::onPositiveClicked);
        binding.negativeButton.setOnClickListener(this::onNegativeClicked);
        // Returns true for back-key events with repeat count 0, which marks them handled by this
        // listener so they do not reach the dialog's own key handling; repeated events return
        // false.
        dialog.setOnKeyListener(DialogBuilder::isBackKeyDown);
    }

    public Context getContext() {
        return context;
    }

    public DialogBuilder showTitle() {
        binding.titleView.setVisibility(View.VISIBLE);
        return this;
    }

    private void onPositiveClicked(View v) {
        handleConfirm();
    }

    private void onNegativeClicked(View v) {
        handleCancel();
    }

    public static boolean isBackKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    public DialogBuilder setDismissListener(OnDismissListener listener){
        this.dismissListener = listener;
        return this;
    }

    /**
     * When false, the buttons report their result but leave the dialog open, so the caller has to
     * call dismissDialog.
     */
    public boolean dismissOnAction = true;

    /**
     * The flag is set before dismissDialog because dismissing runs notifyDismissed synchronously
     * through DismissNotifyDialog.
     */
    public final void handleConfirm() {
        if(shouldBlockConfirm()) return;
        notifyConfirmed();
        cancelled = false;
        if (dismissOnAction) {
            dismissDialog();
        }
    }

    public final void handleCancel() {
        if (shouldBlockCancel()) return;
        if (resultListener != null) {
            resultListener.onResult(false);
        }
        cancelled = true;
        if (dismissOnAction) {
            dismissDialog();
        }
    }

    /**
     * Subclass hooks: returning true makes the matching button tap do nothing, with no report and
     * no dismissal; both return false here.
     */
    public boolean shouldBlockCancel() {
        return false;
    }

    public boolean shouldBlockConfirm() {
        return false;
    }

    public void dismissDialog() {
        this.dialog.dismiss();
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.dialog.setOnShowListener(onShowListener);
    }
}
