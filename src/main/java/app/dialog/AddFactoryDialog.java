/*
 * Single-field dialog for a factory name. setFactoryName prefills the field, shouldBlockConfirm
 * rejects an empty name or one containing any of ? * : \ < " > / |, and notifyConfirmed passes
 * true plus the text to resultListener.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldator.design.R;

import app.databinding.SingleEditBinding;
import app.dialog2.DialogBuilder;

public class AddFactoryDialog extends DialogBuilder {
    public SingleEditBinding binding3;

    public AddFactoryDialog(Context context) {
        super(context);
        initBinding();
    }

    public final void initBinding() {
        binding3 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_add_factory,null,false);
        setCustomView(binding3.getRoot());
    }

    public AddFactoryDialog setFactoryName(String text) {
        binding3.etName.setText(text);
        return this;
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            resultListener.onResult(true,binding3.etName.getText().toString());
        }
    }

    @Override
    public boolean shouldBlockConfirm() {
        // Read once so both checks test the same text. Because the empty case is caught first, the
        // regex is only tried on non-empty input.
        String name = binding3.etName.getText().toString();
        if (name.isEmpty()) {
            ToastUtils.showShort("厂家名不能为空！");
            return true;
        }
        if (!RegexUtils.isMatch("[^?*:\\\\<\">/|]+",name)) {
            ToastUtils.showShort("名称不能包含下列任何字符: ? * : \" < > \\ / |");
            return true;
        }
        return false;
    }
}
