/*
 * Edits an OrderPricePageSet passed in under "settlement_setting": page size, title, an optional
 * image, a set of show/hide switches and a remark. bindSettings fills the views from the page set
 * and wires the listeners; the page size popup, the title and image switches and the gallery
 * picker update the views while the screen is open. saveSettings copies everything back into the
 * same object and returns it as the activity result. A newly picked image is kept only as a file
 * path in imagePath until saving, when it is Base64-encoded into Img.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.R;
import com.veldator.design.dto.OrderPricePageSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.PrintSettingsBaseBinding;

import java.util.Arrays;

import app.permission.PermissionUtils2;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.format.MiscUtils;

import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;

public class PdfSettingsSettlementActivity extends BaseActivity<Presenter> {

    public PrintSettingsBaseBinding binding;
    public OrderPricePageSet pageSet;
    /**
     * Null until the user picks an image; while null, saving keeps whatever Img already held.
     */
    public String imagePath;
    /**
     * List position is the page size index in both directions: getPageSize picks the label, and
     * indexOf on a label gives the index back, for example the second entry gives 1.
     */
    public final List<String> pageSizes = Arrays.asList("A4纸(210mm)",
            "三联纸(210mm)",
            "三联纸(241mm)");

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_settings_settlement);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        if(!intent.hasExtra("settlement_setting")){
            finish();
            return;
        }
        pageSet = (OrderPricePageSet) intent.getSerializableExtra("settlement_setting");
        bindSettings();
    }

    private void onConfirmClicked(View v){
        saveSettings();
    }

    public final void saveSettings(){
        // The label text is only ever set from pageSizes entries, so indexOf recovers the chosen
        // index.
        pageSet.setPageSize(pageSizes.indexOf(binding.pagerSizeText.getText().toString()));
        pageSet.ShowLogo = binding.logoSwitch.isChecked();
        // Switch on means the default title, stored as an empty string; bindSettings reads that
        // state back through isDefaultTitle.
        pageSet.Title = binding.titleSwitch.isChecked() ? "" : binding.titleEdit.getText().toString();
        // Three outcomes: switch on with a new pick encodes that file, switch on without a new
        // pick leaves Img as it was, and switch off clears Img.
        if(binding.barCodeSwitch.isChecked()){
            if(imagePath != null)
                pageSet.Img = MiscUtils.encodeBase64(new File(imagePath));
        }else{
            pageSet.Img = "";
        }
        pageSet.ShowOrderNum = binding.orderNoSwitch.isChecked();
        pageSet.ShowOrderTitle = binding.orderNameSwitch.isChecked();
        pageSet.ShowCustomerName = binding.customerNameSwitch.isChecked();
        pageSet.ShowCustomerTel = binding.customerPhoneSwitch.isChecked();
        pageSet.ShowOrderTime = binding.orderTimeSwitch.isChecked();
        pageSet.ShowArea = binding.areaSwitch.isChecked();
        pageSet.ShowWeight = binding.weightSwitch.isChecked();
        pageSet.ShowAmount = binding.totalPriceSwitch.isChecked();
        pageSet.ShowFrontMoney = binding.paidSwitch.isChecked();
        pageSet.ShowNonPay = binding.unpaidSwitch.isChecked();
        pageSet.Remark = binding.remarkEdit.getText().toString();
        pageSet.ShowToday = binding.currentTimeSwitch.isChecked();
        pageSet.ShowRemark = binding.remarkSwitch.isChecked();
        setResult(RESULT_OK, new Intent().putExtra("settlement_setting", pageSet));
        finish();
    }

    public final void bindSettings(){
        binding.topBar.addMenuButton(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClicked);
        // getPageSize is used directly as a list index, so it must lie between 0 and 2.
        binding.pagerSizeText.setText(pageSizes.get(pageSet.getPageSize()));
        binding.pagerSizeText.setOnClickListener(this::onPageSizeClicked);
        binding.logoSwitch.setChecked(pageSet.ShowLogo);
        binding.barCodeImage.setOnClickListener(this::onImageClicked);
        binding.titleSwitch.setChecked(pageSet.isDefaultTitle());
        // The edit box's visibility is set by hand here because onTitleToggled is attached only
        // afterwards, so the setChecked above does not run it.
        if(pageSet.isDefaultTitle()){
            binding.titleEdit.setVisibility(View.GONE);
        }else{
            binding.titleEdit.setVisibility(View.VISIBLE);
            binding.titleEdit.setText(pageSet.Title);
        }
        binding.titleSwitch.setOnCheckedChangeListener(this::onTitleToggled);
        // The image switch starts on exactly when a stored image exists; its listener is also
        // attached only after the initial state and image are set.
        binding.barCodeSwitch.setChecked(!TextUtils.isEmpty(pageSet.Img));
        if(TextUtils.isEmpty(pageSet.Img)){
            binding.barCodeImage.setVisibility(View.GONE);
        }else {
            binding.barCodeImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(EncodeUtils.base64Decode(pageSet.Img))
                    .into(binding.barCodeImage);
        }
        binding.barCodeSwitch.setOnCheckedChangeListener(this::onImageToggled);
        binding.orderNoSwitch.setChecked(pageSet.ShowOrderNum);
        binding.orderNameSwitch.setChecked(pageSet.ShowOrderTitle);
        binding.customerNameSwitch.setChecked(pageSet.ShowCustomerName);
        binding.customerPhoneSwitch.setChecked(pageSet.ShowCustomerTel);
        binding.orderTimeSwitch.setChecked(pageSet.ShowOrderTime);
        binding.currentTimeSwitch.setChecked(pageSet.ShowToday);
        binding.areaSwitch.setChecked(pageSet.ShowArea);
        binding.weightSwitch.setChecked(pageSet.ShowWeight);
        binding.totalPriceSwitch.setChecked(pageSet.ShowAmount);
        binding.paidSwitch.setChecked(pageSet.ShowFrontMoney);
        binding.unpaidSwitch.setChecked(pageSet.ShowNonPay);
        // The remark switch can be changed only for page size 0, the A4 entry; onPageSizeSelected
        // keeps this in step when the size changes.
        binding.remarkSwitch.setEnabled(pageSet.getPageSize() == 0);
        binding.remarkSwitch.setChecked(pageSet.ShowRemark);
        binding.remarkEdit.setText(pageSet.Remark);
    }

    private void onPageSizeClicked(View v){
        showPageSizePicker();
    }

    public final void showPageSizePicker(){
        showListPopup(pageSizes, binding.pagerSizeText, this::onPageSizeSelected);
    }

    private void onPageSizeSelected(int position, String text){
        // Picking the size already shown does nothing.
        if(position == pageSet.getPageSize()) return;
        // Writes the page set at once rather than on save; saveSettings then writes the same index
        // again from the label.
        pageSet.setPageSize(position);
        binding.pagerSizeText.setText(pageSizes.get(pageSet.getPageSize()));
        binding.remarkSwitch.setEnabled(position == 0);
    }

    private void onImageClicked(View v){
        requestImagePermission();
    }

    private void onTitleToggled(CompoundButton button, boolean checked){
        updateTitleView(checked);
    }

    private void onImageToggled(CompoundButton button, boolean checked){
        updateImageView(checked);
    }

    /**
     * msg is not used; a refusal shows a message dialog and no gallery.
     */
    private void onStoragePermissionResult(boolean isTrue, String msg){
        if (isTrue) {
            openGallery4();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void requestImagePermission(){
        PermissionUtils2.requestStoragePermission(this, this::onStoragePermissionResult);
    }

    /**
     * An empty selection is ignored; otherwise the cropped file is preferred and the original path
     * is the fallback when no crop path exists.
     */
    private void onImageSelected(ArrayList result) {
        if(result.size() == 0) return;
        LocalMedia selected = (LocalMedia) result.get(0);
        imagePath = TextUtils.isEmpty(selected.getCutPath()) ?
                selected.getRealPath() : selected.getCutPath();
        Glide.with(this)
                .load(imagePath)
                .into(binding.barCodeImage);
    }

    /**
     * Single-image selection with a 1:1 crop, so the saved image is square.
     */
    public final void openGallery4() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.mipmap.img_goods_default))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new ImageResultCallback(this::onImageSelected));
    }

    /**
     * When shown, the image source is chosen in order: a new pick, then the stored Base64 image,
     * then the add-file placeholder.
     */
    public final void updateImageView(boolean checked){
        if(checked){
            binding.barCodeImage.setVisibility(View.VISIBLE);
            if(imagePath != null){
                binding.barCodeImage.setImageDrawable(Drawable.createFromPath(imagePath));
            }else{
                if(!TextUtils.isEmpty(pageSet.Img)){
                    Glide.with(this)
                            .load(EncodeUtils.base64Decode(pageSet.Img))
                            .into(binding.barCodeImage);
                }else{
                    binding.barCodeImage.setImageResource(R.mipmap.ic_add_file);
                }
            }
        }else {
            binding.barCodeImage.setVisibility(View.GONE);
        }
    }

    public final void updateTitleView(boolean checked){
        if(checked){
            binding.titleEdit.setVisibility(View.GONE);
        }else {
            binding.titleEdit.setVisibility(View.VISIBLE);
        }
    }

}
