/*
 * Edits the right-hand block of a sample page's settings. That block holds four switches, a ban
 * switch that swaps a layout for a picked image, four spinners choosing SampleRight entries, and
 * several text fields. onCreateView calls bindSampleData, which fills the spinners and installs
 * handlers, then applies defaults through refresh() or loads stored values from pageSet.
 * getPageSet does the reverse and reads the views back into pageSet. The remark text is kept in
 * the remark field rather than in pageSet. The picked image is copied to remarkImagePath during
 * getPageSet, and bindSampleData reloads it from there. Picking an image first requests album
 * permission, then opens PictureSelector with a 1:1 crop.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.dto.SamplePageSet;

import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ParamSettingBaseBinding;

import app.permission.PermissionUtils2;

import app.base.ui.BasePresenter;
import app.base.ui.BaseView;

import io.reactivex.rxjava3.core.Observable;

import app.session.UserSession;
import app.config.AppConfig;

public class EffectRightFragment extends SamplePageSetFragment {
    public ParamSettingBaseBinding binding;
    /**
     * Static, so it is computed once when the class loads, from AppConfig.basePath and the
     * session's phone. Every instance shares this one image file.
     */
    public static final String remarkImagePath = AppConfig.basePath + "effect/" + UserSession.getInstance().getSimplePhone() + "/" + "remarkImage.jpg";
    /**
     * Filled from etMingWei by getPageSet and shown in etMingWei by bindSampleData. It is not
     * stored in pageSet.
     */
    public String remark = "";
    /**
     * Path of the image picked in this instance, or null if none was picked. getPageSet copies it
     * to remarkImagePath.
     */
    public String imagePath;

    public EffectRightFragment(SamplePageSet res, String remark) {
        super(res);
        this.remark = remark;
    }

    /**
     * Passes a null pageSet, so bindSampleData binds nothing until a pageSet exists.
     */
    public EffectRightFragment() {
        super(null);
    }

    @Override
    public void refresh() {
        // These are the defaults used when pageSet.NoDefault is false. They overwrite the
        // switches, spinners and edits but not etMingWei or the image.
        this.binding.swHandleL.setChecked(true);
        this.binding.swSplit.setChecked(true);
        this.binding.swBDW.setChecked(true);
        this.binding.swBan.setChecked(false);
        // Spinners are selected by SampleRight value, the same value getPageSet writes to Right1
        // to Right4.
        this.binding.spStrong.select(CommonData.SampleRight.客户名称.value);
        this.binding.spType.select(CommonData.SampleRight.客户电话.value);
        this.binding.spTypeName.select(CommonData.SampleRight.门窗总面积.value);
        this.binding.spWkNum.select(CommonData.SampleRight.订单金额.value);
        this.binding.etVertical.setText("备注：");
        this.binding.etHorizontal.setText("客户签字");
        this.binding.etHuaJiao.setText("设计师：");
        this.binding.etDongLie.setText("审批：");
        this.binding.swZDLS.setChecked(true);
    }

    @Override
    public SamplePageSet getPageSet() {
        // Created on demand when the fragment was built without a page set.
        if (this.pageSet == null) {
            this.pageSet = new SamplePageSet();
        }
        // Switches swBDW, swHandleL, swSplit and swZDLS are stored inverted (1 means off), while checkBox4 stores 1
        // when on. bindSampleData reverses exactly this mapping, so change both together.
        this.pageSet.checkBox1 = !this.binding.swHandleL.isChecked() ? 1 : 0;
        this.pageSet.checkBox2 = !this.binding.swSplit.isChecked() ? 1 : 0;
        this.pageSet.checkBox3 = !this.binding.swBDW.isChecked() ? 1 : 0;
        // The selected item's text, built from the entry's name in toSpinnerBean, is searched back
        // to its SampleRight value.
        this.pageSet.Right1 = CommonData.SampleRight.search(this.binding.spStrong.getSelectedBean().text).value;
        this.pageSet.Right2 = CommonData.SampleRight.search(this.binding.spType.getSelectedBean().text).value;
        this.pageSet.Right3 = CommonData.SampleRight.search(this.binding.spTypeName.getSelectedBean().text).value;
        this.pageSet.Right4 = CommonData.SampleRight.search(this.binding.spWkNum.getSelectedBean().text).value;
        // Remark is filled from etVertical, while etMingWei goes to the remark field below.
        this.pageSet.Remark = this.binding.etVertical.getText().toString();
        this.pageSet.checkBox4 = this.binding.swBan.isChecked() ? 1 : 0;
        this.remark = this.binding.etMingWei.getText().toString();
        // The copy runs on every call while an image is picked. With no image picked in this
        // instance, an existing file at remarkImagePath is left as it is.
        if (this.imagePath != null) {
            com.blankj.utilcode.util.FileUtils.copy(this.imagePath, remarkImagePath);
        }
        this.pageSet.CustomerName = this.binding.etHorizontal.getText().toString();
        this.pageSet.textBox1 = this.binding.etHuaJiao.getText().toString();
        this.pageSet.textBox2 = this.binding.etDongLie.getText().toString();

        // checkDate follows the same inverted mapping as the other switches, so 0 means swZDLS is
        // on.
        this.pageSet.checkDate = !this.binding.swZDLS.isChecked() ? 1 : 0;
        return this.pageSet;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // This panel uses no presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view.
        this.binding = (ParamSettingBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_settings_effect_right, viewGroup, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        bindSampleData();
        return this.binding.getRoot();
    }

    /**
     * Each spinner item takes the entry's name as its text and its value as a string.
     */
    public static Spinner.SpinnerItem toSpinnerBean(CommonData.SampleRight s) throws Throwable { return new Spinner.SpinnerItem(s.name, "" + s.value); }
    /**
     * Each of the four spinner handlers passes i to SampleRight.search and shows that entry's
     * title in the label beside its spinner.
     */
    private void onRightOneSelected(Spinner spinner, int i, String str) {
        this.binding.tvBan.setText(CommonData.SampleRight.search(i).title);
    }
    private void onRightTwoSelected(Spinner spinner, int i, String str) {
        this.binding.tvHandleL.setText(CommonData.SampleRight.search(i).title);
    }
    private void onRightThreeSelected(Spinner spinner, int i, String str) {
        this.binding.tvSplit.setText(CommonData.SampleRight.search(i).title);
    }
    private void onRightFourSelected(Spinner spinner, int i, String str) {
        this.binding.tvWkNum.setText(CommonData.SampleRight.search(i).title);
    }
    private void onSwitchToggled(CompoundButton compoundButton, boolean isChecked) {
        // Turning swBan on swaps rootLayout for the image. checkBox4 records this state.
        this.binding.rootLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        this.binding.ivShadow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    private void onImageClicked(View view) { requestPermission(); }
    private void onImagePicked(ArrayList result) {
        // An empty result, for example a cancelled picker, keeps the previous image.
        if (result.size() == 0) {
            return;
        }
        LocalMedia media = (LocalMedia) result.get(0);
        // The cropped file is preferred. The real path is used when no crop path was produced.
        EffectRightFragment.this.imagePath = TextUtils.isEmpty(media.getCutPath()) ? media.getRealPath() : media.getCutPath();
        // Only the preview is updated here. The file is copied when getPageSet runs.
        Glide.with(EffectRightFragment.this).load(EffectRightFragment.this.imagePath).into(EffectRightFragment.this.binding.ivShadow);
    }
    /**
     * z tells whether the album permission was granted. If it was, the gallery opens. Otherwise a
     * dialog reports the refusal.
     */
    private void onPermissionResult(boolean z, String str) {
        if (z) {
            openGallery5();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void requestPermission() {
        // Without an attached activity, no permission request is made.
        if (getActivity() != null) {
            PermissionUtils2.requestAlbumPermission(getActivity(), (granted, tag) -> EffectRightFragment.this.onPermissionResult(granted, tag));
        }
    }

    public final void openGallery5() {
        // Opens the image gallery with a square crop and hands the result to onImagePicked.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(new ImageEngine(R.mipmap.img_goods_default)).setSelectionMode(1).setCropEngine(new AspectCropEngine(1.0f, 1.0f)).forResult(new ImageResultCallback(arrayList -> EffectRightFragment.this.onImagePicked(arrayList)));
    }

    public final void bindSampleData() {
        List<Spinner.SpinnerItem> items;
        // With a null pageSet nothing is bound, and the spinners stay empty.
        if (this.pageSet != null) {
            // One item list, in SampleRight enum order, is shared by all four spinners.
            items = (List) Observable.fromArray(CommonData.SampleRight.values()).map(right -> EffectRightFragment.toSpinnerBean(right)).toList().blockingGet();
            this.binding.spStrong.setDataBean(items);
            this.binding.spType.setDataBean(items);
            this.binding.spTypeName.setDataBean(items);
            this.binding.spWkNum.setDataBean(items);
            this.binding.spStrong.setOnSpinnerSelectedListener((spinner, i, str) -> EffectRightFragment.this.onRightOneSelected(spinner, i, str));
            this.binding.spType.setOnSpinnerSelectedListener((spinner, i, str) -> EffectRightFragment.this.onRightTwoSelected(spinner, i, str));
            this.binding.spTypeName.setOnSpinnerSelectedListener((spinner, i, str) -> EffectRightFragment.this.onRightThreeSelected(spinner, i, str));
            this.binding.spWkNum.setOnSpinnerSelectedListener((spinner, i, str) -> EffectRightFragment.this.onRightFourSelected(spinner, i, str));
            // The ban switch handler is installed before its state is restored below. When the
            // restored value turns the switch on, onSwitchToggled runs and shows the image in
            // place of rootLayout.
            this.binding.swBan.setOnCheckedChangeListener((compoundButton, z) -> EffectRightFragment.this.onSwitchToggled(compoundButton, z));
            this.binding.ivShadow.setOnClickListener(view -> EffectRightFragment.this.onImageClicked(view));

            // When NoDefault is false, defaults replace the stored values. etMingWei and the saved
            // image are then not loaded.
            if (!this.pageSet.NoDefault) {
                refresh();
                return;
            }

            // This reverses getPageSet's inverted mapping: a stored 0 turns the switch on.
            this.binding.swHandleL.setChecked(this.pageSet.checkBox1 == 0);
            this.binding.swSplit.setChecked(this.pageSet.checkBox2 == 0);
            this.binding.swBDW.setChecked(this.pageSet.checkBox3 == 0);
            this.binding.spStrong.select(this.pageSet.Right1);
            this.binding.spType.select(this.pageSet.Right2);
            this.binding.spTypeName.select(this.pageSet.Right3);
            this.binding.spWkNum.select(this.pageSet.Right4);
            // checkBox4 is not inverted, so 1 turns swBan on.
            this.binding.swBan.setChecked(this.pageSet.checkBox4 == 1);
            this.binding.etVertical.setText(TextUtils.isEmpty(this.pageSet.Remark) ? "" : this.pageSet.Remark);
            this.binding.etMingWei.setText(this.remark);
            // The saved image is shown only if a previous getPageSet copied one to the shared
            // path.
            if (new File(remarkImagePath).exists()) {
                Glide.with(this).load(remarkImagePath).into(this.binding.ivShadow);
            }
            this.binding.etHorizontal.setText(TextUtils.isEmpty(this.pageSet.CustomerName) ? "" : this.pageSet.CustomerName);
            this.binding.etHuaJiao.setText(TextUtils.isEmpty(this.pageSet.textBox1) ? "" : this.pageSet.textBox1);
            this.binding.etDongLie.setText(TextUtils.isEmpty(this.pageSet.textBox2) ? "" : this.pageSet.textBox2);
            this.binding.swZDLS.setChecked(this.pageSet.checkDate == 0);
        }
    }

    /**
     * Returns the constructor value until getPageSet reads etMingWei.
     */
    public String getRemark(){
        return this.remark;
    }
}
