/*
 * Shows a signature pad with a confirm button that calls submitSignature and a cancel button that
 * clears the pad; the screen creates no presenter.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.databinding.SignBaseBinding;

public class CustomerSignActivity extends BaseActivity<Presenter> {
    public SignBaseBinding binding;

    private void onConfirmClick(View v) {
        submitSignature();
    }
    private void onClearClick(View v) {
        // Cancel wipes the drawn strokes rather than leaving the screen.
        binding.signView.clear();
    }

    @Override
    public Presenter createPresenter() {
        // Returning null means this screen makes no presenter-backed calls.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_sign);
        binding.setLifecycleOwner(this);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onClearClick);
    }
    public final void submitSignature() {

    }
}
