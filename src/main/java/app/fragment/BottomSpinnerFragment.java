/*
 * Builds the bottom section of the PDF effect settings: six spinners and a check box, with every
 * spinner offering the same CommonData.SampleBottom entries. onCreateView inflates the binding and
 * calls bindSpinners. bindSpinners fills the spinners and links each one to its own title label.
 * It then either restores the saved pageSet values or calls refresh to apply defaults. getPageSet
 * later reads the six selections and the check box back into pageSet. Both refresh and getPageSet
 * dereference binding, so they only work after onCreateView has run.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.dto.SamplePageSet;

import app.databinding.EffectBottomBinding;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * PDF - 效果设置 - 底部
 */
public class BottomSpinnerFragment extends SamplePageSetFragment {

    /**
     * Set in onCreateView; it is null before the view exists.
     */
    public EffectBottomBinding binding;

    public BottomSpinnerFragment() {
        super(null);
    }

    public BottomSpinnerFragment(SamplePageSet pageSet) {
        super(pageSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_settings_effect_bottom, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        //数据
        bindSpinners();

        return binding.getRoot();
    }

    /**
     * When pageSet is null the method returns before anything is bound, so the spinners stay empty
     * and no defaults are applied.
     */
    public final void bindSpinners() {
        if (pageSet == null) {
            return;
        }
        //数据
        List<Spinner.SpinnerItem> items = Observable.fromArray(CommonData.SampleBottom.values())
                .map(BottomSpinnerFragment::toSpinnerItem)
                .toList()
                .blockingGet();

        // All six spinners share one item list, built in SampleBottom.values() order. Each item's
        // text is the entry's value as a string, e.g. a value of 3 becomes "3", and getPageSet
        // passes that text back to search.
        binding.bottomSpinner1.setDataBean(items);
        binding.bottomSpinner2.setDataBean(items);
        binding.bottomSpinner3.setDataBean(items);
        binding.bottomSpinner4.setDataBean(items);
        binding.bottomSpinner5.setDataBean(items);
        binding.bottomSpinner6.setDataBean(items);

        // Spinner N updates only titleTextN. Attaching the handlers before the selections below
        // means they are already in place when the initial values are set.
        binding.bottomSpinner1.setOnSpinnerSelectedListener(this::onBottom1Selected);
        binding.bottomSpinner2.setOnSpinnerSelectedListener(this::onBottom2Selected);
        binding.bottomSpinner3.setOnSpinnerSelectedListener(this::onBottom3Selected);
        binding.bottomSpinner4.setOnSpinnerSelectedListener(this::onBottom4Selected);
        binding.bottomSpinner5.setOnSpinnerSelectedListener(this::onBottom5Selected);
        binding.bottomSpinner6.setOnSpinnerSelectedListener(this::onBottom6Selected);
        // NoDefault true means pageSet holds saved choices: comboBox5 to comboBox10 feed spinners
        // 1 to 6 in order, and checkTang 0 checks the box.
        if (pageSet.NoDefault) {
            //已保存的设置
            binding.checkBox.setChecked(pageSet.checkTang == 0);
            binding.bottomSpinner1.select(pageSet.comboBox5);
            binding.bottomSpinner2.select(pageSet.comboBox6);
            binding.bottomSpinner3.select(pageSet.comboBox7);
            binding.bottomSpinner4.select(pageSet.comboBox8);
            binding.bottomSpinner5.select(pageSet.comboBox9);
            binding.bottomSpinner6.select(pageSet.comboBox10);
        } else {
            //使用系统默认设置
            refresh();
        }
    }

    /**
     * The position from the listener goes to SampleBottom.search to find the entry whose title is
     * shown; handlers 2 to 6 do the same for their own label.
     */
    private void onBottom1Selected(Spinner spinner, int pos, String text) {
        binding.titleText1.setText(CommonData.SampleBottom.search(pos).title);
    }

    private void onBottom2Selected(Spinner spinner, int pos, String text) {
        binding.titleText2.setText(CommonData.SampleBottom.search(pos).title);
    }

    private void onBottom3Selected(Spinner spinner, int pos, String text) {
        binding.titleText3.setText(CommonData.SampleBottom.search(pos).title);
    }

    private void onBottom4Selected(Spinner spinner, int pos, String text) {
        binding.titleText4.setText(CommonData.SampleBottom.search(pos).title);
    }

    private void onBottom5Selected(Spinner spinner, int pos, String text) {
        binding.titleText5.setText(CommonData.SampleBottom.search(pos).title);
    }

    private void onBottom6Selected(Spinner spinner, int pos, String text) {
        binding.titleText6.setText(CommonData.SampleBottom.search(pos).title);
    }

    /**
     * The name becomes the displayed label, and the value is turned into its decimal text, which
     * is what getPageSet searches by.
     */
    private static Spinner.SpinnerItem toSpinnerItem(CommonData.SampleBottom bottom) {
        return new Spinner.SpinnerItem(bottom.name, bottom.value + "");
    }

    /**
     * Creates a SamplePageSet when none was given, then overwrites its fields from the current UI.
     * The check box maps to checkTang as checked 0 and unchecked 1, the reverse of the restore in
     * bindSpinners.
     */
    @Override
    public SamplePageSet getPageSet() {
        if (pageSet == null) {
            pageSet = new SamplePageSet();
        }
        //应用数据
        pageSet.checkTang = binding.checkBox.isChecked() ? 0 : 1;
        // The selected bean's text is the value string made by toSpinnerItem, so searching by it
        // returns the same entry, whose value is stored; spinners 2 to 6 write comboBox6 to
        // comboBox10 the same way.
        pageSet.comboBox5 = CommonData.SampleBottom.search(binding.bottomSpinner1.getSelectedBean().text).value;
        pageSet.comboBox6 = CommonData.SampleBottom.search(binding.bottomSpinner2.getSelectedBean().text).value;
        pageSet.comboBox7 = CommonData.SampleBottom.search(binding.bottomSpinner3.getSelectedBean().text).value;
        pageSet.comboBox8 = CommonData.SampleBottom.search(binding.bottomSpinner4.getSelectedBean().text).value;
        pageSet.comboBox9 = CommonData.SampleBottom.search(binding.bottomSpinner5.getSelectedBean().text).value;
        pageSet.comboBox10 = CommonData.SampleBottom.search(binding.bottomSpinner6.getSelectedBean().text).value;
        return pageSet;
    }

    /**
     * Default selection, one SampleBottom entry per spinner in the order shown, with the check box
     * checked, which getPageSet stores as checkTang 0.
     */
    @Override
    public void refresh() {
        binding.bottomSpinner1.select(CommonData.SampleBottom.厂家系列.value);
        binding.bottomSpinner2.select(CommonData.SampleBottom.玻璃花色规格.value);
        binding.bottomSpinner3.select(CommonData.SampleBottom.型材颜色.value);
        binding.bottomSpinner4.select(CommonData.SampleBottom.配件.value);
        binding.bottomSpinner5.select(CommonData.SampleBottom.门窗面积.value);
        binding.bottomSpinner6.select(CommonData.SampleBottom.备注.value);
        binding.checkBox.setChecked(true);
    }
}
