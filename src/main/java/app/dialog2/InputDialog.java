/*
 * Adds a single-line EditText as the custom content of a DialogBuilder dialog, reports its text as
 * the confirm result, shows the soft keyboard after show2 and hides it on dismiss.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

public class InputDialog extends DialogBuilder {
    public EditText inputField;

    public InputDialog(Context context) {
        super(context);
        initInputField();
    }

    public final void initInputField() {
        inputField = new EditText(getContext());
        inputField.setSingleLine();
        inputField.setSelectAllOnFocus(true);
        setCustomView(inputField);
        // This takes the single dismiss-listener slot; a later setDismissListener call replaces
        // the keyboard hiding.
        setDismissListener(this::hideKeyboard);
    }

    public InputDialog setInputType(int type) {
        this.inputField.setInputType(type);
        return this;
    }

    @SuppressLint("SetTextI18n")
    public InputDialog setText(String text) {
        this.inputField.setText(text);
        return this;
    }

    @Override
    public void show2() {
        super.show2();
        // Posted so the keyboard request runs after the current message, once the dialog window
        // has been shown.
        inputField.post(this::showKeyboard);
    }

    private void hideKeyboard() {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(inputField);
    }

    private void showKeyboard() {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(inputField);
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            resultListener.onResult(true, inputField.getText().toString());
        }
    }
}
