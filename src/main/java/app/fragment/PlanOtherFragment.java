/*
 * Shows the "other" PDF effect options as radio buttons and a switch, mapped to pageSet's
 * imgNumPage, areaDigit and PlanForm. onCreateView inflates the layout, and restoreState either
 * copies saved values into the widgets or calls refresh for defaults. getPageSet reads the widgets
 * back. The mappings do not round-trip for every value: an areaDigit outside 1, 2 and 4, say 5,
 * restores as radioOption5 and is read back as 3.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.SamplePageSet;

import app.databinding.ModeSettingBinding;

/**
 * PDF - 效果设置 - 其他
 */
public class PlanOtherFragment extends SamplePageSetFragment {

    public ModeSettingBinding binding;

    public PlanOtherFragment() {
        super(null);
    }

    public PlanOtherFragment(SamplePageSet pageSet) {
        super(pageSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_settings_effect_other, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        //数据
        restoreState();

        return binding.getRoot();
    }

    /**
     * Returns without touching anything when pageSet is null, leaving the widgets in their layout
     * state.
     */
    public final void restoreState() {
        if (pageSet == null) {
            return;
        }
        //是否使用系统默认
        if (pageSet.NoDefault) {

            // imgNumPage 0 selects radioOption3; any other value selects radioOption1 and is read
            // back as 1.
            if (pageSet.imgNumPage == 0) {
                binding.radioOption3.setChecked(true);
            } else {
                binding.radioOption1.setChecked(true);
            }

            //小数位数
            if (pageSet.areaDigit == 1) {
                binding.radioOption6.setChecked(true);
            } else if (pageSet.areaDigit == 2) {
                binding.radioOption2.setChecked(true);
            } else if (pageSet.areaDigit == 4) {
                binding.radioOption4.setChecked(true);
            } else {
                binding.radioOption5.setChecked(true);
            }
            //平面表单
            binding.switchEnabled.setChecked(pageSet.PlanForm);
        } else {
            //使用系统默认设置
            refresh();
        }
    }

    /**
     * Creates pageSet when it is missing. areaDigit follows the first checked option in the order
     * 6, 2, 4, with 3 as the catch-all.
     */
    @Override
    public SamplePageSet getPageSet() {
        if (pageSet == null) {
            pageSet = new SamplePageSet();
        }
        //应用数据
        pageSet.PlanForm = binding.switchEnabled.isChecked();
        pageSet.imgNumPage = binding.radioOption3.isChecked() ? 0 : 1;

        if (binding.radioOption6.isChecked()) {
            pageSet.areaDigit = 1;
        } else if (binding.radioOption2.isChecked()) {
            pageSet.areaDigit = 2;
        } else if (binding.radioOption4.isChecked()) {
            pageSet.areaDigit = 4;
        } else {
            pageSet.areaDigit = 3;
        }

        return pageSet;
    }

    /**
     * Defaults are radioOption1, radioOption5 (read by getPageSet as areaDigit 3) and the switch
     * off, so PlanForm is false.
     */
    @Override
    public void refresh() {
        binding.radioOption1.setChecked(true);

        //门窗面积的小数位数
        binding.radioOption5.setChecked(true);

        //平面表单
        binding.switchEnabled.setChecked(false);
    }
}
