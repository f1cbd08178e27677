package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.R;
import com.veldator.design.dto.DataDictionary;
import com.veldator.design.dto.OrderSet;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderStatusAdapter;
import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.databinding.TitleRecyclerSaveBaseBinding;

import cache.AppCache;

import session.UserSession;

import zb.l_2;

/**
 * Picks which order statuses are included and returns them as an OrderSet in extra "data" with
 * RESULT_OK. No presenter is used.
 */
public class OrderStatusSetActivity extends BaseActivity<Presenter> {

    public OrderStatusAdapter adapter;
    public OrderSet orderSet;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleRecyclerSaveBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_status_set);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // The extra must be present but its value may be null; loadStatusItems and saveAndFinish
        // both handle a null orderSet.
        if (!intent.hasExtra("orderSet")) {
            finish();
            return;
        }

        orderSet = (OrderSet) intent.getSerializableExtra("orderSet");
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter = new OrderStatusAdapter(loadStatusItems()));
        // 1 is the vertical orientation.
        binding.recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.button.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Items are the cached dictionary entries of type "OrderStatus", sorted by Value ascending. An
     * item is checked when its Code equals one of the comma-separated entries in StatusList.
     */
    public final List<OrderStatusAdapter.StatusItem> loadStatusItems() {
        List<String> list = new ArrayList<>();
        if (orderSet != null) {
            list = l_2.b0(orderSet)
                    .k0(o -> o.StatusList)
                    .O(o -> l_2.T(o.split(",")))
                    .N0().c();
        }
        List<DataDictionary> data = l_2.U(AppCache.dictionaries)
                .M(o -> o.Type.equals("OrderStatus"))
                .B0((o1, o2) -> Integer.compare(o1.Value, o2.Value))
                .N0().c();
        // Effectively final copy so the lambda can capture it.
        List<String> finalList = list;
        return l_2.U(data)
                .k0(o -> {
                    OrderStatusAdapter.StatusItem item = new OrderStatusAdapter.StatusItem();
                    item.title = o.Code;
                    item.label = o.Name;
                    item.checked = finalList.contains(item.title);
                    return item;
                })
                .N0()
                .c();
    }

    private void onConfirmClick(View v) {
        saveAndFinish();
    }

    public final void saveAndFinish() {
        // A new set is tied to the current user.
        if (orderSet == null) {
            orderSet = new OrderSet();
            orderSet.UserId = UserSession.getCurrent().Id;
        }
        // Checked codes are joined with commas, e.g. "A,C", the same format loadStatusItems
        // splits.
        orderSet.StatusList = l_2.U(adapter.getData())
                .M(o -> o.checked)
                .k0(o -> o.title)
                .s0((o1, o2) -> o1 + "," + o2).d("");

        setResult(RESULT_OK, new Intent().putExtra("data", orderSet));
        finish();
    }
}
