/*
 * Edits the current user's display name and the company's name, phone, address and logo. The logo
 * starts from the base64 LogoImg64 field. Tapping the avatar asks for album permission; when
 * granted, a one-image gallery picker with a 1:1 crop opens. The chosen file is previewed and its
 * path kept in photoPath. Confirm copies the fields into the company, encodes any chosen photo as
 * base64, and sends either the company alone or the company with the renamed session user.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.R;
import com.veldator.design.base.dto.User;

import java.io.File;
import java.util.ArrayList;

import app.base.ui.BaseActivity;
import app.databinding.CompanyInfoBaseBinding;
import mcrj.view.CompanyView;
import mcrj.view.EmptyItemView;
import app.format.MiscUtils;
import app.permission.PermissionUtils2;
import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;
import app.blanking.CompanyPresenter;
import app.session.UserSession;

public class UserInfoActivity extends BaseActivity<CompanyView> implements EmptyItemView {

    public CompanyInfoBaseBinding binding;
    public User.CompanyUser.Company company;
    /**
     * Stays null until a photo is picked, and saveCompanyInfo replaces the logo only when it is
     * set.
     */
    public String photoPath;

    /**
     * Callback of requestAlbumPermission. A grant opens the picker; a denial shows a message
     * dialog instead.
     */
    private void onPermissionResult(boolean isGranted, String deniedPermissions) {
        if (isGranted) {
            openGalleryPicker();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        binding.setLifecycleOwner(this);

        // Tapping the avatar starts the permission and picker flow, not a save.
        binding.avatarLayout.setOnClickListener(this::onSaveClicked);
        binding.personNameEdit.setText(UserSession.current().getName());
        // Strips the "+86" prefix for display.
        binding.personPhoneText.setText(UserSession.current().getPhoneNumber().replace("+86", ""));

        company = UserSession.getCompany();
        // With no cached company, a blank one is created and added to the session user's CompanyUsers.
        // Later reads then share this object, and saveCompanyInfo always has a target.
        if (null == company) {
            User.CompanyUser companyUser = new User.CompanyUser();
            companyUser.mCompany = company = new User.CompanyUser.Company();
            if (UserSession.current().CompanyUsers == null) UserSession.current().CompanyUsers = new ArrayList<>();
            UserSession.current().CompanyUsers.add(companyUser);
        }

        // The stored logo is base64-decoded to bytes for Glide, and the default avatar shows as
        // the placeholder.
        Glide.with(this)
                .load(EncodeUtils.base64Decode(company.LogoImg64))
                .placeholder(R.mipmap.ico_default_avatar)
                .into(binding.avatarImage);
        binding.companyNameEdit.setText(company.Name);
        binding.companyPhoneEdit.setText(company.PhoneNumber);
        binding.companyAddressEdit.setText(company.Address);

        binding.titleBar.addMenuButton(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public CompanyView createPresenter() {
        return new CompanyPresenter(this);
    }

    private void onSaveClicked(View v) {
        checkPermissionAndPick();
    }

    private void onConfirmClicked(View v) {
        saveCompanyInfo();
    }

    public final void checkPermissionAndPick() {
        PermissionUtils2.requestAlbumPermission(this, this::onPermissionResult);
    }

    public final void openGalleryPicker() {
        // Uses selection mode 1 and a 1.0:1.0 crop. onPhotoSelected reads just the first result.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.mipmap.img_goods_default))
                .setSelectionMode(1)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new ImageResultCallback(this::onPhotoSelected));
    }

    private void onPhotoSelected(ArrayList<LocalMedia> result) {
        // An empty result, such as a cancelled pick, leaves photoPath and the preview unchanged.
        if (result.size() == 0) {
            return;
        }
        LocalMedia media = result.get(0);
        // Prefers the cropped file and falls back to the original path when there is no cut path.
        photoPath = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
        Glide.with(this)
                .load(photoPath)
                .placeholder(R.mipmap.ico_default_avatar)
                .into(binding.avatarImage);
    }

    public final void saveCompanyInfo() {
        // On every save the company's MainUser is set to the session user's Id.
        company.MainUser = UserSession.current().Id;
        company.Name = binding.companyNameEdit.getText().toString();
        company.PhoneNumber = binding.companyPhoneEdit.getText().toString();
        company.Address = binding.companyAddressEdit.getText().toString();
        if (photoPath != null) {
            // The file is base64-encoded at save time, not at pick time.
            company.LogoImg64 = MiscUtils.encodeBase64(new File(photoPath));
        }
        // If the session name is "A" and the field still reads "A", only the company is sent. If
        // the field reads "B", the session user is renamed in place before both are sent.
        if (binding.personNameEdit.getText().toString().equals(UserSession.current().getName())) {
            presenter.showCompany(company);
        } else {
            User user = UserSession.current();
            user.setName(binding.personNameEdit.getText().toString());
            presenter.showCompanyUser(company, user);
        }
        KeyboardUtils.hideSoftInput(this);
    }
}
