/*
 * Lists customers, lets the user search them and filter them by staff category, and offers edit,
 * delete and dispatch actions from a long-press menu. Opening the screen auto-refreshes, which
 * asks the presenter to load customers. Results come back through showList, showCustomerUsers,
 * showUsers and showOrderReceives. The adapter holds the loaded list, and filterCustomers narrows
 * it by keyword and category. When started with select_mode, a tapped customer opens the order
 * screen for a result, and that result is passed straight back to this screen's caller.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PhoneUtils;
import com.veldator.design.R;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.ui.view.SearchBar;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.OrderRecieve;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CustomerAdapter;
import app.base.ui.BaseActivity;
import app.cache.AppCache;
import e8.ActivityResult;
import mcrj.view.CustomerEditView;
import mcrj.view.CustomerListView;
import app.databinding.RefreshSearchBinding;
import app.dialog.AddCustomerDialog;
import app.blanking.CustomerPresenter;
import app.dialog2.OptionsDialog;
import app.session.UserSession;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.rxjava3.core.Observable;

public class CustomerActivity extends BaseActivity<CustomerEditView> implements CustomerListView {
    /**
     * Created in onCreate with null data, and filled when showList delivers the loaded customers.
     */
    public CustomerAdapter customerAdapter = null;
    public RefreshSearchBinding binding;
    /**
     * Set when the long-press menu opens, and read later by showUsers when it starts the
     * distribution screen.
     */
    public Customer selectedCustomer;
    /**
     * Read from the intent in onCreate; it decides whether a tapped customer opens the order
     * screen for a result.
     */
    public boolean selectMode = false;
    /**
     * 创建客户回调
     */
    private void onEditInfoResult(boolean result, String[] info) {
        // Cancelled dialogs are ignored, and so is any payload with fewer than three entries, so
        // the index reads below stay in bounds.
        if(!result) return;
        if(info==null || info.length<3) return;
        presenter.showCustomerInfo(info[0], info[1], info[2]);
    }
    /**
     * 添加客户点击回调
     */
    private void onAddClick(View v) {
        showAddCustomerDialog();
    }
    /**
     *刷新回调
     */
    private void onRefreshRequest(RefreshLayout refreshLayout) {
        // Runs for both pull-to-refresh and autoRefresh calls; the loaded list arrives in
        // showList, which ends the refresh.
        presenter.loadCustomers();
    }
    /**
     * 单客户项点击回调
     */
    private void onCustomerItemClick(Customer item, int position) {
        openCustomerOrders(item);
    }
    /**
     * 客户长按回调
     */
    private void onCustomerItemLongClick(Customer item, int position) {
        showCustomerMenu(item);
    }
    /**
     * 搜索词变化回调
     */
    private void onSearchKeyChange(String keyword) {
        // A typed keyword passes a null category, so the search matches contact or phone across
        // every customer in the adapter, whatever staff category is selected.
        filterCustomers(null, keyword);
    }
    private void onEditConfirmed(Customer target, boolean changed, String[] payload) {
        // The customer object is changed in place from the three payload entries before it goes to
        // the presenter.
        if(!changed) return;
        if(payload==null || payload.length<3) return;
        target.setContact(payload[0]);
        target.setPhoneNumber(payload[1]);
        target.setAddress(payload[2]);
        presenter.showCustomer(target);
    }
    private void onMenuItemSelected(Customer target, int position, OptionsDialog.Option option) {
        // Positions follow the item order built in showCustomerMenu: 0 is edit, 1 is delete and 2
        // is dispatch, which appears only for main accounts with sub-accounts.
        if (position == 0) {
            // The dialog is pre-filled with contact, phone and address in the same order in which
            // onEditConfirmed reads them back from the payload.
            new AddCustomerDialog(this)
                    .setCustomerName(target.getContact())
                    .setContact(target.getPhoneNumber())
                    .setPhone(target.getAddress())
                    .setOnResultListener((ok, payload) -> onEditConfirmed(target, ok, payload)).show2();
        } else if (position == 1) {
            // Deletion goes ahead only after this confirmation dialog returns input.
            showInputDialog("确定删除客户 " + target.getContact() + " 吗？", password ->
                    onDeleteConfirmed(target, password));
        } else if (position == 2) {
            presenter.onCustomerSaved();
        }
    }
    private void onDeleteConfirmed(Customer target, String password) {
        // Only the customer's id is handed to the presenter.
        presenter.showCustomerError(target.getId());
    }
    private void onMessageClick(List<OrderRecieve> allOrders, View view) {
        // Request code 171 lets onActivityResult refresh the list when the message screen returns
        // OK. The orders are copied into an ArrayList so they can travel as a serializable extra.
        launchForResult(new Intent(this, OrderReceiveMessageActivity.class).putExtra("orderReceive", new ArrayList<>(allOrders)), 171);
    }
    @Override
    public void onActivityResult(ActivityResult result) {
        // Non-OK results are ignored for both request codes.
        if(result.getResultCode()!= RESULT_OK) return;
        if(result.getRequestCode()==171) binding.refreshLayout.autoRefresh();
        else if(result.getRequestCode()==170) {
            // Code 170 comes from the order screen opened in select mode. Its data is relayed
            // unchanged to this screen's caller and the screen closes, so a selection travels back
            // through both screens.
            setResult(RESULT_OK, result.getData());
            finish();
        }
    }
    public final void showAddCustomerDialog() {
        new AddCustomerDialog(this)
                .setOnResultListener((result, payload) -> onEditInfoResult(result, payload))
                .show2();
    }
    public final void openCustomerOrders(Customer customer) {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("customer", customer);
        // In select mode the order screen is told to pick and is launched for a result under code
        // 170; otherwise it opens normally.
        if (selectMode) {
            intent.putExtra("select_mode", true);
            launchForResult(intent, 170);
        }
        else startActivity(intent);
    }

    @Override
    public CustomerEditView createPresenter() {
        return new CustomerPresenter(this);
    }

    @Override
    public void showList(List<Customer> customers) {
        // Replaces the adapter's list and ends the refresh spinner started by autoRefresh or by
        // the user.
        customerAdapter.setData(customers);
        binding.refreshLayout.finishRefresh();
    }


    @Override
    public void showUsers(List<User> subList) {
        // An empty staff list shows a notice instead. Otherwise the customer remembered when the
        // menu opened is sent with the staff list to the distribution screen.
        if(subList.size()==0) showMessageDialog("你没有员工类型的子账号。", false);
        else startActivity(new Intent(this, DistributeCustomerActivity.class)
                .putExtra("customer", selectedCustomer)
                .putExtra("subList", new ArrayList<>(subList)));
    }

    /**
     * 展示新消息
     */
    @Override
    public void showOrderReceives(List<OrderRecieve> orders) {
        // The msg menu exists only when onCreate added it, for a main account with SubMax above
        // zero, so for other accounts this returns early.
        View message = binding.topBar.findMenu("msg");
        if(message==null) return;
        if(orders==null || orders.size()==0) {
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
            binding.topBar.setBadgeVisible(message, true);
            // The click listener captures this list, so the message screen receives the orders
            // from the latest call.
            message.setOnClickListener(v -> onMessageClick(orders, v));
        }
    }
    /**
     * 过滤客户
     * @param selected 选中的分类，为空或"-1"时不按分类过滤
     * @param keyword 搜索关键词
     */
    public final void filterCustomers(SearchBar.Category2 selected, String keyword) {
        List<Customer> filteredList;
        // A null category, or the 全部 entry with code -1, applies only the keyword. Any other
        // category keeps the customers whose SubList contains that staff id and then applies the
        // keyword. Example: with code u7 and keyword 138, a customer whose SubList holds u7 and
        // whose phone is 13800 stays. Both chains run synchronously on the calling thread.
        if(selected==null || "-1".equals(selected.code)) {
            filteredList = Observable.fromIterable(customerAdapter.getData())
                    .filter(customer -> matchesKeywordAll(keyword, customer))
                    .toList().blockingGet();
        } else {
            filteredList = Observable.fromIterable(customerAdapter.getData())
                    .filter(x -> matchesCategory(selected, x))
                    .filter(customer -> matchesKeyword(keyword, customer))
                    .toList().blockingGet();
        }
        customerAdapter.setFilteredData(filteredList);
    }
    public static boolean matchesKeyword(String keyword, Customer c) throws Throwable {
        // Matching is a substring test on contact or phone. An empty or null keyword keeps every
        // customer.
        return TextUtils.isEmpty(keyword) || c.getContact().contains(keyword) || c.getPhoneNumber().contains(keyword);
    }
    public static boolean matchesCategory(SearchBar.Category2 selected, Customer c) throws Throwable {
        // A customer with no SubList never matches a staff category.
        return c.SubList != null && c.SubList.contains(selected.code);
    }
    public static boolean matchesKeywordAll(String keyword, Customer c) throws Throwable {
        // Applies the same test as matchesKeyword and is used on the path where no category is
        // selected.
        return TextUtils.isEmpty(keyword) || c.getContact().contains(keyword) || c.getPhoneNumber().contains(keyword);
    }
    /**
     *
     * @param currentCustomer 当前客户
     */
    public final void showCustomerMenu(Customer currentCustomer) {
        // Remembered so that showUsers can send this customer to the distribution screen.
        selectedCustomer = currentCustomer;
        String[] items;
        // The third option, dispatch, is offered only to a main account whose SubMax is non-zero.
        if(UserSession.getUser().SubMax==0 || !UserSession.isMainAccount()) items = new String[]{"修改客户", "删除客户" ,};
        else items = new String[]{"修改客户", "删除客户", "排产&派单"};
        new OptionsDialog(this).setOptionsArray(items).setBottomSheet((position, option) -> {
            onMenuItemSelected(currentCustomer, position, option);
        }).show();
    }

    public static SearchBar.Category2 toCategory(User u) throws Throwable {
        // Each staff member becomes a search category, with the name as its label and the Id as
        // its code; matchesCategory looks for that code in SubList.
        SearchBar.Category2 category2 = new SearchBar.Category2();
        category2.name = u.Name;
        category2.code = u.Id;
        return category2;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer);
        binding.setLifecycleOwner(this);
        // select_mode is read only when the extra is present, so otherwise the field stays false.
        if (getIntent().hasExtra("select_mode")) {
            selectMode = getIntent().getBooleanExtra("select_mode", false);
        }
        if (UserSession.isMainAccount() && UserSession.getUser().SubMax > 0) {
            // The message icon is added only for main accounts with sub-accounts and starts hidden
            // until showOrderReceives finds orders. Its tag flag follows AppCache.unreadCount.
            binding.topBar.addTaggedMenu(R.mipmap.ico_sub_message, "msg", AppCache.unreadCount > 0).setVisibility(View.GONE);
        }
        binding.topBar.addMenu(R.mipmap.ic_add).setOnClickListener(this::onAddClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequest);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is stored in the field before autoRefresh below triggers the first load.
        binding.recycler.setAdapter(customerAdapter = new CustomerAdapter(null));
        binding.refreshLayout.autoRefresh();
        customerAdapter.setOnItemClickListener(this::onCustomerItemClick);
        customerAdapter.setOnItemLongClickListener(this::onCustomerItemLongClick);
        // Tapping a phone number in a row dials it through PhoneUtils.
        customerAdapter.setListener(PhoneUtils::dial);
        //客户搜索关键词变化监听
        binding.searchBar.setOnSearchKeyChangeListener(this::onSearchKeyChange);
        presenter.clearCustomer();
    }

    /**
     * 展示员工信息及搜索分类等
     */
    @Override
    public void showCustomerUsers(List<User> staff) {
        // With no staff, no categories are set and the category listener is never attached.
        if(staff==null || staff.size()==0) return;
        SearchBar.Category2 all = new SearchBar.Category2();
        all.name = "全部";
        all.code = "-1";
        // 全部 with code -1 is placed first, ahead of one category per staff member. Selecting it
        // makes filterCustomers skip the category test.
        List<SearchBar.Category2> search = Observable.fromIterable(staff).map(e -> toCategory(e))
                .startWithItem(all).toList().blockingGet();
        binding.searchBar.setCategories(search);
        //绑定搜索信息切换监听
        binding.searchBar.setOnCategoryKeyChangeListener(this::filterCustomers);
    }
}
