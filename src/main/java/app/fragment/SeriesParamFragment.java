/*
 * Lists series parameters with an optional header image and lets the user edit each number through
 * an input dialog. A tap opens InputDialog on either Value or CuttingValue, chosen by the item's
 * showValue. A valid float replaces that field in place and sets valueChanged, so the owner can
 * check isValueChanged and read getParams. setParams swaps the list and clears the flag, and it
 * pushes the data into the adapter only once the view has been built.
 */
package app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.veldator.design.R;
import com.veldator.design.dto.SeriesParam;

import app.adapter.SeriesParamAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.ImageRecyclerBinding;
import app.dialog2.InputDialog;
import app.format.MiscUtils;

import java.util.List;

public class SeriesParamFragment extends BaseFragment<BasePresenter<BaseView>> {
    public ImageRecyclerBinding binding;
    /**
     * Edited in place; the adapter is given this same list.
     */
    public List<SeriesParam> params;
    public SeriesParamAdapter adapter;
    public boolean valueChanged;
    /**
     * Drawable resource for the header image; 0 hides it.
     */
    public int placeholderRes;

    public SeriesParamFragment() {
    }

    public SeriesParamFragment(List<SeriesParam> params, int placeholderRes) {
        this.params = params;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_param_common, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initRecycler();
        return binding.getRoot();
    }

    public final void initRecycler() {
        if (placeholderRes == 0) {
            binding.image.setVisibility(View.GONE);
        } else {
            binding.image.setImageResource(placeholderRes);
        }
        // The adapter is kept in a field so that setParams and the result handler can update it.
        binding.recycler.setAdapter(adapter = new SeriesParamAdapter(params));
        binding.recycler.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(this::showParamInput);
    }

    private void showParamInput(SeriesParam seriesParam, int pos) {
        // Accepts signed decimals. The dialog is prefilled with whichever field showValue selects;
        // for example, a CuttingValue of 3.5 shows "3.5".
        new InputDialog(requireContext()).setText((seriesParam.showValue ? seriesParam.Value : seriesParam.CuttingValue) + "").setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER).setTitle(seriesParam.Name).setOnResultListener((isPositive, v) -> this.onParamValueEntered(seriesParam, pos, isPositive, v)).show2();
    }

    private void onParamValueEntered(SeriesParam seriesParam, int pos, boolean isPositive, String[] v) {
        // Cancelling leaves both the value and the flag untouched.
        if (!isPositive) return;
        String val = v[0];
        // Non-float input is dropped without marking a change.
        if (MiscUtils.isFloat(val)) {
            if (seriesParam.showValue) {
                seriesParam.Value = Float.parseFloat(val);
            } else {
                seriesParam.CuttingValue = Float.parseFloat(val);
            }
            valueChanged = true;
            adapter.notifyItemChanged(pos);
        }
    }

    public boolean isValueChanged() {
        return valueChanged;
    }

    public void setParams(List<SeriesParam> params) {
        // Resets the flag because the new list has no edits yet. Before the view exists the
        // adapter is null, and initRecycler picks up params later.
        valueChanged = false;
        this.params = params;
        if (adapter != null) {
            adapter.setData(params);
        }
    }

    public List<SeriesParam> getParams() {
        return params;
    }
}
