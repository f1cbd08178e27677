/*
 * Shows a list of SeriesParam entries with an optional sketch image, and lets the user edit an
 * entry's parameter value or cutting value in a numeric dialog. onCreateView inflates the binding,
 * and setupList builds the adapter from params. The adapter's listener opens the dialog. An
 * accepted numeric input is written into the same SeriesParam object and handed to the hosting
 * SeriesSettingsParamActivity. paramChanged records that such an input was accepted, until
 * resetParamChanged clears it.
 */
package app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.veldator.design.R;
import com.veldator.design.dto.SeriesParam;
import com.veldator.design.ui.activity.SeriesSettingsParamActivity;

import app.adapter.SeriesParamTlAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.SketchBaseBinding;
import app.dialog.SingleLineEditDialog;
import app.format.MiscUtils;

import java.util.List;

public class SeriesParamFragment2 extends BaseFragment<BasePresenter<BaseView>> {

    /**
     * Controls llRoot visibility in setupList and the adapter's cutting visibility in setParams;
     * setDecorationVisible updates it.
     */
    public boolean showDecoration = true;

    public List<SeriesParam> params;
    //参数是否已修改
    public boolean paramChanged;
    public SeriesParamTlAdapter adapter;

    public SketchBaseBinding binding;

    /**
     * Used directly as an image resource id for the sketch; 0 hides the sketch instead.
     */
    public int layoutType;

    public SeriesParamFragment2() {

    }

    public SeriesParamFragment2(List<SeriesParam> params, int layoutType) {
        this.params = params;
        this.layoutType = layoutType;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    /**
     * params must be set before this runs, because the adapter is built from it; later lists go
     * through setParams.
     */
    public final void setupList() {
        //示意图
        if (layoutType == 0) {
            binding.ivSketch.setVisibility(View.GONE);
        } else {
            binding.ivSketch.setImageResource(layoutType);
        }

        adapter = new SeriesParamTlAdapter(params);
        binding.recycler.setAdapter(adapter);
        binding.recycler.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.llRoot.setVisibility(showDecoration ? View.VISIBLE : View.GONE);

        adapter.setListener((param, isParam) -> showParamDialog(param, isParam));
    }

    /**
     * Keys Param62 and Param63 get a reminder image, and any other key passes 0 as the icon.
     * isParam chooses whether Value or CuttingValue prefills the dialog, and picks the title
     * suffix.
     */
    private void showParamDialog(SeriesParam param, boolean isParam) {
        int remindRes = 0;
        if (param.Key.equals("Param62")) {
            remindRes = R.mipmap.img_series_param_tl_ex2;
        } else if (param.Key.equals("Param63")) {
            remindRes = R.mipmap.img_series_param_tl_ex1;
        }

        new SingleLineEditDialog(requireContext())
                .setText(isParam ? param.Value + "" : param.CuttingValue + "")
                .setIcon(remindRes)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setTitle(param.Name + "-" + (isParam ? "参数" : "尺寸"))
                .setOnResultListener((result, value) -> applyParamInput(isParam, param, result, value))
                .show2();
    }

    /**
     * Only an accepted dialog whose first field passes MiscUtils.isFloat counts. paramChanged is
     * set even when the host is not a SeriesSettingsParamActivity, and in that case nothing is
     * written or saved.
     */
    private void applyParamInput(boolean isParam, SeriesParam param, boolean result, String[] value) {
        if (result && MiscUtils.isFloat(value[0])) {
            paramChanged = true;
            FragmentActivity activity = requireActivity();
            if (activity instanceof SeriesSettingsParamActivity) {
                SeriesSettingsParamActivity sspa = (SeriesSettingsParamActivity) activity;
                // The edit changes the param object held in params, so the list holds the new
                // value before saveParam is called.
                if (isParam) {
                    param.Value = Float.parseFloat(value[0]);
                } else {
                    param.CuttingValue = Float.parseFloat(value[0]);
                }
                sspa.saveParam(isParam, param);
            }
        }
    }

    public boolean isParamChanged() {
        return paramChanged;
    }

    /**
     * getParams returns this list from now on; the adapter shows it once setupList has created it.
     */
    public void setParams(List<SeriesParam> params) {
        this.params = params;
        if (adapter != null) {
            // Cutting visibility is re-applied with each new list, following showDecoration.
            adapter.setCuttingVisible(showDecoration);
            adapter.setData(params);
        }
    }

    //重置参数变化标识
    public void resetParamChanged() {
        paramChanged = false;
    }

    public List<SeriesParam> getParams() {
        return params;
    }

    /**
     * The isAdded check guards the view update; when the fragment is not added, only the flag
     * changes and setupList applies it later.
     */
    public void setDecorationVisible(boolean visible) {
        this.showDecoration = visible;

        if (isAdded()) {
            binding.llRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each new view gets a fresh binding and adapter, rebuilt from the current params.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_param_tl, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        //数据
        setupList();

        return binding.getRoot();
    }
}
