/*
 * Edits how a WindowAmont is priced for settlement, in four modes whose index is the position in
 * priceTypes. setAmont keeps the record and calls bindAmont, which shows only that mode's layout
 * and fills it from the record. The sub-menus store their choice on the record and bind again.
 * saveSettings reads the mode back from labelO's text, parses the visible edits into the record,
 * and passes it with the apply-to-all switch to OrderSettlementActivity.updateWindowIds. binding
 * must exist, so setAmont has to come after onCreateView.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.WindowAmont;
import com.veldator.design.ui.activity.OrderSettlementActivity;

import java.util.List;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.MaterialDetailBaseBinding;
import app.format.MiscUtils;

public class SettlementTypeFragment extends BaseFragment<BasePresenter<BaseView>> {
    /**
     * The order matters: the index of each label is the PriceType value and the buildingMode
     * argument, and saveSettings recovers PriceType with indexOf. For example, "按樘数结算" maps to 2.
     */
    public final List<String> priceTypes = List.of(
            "按面积结算",
            "按扇固分开结算",
            "按樘数结算",
            "按重量结算");
    /**
     * Whether a record is selected; while false, validateSelection keeps switchA on.
     */
    public boolean hasSelection;
    public MaterialDetailBaseBinding binding;
    /**
     * The record being edited. The weight mode and saveSettings read this field rather than a
     * parameter.
     */
    public WindowAmont amont;

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public void setAmont(WindowAmont amont) {
        // A PriceType above 3 is ignored entirely: the record is not stored and the views stay as
        // they were.
        if (amont.PriceType > 3) return;
        this.amont = amont;
        binding.labelO.setOnClickListener(v -> {
            showPriceTypeMenu(amont, v);
        });
        // The view first opens on the mode already stored in the record.
        bindAmont(amont, amont.PriceType);
    }

    public void setAmontWithFlags(WindowAmont amont,
                                  boolean hasSelection,
                                  boolean applyToAll) {
        // This is assigned before setChecked, because changing switchA runs validateSelection.
        // With hasSelection false and applyToAll false, the switch is turned back on and a toast
        // is shown.
        this.hasSelection = hasSelection;
        binding.switchA.setChecked(applyToAll);
        setAmont(amont);
    }

    private void showPriceTypeMenu(WindowAmont amont, View anchor) {
        // The popup is always anchored at labelO, whichever view was passed in.
        showListPopup(priceTypes, binding.labelO, (pos, title) -> {
            onPriceTypeSelected(amont, pos, title);
        });
    }

    private void onPriceTypeSelected(WindowAmont amont, int index, String option) {
        // Picking a mode only redraws the form; PriceType changes when saveSettings reads labelO.
        bindAmont(amont, index);
    }

    @SuppressLint("SetTextI18n")
    public final void bindAmont(WindowAmont amont, int buildingMode) {
        // This label text is what saveSettings later parses to get PriceType back.
        binding.labelO.setText(priceTypes.get(buildingMode));
        // It is shown for every mode; the total-weight branch hides it again.
        binding.switchA.setVisibility(View.VISIBLE);
        if (buildingMode == 0) { // 按面积结算
            binding.sizeLayout.setVisibility(View.VISIBLE);
            binding.rowLayout.setVisibility(View.GONE);
            binding.weightLayout.setVisibility(View.GONE);
            binding.colorLayout.setVisibility(View.GONE);
            // Mode 0 shows Type0Area and puts Type0Price in countEdit, which saveSettings reads
            // back.
            binding.labelA.setText(MiscUtils.formatDoubleScale(amont.Type0Area, 2));
            binding.countEdit.setText(MiscUtils.formatDoubleScale(amont.Type0Price, 2));
        } else if (buildingMode == 1) { // 按扇固分开结算
            binding.rowLayout.setVisibility(View.VISIBLE);
            binding.sizeLayout.setVisibility(View.GONE);
            binding.weightLayout.setVisibility(View.GONE);
            binding.colorLayout.setVisibility(View.GONE);
            binding.areaEdit.setText(MiscUtils.formatDoubleScale(amont.Type0Price, 2));
            // Attached before setChecked, so a change of state here calls onType3GChecked, which
            // binds mode 1 again with the same Type3GType.
            binding.switchB.setOnCheckedChangeListener((button, isChecked) -> {
                onType3GChecked(amont, button, isChecked);
            });
            // Type3GType 0 (switch on) shows the whole Type0Area. Otherwise SashArea is
            // subtracted, for example 10.00 − 3.50 gives 6.50.
            if (amont.Type3GType == 0) {
                binding.switchB.setChecked(true);
                binding.labelB.setText(MiscUtils.formatDoubleScale(amont.Type0Area, 2));
            } else {
                binding.switchB.setChecked(false);
                binding.labelB.setText(MiscUtils.formatDoubleScale(amont.Type0Area - amont.SashArea, 2));
            }
            binding.priceEdit.setText(MiscUtils.formatDoubleScale(amont.Type3Price3, 2));
            binding.labelN.setOnClickListener(v -> {
                showType3SMenu(amont, v);
            });
            // Type3SType 0 prices sashes by area, as SashArea minus DoorArea; otherwise by count,
            // as SashCount minus DoorCount. The unit labels follow the same choice.
            if (amont.Type3SType == 0) {
                binding.labelN.setText("按面积");
                binding.labelD.setText("面积");
                binding.labelE.setText("㎡");
                binding.labelM.setText("元/㎡");
                binding.labelC.setText(MiscUtils.formatDoubleScale(amont.SashArea - amont.DoorArea, 2));
            } else {
                binding.labelN.setText("按个数");
                binding.labelD.setText("个数");
                binding.labelE.setText("个");
                binding.labelM.setText("元/个");
                binding.labelC.setText(MiscUtils.formatDoubleScale(amont.SashCount - amont.DoorCount, 2));
            }
            binding.widthEdit.setText(MiscUtils.formatDoubleScale(amont.Type3Price4, 2));
            binding.labelL.setOnClickListener(v -> {
                showType3DMenu(amont, v);
            });
            // Type3DType uses the same 0 = area, otherwise count rule, here on DoorArea or
            // DoorCount alone.
            if (amont.Type3DType == 0) {
                binding.labelL.setText("按面积");
                binding.labelI.setText("面积");
                binding.labelJ.setText("㎡");
                binding.labelK.setText("元/㎡");
                binding.labelH.setText(MiscUtils.formatDoubleScale(amont.DoorArea, 2));
            } else {
                binding.labelL.setText("按个数");
                binding.labelI.setText("个数");
                binding.labelJ.setText("个");
                binding.labelK.setText("元/个");
                binding.labelH.setText(MiscUtils.formatDoubleScale(amont.DoorCount, 2));
            }
        } else if (buildingMode == 2) { // 按樘数结算
            binding.weightLayout.setVisibility(View.VISIBLE);
            binding.sizeLayout.setVisibility(View.GONE);
            binding.rowLayout.setVisibility(View.GONE);
            binding.colorLayout.setVisibility(View.GONE);
            // Type1Area is formatted as a float, while the editable price uses Type0Price like the
            // other modes.
            binding.labelG.setText(MiscUtils.formatFloatScale(amont.Type1Area, 2));
            binding.nameEdit.setText(MiscUtils.formatDoubleScale(amont.Type0Price, 2));
        } else if (buildingMode == 3) { // 按重量结算
            binding.colorLayout.setVisibility(View.VISIBLE);
            binding.weightLayout.setVisibility(View.GONE);
            binding.sizeLayout.setVisibility(View.GONE);
            binding.rowLayout.setVisibility(View.GONE);
            // The menu and button listeners are only set while weight mode is bound.
            binding.labelP.setOnClickListener(v -> {
                showWeightTypeMenu(amont, v);
            });
            binding.cancelButton.setOnClickListener(v -> {
                onWeightInfoClick(v);
            });
            // The weight mode reads this.amont, not the amont parameter used by the other
            // branches.
            binding.noteEdit.setText(MiscUtils.formatDoubleScale(this.amont.Type0Price, 2));
            // WeightType 0 shows CalWeight and prefills the edit with RealWeight, falling back to
            // CalWeight when RealWeight is 0. For example, CalWeight 12.5 with RealWeight 0 fills
            // both with 12.5.
            if (this.amont.WeightType == 0) { // 按单窗
                binding.labelP.setText("按单窗");
                binding.switchA.setVisibility(View.VISIBLE);
                var calWeight = MiscUtils.formatDoubleScale(this.amont.CalWeight, 2);
                binding.labelF.setText(calWeight);
                if (this.amont.RealWeight == 0) {
                    binding.heightEdit.setText(calWeight);
                } else {
                    binding.heightEdit.setText(MiscUtils.formatDoubleScale(this.amont.RealWeight, 2));
                }
            } else {
                binding.labelP.setText("按总重");
                // The switch is hidden because saveSettings forces apply-to-all in total-weight
                // mode.
                binding.switchA.setVisibility(View.GONE);
                var totalWeight = "0";
                // The total is available only from OrderSettlementActivity. Elsewhere the edit
                // gets "0" and labelF keeps its previous text.
                if (requireActivity() instanceof OrderSettlementActivity) {
                    totalWeight = MiscUtils.formatDoubleScale(((OrderSettlementActivity) requireActivity()).getTotalCalWeight(), 2);
                    binding.labelF.setText(totalWeight);
                }
                if (this.amont.RealWeight == 0) {
                    binding.heightEdit.setText(totalWeight);
                } else {
                    binding.heightEdit.setText(MiscUtils.formatDoubleScale(this.amont.RealWeight, 2));
                }
            }
        }
    }

    public final void onWeightModeChanged() {
        // Outside OrderSettlementActivity this does nothing. Otherwise the activity is told
        // whether the record is weighed per window (WeightType 0).
        if (requireActivity() instanceof OrderSettlementActivity) {
            var orderActivity = (OrderSettlementActivity) requireActivity();
            orderActivity.setSettled(amont.WeightType == 0);
        }
    }

    private void onWeightInfoClick(View view) {
        // Reached from cancelButton, which is wired only while weight mode is bound.
        onWeightModeChanged();
    }

    private void showWeightTypeMenu(WindowAmont amont, View anchor) {
        showListPopup(List.of("按单窗", "按总重"), binding.labelP, (pos, title) -> {
            onWeightTypeSelected(amont, pos, title);
        });
    }

    private void onWeightTypeSelected(WindowAmont amont, int index, String option) {
        // Unlike the main mode, the weight sub-mode is stored on the record at once, and then the
        // weight layout is redrawn.
        amont.WeightType = index;
        bindAmont(amont, 3);
    }

    private void onType3SSelected(WindowAmont amont, int index, String option) {
        // Stored at once, then mode 1 is redrawn so the sash labels and figures change from area
        // to count or back.
        amont.Type3SType = index;
        bindAmont(amont, 1);
    }

    private void showType3SMenu(WindowAmont amont, View anchor) {
        showListPopup(List.of("按面积", "按个数"), binding.labelN, (pos, title) -> {
            onType3SSelected(amont, pos, title);
        });
    }

    private void onType3DSelected(WindowAmont amont, int index, String option) {
        // Same as the sash choice, but for the door row.
        amont.Type3DType = index;
        bindAmont(amont, 1);
    }

    private void showType3DMenu(WindowAmont amont, View anchor) {
        showListPopup(List.of("按面积", "按个数"), binding.labelL, (pos, title) -> {
            onType3DSelected(amont, pos, title);
        });
    }

    // 拦截点击，防止穿透到下层视图
    public static void onRootClick(View it) {
    }

    private void onType3GChecked(WindowAmont amont, CompoundButton button, boolean isChecked) {
        // Switch on means 0 (whole area) and off means 1 (area minus sashes).
        amont.Type3GType = isChecked ? 0 : 1;
        bindAmont(amont, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settlement_type, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Confirm is the only path that writes the form back into the record.
        binding.confirmButton.setOnClickListener(v -> {
            onSaveClick(v);
        });

        // Every change to switchA, including ones made in code, goes through validateSelection.
        binding.switchA.setOnCheckedChangeListener((button, checked) -> {
            onSelectChanged(button, checked);
        });
        // The root listener only consumes clicks.
        binding.getRoot().setOnClickListener(v -> {
            onRootClick(v);
        });
        return binding.getRoot();
    }

    /**
     * 保存配置
     */
    private void onSaveClick(View view) {
        saveSettings();
    }

    public final void saveSettings() {
        // Outside OrderSettlementActivity nothing is saved and the record is left untouched.
        if (!(requireActivity() instanceof OrderSettlementActivity)) return;
        var orderActivity = (OrderSettlementActivity) requireActivity();
        // This is read first; total-weight mode overrides it below.
        var applyToAll = binding.switchA.isChecked();
        // Amont修改
        this.amont.PriceType = priceTypes.indexOf(binding.labelO.getText().toString());
        if (this.amont.PriceType == 0) { // 按面积结算
            this.amont.Type0Price = MiscUtils.parseDouble(binding.countEdit.getText().toString());
            this.amont.Unit = "㎡";
        } else if (this.amont.PriceType == 1) { // 按扇固分开结算
            this.amont.Type0Price = MiscUtils.parseDouble(binding.areaEdit.getText().toString());
            this.amont.Type3Price3 = MiscUtils.parseDouble(binding.priceEdit.getText().toString());
            this.amont.Type3Price4 = MiscUtils.parseDouble(binding.widthEdit.getText().toString());
            // The sub-mode fields are derived again from the widgets: switch off gives 1, and any
            // label other than "按面积" gives 1.
            this.amont.Type3GType = !binding.switchB.isChecked() ? 1 : 0;
            this.amont.Type3SType = !binding.labelN.getText().toString().equals("按面积") ? 1 : 0;
            this.amont.Type3DType = !binding.labelL.getText().toString().equals("按面积") ? 1 : 0;
            this.amont.Unit = "㎡";
        } else if (this.amont.PriceType == 2) { // 按樘数结算
            this.amont.Type0Price = MiscUtils.parseDouble(binding.nameEdit.getText().toString());
            this.amont.Unit = "樘";
        } else if (this.amont.PriceType == 3) {
            // heightEdit was prefilled by bindAmont, so an untouched field saves the shown weight.
            this.amont.RealWeight = MiscUtils.parseDouble(binding.heightEdit.getText().toString());
            this.amont.Type0Price = MiscUtils.parseDouble(binding.noteEdit.getText().toString());
            this.amont.WeightType = binding.labelP.getText().toString().equals("按单窗") ? 0 : 1;
            this.amont.Unit = "kg";
            // A total weight applies to every window, so applyToAll becomes true whatever switchA
            // shows.
            if (this.amont.WeightType != 0) {
                applyToAll = true;
            }
        }
        // 更新
        orderActivity.updateWindowIds(this.amont, applyToAll);
    }

    private void onSelectChanged(CompoundButton button, boolean checked) {
        validateSelection(checked);
    }

    public final void validateSelection(boolean checked) {
        // Turning the switch off with no selection is undone. The setChecked(true) call comes back
        // here with checked true, which passes without a second toast.
        if (!hasSelection && !checked) {
            binding.switchA.setChecked(true);
            showToast("您还未选中某条数据，不能单独设置。");
        }
    }
}
