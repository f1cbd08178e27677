/*
 * Lists the saved logistics senders and also acts as a picker. Tapping a row returns that sender
 * to the calling screen and closes this one, while a long press offers edit or delete. Adding and
 * editing open ShopExpressSenderAddActivity, and the list reloads on every resume so changes made
 * there show on return.
 */
package com.veldator.design.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.mall.dto.LogisticsSenderQ;

import mall.ui.adapter.LogisticsSenderAdapter;
import app.base.ui.BaseActivity;
import app.binding.RecyclerTitleBinding;
import app.mall.callback.LogisticsSenderCallback;
import app.mall.callback.RefreshView;
import app.dialog2.OptionsDialog;
import app.mall.presenter.SenderListPresenter;
import com.veldator.design.R;
import java.util.List;

public class ShopExpressSenderActivity extends BaseActivity<RefreshView>
        implements LogisticsSenderCallback {

    public LogisticsSenderAdapter adapter;

    private void onAddClick(View view) {
        openActivity(ShopExpressSenderAddActivity.class);
    }

    private void onEditSender(LogisticsSenderQ bean, int i) {
        returnSender(bean);
    }

    private void onDeleteSender(LogisticsSenderQ bean, int i) {
        showSenderOptions(bean);
    }

    private void deleteSender(LogisticsSenderQ bean, String text) {
        presenter.showError(bean.Id);
    }

    public final void showSenderOptions(LogisticsSenderQ bean) {
        String[] options = {"修改发货人", "删除发货人"};
        new OptionsDialog(this)
                .setOptionsArray(options)
                .setBottomSheet((i, option) -> {
                    // Matches on label text, so each case must equal an entry of options exactly;
                    // any other label does nothing.
                    switch (option.getDisplayText()) {
                        case "修改发货人":
                            // Started without waiting for a result; the edited sender reaches this
                            // list through the refresh in onResume.
                            this.startActivity(new Intent(this, ShopExpressSenderAddActivity.class)
                                    .putExtra("sender", bean));
                            break;
                        case "删除发货人":
                            // The lambda captures the sender, and it is passed on only after the
                            // dialog is confirmed.
                            showInputDialog("确定删除该发货人？", text -> deleteSender(bean, text));
                            break;
                    }
                }).show();
    }

    @Override
    public void showSenders(List<LogisticsSenderQ> list) {
        adapter.setList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_express_sender);
        binding.setLifecycleOwner(this);
        binding.titleBar.addAction(R.drawable.add)
                .setOnClickListener(this::onAddClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showSenders fills it.
        binding.recyclerView.setAdapter(adapter = new LogisticsSenderAdapter(null));
        adapter.setOnItemClickListener(this::onEditSender);
        adapter.setOnItemLongClickListener(this::onDeleteSender);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    public final void returnSender(LogisticsSenderQ sender) {
        // Hands the sender back under the "data" extra with RESULT_OK, then closes this screen.
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", sender));
        finish();
    }

    @Override
    public RefreshView createPresenter() {
        return new SenderListPresenter(this);
    }

}
