/*
 * Drives the customer list screen. It sends create, update and delete requests for customers and
 * loads two lists through subscriptions: customers and design order receives. Calls made with
 * http.request come back through onSuccess keyed by the tag string, so every tag passed to request
 * must match a branch there. Successful add, delete and update all call loadCustomers again and
 * then show a message. Sub-account lookups of type 1 and type 2 feed showCustomerUsers and
 * showUsers.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Customer;

import api.service.CustomerApi;
import api.service.MessageApi;
import api.service.OrderApi;

import java.util.UUID;

import app.base.ui.BasePresenter;

import mcrj.view.CustomerEditView;
import mcrj.view.CustomerListView;

/**
 * 客户信息显示控制
 *
 */
public class CustomerPresenter extends BasePresenter<CustomerListView> implements CustomerEditView {
    
    public CustomerPresenter(CustomerListView view) {
        super(view);
    }

    /**
     * 显示客户信息
     */
    private void showCustomers(IResponse response) {
        // When handleError returns true, the list is set to null so stale rows are not left on
        // screen.
        if (handleError(response)) {
            view.showList(null);
            return;
        }
        view.showList(response.ListValues);
    }

    /**
     * 显示设计订单接收列表
     */
    private void showSubAccounts(IResponse response) {
        // Unlike showCustomers, a failure here leaves the order-receive list as it was.
        if (handleError(response)) {
            return;
        }
        view.showOrderReceives(response.ListValues);
    }

    @Override
    public void showCustomer(Customer customer) {
        http.request(http.create(CustomerApi.class).updateCustomer(JSON.toJSONString(customer)), "updateCustomer", this);
    }

    @Override
    public void showCustomerInfo(String name, String phoneNumber, String address) {
        // The customer's id is a random UUID made on the client before the object is serialized
        // with fastjson and posted as "addCustomer".
        final Customer customer = new Customer();
        customer.setContact(name);
        customer.setAddress(address);
        customer.setPhoneNumber(phoneNumber);
        customer.setId(UUID.randomUUID().toString());
        final String json = JSON.toJSONString(customer);
        http.request(http.create(CustomerApi.class).createCustomer(json), "addCustomer", this);
    }

    @Override
    public void loadCustomers() {
        //加载客户信息
        http.subscribe(http.create(CustomerApi.class).fetchCustomer(), this::showCustomers);
        //监听设计订单信息
        http.subscribe(http.create(OrderApi.class).fetchOrderReceive("a"), this::showSubAccounts);
    }

    @Override
    public void showCustomerError(String id) {
        //删除客户信息
        http.request(http.create(CustomerApi.class).deleteCustomer(id), "deleteCustomer", this);
    }

    @Override
    public void clearCustomer() {
        //监听门店子账号信息
        http.request(http.create(MessageApi.class).fetchUserBySub(1), "loadStoreSubList", CustomerPresenter.this);
    }

    @Override
    public void onCustomerSaved() {
        //监听员工子账号信息
        http.request(http.create(MessageApi.class).fetchUserBySub(2), "loadWorkerSubList", CustomerPresenter.this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // The tags here match those passed to http.request above, and an unknown tag is silently
        // ignored. Reloading through loadCustomers re-subscribes both the customer stream and the
        // order-receive stream.
        if ("addCustomer".equals(tag)) {
            loadCustomers();
            view.showMessage("添加成功！");
        } else if ("deleteCustomer".equals(tag)) {
            loadCustomers();
            view.showMessage("删除成功！");
        } else if ("updateCustomer".equals(tag)) {
            loadCustomers();
            view.showMessage("修改成功！");
        } else if ("loadWorkerSubList".equals(tag)) {
            // This answers fetchUserBySub(2) from onCustomerSaved, and "loadStoreSubList" below
            // answers fetchUserBySub(1) from clearCustomer.
            view.showUsers(response.ListValues);

        } else if ("loadStoreSubList".equals(tag)) {
            view.showCustomerUsers(response.ListValues);

        }
    }
}
