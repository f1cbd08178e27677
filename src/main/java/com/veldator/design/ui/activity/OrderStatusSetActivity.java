/*
 * Lets the user pick which order statuses belong to an OrderSet passed in the "orderSet" extra,
 * and returns the edited set under "data" with RESULT_OK. Rows come from cached dictionary entries
 * of type "OrderStatus", sorted by Value, and a row starts checked when its Code is in the set's
 * comma-separated StatusList. The screen has no presenter and works only from the intent, the
 * cache and the current user session.
 */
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

import app.cache.AppCache;

import app.session.UserSession;

import io.reactivex.rxjava3.core.Observable;

public class OrderStatusSetActivity extends BaseActivity<Presenter> {

    public OrderStatusAdapter adapter;
    public OrderSet orderSet;

    @Override
    public Presenter createPresenter() {
        // No presenter exists, so nothing in this screen may use the presenter field.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleRecyclerSaveBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_status_set);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        if (!intent.hasExtra("orderSet")) {
            finish();
            return;
        }

        orderSet = (OrderSet) intent.getSerializableExtra("orderSet");
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter = new OrderStatusAdapter(loadStatusItems()));
        binding.recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.button.setOnClickListener(this::onConfirmClick);
    }

    public final List<OrderStatusAdapter.StatusItem> loadStatusItems() {
        List<String> list = new ArrayList<>();
        // StatusList "A,B" splits into ["A", "B"]; matching is exact, so "A, B" would yield " B"
        // and leave B unchecked.
        if (orderSet != null) {
            list = Observable.just(orderSet)
                    .map(o -> o.StatusList)
                    .flatMap(o -> Observable.fromArray(o.split(",")))
                    .toList().blockingGet();
        }
        // Only entries of type "OrderStatus", in ascending Value order, become rows.
        List<DataDictionary> data = Observable.fromIterable(AppCache.dictionaries)
                .filter(o -> o.Type.equals("OrderStatus"))
                .sorted((o1, o2) -> Integer.compare(o1.Value, o2.Value))
                .toList().blockingGet();
        // An effectively final copy so the lambda below can read it.
        List<String> finalList = list;
        return Observable.fromIterable(data)
                .map(o -> {
                    OrderStatusAdapter.StatusItem item = new OrderStatusAdapter.StatusItem();
                    item.title = o.Code;
                    item.label = o.Name;
                    // The row starts checked when its Code appears in the split list.
                    item.checked = finalList.contains(item.title);
                    return item;
                })
                .toList()
                .blockingGet();
    }

    private void onConfirmClick(View v) {
        saveAndFinish();
    }

    public final void saveAndFinish() {
        // With no incoming set, a new one is created for the current user.
        if (orderSet == null) {
            orderSet = new OrderSet();
            orderSet.UserId = UserSession.getCurrent().Id;
        }
        // Checked codes are joined with commas in row order; with none checked the result is "".
        orderSet.StatusList = Observable.fromIterable(adapter.getData())
                .filter(o -> o.checked)
                .map(o -> o.title)
                .reduce((o1, o2) -> o1 + "," + o2).blockingGet("");

        // The caller reads the set from the "data" extra.
        setResult(RESULT_OK, new Intent().putExtra("data", orderSet));
        finish();
    }
}
