/*
 * Edits one ProfileClassU from the "profileClassU" extra in a form and returns the edited object
 * under the same key with RESULT_OK. The type field is chosen from a fixed popup list instead of
 * typed, and the chosen text is stored as Type.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.dto.ProfileClassU;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.databinding.MouldEditBindingBase;
import app.format.MiscUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * 编辑输出型材
 */
public class SeriesSettingsMaterialEditActivity extends BaseActivity<Presenter> {
    
    
    /**
     * These strings are the only choices the type popup offers, and the picked string itself is
     * saved in Type.
     */
    public final String[] materialTypes = {"框型材", "扇型材", "纱扇型材"};
    public MouldEditBindingBase binding;
    public ProfileClassU profile;
    @Override
    public Presenter createPresenter() {
        return null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_material_edit);
        binding.setLifecycleOwner(this);
        
        Intent intent = getIntent();
        // Returning here keeps bindProfile from reading a null profile.
        if (!intent.hasExtra("profileClassU")) {
            finish();
            return;
        }
        
        profile = (ProfileClassU) intent.getSerializableExtra("profileClassU");
        bindProfile();
    }
    
    private void onTypeClick(View view) {
        showTypePicker();
    }
    
    private void onSaveClick(View view) {
        saveProfile();
    }
    
    public final void saveProfile() {
        // Name is read back from nameText, which bindProfile fills from the same field.
        profile.Name = binding.nameText.getText().toString();
        profile.CostomName = binding.customNameEdit.getText().toString();
        profile.IsPrint = binding.outputSwitch.isChecked();
        profile.CodeName = binding.codeEdit.getText().toString();
        // Length stays a string, while Weight and Price go through MiscUtils.parseDouble.
        profile.Length = binding.lengthEdit.getText().toString();
        profile.Weight = MiscUtils.parseDouble(binding.weightEdit.getText().toString());
        profile.Price = MiscUtils.parseDouble(binding.priceEdit.getText().toString());
        profile.Type = binding.typeText.getText().toString();
        profile.Separate = binding.horVerSwitch.isChecked();
        
        // Same key as the input, which SeriesSettingsMaterialActivity reads in its result handler.
        setResult(RESULT_OK, new Intent().putExtra("profileClassU", profile));
        finish();
    }
    
    public final void showTypePicker() {
        // The array is turned into a List for showListPopup, which is anchored on typeText. The
        // callback ignores the position and keeps only the picked text.
        showListPopup(Observable.fromArray(materialTypes).toList().blockingGet(), binding.typeText, this::setTypeText);
    }
    
    private void setTypeText(int position, String item) {
        binding.typeText.setText(item);
    }
    
    @SuppressLint("SetTextI18n")
    public final void bindProfile() {
        binding.nameText.setText(profile.Name);
        binding.customNameEdit.setText(profile.CostomName);
        binding.outputSwitch.setChecked(profile.IsPrint);
        binding.codeEdit.setText(profile.CodeName);
        binding.lengthEdit.setText(profile.Length);
        // Concatenation renders the doubles, so a weight of 2 shows as "2.0".
        binding.weightEdit.setText("" + profile.Weight);
        binding.priceEdit.setText("" + profile.Price);
        binding.typeText.setText(profile.Type);
        binding.typeText.setOnClickListener(this::onTypeClick);
        binding.horVerSwitch.setChecked(profile.Separate);
        binding.saveButton.setOnClickListener(this::onSaveClick);
    }
}
