/*
 * Single-line text input dialog. initView makes the field single-line with select-all on focus,
 * show2 opens the soft keyboard on it, dismissal hides the keyboard, and notifyConfirmed passes
 * the text to resultListener. The class adds no input check of its own.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.R;

import app.databinding.SizeInputBinding;
import app.dialog2.DialogBuilder;

public class SingleLineEditDialog extends DialogBuilder {
    public SizeInputBinding binding5;

    public SingleLineEditDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Despite its name, this shows the soft keyboard for etSize.
     */
    private void hideKeyboard() {KeyboardUtils.showSoftInput(binding5.etSize);}

    @Override
    public void show2() {
        super.show2();
        // super.show2 runs first, and posting to the field's queue makes the keyboard request run
        // after this call returns rather than inside it.
        binding5.etSize.post(this::hideKeyboard);
    }

    public final void initView() {
        binding5 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_tl_param, null, false);
        binding5.etSize.setSelectAllOnFocus(true);
        binding5.etSize.setSingleLine();
        setCustomView(binding5.getRoot());
        // notifyDismissed only calls KeyboardUtils.hideSoftInput on the edit field.
        setDismissListener(this::notifyDismissed);
    }
    private void notifyDismissed() { KeyboardUtils.hideSoftInput(binding5.etSize); }

    public SingleLineEditDialog setHint(String text){
        binding5.etSize.setHint(text);
        return this;
    }

    public SingleLineEditDialog setInputType(int type) {
        binding5.etSize.setInputType(type);
        return this;
    }

    @SuppressLint("SetTextI18n")
    public SingleLineEditDialog setText(String text){
        binding5.etSize.setText(text);
        return this;
    }

    public SingleLineEditDialog setIcon(@DrawableRes int iconRes) {
        // 0 means no icon, so the image is hidden instead of loaded; passing 0 removes an icon set
        // earlier.
        if (iconRes == 0) {
            binding5.ivHint.setVisibility(View.GONE);
            return this;
        }
        binding5.ivHint.setVisibility(View.VISIBLE);
        binding5.ivHint.setImageResource(iconRes);
        return this;
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            resultListener.onResult(true,binding5.etSize.getText().toString());
        }
    }
}
