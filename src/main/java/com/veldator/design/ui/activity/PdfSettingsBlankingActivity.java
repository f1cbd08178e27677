package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.R;
import com.veldator.design.dto.CuttingPageSet;

import app.databinding.OrderSettingsBinding;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

/**
 * Edits the CuttingPageSet passed under "blanking_setting" and hands the edited object back under
 * the same key with RESULT_OK. The font size is not part of the page set and is kept in SPUtils
 * under "blankingFont".
 */
public class PdfSettingsBlankingActivity extends BaseActivity<Presenter> {

    public OrderSettingsBinding binding;
    public CuttingPageSet pageSet;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_settings_blanking);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        // Without the extra there is nothing to edit, so the screen closes before loadSettings
        // would read a null pageSet.
        if(!intent.hasExtra("blanking_setting")){
            finish();
            return;
        }
        pageSet = (CuttingPageSet) intent.getSerializableExtra("blanking_setting");
        loadSettings();
    }

    private void onConfirmClicked(View v){
        saveSettings();
    }

    /**
     * Bound to switchTimePanel: the order-time layout is shown only while that switch is on.
     */
    private void setPanelVisible(CompoundButton button, boolean checked) {
        binding.layoutOrderTime.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public final void saveSettings(){
        pageSet.CheckBox1 = binding.switchOrderNo.isChecked();
        pageSet.CheckBox2 = binding.switchOrderName.isChecked();
        pageSet.ShowOrderRemark = binding.switchOrderRemark.isChecked();
        pageSet.CheckBox4 = binding.switchCustomerName.isChecked();
        pageSet.CheckBox5 = binding.switchCustomerAddress.isChecked();
        pageSet.CheckBox6 = binding.switchCustomerPhone.isChecked();
        pageSet.CheckBox3 = binding.switchTimePanel.isChecked();
        pageSet.chkOrderTime = binding.switchOrderTime.isChecked();
        pageSet.CheckBox7 = binding.switchArea.isChecked();
        pageSet.CheckBox8 = binding.switchCount.isChecked();
        pageSet.CheckBox9 = binding.switchWeight.isChecked();
        pageSet.CheckBox10 = binding.switchGlassArea.isChecked();
        pageSet.CheckBox11 = binding.switchGlassCount.isChecked();
        pageSet.CheckBox12 = binding.switchOrderPrice.isChecked();
        // Double glass is stored as 2 and anything else as 1; loadSettings likewise treats every
        // value except 2 as single.
        pageSet.SingleGlass = (binding.radioDouble.isChecked() ? 2 : 1);
        // FloatType: radioDigit1 gives 0, radioDigit2 gives 1, anything else (radioDigit3 or
        // nothing checked) gives 2.
        int f = 2;
        if(binding.radioDigit1.isChecked()) f = 0;
        else if(binding.radioDigit2.isChecked()) f = 1;
        pageSet.FloatType = f;
        pageSet.PlanForm = binding.switchShowSketch.isChecked();
        pageSet.ShowFitting = binding.switchShowFittings.isChecked();
        // ShowSingleCustomer is an int flag; loadSettings treats only 1 as on.
        pageSet.ShowSingleCustomer = binding.switchShowOrder.isChecked() ? 1 : 0;
        // Inverted: the switch means "show", the field means "hidden".
        pageSet.HiddenH9Glass = !binding.switchShowGlass.isChecked();
        // Radios 1, 2 and 4 map to 10, 11 and 13. radioFont3, or no radio checked, saves 12.
        int fontSize = 12;
        if(binding.radioFont1.isChecked()){
            fontSize = 10;
        }else if(binding.radioFont2.isChecked()){
            fontSize = 11;
        }else if(binding.radioFont4.isChecked()){
            fontSize = 13;
        }
        SPUtils.getInstance().put("blankingFont", fontSize);
        setResult(RESULT_OK, new Intent().putExtra("blanking_setting", pageSet));
        finish();
    }

    public final void loadSettings(){
        binding.topBar.addMenuButton(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClicked);
        // Attached before switchTimePanel is restored, so loading CheckBox3 also updates the
        // order-time layout whenever it changes the switch state.
        binding.switchTimePanel.setOnCheckedChangeListener(this::setPanelVisible);
        binding.switchOrderNo.setChecked(pageSet.CheckBox1);
        binding.switchOrderName.setChecked(pageSet.CheckBox2);
        binding.switchOrderRemark.setChecked(pageSet.ShowOrderRemark);
        binding.switchCustomerName.setChecked(pageSet.CheckBox4);
        binding.switchCustomerAddress.setChecked(pageSet.CheckBox5);
        binding.switchCustomerPhone.setChecked(pageSet.CheckBox6);
        binding.switchTimePanel.setChecked(pageSet.CheckBox3);
        binding.switchOrderTime.setChecked(pageSet.chkOrderTime);
        binding.switchArea.setChecked(pageSet.CheckBox7);
        binding.switchCount.setChecked(pageSet.CheckBox8);
        binding.switchWeight.setChecked(pageSet.CheckBox9);
        binding.switchGlassArea.setChecked(pageSet.CheckBox10);
        binding.switchGlassCount.setChecked(pageSet.CheckBox11);
        binding.switchOrderPrice.setChecked(pageSet.CheckBox12);
        if(pageSet.SingleGlass == 2){
            binding.radioDouble.setChecked(true);
        }else{
            binding.radioSingle.setChecked(true);
        }
        // A missing key reads as 0 and falls through to radioFont3, which saves back as 12, the
        // same default used in saveSettings.
        int fontSize = SPUtils.getInstance().getInt("blankingFont", 0);
        if(fontSize == 10){
            binding.radioFont1.setChecked(true);
        }else if(fontSize == 11){
            binding.radioFont2.setChecked(true);
        }else if(fontSize == 13){
            binding.radioFont4.setChecked(true);
        }else{
            binding.radioFont3.setChecked(true);
        }
        // A FloatType outside 0..2 leaves the digit radios as the layout set them, and saving then
        // writes 2 unless digit 1 or 2 is checked.
        if(pageSet.FloatType == 0){
            binding.radioDigit1.setChecked(true);
        }else if(pageSet.FloatType == 1){
            binding.radioDigit2.setChecked(true);
        }else if(pageSet.FloatType == 2){
            binding.radioDigit3.setChecked(true);
        }
        binding.switchShowSketch.setChecked(pageSet.PlanForm);
        binding.switchShowFittings.setChecked(pageSet.ShowFitting);
        binding.switchShowOrder.setChecked(pageSet.ShowSingleCustomer == 1);
        binding.switchShowGlass.setChecked(!pageSet.HiddenH9Glass);
    }

}
