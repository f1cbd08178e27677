/*
 * Edits the signed-in user's company profile: the name, phone number, address and a square logo
 * picked from the gallery. The form starts from the session's company, or from a blank one
 * attached to the session user. Picking a logo needs the album permission, then opens a
 * single-image picker with a 1:1 crop and stores the chosen path. Saving writes the form into the
 * company object. If the user's display name was also changed, the renamed session user is sent
 * along with the company.
 */
package com.veldator.design.ui.activity;

import app.base.ui.BaseActivity;
import app.blanking.CompanyPresenter;
import app.databinding.FormBaseBinding;
import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;
import app.format.MiscUtils;
import mcrj.view.CompanyView;
import mcrj.view.EmptyItemView;
import app.permission.PermissionUtils2;
import app.session.UserSession;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.R;
import com.veldator.design.base.dto.User;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/main/companyInfo")
public class CompanyInfoActivity extends BaseActivity<CompanyView> implements EmptyItemView {

    /**
     * Stays null until an image is picked, and only then is the saved logo replaced.
     */
    public String logoPath;
    public User.CompanyUser.Company company;
    public FormBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_info);
        binding.setLifecycleOwner(this);
        binding.contentLayout.setOnClickListener(this::onAvatarClick);
        binding.editText4.setText(UserSession.getUser().getName());
        // Removes every "+86" occurring in the number, not only a leading one.
        binding.hintText.setText(UserSession.getUser().getPhoneNumber().replace("+86", ""));
        company = UserSession.getCompany();
        // With no company yet, a new one is wrapped in a new CompanyUser and added to the session
        // user's CompanyUsers, creating that list when it is null. Later edits therefore change
        // the session's own object.
        if (company == null) {
            company = new User.CompanyUser.Company();
            User.CompanyUser companyUser = new User.CompanyUser();
            companyUser.mCompany = company;
            if (UserSession.getUser().CompanyUsers == null) UserSession.getUser().CompanyUsers = new ArrayList<>();
            UserSession.getUser().CompanyUsers.add(companyUser);
        }
        // The stored logo is base64 text and is decoded to bytes for Glide. The default avatar
        // shows until it loads.
        Glide.with(this).load(EncodeUtils.base64Decode(company.LogoImg64))
                .placeholder(R.mipmap.ico_default_avatar)
                .into(binding.iconImage);
        binding.editText2.setText(company.Name);
        binding.editText3.setText(company.PhoneNumber);
        binding.editText1.setText(company.Address);
        binding.titleBar.addIcon(R.mipmap.ic_confirm)
                .setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        saveCompanyInfo();
    }

    private void onAvatarClick(View view) {
        pickAvatar();
    }

    @Override
    public CompanyView createPresenter() {
        return new CompanyPresenter(this);
    }

    public final void requestGalleryPermission() {
        PermissionUtils2.requestAlbumPermission(this, this::onPermissionResult);
    }

    private void onPermissionResult(boolean isGranted, String msg) {
        // When permission is denied, a dialog is shown and the gallery does not open.
        if (isGranted) {
            openGalleryPicker();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void openGalleryPicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.mipmap.img_goods_default))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new ImageResultCallback(this::onImageSelected));
    }

    private void onImageSelected(ArrayList<LocalMedia> selected) {
        // An empty selection leaves the current logo and logoPath unchanged.
        if (selected.size() == 0) {
            return;
        }
        String cutPath = selected.get(0).getCutPath();
        // The cropped file is preferred, and the original path is used when there is no crop
        // result.
        logoPath = TextUtils.isEmpty(cutPath) ? selected.get(0).getRealPath() : cutPath;
        Glide.with(this).load(logoPath).placeholder(R.mipmap.ico_default_avatar)
                .into(binding.iconImage);
    }

    public final void pickAvatar() {
        requestGalleryPermission();
    }

    public final void saveCompanyInfo() {
        company.MainUser = UserSession.getUser().Id;
        company.Name = binding.editText2.getText().toString();
        company.PhoneNumber = binding.editText3.getText().toString();
        company.Address = binding.editText1.getText().toString();
        if (logoPath != null) {
            // The image file is read and base64-encoded only when a new logo was picked during
            // this session.
            company.LogoImg64 = MiscUtils.encodeBase64(new File(logoPath));
        }
        // An unchanged name sends only the company. A changed name renames the session user and
        // sends both.
        if (binding.editText4.getText().toString().equals(UserSession.getUser().getName())) {
            presenter.showCompany(company);
        } else {
            User user = UserSession.getUser();
            user.setName(binding.editText4.getText().toString());
            presenter.showCompanyUser(company, user);
        }
        KeyboardUtils.hideSoftInput(this);
    }
}
