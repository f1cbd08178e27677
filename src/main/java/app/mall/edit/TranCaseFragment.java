/*
 * Edits a TranCase's title and two choices, showing and pinning, that are displayed as text
 * labels. onCreateView inflates the binding and calls fillForm, which sets the sample hint, wires
 * the labels to popups and copies item into the form. applyData writes the title and the label
 * indices back. Each choice is saved as its position in showOptions or topOptions.
 */
package app.mall.edit;

import app.binding.AbstractEditTextBinding;
import com.veldator.design.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.veldator.design.mall.dto.TranCase;

import java.util.Arrays;

public class TranCaseFragment extends PageBase<TranCase> {
    /**
     * This text is used only as the hint of the title field, so it never becomes the title itself.
     */
    public final String sampleDescription = "（样例）刚刚做好的外弧拱形窗，高端大气，客户非常喜欢";
    public final String[] showOptions = new String[]{
        "不展示", "展示",
    };
    public final String[] topOptions = new String[]{
        "不置顶", "置顶",
    };
    public AbstractEditTextBinding binding;

    /**
     * The index is not used here, because applyData recovers it from the shown label.
     */
    private void setShowText(int which, String value) {
        binding.textFirst.setText(value);
    }

    private void setTopText(int which, String value) {
        binding.textSecond.setText(value);
    }

    private void onShowClick(View view) {
        pickShow();
    }

    private void onTopClick(View view) {
        pickTop();
    }

    public final void pickShow() {
        showArrayPopup(showOptions, binding.textFirst, this::setShowText);
    }

    public final void pickTop() {
        showArrayPopup(topOptions, binding.textSecond, this::setTopText);
    }

    public final void fillForm() {
        binding.editText.setHint(sampleDescription);
        binding.textFirst.setOnClickListener(this::onShowClick);
        binding.textSecond.setOnClickListener(this::onTopClick);

        // isShow and isTop index the label arrays directly; a value outside them (such as -1 when no
        // choice was saved) keeps the layout's label.
        if (null != item) {
            binding.editText.setText(item.title);
            if (item.isShow >= 0 && item.isShow < showOptions.length) {
                binding.textFirst.setText(showOptions[item.isShow]);
            }
            if (item.isTop >= 0 && item.isTop < topOptions.length) {
                binding.textSecond.setText(topOptions[item.isTop]);
            }
        }
    }

    @Override
    public void applyData(@NonNull TranCase data) {
        data.title = binding.editText.getText().toString();
        // A label that is not in the array is stored as -1.
        data.isTop = Arrays.asList(topOptions).indexOf(binding.textSecond.getText().toString());
        data.isShow = Arrays.asList(showOptions).indexOf(binding.textFirst.getText().toString());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_goods_case_title, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        fillForm();

        return binding.getRoot();
    }

    @Override
    public boolean hasNoChanges() {
        // Only the title is compared. With no item, any typed title counts as a change.
        var text = binding.editText.getText().toString();
        if (null == item) {
            return text.isEmpty();
        }

        return text.equals(item.title);
    }

    @Override
    public boolean validateInput() {
        // An empty title blocks saving with a toast, while whitespace-only text passes.
        if (binding.editText.getText().toString().isEmpty()) {
            showToast("案例名称不能为空！");
            return false;
        }
        return true;
    }

    /**
     * With no item, the form starts with only the hint and the layout's labels.
     */
    public TranCaseFragment() {
        super(null);
    }

    public TranCaseFragment(TranCase item) {
        super(item);
    }
}
