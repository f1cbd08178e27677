/*
 * Dialog for adding a fitting to a settlement, with fields for name, unit, unit price and count.
 * The name and unit are picked from bottom sheets: tapping the name button lists the names in
 * fittings and writes the chosen one into the name field, and tapping the unit text lists the
 * fittingUnit string array. quantity is held apart from the count field, and notifyConfirmed sends
 * both. shouldBlockConfirm requires every field to be filled.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldator.design.R;
import com.veldator.design.dto.Fitting;

import app.databinding.NameInputBindingBase;
import app.dialog2.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import io.reactivex.rxjava3.core.Observable;

public class FittingDialog extends DialogBuilder {
    public NameInputBindingBase binding7;
    /**
     * Source for the name picker. The sheet's row index is used directly as an index into this
     * list.
     */
    public List<Fitting> fittings = new ArrayList<>();
    /**
     * Starts at 1 and is not linked to the countEdit text; notifyConfirmed sends both values.
     */
    public int quantity = 1;

    public FittingDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Wires the taps: unitText opens the unit sheet and nameButton opens the fitting sheet.
     */
    public final void initView() {
        binding7 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_add_settlement_fitting,null,false);
        setCustomView(binding7.getRoot());
        binding7.unitText.setOnClickListener(this::onUnitClick);
        binding7.nameButton.setOnClickListener(this::onPositiveClicked);
    }

    private void onUnitClick(View v) {
        showUnitPicker();
    }

    public FittingDialog setQuantityText(String text) {
        binding7.countEdit.setText(text);
        return this;
    }

    public FittingDialog setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public FittingDialog setName(String text) {
        binding7.nameEdit.setText(text);
        return this;
    }

    public FittingDialog setFittings(List<Fitting> fittings) {
        this.fittings = fittings;
        return this;
    }

    public FittingDialog setUnit(String text) {
        binding7.unitText.setText(text);
        return this;
    }

    public FittingDialog setPrice(String text){
        binding7.unitPriceEdit.setText(text);
        return this;
    }

    @Override
    public void show2() {
        super.show2();
    }

    private void onPositiveClicked(View v) {
        showFittingPicker();
    }
    /** 核心弹窗显示方法 */
    public final void showFittingPicker() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());

        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setOnSheetItemClickListener(this::onFittingSelected); // 响应选择事件

        // 数据源空值检查
        if (fittings == null) {
            // Returns before build(), so with a null list no sheet appears at all.
            return;
        }

        // 安全显示选项
        Observable.fromIterable(fittings)
                .doAfterNext(f -> {
                    // blockingSubscribe runs on this thread, so each Name is added in list order
                    // before build() and row n maps to fittings.get(n).
                    builder.addItem(f.Name);
                })
                .blockingSubscribe();
        builder.build().show();
    }

    public final void showUnitPicker() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setOnSheetItemClickListener(this::onUnitSelected); // 响应选择事件

        // 数据源空值检查
        if (fittings == null) {
            // The test is on fittings, not on the unit array, so a null fittings list also keeps
            // the unit sheet from showing.
            return;
        }

        // 安全显示选项
        String[] unitStrings = getContext().getResources().getStringArray(R.array.fittingUnit);
        Observable.fromArray(unitStrings)
                .doAfterNext(builder::addItem)
                .blockingSubscribe();
        builder.build().show();
    }

    /** 配件选择回调 */
    private void onFittingSelected(QMUIBottomSheet d, View v, int level, String p) {
        d.dismiss();
        // level is the tapped row; for example, the third row gives fittings.get(2).Name.
        binding7.nameEdit.setText(fittings.get(level).Name);
    }

    private void onUnitSelected(QMUIBottomSheet d, View v, int level, String p) {
        d.dismiss();
        // Re-reads the same string array, so row n yields the same unit that showUnitPicker added
        // as its nth item.
        binding7.unitText.setText(getContext().getResources().getStringArray(R.array.fittingUnit)[level]);
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            // Sends true, then name, unit, unit price, count text and quantity as a string; for
            // example, quantity 1 is sent as "1".
            resultListener.onResult(true,binding7.nameEdit.getText().toString(),
                    binding7.unitText.getText().toString(),
                    binding7.unitPriceEdit.getText().toString(),
                    binding7.countEdit.getText().toString(),
                    String.valueOf(quantity));
        }
    }

    @Override
    public boolean shouldBlockConfirm() {
        // Checks run in this order: name, name characters, unit, price, count. The first failure
        // shows its toast and returns true. Price and count are only checked for being non-empty
        // and are not parsed here.
        if (binding7.nameEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("配件名称未选择");
            return true;
        }
        if (!RegexUtils.isMatch("[^?*:\\\\<\">/|]+",binding7.nameEdit.getText().toString())) {
            ToastUtils.showShort("名称不能包含下列任何字符: ? * : \" < > \\ / |");
            return true;
        }
        if (binding7.unitText.getText().toString().isEmpty()) {
            ToastUtils.showShort("配件单位未选择");
            return true;
        }
        if (binding7.unitPriceEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("配件单价未填写");
            return true;
        }
        if (binding7.countEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("配件数量未填写");
            return true;
        }
        return false;
    }
}
