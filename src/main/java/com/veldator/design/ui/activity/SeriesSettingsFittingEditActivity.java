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
        return null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_fitting_edit);
        binding.setLifecycleOwner(this);
        
        Intent intent = getIntent();
        // Without a "FittingAUser" extra the screen closes before any field is bound.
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

    /**
     * Every form field is written back into the object that was passed in. The object is returned
     * under the same key it arrived with.
     */
    public final void saveFitting() {
        fitting.CustomName = binding.secondEdit.getText().toString();
        fitting.IsPrint = binding.toggleSwitch.isChecked();
        fitting.CodeName = binding.firstEdit.getText().toString();
        fitting.Unit = binding.fifthEdit.getText().toString();
        fitting.Price = MiscUtils.parseDouble(binding.fourthEdit.getText().toString());
        fitting.Style = binding.thirdEdit.getText().toString();
        setResult(RESULT_OK, new Intent().putExtra("FittingAUser", fitting));
        finish();
    }
    
    @SuppressLint("SetTextI18n")
    public final void bindFitting() {
        binding.infoText.setText(fitting.Name);
        binding.secondEdit.setText(fitting.CustomName);
        binding.toggleSwitch.setChecked(fitting.IsPrint);
        binding.firstEdit.setText(fitting.CodeName);
        binding.fifthEdit.setText(fitting.Unit);
        // The price shows in Java's double form, so 12.5 shows as "12.5" and 0 shows as "0.0".
        binding.fourthEdit.setText("" + fitting.Price);
        binding.thirdEdit.setText(fitting.Style);
        // The save button is wired only here, after all fields are filled.
        binding.button.setOnClickListener(this::onSaveClick);
    }
}
