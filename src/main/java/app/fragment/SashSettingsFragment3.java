/*
 * Settings panel for one sash component: glass type and color, opening style, frame type (MKType)
 * with its gap value, and an optional effect image. Every edit writes straight into the DoorShape
 * from sashHolder.getShape(), then passes the current imagePath to callback when one is set, so
 * the caller can refresh. With the no-argument constructor, sashHolder stays null and bindViews
 * leaves the views unbound. The effect image is held as a Base64 string in imagePath. It is set
 * from the picker and cleared when the checkbox is unchecked.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import app.adapter.SashOpenStyleAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;
import app.widget.TextWatcherAdapter;
import app.cache.AppCache;
import app.databinding.GlassSettingBaseBinding;
import app.frame.DoorShape;
import app.permission.PermissionUtils2;
import app.format.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ui.component.ComponentSash;

import io.reactivex.rxjava3.core.Observable;

// 窗户参数设置-面框扇
public class SashSettingsFragment3 extends BaseFragment<BasePresenter<BaseView>> {
    public GlassSettingBaseBinding binding;
    /**
     * Used only as a fallback when the DoorShape has no glass type id of its own.
     */
    public GlassType glassType;
    /**
     * Used only as a fallback when the DoorShape has no glass color id of its own.
     */
    public User.GlassColor glassColor;
    /**
     * Base64 image contents. Null or empty means no effect image.
     */
    public String imagePath;
    public ComponentSash sashHolder;
    /**
     * Receives imagePath after an edit, whichever setting changed. The gap field does not notify
     * it.
     */
    public TextCallback callback;

    /**
     * Leaves every field null, so bindViews returns early.
     */
    public SashSettingsFragment3() {
    }

    /**
     * Stores the given references as they are; nothing is copied here.
     */
    public SashSettingsFragment3(ComponentSash shapeObj, GlassType glassTypeObj, User.GlassColor colorObj, String imagePathStr, TextCallback selectValue) {
        sashHolder = shapeObj;
        imagePath = imagePathStr;
        callback = selectValue;
        glassType = glassTypeObj;
        glassColor = colorObj;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_sash_dkm, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViews();
        return binding.getRoot();
    }

    public final void bindViews() {
        // Without a sash there is nothing to bind, so views keep their layout defaults and get no
        // listeners.
        if (sashHolder == null) return;
        DoorShape doorShapeObj = (DoorShape) sashHolder.getShape();
        // defaultSubtitle holds the glass type id and defaultTitle the glass color id. When either
        // is null, the id from the constructor's glassType or glassColor is shown instead.
        binding.tvGlassType.setText(AppCache.getGlassTypeName(doorShapeObj.defaultSubtitle == null ? glassType.Id : doorShapeObj.defaultSubtitle));
        binding.tvGlassColor.setText(AppCache.getGlassColorName(doorShapeObj.defaultTitle == null ? glassColor.Id : doorShapeObj.defaultTitle));
        binding.tvGlassType.setOnClickListener(this::onTypeClick);
        binding.tvGlassColor.setOnClickListener(this::onColorClick);

        // The four opening styles offered, in this fixed order.
        List<CommonData.SashOpenStyle> list2 = Observable.just(CommonData.SashOpenStyle.左内开扇, CommonData.SashOpenStyle.右内开扇, CommonData.SashOpenStyle.左外开扇, CommonData.SashOpenStyle.右外开扇).toList().blockingGet();
        SashOpenStyleAdapter adapter = new SashOpenStyleAdapter(list2);
        adapter.setOnItemClickListener(this::applySashOpenStyle);
        binding.recycler.setAdapter(adapter);
        // Preselects the style that matches the shape's current blankFlag.
        adapter.setSelectedStyle(CommonData.SashOpenStyle.search(doorShapeObj.blankFlag));
        // Shows the name of the frame type found from frameCount.
        binding.tvMkType.setText(CommonData.MKType.search(doorShapeObj.frameCount).name());
        // Runs before the text watcher is added below, so setting the initial gap text does not
        // write back into handleGap.
        refreshThicknessField();
        refreshImagePreview();
        binding.ivEffect.setOnClickListener(this::onSelectImageClick);
        binding.tvMkType.setOnClickListener(this::onMkTypeClick);
        binding.etDj.addTextChangedListener(new TextWatcherAdapter(this::onWidthTextChanged));
        binding.cbEffectPicture.setOnClickListener(this::onCutCheckChanged);
    }

    public final void onColorClick(View view) {
        // The popup lists color names in AppCache order. The chosen index maps back into the same
        // list to get its Id.
        showListPopup(Observable.fromIterable(AppCache.getGlassColors()).map(color -> color.Name).toList().blockingGet(), view, (integer, color) -> applyGlassColor(view, integer, color));
    }

    private void applyGlassColor(View view, int which, String color) {
        DoorShape shapeObj = (DoorShape) sashHolder.getShape();
        // The index is valid only while AppCache.getGlassColors() is unchanged since the popup was
        // built.
        shapeObj.defaultTitle = AppCache.getGlassColors().get(which).Id;
        ((TextView) view).setText(color);
        if (callback != null) callback.accept(imagePath);
    }

    public final void onTypeClick(View view) {
        // Same scheme as the color popup, using AppCache.glassTypes.
        showListPopup(Observable.fromIterable(AppCache.glassTypes).map(type -> type.Name).toList().blockingGet(), view, (integer, type) -> applyGlassType(view, integer, type));
    }

    private void applyGlassType(View view, int which, String type) {
        DoorShape shapeObj = (DoorShape) sashHolder.getShape();
        shapeObj.defaultSubtitle = AppCache.glassTypes.get(which).Id;
        ((TextView) view).setText(type);
        if (callback != null) callback.accept(imagePath);
    }

    public final void onMkTypeClick(View view) {
        // Names are sorted by each MKType's value, so the popup follows value order rather than
        // declaration order. applyMkType maps the chosen name back with searchName.
        List<String> chnames = Observable.fromArray(CommonData.MKType.values()).sorted(Comparator.comparingInt(t -> t.value)).map(CommonData.MKType::name).toList().blockingGet();
        showListPopup(chnames, view, (which, type) -> applyMkType(view, which, type));
    }

    private void applyMkType(View view, int which, String type) {
        DoorShape shapeObj = (DoorShape) sashHolder.getShape();
        // Stores the numeric value. The gap field is then refreshed because only one frame type
        // enables it.
        shapeObj.frameCount = CommonData.MKType.searchName(type).value;
        ((TextView) view).setText(type);
        refreshThicknessField();
        if (callback != null) callback.accept(imagePath);
    }

    private void applySashOpenStyle(CommonData.SashOpenStyle style, int pos) {
        DoorShape door = (DoorShape) sashHolder.getShape();
        // blankFlag is the same field bindViews reads to preselect a style.
        door.blankFlag = style.value;
        if (callback != null) {
            callback.accept(imagePath);
        }
    }

    /**
     * Writes handleGap on every text change and, unlike the other edits, does not call the
     * callback.
     */
    private void onWidthTextChanged(Editable s) {
        DoorShape shapeObj = (DoorShape) sashHolder.getShape();
        String text = s.toString();
        shapeObj.handleGap = MiscUtils.parseFloat(text);
    }

    private void onSelectImageClick(View view) {
        pickImage();
    }

    public final void pickImage() {
        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null) {
            PermissionUtils2.requestGalleryPermission(getActivity(), this::onGalleryPermissionResult);
        }
    }

    private void onGalleryPermissionResult(boolean b, String s) {
        if (b) {
            openImagePicker();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void openImagePicker() {
        // Opens a single-image gallery with a 1:1 crop; the picked result goes to onImageSelected.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage()) // 注意这里传 Fragment，而不是 Activity
                .setImageEngine(new ImageEngine(R.mipmap.img_goods_default))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new ImageResultCallback(this::onImageSelected));
    }

    private void onImageSelected(ArrayList<LocalMedia> localMediaList) {
        // An empty result changes nothing.
        if (localMediaList.size() == 0) return;
        String path = "";
        LocalMedia media = localMediaList.get(0);
        // The cropped file is preferred. The real path is used only when no crop path exists.
        if (TextUtils.isEmpty(media.getCutPath())) {
            path = media.getRealPath();
        } else {
            path = media.getCutPath();
        }
        // Stored as Base64, the form refreshImagePreview decodes. The preview below loads straight
        // from the file path.
        imagePath = MiscUtils.encodeBase64(new File(path));
        if (callback != null) callback.accept(imagePath);
        Glide.with(this).load(path).into(binding.ivEffect);
    }

    private void onCutCheckChanged(View view) {
        // Checking only shows the add-file placeholder; imagePath stays as it was until an image
        // is picked. Unchecking clears imagePath, hides the preview and notifies the callback.
        if (binding.cbEffectPicture.isChecked()) {
            binding.ivEffect.setImageResource(R.mipmap.ic_add_file);
            binding.ivEffect.setVisibility(View.VISIBLE);
        } else {
            imagePath = "";
            binding.ivEffect.setVisibility(View.GONE);
            if (callback != null) callback.accept(imagePath);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void refreshThicknessField() {
        // The gap input is editable only for the 吊脚 frame type. For other types it is disabled and
        // keeps whatever text it had.
        if (((DoorShape) sashHolder.getShape()).frameCount == CommonData.MKType.吊脚.value) {
            binding.etDj.setEnabled(true);
            // Concatenating with an empty string turns the float into text; for example, 12.5f
            // shows as 12.5.
            binding.etDj.setText("" + ((DoorShape) sashHolder.getShape()).handleGap);
        } else {
            binding.etDj.setEnabled(false);
        }
    }

    public final void refreshImagePreview() {
        // A null or empty imagePath means no image, so the checkbox is off and the preview hidden.
        if (TextUtils.isEmpty(imagePath)) {
            binding.cbEffectPicture.setChecked(false);
            binding.ivEffect.setVisibility(View.GONE);
        } else {
            binding.cbEffectPicture.setChecked(true);
            binding.ivEffect.setVisibility(View.VISIBLE);
            // imagePath is decoded back to bytes so Glide can load it.
            Glide.with(this).load(com.blankj.utilcode.util.EncodeUtils.base64Decode(imagePath)).into(binding.ivEffect);
        }
    }
}
