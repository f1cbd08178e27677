/*
 * Shows one FittingAUser from the "FittingAUser" extra in a form, and on save writes the edited
 * fields back onto it, returns it as the result under the same key and finishes.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.FittingAUser;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.databinding.EditFormBinding;
import app.format.MiscUtils;

/**
 * 编辑输出配件
 */
public class SeriesSettingsFittingEditActivity extends BaseActivity<Presenter> {
    
    
    public FittingAUser fitting;
    public EditFormBinding binding;
    
    @Override
    public Presenter createPresenter() {
        // This form uses no presenter, so all its work stays local.
        return null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_fitting_edit);
        binding.setLifecycleOwner(this);
        
        Intent intent = getIntent();
        // Leaving here keeps bindFitting from reading a null fitting.
        if (!intent.hasExtra("FittingAUser")) {
            finish();
            return;
        }
        
        fitting = (FittingAUser) intent.getSerializableExtra("FittingAUser");
        bindFitting();
    }

    private void onSaveClick(View view) {
        saveFitting();
    }

    public final void saveFitting() {
        fitting.CustomName = binding.etCustomName.getText().toString();
        fitting.IsPrint = binding.swOutput.isChecked();
        fitting.CodeName = binding.etCode.getText().toString();
        fitting.Unit = binding.etUnit.getText().toString();
        // Price is the only field parsed into a number; the memo field is stored in Style.
        fitting.Price = MiscUtils.parseDouble(binding.etPrice.getText().toString());
        fitting.Style = binding.etMemo.getText().toString();
        // The result reuses the "FittingAUser" key the caller sent, so the caller reads it back
        // the same way.
        setResult(RESULT_OK, new Intent().putExtra("FittingAUser", fitting));
        finish();
    }
    
    @SuppressLint("SetTextI18n")
    public final void bindFitting() {
        binding.tvName.setText(fitting.Name);
        binding.etCustomName.setText(fitting.CustomName);
        binding.swOutput.setChecked(fitting.IsPrint);
        binding.etCode.setText(fitting.CodeName);
        binding.etUnit.setText(fitting.Unit);
        // String concatenation renders the double, so 12.5 shows as "12.5" and 3 as "3.0".
        binding.etPrice.setText("" + fitting.Price);
        binding.etMemo.setText(fitting.Style);
        // The save listener is wired only after every field has been filled from the fitting.
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }
}
