/*
 * Shows one customer's orders with a search filter. The customer comes from the "customer" extra,
 * and its orders are reloaded on every onResume through the presenter. showOrders caches the list
 * and filterOrders pushes the title-filtered subset into each OrderFragment. Add and edit open
 * OrderAddActivity with the customer id, and lock, unlock, submit and delete each pass through a
 * confirmation dialog before reaching the presenter.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.PhoneUtils;
import com.veldator.design.R;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderSet;

import app.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import app.blanking.OrderPresenter;

import contract.OrderContract;
import contract.OrderView;

import app.databinding.ContactListBaseBinding;

import app.base.ui.BaseActivity;

import io.reactivex.rxjava3.core.Observable;

public class OrderActivity extends BaseActivity<OrderContract> implements OrderView {

    public final String[] statusOptions = {"全部", "未完工", "已完工"};
    public ContactListBaseBinding binding;
    public List<Order> orders;
    public List<OrderFragment> orderFragments = new ArrayList<>();
    public Customer customer;
    /**
     * Read from the optional "select_mode" extra, which defaults to false, and forwarded to the
     * first fragment as its return-result setting.
     */
    public boolean selectMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        // The customer is required by refreshOrders, openAddOrder and openEditOrder, so the
        // activity closes when it is missing.
        if (!intent.hasExtra("customer")) {
            finish();
            return;
        }
        if (getIntent().hasExtra("select_mode"))
            selectMode = getIntent().getBooleanExtra("select_mode", false);
        customer = (Customer) intent.getSerializableExtra("customer");
        binding.topBar.addIconButton(R.mipmap.ic_add).setOnClickListener(this::onAddButtonClick);
        binding.phoneText.setText(customer.getContact());
        binding.addressText.setText(customer.getPhoneNumber());
        binding.addressText.setOnClickListener(this::callCustomer);
        binding.nameText.setText(customer.getAddress());
        binding.searchBar.setOnSearchKeyChangeListener(this::onSearchChanged);
        // Creates a list holding exactly one OrderFragment. The status titles are handed to the
        // tab layout, but the layout is then hidden.
        orderFragments = (List) Observable.just(new OrderFragment()).toList().blockingGet();
        binding.tabLayout.setViewPager(binding.viewPager, statusOptions, this, new ArrayList<>(orderFragments));
        binding.tabLayout.setVisibility(View.GONE);
        orderFragments.get(0).setReturnResult(selectMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from OrderAddActivity.
        refreshOrders();
    }

    private void onAddButtonClick(View view) {
        openAddOrder();
    }

    private void callCustomer(View view) {
        // Exceptions thrown by the dial call are swallowed, so a failed dial leaves the screen as
        // it is.
        try {
            PhoneUtils.dial(customer.getPhoneNumber());
        } catch (Exception ignored) {
        }
    }

    public final void onSearchChanged(String s) {
        filterOrders();
    }

    // Every fragment gets the orders whose title matches the search text.
    public final void filterOrders() {
        // Orders are null until the first showOrders call, and search changes before then are
        // ignored.
        if (orders == null) return;
        // The filtered Observable is cold, so every fragment's applyFilter re-runs the filter over
        // the current orders and receives its own new list.
        Observable filtered = Observable.fromIterable(orders).filter(this::matchesSearch);
        Observable.fromIterable(orderFragments).doAfterNext(fragment -> applyFilter(filtered, fragment)).onErrorComplete().subscribe();
    }

    private boolean matchesSearch(Order order) throws Throwable {
        // An empty search matches every order. Otherwise the match is a case-sensitive substring
        // test on Title; for example, "A1" matches "A12" but not "a12".
        return TextUtils.isEmpty(binding.searchBar.getText())
                || order.Title.contains(binding.searchBar.getText());
    }

    @Override
    public OrderContract createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void showOrderSet(OrderSet orderSet) {

    }

    @Override
    public void showOrderNumber(String orderNum) {

    }

    @Override
    public void showOrders(List<Order> orders) {
        // The full list is kept so that later search changes can re-filter without a reload.
        this.orders = orders;
        filterOrders();
    }

    public void refreshOrders() {
        presenter.loadOrders(customer.getId());
    }

    public final void openAddOrder() {
        Intent intent = new Intent(this, OrderAddActivity.class);
        intent.putExtra("customerId", customer.getId());
        startActivity(intent);
    }

    public void confirmDelete(Order order) {
        // The text typed into the dialog is not used; confirming just sends the order id for
        // deletion.
        showInputDialog("确定删除订单 " + order.Title + " 吗？",
                s -> deleteOrder(order, s));
    }

    private void deleteOrder(Order order, String s) {
        presenter.deleteOrder(order.getId());
    }

    public void confirmLockState (Order order, boolean lock) {
        // Locking warns that the order and its windows cannot be edited afterwards. Both branches
        // pass the whole order to the presenter and ignore the typed text.
        if (lock) {
            showInputDialog("确定锁定订单 " + order.Title + " 吗？\n锁定后" +
                    "订单及订单内的门窗将无法修改。", s -> lockOrder(order, s));
        } else {
            showInputDialog("确定解锁订单 " + order.Title + " 吗？",
                    s -> unlockOrder(order, s));
        }
    }

    private void lockOrder(Order order, String s) {
        presenter.lockOrder(order);
    }

    private void unlockOrder(Order order, String s) {
        presenter.unlockOrder(order);
    }

    public void confirmSubmit(Order order) {
        showInputDialog("确定上报订单 " + order.Title + " 吗？", s -> submitOrder(order, s));
    }

    private void submitOrder(Order order, String s) {
        presenter.submitOrder(order);
    }

    public static void applyFilter(Observable orders, OrderFragment fragment)
            throws Throwable {
        // blockingGet subscribes to the filtered stream and collects its matches into a list
        // before the list is given to the fragment.
        fragment.setOrders((List) orders.toList().blockingGet());
    }

    public void openEditOrder(Order order) {
        Intent intent = new Intent(this, OrderAddActivity.class);
        intent.putExtra("customerId", customer.getId());
        // The extra "order" switches OrderAddActivity into edit mode; openAddOrder omits it, so
        // that screen creates a new order.
        intent.putExtra("order", order);
        startActivity(intent);
    }
}
