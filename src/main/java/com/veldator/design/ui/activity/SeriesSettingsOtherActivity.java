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
import cache.AppCache;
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
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        series = (Series) intent.getSerializableExtra("series");
    
        if (AppCache.hasPermission(Permission.编辑系列))
            binding.titleBar.setRightIcon(R.mipmap.ic_confirm).setOnClickListener(this::onSaveClick);
        
        bindSeries();
    }
    
    /** 保存 */
    private void onSaveClick(View view) {
        saveSeries();
    }

    private void onPxhCheckChanged(CompoundButton buttonView, boolean isChecked) {
        binding.tlCornerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    
    private void onNwCheckChanged(CompoundButton buttonView, boolean isChecked) {
        binding.sashSwitch.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    
    public final void saveSeries() {
        series.IsChuizhi = binding.borderVRadio.isChecked();
        // The mapping is inverted: hollowVRadio checked stores 0, otherwise 1. bindSeries checks
        // for 0 to select hollowVRadio.
        series.IsChuizhiTing = (byte) (binding.hollowVRadio.isChecked() ? 0 : 1);
        series.IsChuizhiShan = binding.sashVRadio.isChecked();
        series.MinArea = MiscUtils.parseFloat(binding.minAreaEdit.getText().toString());
        // This stores 1 or 0. bindSeries treats any value above 0 as on.
        series.MinAreaSash = (byte) (binding.minAreaSwitch.isChecked() ? 1 : 0);
        series.QueWYx = (byte) (binding.hollowSwitch.isChecked() ? 1 : 0);
        series.KaikouXiKou = binding.wedgeSwitch.isChecked();
        series.RateThickness = binding.splicingSwitch.isChecked();
        
        // Fields for a particular window class are written only for that class. For other classes
        // they keep the values that were loaded.
        if (series.WindowClass == WindowClass.单开门.value) {
            series.DoorViewOut = binding.dkOuterRadio.isChecked();
        } else if (series.WindowClass == WindowClass.推拉窗.value || series.WindowClass == WindowClass.推拉门.value) {
            // IsChuizhiPXH has three states: 0 when the switch is off, 1 for tlCornerVRadio, and 2
            // for the other radio.
            if (!binding.tlCornerSwitch.isChecked()) series.IsChuizhiPXH = 0;
            else series.IsChuizhiPXH = (byte) (binding.tlCornerVRadio.isChecked() ? 1 : 2);
            series.CheckGXH = (byte) (binding.tlTongChangSwitch.isChecked() ? 1 : 0);
            series.CheckBFYX = (byte) (binding.tlBianFengSwitch.isChecked() ? 1 : 0);
            series.CheckUseSBF = (byte) (binding.tlShuangBianFengSwitch.isChecked() ? 1 : 0);
            series.CornerCBStatus = (byte) (binding.tlZhuanjiaoAsBianfengSwitch.isChecked() ? 1 : 0);
            series.BFreplaceGDK = (byte) (binding.tlBianfengJiaChabanSwitch.isChecked() ? 1 : 0);
            series.SBFWhole = (byte) (binding.tlShuangbianfengButongchangSwitch.isChecked() ? 1 : 0);
            series.YTNotYX = (byte) (binding.tlXiayaotouSwitch.isChecked() ? 1 : 0);
            series.FCBStatus = (byte) (binding.boardStandRadio.isChecked() ? 1 : 0);
        }
        
        // For sliding windows and doors the sash section is hidden, so WNumNW and WNumWW keep
        // their loaded values.
        if (series.WindowClass != WindowClass.推拉窗.value && series.WindowClass != WindowClass.推拉门.value) {
            if (binding.side2MiddleRadio.isChecked()) {
                // The side2Middle choice always pairs WNumNW 0 with WNumWW false. Any other choice
                // stores 1 together with the sash switch.
                series.WNumNW = 0;
                series.WNumWW = false;
            } else {
                series.WNumNW = 1;
                series.WNumWW = binding.sashSwitch.isChecked();
            }
        }

        // These two flags are written for every window class, whichever layouts are visible.
        series.BFtoCorner = (byte) (binding.tlZhuanjiaoFanSwitch.isChecked() ? 1 : 0);
        series.FFrameOnly = (byte) (binding.pkFukuangSwitch.isChecked() ? 1 : 0);

        presenter.showSeriesInfo(series);
    }
    
    @SuppressLint("SetTextI18n")
    public final void bindSeries() {
        if (series.IsChuizhi) {
            binding.borderVRadio.setChecked(true);
        } else {
            binding.borderSRadio.setChecked(true);
        }
        
        // 0 selects hollowVRadio. Any other value selects hollowSRadio, matching the inverted
        // write in saveSeries.
        if (series.IsChuizhiTing == 0) {
            binding.hollowVRadio.setChecked(true);
        } else {
            binding.hollowSRadio.setChecked(true);
        }

        if (series.IsChuizhiShan) {
            binding.sashVRadio.setChecked(true);
        } else {
            binding.sashSRadio.setChecked(true);
        }
        
        binding.minAreaEdit.setText("" + series.MinArea);
        // Any positive MinAreaSash turns the switch on.
        binding.minAreaSwitch.setChecked(series.MinAreaSash > 0);
        
        binding.hollowSwitch.setChecked(series.QueWYx == 1);
        binding.wedgeSwitch.setChecked(series.KaikouXiKou);
        binding.splicingSwitch.setChecked(series.RateThickness);
        
        // A window class that matches none of these branches keeps all of the class-specific
        // layouts visible.
        if (series.WindowClass == WindowClass.纱窗.value) { // 选择纱窗
            binding.tlLayout.setVisibility(View.GONE);
            binding.dkLayout.setVisibility(View.GONE);
            binding.pkLayout.setVisibility(View.GONE);
        } else if (series.WindowClass == WindowClass.平开门.value || series.WindowClass == WindowClass.平开窗.value) {
            binding.tlLayout.setVisibility(View.GONE);
            binding.dkLayout.setVisibility(View.GONE);
            
            binding.pkFukuangSwitch.setChecked(series.FFrameOnly == 1);
        }
        // 选择单开门
        else if (series.WindowClass == WindowClass.单开门.value) {
            binding.tlLayout.setVisibility(View.GONE);
            binding.pkLayout.setVisibility(View.GONE);
            
            if (series.DoorViewOut)
                binding.dkOuterRadio.setChecked(true);
            else
                binding.dkInnerRadio.setChecked(true);
        }
        else if (series.WindowClass == WindowClass.推拉窗.value || series.WindowClass == WindowClass.推拉门.value) {
            binding.dkLayout.setVisibility(View.GONE);
            binding.pkLayout.setVisibility(View.GONE);
            
            // The listener is attached before the initial setChecked. A stored true therefore also
            // reaches onPxhCheckChanged, since CompoundButton fires only when the state actually
            // changes.
            binding.tlCornerSwitch.setOnCheckedChangeListener(this::onPxhCheckChanged);
            
            // Any positive value turns the switch on. 1 selects the vertical radio, and any other
            // positive value, such as 2, selects tlCornerSRadio.
            if (series.IsChuizhiPXH > 0) {
                binding.tlCornerSwitch.setChecked(true);
                binding.tlCornerLayout.setVisibility(View.VISIBLE);
                
                if (series.IsChuizhiPXH == 1) {
                    binding.tlCornerVRadio.setChecked(true);
                } else {
                    binding.tlCornerSRadio.setChecked(true);
                }
                
            } else {
                binding.tlCornerSwitch.setChecked(false);
            }
            
            binding.tlTongChangSwitch.setChecked(series.CheckGXH == 1);
            binding.tlBianFengSwitch.setChecked(series.CheckBFYX == 1);
            binding.tlShuangBianFengSwitch.setChecked(series.CheckUseSBF == 1);
            binding.tlZhuanjiaoAsBianfengSwitch.setChecked(series.CornerCBStatus == 1);
            binding.tlBianfengJiaChabanSwitch.setChecked(series.BFreplaceGDK == 1);
            binding.tlShuangbianfengButongchangSwitch.setChecked(series.SBFWhole == 1);
            binding.tlXiayaotouSwitch.setChecked(series.YTNotYX == 1);
            
            // 0 selects boardAcrossRadio and any other value selects boardStandRadio. saveSeries
            // writes 1 for stand and 0 otherwise.
            if (series.FCBStatus == 0) {
                binding.boardAcrossRadio.setChecked(true);
            } else {
                binding.boardStandRadio.setChecked(true);
            }
        }
        
        // The sash section is hidden for sliding classes, matching saveSeries, which skips the
        // WNum fields for them.
        if (series.WindowClass == WindowClass.推拉窗.value || series.WindowClass == WindowClass.推拉门.value) {
            binding.sashLayout.setVisibility(View.GONE);
        } else {
            binding.sashLayout.setVisibility(View.VISIBLE);
    
            // When WNumNW is 0, side2MiddleRadio is selected and the sash switch is hidden. Any
            // other value selects side1MiddleRadio and shows the switch with WNumWW.
            if (series.WNumNW == 0) {
                binding.side2MiddleRadio.setChecked(true);
                binding.sashSwitch.setVisibility(View.GONE);
            } else {
                binding.side1MiddleRadio.setChecked(true);
                binding.sashSwitch.setVisibility(View.VISIBLE);
                
                binding.sashSwitch.setChecked(series.WNumWW);
            }

            // The listener is attached after the initial radio state is set, so the first
            // visibility of sashSwitch comes from the branches above.
            binding.side1MiddleRadio.setOnCheckedChangeListener(this::onNwCheckChanged);
        }
        
        // BFtoCorner is bound for every window class, as saveSeries writes it for every class.
        binding.tlZhuanjiaoFanSwitch.setChecked(series.BFtoCorner == 1);
    }
}
