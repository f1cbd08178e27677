/*
 * Lists fittings that each carry two quantities, and lets the user edit either one through a
 * numeric dialog. onCreateView builds the adapter from the current list, and the adapter reports
 * which item and which quantity was tapped. A confirmed dialog writes the parsed number straight
 * into that FittingAUser, refreshes its row and sets changed. setFittings may be called before or
 * after the view exists.
 */
package app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.dto.FittingAUser;

import app.dialog.SingleLineEditDialog;
import app.format.MiscUtils;
import app.databinding.SwipeListBaseBinding;
import app.adapter.FittingCountAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;

import java.util.List;

public class SeriesFittingFragment2 extends BaseFragment<BasePresenter<BaseView>> {
    public List<FittingAUser> fittings;
    public FittingCountAdapter adapter;
    public SwipeListBaseBinding binding;
    /**
     * Set on the first confirmed edit; nothing in this class clears it again.
     */
    public boolean changed;
    /**
     * 窗型
     */
    public int windowClass;

    public SeriesFittingFragment2(List<FittingAUser> fittings, int windowClass) {
        this.windowClass = windowClass;
        this.fittings = fittings;
    }

    public SeriesFittingFragment2() {
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void setupAdapter() {
        binding.tabGroup.setVisibility(View.GONE);
        // Only the sliding door and sliding window classes make the adapter use its sliding mode.
        boolean isSliding = windowClass == CommonData.WindowClass.推拉门.value
                || windowClass == CommonData.WindowClass.推拉窗.value;
        adapter = new FittingCountAdapter(fittings, isSliding);
        binding.swipeList.setAdapter(adapter);
        // isParam1 tells whether the first or the second quantity was tapped, and it picks the
        // field the dialog edits.
        adapter.setListener((config, isParam1) -> showQuantityDialog(config, isParam1));
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Before onCreateView the adapter is still null; the new list is kept and used when
     * setupAdapter runs.
     */
    public void setFittings(List<FittingAUser> fittings) {
        this.fittings = fittings;
        if (adapter != null) {
            adapter.setData(fittings);
        }
    }

    public final void showQuantityDialog(FittingAUser config, boolean isParam1) {
        // The dialog is prefilled with the current value, rounded to an integer string, and titled
        // with the fitting name and quantity number.
        new SingleLineEditDialog(requireContext())
                .setText(MiscUtils.roundToIntString(isParam1 ? config.Param1 : config.Param2))
                .setIcon(0)
                .setHint("请输入数量")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setTitle(config.CustomName + "-" + (isParam1 ? "数量1" : "数量2"))
                .setOnResultListener((confirm, values) -> setQuantityFromInput(isParam1, config, confirm, values))
                .show2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_fitting, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupAdapter();
        return binding.getRoot();
    }

    private void setQuantityFromInput(boolean isParam1, FittingAUser config, boolean confirm, String[] values) {
        // A cancelled dialog changes nothing, including the changed flag.
        if (confirm) {
            changed = true;
            if (isParam1) {
                // Only the first dialog value is read and parsed as an integer.
                config.Param1 = MiscUtils.parseInt(values[0]);
            } else {
                config.Param2 = MiscUtils.parseInt(values[0]);
            }
            // The row is found by indexOf in the adapter's data, so only that row is redrawn.
            adapter.notifyItemChanged(adapter.getData().indexOf(config));
        }
    }
}
