/*
 * Edits a CuttingPageSet passed in under the "blanking_setting" extra. onCreate reads it,
 * loadSettings copies its fields onto the switches and radio buttons, and the confirm menu button
 * runs saveSettings. saveSettings writes the controls back into the same object and returns it as
 * the activity result. The font size is not part of the page set; it is stored on its own in
 * SPUtils under "blankingFont" and read back from there. Without the extra the screen closes at
 * once.
 */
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
        // With no extra there is nothing to edit; returning right after finish keeps loadSettings
        // from running with a null pageSet.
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
     * Listener for swOrderDate that shows the order-time row only while the order date switch is
     * on. It is registered before swOrderDate gets its saved value, so that value sets the row's
     * visibility whenever it differs from the layout's initial state.
     */
    private void setPanelVisible(CompoundButton button, boolean checked) {
        binding.llOrderTime.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public final void saveSettings(){
        pageSet.CheckBox1 = binding.swOrderNo.isChecked();
        pageSet.CheckBox2 = binding.swOrderName.isChecked();
        pageSet.ShowOrderRemark = binding.swOrderRemark.isChecked();
        pageSet.CheckBox4 = binding.swCustomerName.isChecked();
        pageSet.CheckBox5 = binding.swCustomerAddress.isChecked();
        pageSet.CheckBox6 = binding.swCustomerPhone.isChecked();
        pageSet.CheckBox3 = binding.swOrderDate.isChecked();
        pageSet.chkOrderTime = binding.swOrderTime.isChecked();
        pageSet.CheckBox7 = binding.swArea.isChecked();
        pageSet.CheckBox8 = binding.swCount.isChecked();
        pageSet.CheckBox9 = binding.swWeight.isChecked();
        pageSet.CheckBox10 = binding.swGlassArea.isChecked();
        pageSet.CheckBox11 = binding.swGlassCount.isChecked();
        pageSet.CheckBox12 = binding.swOrderPrice.isChecked();
        // Double glass is stored as 2, and anything else, including no radio button checked, as 1;
        // loadSettings maps 2 back to rbDouble and every other value to rbSingle.
        pageSet.SingleGlass = (binding.rbDouble.isChecked() ? 2 : 1);
        // FloatType defaults to 2, which covers rbDigit3 and the case where no digit button is
        // checked; for example rbDigit2 checked gives 1.
        int f = 2;
        if(binding.rbDigit1.isChecked()) f = 0;
        else if(binding.rbDigit2.isChecked()) f = 1;
        pageSet.FloatType = f;
        pageSet.PlanForm = binding.swShowSketch.isChecked();
        pageSet.ShowFitting = binding.swShowFittings.isChecked();
        // Stored as an int flag, 1 for on and 0 for off, and loadSettings tests it with == 1.
        pageSet.ShowSingleCustomer = binding.swShowOrder.isChecked() ? 1 : 0;
        // Inverted on purpose: the switch means show, the field means hidden, so switch on stores
        // false.
        pageSet.HiddenH9Glass = !binding.swShowGlass.isChecked();
        // 12 is the default and matches rbFont3; for example rbFont2 checked saves 11, and no font
        // button checked also saves 12.
        int fontSize = 12;
        if(binding.rbFont1.isChecked()){
            fontSize = 10;
        }else if(binding.rbFont2.isChecked()){
            fontSize = 11;
        }else if(binding.rbFont4.isChecked()){
            fontSize = 13;
        }
        // Saved to preferences before the result is set, so the font choice persists even if the
        // caller ignores the result.
        SPUtils.getInstance().put("blankingFont", fontSize);
        // Returns the same pageSet instance that came in, now carrying the edited fields.
        setResult(RESULT_OK, new Intent().putExtra("blanking_setting", pageSet));
        finish();
    }

    public final void loadSettings(){
        binding.topBar.addMenuButton(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClicked);
        binding.swOrderDate.setOnCheckedChangeListener(this::setPanelVisible);
        binding.swOrderNo.setChecked(pageSet.CheckBox1);
        binding.swOrderName.setChecked(pageSet.CheckBox2);
        binding.swOrderRemark.setChecked(pageSet.ShowOrderRemark);
        binding.swCustomerName.setChecked(pageSet.CheckBox4);
        binding.swCustomerAddress.setChecked(pageSet.CheckBox5);
        binding.swCustomerPhone.setChecked(pageSet.CheckBox6);
        binding.swOrderDate.setChecked(pageSet.CheckBox3);
        binding.swOrderTime.setChecked(pageSet.chkOrderTime);
        binding.swArea.setChecked(pageSet.CheckBox7);
        binding.swCount.setChecked(pageSet.CheckBox8);
        binding.swWeight.setChecked(pageSet.CheckBox9);
        binding.swGlassArea.setChecked(pageSet.CheckBox10);
        binding.swGlassCount.setChecked(pageSet.CheckBox11);
        binding.swOrderPrice.setChecked(pageSet.CheckBox12);
        if(pageSet.SingleGlass == 2){
            binding.rbDouble.setChecked(true);
        }else{
            binding.rbSingle.setChecked(true);
        }
        // 0 is returned when nothing was ever saved; it matches none of 10, 11 or 13 and so falls
        // through to rbFont3, the 12 default.
        int fontSize = SPUtils.getInstance().getInt("blankingFont", 0);
        if(fontSize == 10){
            binding.rbFont1.setChecked(true);
        }else if(fontSize == 11){
            binding.rbFont2.setChecked(true);
        }else if(fontSize == 13){
            binding.rbFont4.setChecked(true);
        }else{
            binding.rbFont3.setChecked(true);
        }
        // A FloatType outside 0 to 2 leaves every digit button in its layout state.
        if(pageSet.FloatType == 0){
            binding.rbDigit1.setChecked(true);
        }else if(pageSet.FloatType == 1){
            binding.rbDigit2.setChecked(true);
        }else if(pageSet.FloatType == 2){
            binding.rbDigit3.setChecked(true);
        }
        binding.swShowSketch.setChecked(pageSet.PlanForm);
        binding.swShowFittings.setChecked(pageSet.ShowFitting);
        binding.swShowOrder.setChecked(pageSet.ShowSingleCustomer == 1);
        binding.swShowGlass.setChecked(!pageSet.HiddenH9Glass);
    }

}
