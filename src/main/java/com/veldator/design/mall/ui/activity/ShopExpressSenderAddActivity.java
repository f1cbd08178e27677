/*
 * Builds a form that creates a logistics sender or edits the one passed in the "sender" extra.
 * initViews loads a province tree from the presenter into the province spinner (spinnerSecond).
 * Choosing a province rebuilds the city spinner (spinnerFirst) from that province's children, and
 * for an edit both spinners are set to the sender's stored codes. save checks the three required
 * fields, copies every field and both spinner selections into a sender, and passes it to the
 * presenter as an add or an edit.
 */
package com.veldator.design.mall.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.mall.dto.LogisticsSenderQ;

import app.base.ui.BaseActivity;
import app.binding.AbstractSettingsBinding;
import app.mall.callback.EmptyCallback;
import app.mall.callback.LogisticsSenderView;
import app.mall.callback.TreeNode;
import app.mall.presenter.SenderPresenter;
import com.veldator.design.R;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class ShopExpressSenderAddActivity extends BaseActivity<LogisticsSenderView>
        implements EmptyCallback {

    public AbstractSettingsBinding binding;
    public LogisticsSenderQ sender;
    /**
     * Province nodes, each holding its cities as children.
     */
    public List<TreeNode> provinces;

    private void onProvinceSelected(Spinner spinner, int itemIndex, String item) {
        // itemIndex is used directly as an index into provinces, which works because the spinner
        // items were built from this list in the same order.
        List<Spinner.SpinnerItem> list = Observable.fromIterable(provinces.get(itemIndex).children)
                .map(ShopExpressSenderAddActivity::toCityItem)
                .toList().blockingGet();
        binding.spinnerFirst.setDataBean(list);
    }

    /**
     * The spinner text is the node name and the value is its code; save stores the value as the
     * province or city code.
     */
    public static Spinner.SpinnerItem toProvinceItem(TreeNode node) throws Throwable {
        return new Spinner.SpinnerItem(node.name, node.code);
    }

    public static Spinner.SpinnerItem toCityItem(TreeNode node) throws Throwable {
        return new Spinner.SpinnerItem(node.name, node.code);
    }

    /**
     * Matches by code, which is the value save stores in provinceCode.
     */
    private boolean isProvinceMatch(TreeNode node) throws Throwable {
        return node.code.equals(sender.provinceCode);
    }

    private boolean isCityMatch(TreeNode node) throws Throwable {
        return node.code.equals(sender.cityCode);
    }

    private void onSaveClick(View view) {
        save();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_express_sender_add);
        binding.setLifecycleOwner(this);

        if (getIntent().hasExtra("sender")) {
            sender = (LogisticsSenderQ) getIntent().getSerializableExtra("sender");
        }
        initViews();
    }

    public final void save() {
        // Checks name, phone and address in that order and stops with a toast at the first empty
        // one. The logistics company fields are not checked and may be saved empty.
        if (binding.editFourth.getText().toString().isEmpty()) {
            showToast2("发货人姓名未填写。");
            return;
        }
        if (binding.editFifth.getText().toString().isEmpty()) {
            showToast2("发货人电话未填写。");
            return;
        }
        if (binding.editFirst.getText().toString().isEmpty()) {
            showToast2("发货人地址未填写。");
            return;
        }
        // A null sender means a new one. Otherwise the sender from the intent is overwritten field
        // by field and sent as an edit.
        if (sender == null) {
            LogisticsSenderQ senderQ = new LogisticsSenderQ();
            senderQ.senderName = binding.editFourth.getText().toString();
            senderQ.senderPhone = binding.editFifth.getText().toString();
            senderQ.senderAddress = binding.editFirst.getText().toString();
            senderQ.logisticsCompanyName = binding.editThird.getText().toString();
            senderQ.logisticsCompanyCode = binding.editSecond.getText().toString();
            // spinnerFirst holds the city and spinnerSecond the province; both must have a
            // selected item here.
            senderQ.cityName = binding.spinnerFirst.getSelectedBean().text;
            senderQ.cityCode = binding.spinnerFirst.getSelectedBean().value;
            senderQ.provinceName = binding.spinnerSecond.getSelectedBean().text;
            senderQ.provinceCode = binding.spinnerSecond.getSelectedBean().value;
            senderQ.isDefault = binding.switchView.isChecked();
            presenter.showSenderAdd(senderQ);
        } else {
            sender.senderName = binding.editFourth.getText().toString();
            sender.senderPhone = binding.editFifth.getText().toString();
            sender.senderAddress = binding.editFirst.getText().toString();
            sender.logisticsCompanyName = binding.editThird.getText().toString();
            sender.logisticsCompanyCode = binding.editSecond.getText().toString();
            sender.cityName = binding.spinnerFirst.getSelectedBean().text;
            sender.cityCode = binding.spinnerFirst.getSelectedBean().value;
            sender.provinceName = binding.spinnerSecond.getSelectedBean().text;
            sender.provinceCode = binding.spinnerSecond.getSelectedBean().value;
            sender.isDefault = binding.switchView.isChecked();
            presenter.showSenderEdit(sender);
        }
    }

    @Override
    public LogisticsSenderView createPresenter() {
        return new SenderPresenter(this);
    }

    public final void initViews() {
        binding.titleBar.addAction(R.drawable.save)
                .setOnClickListener(this::onSaveClick);
        binding.spinnerSecond.setGravity(Gravity.START);
        binding.spinnerFirst.setGravity(Gravity.START);
        provinces = ((LogisticsSenderView) presenter).getSenderNodes();
        List<Spinner.SpinnerItem> list1 = Observable.fromIterable(provinces)
                .map(ShopExpressSenderAddActivity::toProvinceItem)
                .toList().blockingGet();
        // Registered before the data is set, so the city list follows any province selection the
        // spinner reports.
        binding.spinnerSecond.setOnSpinnerSelectedListener(this::onProvinceSelected);
        binding.spinnerSecond.setDataBean(list1);

        if (sender != null) {
            binding.editFourth.setText(sender.senderName);
            binding.editFifth.setText(sender.senderPhone);
            binding.editFirst.setText(sender.senderAddress);
            binding.editThird.setText(sender.logisticsCompanyName);
            binding.editSecond.setText(sender.logisticsCompanyCode);
            binding.switchView.setChecked(sender.isDefault);

            // Falls back to the first province when none matches the stored code, so provinces
            // must be non-empty; an unknown code selects index 0.
            TreeNode p = Observable.fromIterable(provinces)
                    .filter(this::isProvinceMatch).blockingFirst(provinces.get(0));
            binding.spinnerSecond.select(provinces.indexOf(p));

            // Searches the chosen province's children the same way and falls back to its first
            // city, so that province needs at least one child.
            TreeNode c = Observable.fromIterable(p.children)
                    .filter(this::isCityMatch).blockingFirst(p.children.get(0));
            binding.spinnerFirst.select(p.children.indexOf(c));
        }
    }
}
