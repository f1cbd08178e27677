/*
 * Shows a list of incoming orders, received as a serialized list in the "orderReceive" extra, in a
 * recycler. Tapping a row opens a two-option sheet: the first option asks the presenter to receive
 * the order, and the second asks for confirmation before telling the presenter to refuse it. The
 * presenter pushes refreshed lists back through showList. Because finish is overridden, every
 * close through finish reports RESULT_OK to the caller.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.OrderRecieve;

import java.util.List;

import app.adapter.OrderReceiveAdapter;
import app.base.ui.BaseActivity;
import app.databinding.TopBarRecyclerBinding;
import mcrj.view.OrderReceivePresenterApi;
import mcrj.view.OrderReceiveView;
import app.dialog2.OptionsDialog;
import app.blanking.OrderReceivePresenter;

public class OrderReceiveMessageActivity extends BaseActivity<OrderReceivePresenterApi> implements OrderReceiveView {

    public OrderReceiveAdapter adapter;

    @Override
    public OrderReceivePresenterApi createPresenter() {
        return new OrderReceivePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopBarRecyclerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_receive_message);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Without the extra there is nothing to show, so the screen closes at once; the overridden
        // finish still sets RESULT_OK.
        if (!intent.hasExtra("orderReceive")) {
            finish();
            return;
        }
        // Unchecked cast: the caller must store a Serializable List of OrderRecieve under this
        // key.
        List<OrderRecieve> receives = (List<OrderRecieve>) intent.getSerializableExtra("orderReceive");

        // Assigning the field inside the call keeps the adapter reachable for later showList
        // calls.
        binding.recycler.setAdapter(adapter = new OrderReceiveAdapter(receives));

        adapter.setOnItemClickListener((item, position) -> {
            onItemClick(item, position);
        });
    }

    private void onItemClick(OrderRecieve order, int position) {
        showActionDialog(order);
    }

    public final void showActionDialog(OrderRecieve order) {
        // The option index follows array order, so 0 is the first entry and 1 the second, as
        // onMenuSelected expects.
        new OptionsDialog(this)
                .setOptionsArray(new String[]{
                       "接收",
                        "忽略",
                })
                .setBottomSheet(((which, text) -> onMenuSelected(order, which, text)))
                .show();
    }

    private void onMenuSelected(OrderRecieve order, int which, OptionsDialog.Option text) {
        // Index 0 receives at once, index 1 refuses only after the input dialog confirms, and any
        // other index does nothing.
        if (which == 0) {
            presenter.receiveOrder(order);
        } else if (which == 1) {
            showInputDialog("确定忽略该订单？", s -> ignoreOrder(order, s));
        }
    }

    private void ignoreOrder(OrderRecieve order, String s) {
        presenter.refuseOrder(order);
    }

    @Override
    public void showList(List<OrderRecieve> orders) {
        adapter.setData(orders);
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so the early exit in onCreate also returns
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
}
