/*
 * Edits the drawing options of one Series from the "series" extra, then hands the updated series
 * to presenter.showSeriesInfo on save. bindSeries copies the series fields into radio buttons and
 * switches, and hides the sections that do not apply to the series' WindowClass. saveSeries reads
 * the controls back with the reverse mapping. Most byte fields use 1 for on and 0 for off, but
 * IsChuizhiTing and IsChuizhiPXH have their own encodings, so the two methods must change
 * together. Two check listeners show dependent controls only while the option that governs them is
 * on.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData.Permission;
import com.veldator.design.base.data.CommonData.WindowClass;
import com.veldator.design.base.dto.Series;

import app.base.ui.BaseActivity;
import app.blanking.SeriesSettingsPresenter;
import app.cache.AppCache;
import app.databinding.DrawSettingsBinding;
import app.format.MiscUtils;

import mcrj.view.FactoryItemView;
import mcrj.view.SeriesView;

/**
 * 其他
 */
public class SeriesSettingsOtherActivity extends BaseActivity<SeriesView> implements FactoryItemView {
    
    
    public DrawSettingsBinding binding;
    
    public Series series;
    
    @Override
    public SeriesView createPresenter() {
        return new SeriesSettingsPresenter(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_other);
        binding.setLifecycleOwner(this);
        
        Intent intent = getIntent();
        // Returning here keeps bindSeries from reading a null series.
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        series = (Series) intent.getSerializableExtra("series");
    
        // Without 編辑系列 there is no save icon, so the controls can still change but nothing is
        // sent.
        if (AppCache.hasPermission(Permission.编辑系列))
            binding.topBar.setRightIcon(R.mipmap.ic_confirm).setOnClickListener(this::onSaveClick);
        
        bindSeries();
    }
    
    /** 保存 */
    private void onSaveClick(View view) {
        saveSeries();
    }

    private void onPxhCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the corner-direction row only while the sliding corner switch is on.
        binding.llTlCorner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    
    private void onNwCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Wired to rbSide2Side, so the sash switch shows while that radio is checked and hides
        // when it is unchecked.
        binding.swSash.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    
    public final void saveSeries() {
        series.IsChuizhi = binding.rbBorderV.isChecked();
        // This encoding is inverted: the vertical hollow radio stores 0 and the other stores 1,
        // matching bindSeries, where 0 selects rbHollowV.
        series.IsChuizhiTing = (byte) (binding.rbHollowV.isChecked() ? 0 : 1);
        series.IsChuizhiShan = binding.rbSashV.isChecked();
        series.MinArea = MiscUtils.parseFloat(binding.etMinArea.getText().toString());
        // Saved as 1 or 0, while bindSeries treats any positive value as on, so a stored 2 is
        // saved back as 1.
        series.MinAreaSash = (byte) (binding.swMinArea.isChecked() ? 1 : 0);
        series.QueWYx = (byte) (binding.swHollow.isChecked() ? 1 : 0);
        series.KaikouXiKou = binding.swWedge.isChecked();
        series.RateThickness = binding.swSplicing.isChecked();
        
        // Door view direction is saved only for 单开门, so other classes keep their stored
        // DoorViewOut.
        if (series.WindowClass == WindowClass.单开门.value) {
            series.DoorViewOut = binding.rbDkOuter.isChecked();
        } else if (series.WindowClass == WindowClass.推拉窗.value || series.WindowClass == WindowClass.推拉门.value) {
            // Three states: 0 when the corner switch is off, 1 for the vertical radio and 2
            // otherwise. bindSeries maps 1 to rbTlCornerV and any other positive value to
            // rbTlCornerS.
            if (!binding.swTlCorner.isChecked()) series.IsChuizhiPXH = 0;
            else series.IsChuizhiPXH = (byte) (binding.rbTlCornerV.isChecked() ? 1 : 2);
            series.CheckGXH = (byte) (binding.swTlTongChang.isChecked() ? 1 : 0);
            series.CheckBFYX = (byte) (binding.swTlBianFeng.isChecked() ? 1 : 0);
            series.CheckUseSBF = (byte) (binding.swTlShuangBianFeng.isChecked() ? 1 : 0);
            series.CornerCBStatus = (byte) (binding.swTlZhuanjiaoAsBianfeng.isChecked() ? 1 : 0);
            series.BFreplaceGDK = (byte) (binding.swTlBianfengJiaChaban.isChecked() ? 1 : 0);
            series.SBFWhole = (byte) (binding.swTlShuangbianfengButongchang.isChecked() ? 1 : 0);
            series.YTNotYX = (byte) (binding.swTlXiayaotou.isChecked() ? 1 : 0);
            series.FCBStatus = (byte) (binding.rbBoardStand.isChecked() ? 1 : 0);
        }
        
        // The middle option stores WNumNW 0 and forces WNumWW to false. The side option stores 1
        // and takes WNumWW from the sash switch. Sliding classes keep their stored values, and
        // bindSeries hides this section for them.
        if (series.WindowClass != WindowClass.推拉窗.value && series.WindowClass != WindowClass.推拉门.value) {
            if (binding.rbSide2Middle.isChecked()) {
                series.WNumNW = 0;
                series.WNumWW = false;
            } else {
                series.WNumNW = 1;
                series.WNumWW = binding.swSash.isChecked();
            }
        }

        // Both fields are written for every window class, although bindSeries fills swPkFukuang
        // from FFrameOnly only for 平开门 and 平开窗.
        series.BFtoCorner = (byte) (binding.swTlZhuanjiaoFan.isChecked() ? 1 : 0);
        series.FFrameOnly = (byte) (binding.swPkFukuang.isChecked() ? 1 : 0);

        presenter.showSeriesInfo(series);
    }
    
    @SuppressLint("SetTextI18n")
    public final void bindSeries() {
        if (series.IsChuizhi) {
            binding.rbBorderV.setChecked(true);
        } else {
            binding.rbBorderS.setChecked(true);
        }
        
        // 0 selects the vertical radio, and any other value selects rbHollowS.
        if (series.IsChuizhiTing == 0) {
            binding.rbHollowV.setChecked(true);
        } else {
            binding.rbHollowS.setChecked(true);
        }

        if (series.IsChuizhiShan) {
            binding.rbSashV.setChecked(true);
        } else {
            binding.rbSashS.setChecked(true);
        }
        
        binding.etMinArea.setText("" + series.MinArea);
        // Any positive value turns the switch on.
        binding.swMinArea.setChecked(series.MinAreaSash > 0);
        
        // Only exactly 1 turns the switch on; any other nonzero value shows it off.
        binding.swHollow.setChecked(series.QueWYx == 1);
        binding.swWedge.setChecked(series.KaikouXiKou);
        binding.swSplicing.setChecked(series.RateThickness);
        
        // A class matched by none of these branches keeps every section visible.
        if (series.WindowClass == WindowClass.纱窗.value) { // 选择纱窗
            binding.llTl.setVisibility(View.GONE);
            binding.llDk.setVisibility(View.GONE);
            binding.llPk.setVisibility(View.GONE);
        } else if (series.WindowClass == WindowClass.平开门.value || series.WindowClass == WindowClass.平开窗.value) {
            binding.llTl.setVisibility(View.GONE);
            binding.llDk.setVisibility(View.GONE);
            
            binding.swPkFukuang.setChecked(series.FFrameOnly == 1);
        }
        // 选择单开门
        else if (series.WindowClass == WindowClass.单开门.value) {
            binding.llTl.setVisibility(View.GONE);
            binding.llPk.setVisibility(View.GONE);
            
            if (series.DoorViewOut)
                binding.rbDkOuter.setChecked(true);
            else
                binding.rbDkInner.setChecked(true);
        }
        else if (series.WindowClass == WindowClass.推拉窗.value || series.WindowClass == WindowClass.推拉门.value) {
            binding.llDk.setVisibility(View.GONE);
            binding.llPk.setVisibility(View.GONE);
            
            // The listener is attached before setChecked below, so turning the switch on fires it;
            // the visibility set right after gives the same result.
            binding.swTlCorner.setOnCheckedChangeListener(this::onPxhCheckChanged);
            
            if (series.IsChuizhiPXH > 0) {
                binding.swTlCorner.setChecked(true);
                binding.llTlCorner.setVisibility(View.VISIBLE);
                
                if (series.IsChuizhiPXH == 1) {
                    binding.rbTlCornerV.setChecked(true);
                } else {
                    binding.rbTlCornerS.setChecked(true);
                }
                
            } else {
                // CompoundButton fires its listener only when the state actually changes, so if
                // the switch is already off, llTlCorner keeps its layout visibility.
                binding.swTlCorner.setChecked(false);
            }
            
            binding.swTlTongChang.setChecked(series.CheckGXH == 1);
            binding.swTlBianFeng.setChecked(series.CheckBFYX == 1);
            binding.swTlShuangBianFeng.setChecked(series.CheckUseSBF == 1);
            binding.swTlZhuanjiaoAsBianfeng.setChecked(series.CornerCBStatus == 1);
            binding.swTlBianfengJiaChaban.setChecked(series.BFreplaceGDK == 1);
            binding.swTlShuangbianfengButongchang.setChecked(series.SBFWhole == 1);
            binding.swTlXiayaotou.setChecked(series.YTNotYX == 1);
            
            // 0 selects the across radio and any other value the stand radio, matching saveSeries,
            // which writes 1 for stand.
            if (series.FCBStatus == 0) {
                binding.rbBoardAcross.setChecked(true);
            } else {
                binding.rbBoardStand.setChecked(true);
            }
        }
        
        // The sash section is hidden for the sliding classes, the same classes for which
        // saveSeries leaves WNumNW and WNumWW untouched.
        if (series.WindowClass == WindowClass.推拉窗.value || series.WindowClass == WindowClass.推拉门.value) {
            binding.llSash.setVisibility(View.GONE);
        } else {
            binding.llSash.setVisibility(View.VISIBLE);
    
            // When WNumNW is 0, rbSide2Middle is selected and the sash switch is hidden. Any
            // other value selects rbSide2Side and shows the switch with WNumWW.
            if (series.WNumNW == 0) {
                binding.rbSide2Middle.setChecked(true);
                binding.swSash.setVisibility(View.GONE);
            } else {
                binding.rbSide2Side.setChecked(true);
                binding.swSash.setVisibility(View.VISIBLE);
                
                binding.swSash.setChecked(series.WNumWW);
            }

            // The listener is attached after the initial radio state is set, so the first
            // visibility of swSash comes from the branches above.
            binding.rbSide2Side.setOnCheckedChangeListener(this::onNwCheckChanged);
        }
        
        // This switch is filled for every window class, matching saveSeries, which always writes
        // BFtoCorner.
        binding.swTlZhuanjiaoFan.setChecked(series.BFtoCorner == 1);
    }
}
