/*
 * Dialog for editing a size with an optional orientation. setSize fills the number, and
 * setOrientation chooses the left/right or up/down options and shows the orientation row; tapping
 * the orientation opens a sheet of those options. The keyboard opens 100 ms after showing and
 * closes on dismiss. shouldBlockConfirm rejects a size that is zero, empty or not a number, and
 * notifyConfirmed sends the size text and the orientation label.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.R;

import app.databinding.SizeOrientBaseBinding;
import app.dialog2.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import io.reactivex.rxjava3.core.Observable;

public class SizeEditDialog extends DialogBuilder {
    public SizeOrientBaseBinding binding4;
    /**
     * Choices for the orientation sheet. setOrientation replaces them, and onOptionSelected
     * indexes them by row.
     */
    public List<String> options = new ArrayList<>();

    public SizeEditDialog(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        binding4 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_edit_size, null, false);
        binding4.tvOrient.setOnClickListener(this::onOptionsClick);
        binding4.etSize.setSelectAllOnFocus(true);
        setCustomView(binding4.getRoot());
        // On dismiss, showKeyboard hides the soft input. On show, onDialogShown schedules
        // hideKeyboard, which opens it.
        setDismissListener(this::showKeyboard);
        setOnShowListener(this::onDialogShown);
    }

    private void onOptionsClick(View v) { showOptionPicker(); }

    private void showKeyboard() { KeyboardUtils.hideSoftInput(binding4.etSize); }

    private void hideKeyboard() { KeyboardUtils.showSoftInput(binding4.etSize); }

    private void onDialogShown(DialogInterface dialog) {
        binding4.etSize.postDelayed(this::hideKeyboard, 100);
    }

    public SizeEditDialog setOrientation(String text) {
        // Null or empty text hides the row. Because "左右".contains is used, "左", "右" or "左右" each
        // pick the left/right pair, and the label keeps the passed text. Any other text hides the
        // row and leaves options as they were.
        if (TextUtils.isEmpty(text)){
            binding4.llOrientation.setVisibility(View.GONE);
            return this;
        } else if ("左右".contains(text)){
            options = Observable.just("左", "右").toList().blockingGet();
            binding4.llOrientation.setVisibility(View.VISIBLE);
            binding4.tvOrient.setText(text);
            return this;
        } else if ("上下".contains(text)) {
            options = Observable.just("上", "下").toList().blockingGet();
            binding4.llOrientation.setVisibility(View.VISIBLE);
            binding4.tvOrient.setText(text);
            return this;
        } else {
            binding4.llOrientation.setVisibility(View.GONE);
            return this;
        }
    }

    @SuppressLint("SetTextI18n")
    public SizeEditDialog setSize(float size) {
        // Uses the float's string form; for example, 12.5f becomes "12.5" and 3f becomes "3.0".
        binding4.etSize.setText(size + "");
        return this;
    }

    public final void showOptionPicker() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setOnSheetItemClickListener(this::onOptionSelected);

        Observable.fromIterable(options)
                .doAfterNext(builder::addItem) // 直接传递引用
                .blockingSubscribe();

        builder.build().show();
    }

    private void onOptionSelected(QMUIBottomSheet d, View v, int level, String p) {
        d.dismiss();
        binding4.tvOrient.setText(options.get(level));
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            String size = binding4.etSize.getText().toString();
            String param = binding4.tvOrient.getText().toString();
            resultListener.onResult(true, size, param);
        }
    }

    @Override
    public boolean shouldBlockConfirm() {
        String size = binding4.etSize.getText().toString();
        float value;
        try {
            // Empty or unparsable text counts as 0, so "", "abc" and "0" all block. "-2" passes,
            // since only zero is rejected.
            value = size.isEmpty() ? 0.0f : Float.parseFloat(size);
        } catch (NumberFormatException e) {
            value = 0.0f;
        }
        if (value == 0.0f) {
            ToastUtils.showShort("尺寸不能为0！");
            return true;
        }
        return false;
    }
}
