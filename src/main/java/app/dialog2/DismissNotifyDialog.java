/*
 * AlertDialog that runs an optional DismissListener on every dismiss call, before the normal
 * dismissal.
 */
package app.dialog2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 支持关闭回调的对话框
 */
public class DismissNotifyDialog extends AlertDialog {

    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;

    public DismissNotifyDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    public DismissNotifyDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

}
