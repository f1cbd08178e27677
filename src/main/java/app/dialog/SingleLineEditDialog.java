package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.n_2;
import com.veldator.design.R;

import app.databinding.SizeInputBinding;
import app.dialog2.DialogBuilder;

/**
 * Dialog with one single-line text field and an optional icon.
 */
public class SingleLineEditDialog extends DialogBuilder {
    public SizeInputBinding binding5;

    public SingleLineEditDialog(Context context) {
        super(context);
        initView();
    }

    private void hideKeyboard() {n_2.f(binding5.editText);}

    @Override
    public void show2() {
        super.show2();
        // Posted so hideKeyboard runs after super.show2 has finished.
        binding5.editText.post(this::hideKeyboard);
    }

    public final void initView() {
        binding5 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_tl_param, null, false);
        // Selecting all on focus lets a typed value replace the preset text.
        binding5.editText.setSelectAllOnFocus(true);
        binding5.editText.setSingleLine();
        setCustomView(binding5.getRoot());
        // notifyDismissed only calls n_2.d on the edit field.
        setDismissListener(this::notifyDismissed);
    }
    private void notifyDismissed() { n_2.d(binding5.editText); }

    public SingleLineEditDialog setHint(String text){
        binding5.editText.setHint(text);
        return this;
    }

    public SingleLineEditDialog setInputType(int type) {
        binding5.editText.setInputType(type);
        return this;
    }

    @SuppressLint("SetTextI18n")
    public SingleLineEditDialog setText(String text){
        binding5.editText.setText(text);
        return this;
    }

    public SingleLineEditDialog setIcon(@DrawableRes int iconRes) {
        // 0 means no icon, so the view is hidden and no resource is loaded.
        if (iconRes == 0) {
            binding5.iconView.setVisibility(View.GONE);
            return this;
        }
        binding5.iconView.setVisibility(View.VISIBLE);
        binding5.iconView.setImageResource(iconRes);
        return this;
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            // The text is passed as it stands; this dialog adds no check of its own.
            resultListener.onResult(true,binding5.editText.getText().toString());
        }
    }
}
