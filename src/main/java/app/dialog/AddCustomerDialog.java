/*
 * Customer entry dialog. The constructor inflates a three-field form into the dialog body, and
 * chained setters prefill the phone, name and contact. shouldBlockConfirm checks only the name,
 * and notifyConfirmed hands all three texts to resultListener.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldator.design.R;

import app.databinding.InputFormBaseBinding;
import app.dialog2.DialogBuilder;

public class AddCustomerDialog extends DialogBuilder {
    public InputFormBaseBinding binding2;

    public AddCustomerDialog(Context context) {
        super(context);
        initBinding();
    }

    /**
     * Runs from the constructor, so binding2 is set before any setter can touch it. The layout is
     * inflated with no parent and not attached, then given to setCustomView.
     */
    public final void initBinding() {
        binding2 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_add_customer,null,false);
        setCustomView(binding2.getRoot());
    }

    public AddCustomerDialog setPhone(String text) {
        binding2.firstEdit.setText(text);
        return this;
    }

    public AddCustomerDialog setCustomerName(String text) {
        binding2.secondEdit.setText(text);
        return this;
    }

    public AddCustomerDialog setContact(String text) {
        binding2.thirdEdit.setText(text);
        return this;
    }



    @Override
    public void notifyConfirmed() {
        // The listener gets true, then name, contact and phone, which is not the order of the
        // setters or the edit fields.
        if (resultListener != null) {
            resultListener.onResult(true,binding2.secondEdit.getText().toString(),
                    binding2.thirdEdit.getText().toString(),
                    binding2.firstEdit.getText().toString());
        }
    }

    @Override
    public boolean shouldBlockConfirm() {
        if (binding2.secondEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("客户名不能为空！");
            return true;
        }
        // The regex must match the whole name, so a single ? * : \ < " > / | anywhere rejects it;
        // for example "A/B" fails.
        if (!RegexUtils.isMatch("[^?*:\\\\<\">/|]+",binding2.secondEdit.getText().toString())) {
            ToastUtils.showShort("名称不能包含下列任何字符: ? * : \" < > \\ / |");
            return true;
        }
        return false;
    }
}
