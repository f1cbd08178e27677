/*
 * Edits one BaotaoSet taken from the "wrap" intent extra and hands it back to the caller.
 * fillViews copies its fields into the form. saveWrap writes the checkbox and the two numeric
 * fields back into the same object, returns it as RESULT_OK under the "wrap" extra and finishes.
 * Count and the profile text are shown but never written back.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.BaotaoSet;

import app.databinding.ActivitySeriesSettingsWrapEditBinding2;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import app.format.MiscUtils;

/**
 * Edits a single baotao set and returns it as the result.
 */
public class SeriesSettingsWrapEditActivity extends BaseActivity<Presenter> {

    public ActivitySeriesSettingsWrapEditBinding2 binding;
    public BaotaoSet wrap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_wrap_edit);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Without the extra there is nothing to edit, so the screen closes before fillViews reads
        // wrap.
        if (!intent.hasExtra("wrap")) { finish(); return; }
        wrap = (BaotaoSet) intent.getSerializableExtra("wrap");

        fillViews();
    }

    /**
     * No presenter is used; all work here is on the BaotaoSet alone.
     */
    @Override
    public Presenter createPresenter() { return null; }

    @SuppressLint("SetTextI18n")
    public final void fillViews() {
        binding.profileText.setText(wrap.ProfileName + "  " + wrap.CalDiscribe);
        binding.printCheck.setChecked(wrap.IsPrint);
        // Concatenating with "" turns the numbers into text; saveWrap parses Param and ParamYT
        // back with MiscUtils.parseFloat.
        binding.paramEdit.setText(wrap.Param + "");
        binding.paramYtEdit.setText(wrap.ParamYT + "");
        binding.countText.setText(wrap.Count + "");

        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        // Only shown for vertical profiles
        if (wrap.ProfileName.contains("竖")) {
            binding.verticalLayout.setVisibility(View.VISIBLE);
        } else {
            binding.verticalLayout.setVisibility(View.GONE);
        }
    }

    private void onConfirmClick(View v) {
        saveWrap();
    }

    public final void saveWrap() {
        // Count, ProfileName and CalDiscribe are not read back, so the returned set keeps them
        // unchanged.
        wrap.IsPrint  = binding.printCheck.isChecked();
        wrap.Param    = MiscUtils.parseFloat(binding.paramEdit.getText().toString());
        wrap.ParamYT  = MiscUtils.parseFloat(binding.paramYtEdit.getText().toString());
        // The caller reads the edited set from the "wrap" extra of this result intent.
        setResult(RESULT_OK, new Intent().putExtra("wrap", wrap));
        finish();
    }
}
