/*
 * Drives the order screens end to end under Robolectric. Each test logs in a fresh user and seeds
 * customers, orders and windows straight through the ApiConnector services. It then opens the real
 * activities, acts on their views, and checks both what the screens show and what the server
 * returns. One screen hands off to the next by reading the next started intent and launching its
 * target by hand; screens started for a result get that result fed back with receiveResult. The
 * helpers at the bottom treat the first OrderFragment of an OrderActivity as the order list.
 * Sub-account tests switch between users mid-test and reopen the order list after each switch.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.veldator.design.R;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderRecieve;
import com.veldator.design.dto.OrderSet;
import com.veldator.design.dto.Window;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.service.CustomerApi;
import api.service.OrderApi;
import api.service.WindowApi;
import app.dialog2.OptionsDialog;
import app.fragment.OrderFragment;
import support.AppTest;
import z7.ApiConnector;

/** D1-D7: a customer's orders (list, add, edit, progress states, delete, lock, report) and the order's windows. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTest {
    @Test
    public void customerOrdersAreListedAndSearchedByTitle() {
        // Each test starts from a brand-new user, so the lists below hold only the customers and
        // orders seeded here.
        logIn(newUser());
        Customer customer = addCustomer("张三");
        addOrder(customer, "客厅门窗");
        addOrder(customer, "卧室窗");
        CustomerActivity customers = launch(CustomerActivity.class);
        // Only one customer was added, so a count of 1 means the list has loaded and row 0 is that
        // customer.
        await("the customer", () -> customers.customerAdapter.getItemCount() == 1);

        // Tapping a customer row starts the order list for that customer, which the test launches
        // itself from the captured intent.
        click(row(customers.binding.recycler, 0));
        Intent next = nextStarted(customers);
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        OrderActivity orders = launch(OrderActivity.class, next);
        // The header field phoneText shows the customer's name here, not a number.
        assertEquals("张三", orders.binding.phoneText.getText().toString());
        await("the customer's orders", () -> titles(orders).size() == 2);
        // Row 0 is read only after the await above, because before that the fragment's recycler
        // has no rows to find.
        View card = row(fragment(orders).binding.recycler, 0);
        assertNotNull("the deposit's word", findText(card, "定金："));
        assertNotNull("the unpaid amount's word", findText(card, "未付："));

        // Typing into the search bar filters the list by title substring. After the 200 ms idle,
        // only the one title containing the typed text is left.
        orders.binding.searchBar.binding.searchInput.setText("卧室");
        idle(200);
        assertEquals(List.of("卧室窗"), titles(orders));
    }

    @Test
    public void newOrderGetsTheServersNumberAndIsListed() {
        logIn(newUser());
        Customer customer = addCustomer("李四");
        // Built through a controller rather than launch so the list can be paused while the add
        // screen runs and resumed afterwards. This shows the list picks up the new order on
        // resume.
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class, ordersOf(customer)).setup();
        OrderActivity orders = screen.get();
        // The first bubble of the top bar is the add button; it starts OrderAddActivity.
        click(orders.binding.topBar.bubbleViews.get(0));
        Intent next = nextStarted(orders);
        assertEquals(OrderAddActivity.class.getName(), next.getComponent().getClassName());
        screen.pause();
        OrderAddActivity add = launch(OrderAddActivity.class, next);
        String today = TimeUtils.date2String(new Date(), "yyyyMMdd");
        // A new order gets its number from the server as today's date in yyyyMMdd plus a two-digit
        // count. For this user's first order of the day the number is that date followed by "01".
        await("the order number", () -> add.binding.etOrderNo.getText().toString().equals(today + "01"));

        add.binding.etOrderName.setText("新房门窗");
        add.binding.etPayEarnest.setText("1000");
        add.binding.etOrderMemo.setText("三楼");
        click(add.binding.tvDate);
        DatePickerDialog picker = (DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("");
        // The picker's month index is zero-based, so month 4 is shown as 05 in the date field
        // checked below.
        picker.onDayOfMonthSelected(2030, 4, 20);
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        assertEquals("2030-05-20", add.binding.tvDate.getText().toString());
        click(add.binding.btnSave);

        assertEquals("添加成功！", awaitToast());
        // A successful save closes the add screen.
        assertTrue(add.isFinishing());
        screen.resume();
        // Compared with an exact one-element list, so the order must be listed exactly once after
        // the resume.
        await("the new order in the list", () -> titles(orders).equals(List.of("新房门窗")));
        Order saved = fragment(orders).adapter.getData().get(0);
        assertEquals(today + "01", saved.Number);
        assertEquals(1000.0, saved.FrontMoney, 0);
        assertEquals("三楼", saved.Detail);
        // startsWith lets the stored finish date carry anything after the date part; the assertion
        // message prints the full value if it fails.
        assertTrue(saved.FinishDate, saved.FinishDate.startsWith("2030-05-20"));
    }

    @Test
    public void orderNameWithForbiddenCharactersIsRefused() {
        logIn(newUser());
        Customer customer = addCustomer("王五");
        // The add screen is opened straight from a customerId extra, skipping the order list,
        // since only the name check is under test.
        OrderAddActivity add = launch(OrderAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderAddActivity.class)
                .putExtra("customerId", customer.getId()));
        add.binding.etOrderName.setText("门/窗");
        click(add.binding.btnSave);

        // The refusal arrives through utilsToast rather than awaitToast, so the test waits until
        // it is non-null.
        await("the refusal", () -> utilsToast() != null);
        assertEquals("名称不能包含下列任何字符: ? * : \" < > \\ / |", utilsToast());
        // The screen stays open after the refusal and no order reaches the server, as the next
        // line checks.
        assertFalse(add.isFinishing());
        assertTrue(orders(customer).isEmpty());
    }

    @Test
    public void editedOrderNameIsSaved() {
        logIn(newUser());
        Customer customer = addCustomer("赵六");
        Order order = addOrder(customer, "旧名称");
        OrderActivity orders = openOrders(customer);

        // The order list opens its menu on a long press, and choose then picks an entry by its
        // label.
        longPress(orders, 0);
        choose("修改订单");
        Intent next = nextStarted(orders);
        assertEquals(OrderAddActivity.class.getName(), next.getComponent().getClassName());
        OrderAddActivity edit = launch(OrderAddActivity.class, next);
        // The edit screen comes up filled with the stored title, so the extras carry the existing
        // order.
        assertEquals("旧名称", edit.binding.etOrderName.getText().toString());
        edit.binding.etOrderName.setText("新名称");
        click(edit.binding.btnSave);

        assertEquals("修改成功！", awaitToast());
        assertTrue(edit.isFinishing());
        // The new title is checked on the server copy, not only in the list.
        assertEquals("新名称", serverOrder(order.getId()).Title);
    }

    @Test
    public void chosenProgressStatesAreSavedAndOffered() {
        logIn(newUser());
        Customer customer = addCustomer("孙七");
        OrderAddActivity add = launch(OrderAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderAddActivity.class)
                .putExtra("customerId", customer.getId()));
        // Gives the add screen 300 ms to load before its status settings button is used.
        idle(300);

        click(add.binding.btnStatusSettings);
        // The status settings screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult, and the same intent is later passed to receiveResult.
        Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(OrderStatusSetActivity.class.getName(), next.getComponent().getClassName());
        OrderStatusSetActivity states = launch(OrderStatusSetActivity.class, next);
        RecyclerView list = states.findViewById(R.id.recycler);
        assertEquals(4, states.adapter.getItemCount());
        // Ticks rows 0, 2 and 3 of the four offered states. The server later stores them as their
        // one-based positions, "1,3,4".
        for (int i : new int[]{0, 2, 3}) {
            click(row(list, i).findViewById(R.id.checkBox));
        }
        click(states.findViewById(R.id.btnSave));
        assertTrue(states.isFinishing());
        // Hands the status screen's result intent back to the add screen as RESULT_OK, which
        // triggers the save whose toast is awaited next.
        shadowOf(add).receiveResult(next, Activity.RESULT_OK, shadowOf(states).getResultIntent());

        assertEquals("保存成功！", awaitToast());
        // The saved set is read back through fetchOrderSet; its ItemValues is cast to OrderSet to
        // reach StatusList.
        OrderSet saved = (OrderSet) ApiConnector.obtain().create(OrderApi.class).fetchOrderSet().blockingFirst().ItemValues;
        assertEquals("1,3,4", saved.StatusList);
        click(add.binding.tvProgress);
        // The progress popup offers only the three ticked states, in row order.
        assertEquals(List.of("已下单", "已发货", "已安装"), popupItems(add));
    }

    @Test
    public void deletedOrderIsGoneFromListAndServer() {
        logIn(newUser());
        Customer customer = addCustomer("周八");
        Order order = addOrder(customer, "待删订单");
        OrderActivity orders = openOrders(customer);

        longPress(orders, 0);
        choose("删除订单");
        // Deletion needs a confirmation after the menu choice; without confirm nothing is removed.
        confirm();

        assertEquals("删除成功！", awaitToast());
        await("the emptied list", () -> titles(orders).isEmpty());
        // The server answers a fetch of the deleted id with an error text rather than an order.
        assertEquals("订单不存在", ApiConnector.obtain().create(OrderApi.class).fetchOrder(order.getId()).blockingFirst().Error);
    }

    @Test
    public void lockedOrderCannotBeEditedBySubAccountUntilUnlocked() {
        JsonObject main = newUser();
        JsonObject employee = newUser();
        // Makes the second user a sub account of the first with type value 2 and an empty
        // permission string.
        server.store().makeSub(id(employee), id(main), 2, "");
        logIn(employee);
        Customer customer = addCustomer("吴九");
        // The order is created while logged in as the sub account, so it belongs to the customer
        // that both users then open.
        Order order = addOrder(customer, "锁定订单");

        logIn(main);
        OrderActivity mainOrders = openOrders(customer);
        longPress(mainOrders, 0);
        choose("锁定订单");
        confirm();
        assertEquals("锁定订单成功！", awaitToast());
        // Lock is 1 on the server after locking and 0 after the unlock at the end.
        assertEquals(1, serverOrder(order.getId()).Lock);

        logIn(employee);
        OrderActivity subOrders = openOrders(customer);
        longPress(subOrders, 0);
        // For the sub account a long press on a locked order shows this message dialog instead of
        // the options menu.
        assertMessage("该订单已锁定，无法编辑。");
        click(row(fragment(subOrders).binding.recycler, 0));
        // A plain tap still opens the windows screen, but its add bubble shows the same lock
        // message.
        WindowManagementActivity windows = launch(WindowManagementActivity.class, nextStarted(subOrders));
        click(windows.binding.topBar.bubbleViews.get(0));
        assertMessage("该订单已锁定，无法编辑。");

        logIn(main);
        // The list is reopened after switching back to the main user, rather than reusing the
        // earlier screen.
        mainOrders = openOrders(customer);
        longPress(mainOrders, 0);
        choose("解锁订单");
        confirm();
        assertEquals("解锁订单成功！", awaitToast());
        assertEquals(0, serverOrder(order.getId()).Lock);
    }

    @Test
    public void storeSubReportsOrderAndMainAccountSeesIt() {
        JsonObject main = newUser();
        JsonObject store = newUser();
        // The store user becomes a sub account with type value 1, which differs from the value
        // used in the lock test.
        server.store().makeSub(id(store), id(main), 1, "");
        main.addProperty("SubMax", 5);
        logIn(store);
        Customer customer = addCustomer("郑十");
        Order order = addOrder(customer, "门店订单");
        OrderActivity orders = openOrders(customer);

        longPress(orders, 0);
        choose("上报厂家");
        confirm();
        assertEquals("上报订单成功！", awaitToast());
        // Reporting sets AppearStatus to 1 on the server.
        assertEquals(1, serverOrder(order.getId()).AppearStatus);

        logIn(main);
        CustomerActivity customers = launch(CustomerActivity.class);
        // The message icon in the customer list's top bar is only waited on until it is visible,
        // and is then tapped to reach the received orders.
        await("the message icon", () -> customers.binding.topBar.findMenu("msg").getVisibility() == android.view.View.VISIBLE);
        click(customers.binding.topBar.findMenu("msg"));
        Intent next = nextStarted(customers);
        assertEquals(OrderReceiveMessageActivity.class.getName(), next.getComponent().getClassName());
        OrderReceiveMessageActivity received = launch(OrderReceiveMessageActivity.class, next);
        List<OrderRecieve> listed = received.adapter.getData();
        // Exactly one received order is listed: the one the store reported.
        assertEquals(1, listed.size());
        assertEquals("门店订单", listed.get(0).Title);
    }

    @Test
    public void acceptedStoreOrderCannotBeDeletedWithoutThePermission() {
        JsonObject main = newUser();
        JsonObject store = newUser();
        server.store().makeSub(id(store), id(main), 1, "");
        logIn(store);
        Customer customer = addCustomer("冯二");
        Order order = addOrder(customer, "已通过订单");
        // Sets AppearStatus to 2 through the API before the list opens, so the screen shows the
        // order already in that state.
        ApiConnector.obtain().create(OrderApi.class).updateOrderAppearStatus("2", JSON.toJSONString(order)).blockingFirst();
        OrderActivity orders = openOrders(customer);

        longPress(orders, 0);
        OptionsDialog options = (OptionsDialog) awaitDialog();
        List<String> offered = new ArrayList<>();
        for (OptionsDialog.Option option : options.options) {
            offered.add(option.label);
        }
        // With the order in that state the store account is offered only edit and report, in this
        // order; delete is missing.
        assertEquals(List.of("修改订单", "上报厂家"), offered);
    }

    @Test
    public void orderShowsItsWindowsAndAWindowIsDeleted() {
        logIn(newUser());
        Customer customer = addCustomer("陈一");
        Order order = addOrder(customer, "有窗订单");
        // Two windows are added straight through WindowApi, so the order opens with exactly two
        // rows.
        addWindow(order, "C1");
        addWindow(order, "C2");
        OrderActivity orders = openOrders(customer);

        click(row(fragment(orders).binding.recycler, 0));
        Intent next = nextStarted(orders);
        assertEquals(WindowManagementActivity.class.getName(), next.getComponent().getClassName());
        WindowManagementActivity windows = launch(WindowManagementActivity.class, next);
        await("the order's windows", () -> windows.adapter.getItemCount() == 2);
        assertEquals("有窗订单", windows.binding.tvName.getText().toString());

        // On the windows screen a long press goes straight to a delete confirmation, with no
        // options menu in between.
        row(windows.binding.recycler, 0).performLongClick();
        idle(200);
        confirm();

        assertEquals("删除成功！", awaitToast());
        await("the list without the window", () -> windows.adapter.getItemCount() == 1);
        // C1 was row 0, so after deleting it the remaining row is C2.
        assertEquals("C2", windows.adapter.getData().get(0).Name);
        // The server list for the order also drops to one window.
        assertEquals(1, ApiConnector.obtain().create(WindowApi.class).fetchWindowByOrder(order.getId()).blockingFirst().ListValues.size());
    }

    // ---------------------------------------------------------------------------------------

    private static void addWindow(Order order, String name) {
        // A Count of 1 is set so each seeded window stands for one piece.
        Window window = new Window();
        window.OrderId = order.getId();
        window.Name = name;
        window.Count = 1;
        IResponse<Window> answer = ApiConnector.obtain().create(WindowApi.class).createWindow(JSON.toJSONString(window)).blockingFirst();
        // The server's Error text is used as the assertion message when Result is not 1.
        assertEquals(answer.Error, 1, answer.Result);
    }

    private static Order serverOrder(String id) {
        // Reads the server's copy of one order, for checks that go past what the list shows.
        return ApiConnector.obtain().create(OrderApi.class).fetchOrder(id).blockingFirst().ItemValues;
    }

    private static List<Order> orders(Customer customer) {
        // The server's orders for a customer; used to show that a refused save stored nothing.
        return ApiConnector.obtain().create(OrderApi.class).fetchOrderByCustomer(customer.getId()).blockingFirst().ListValues;
    }

    private static OrderActivity openOrders(Customer customer) {
        OrderActivity orders = launch(OrderActivity.class, ordersOf(customer));
        // Both the activity's orders and the fragment's adapter must exist before callers read
        // rows or long-press them.
        await("the customer's orders", () -> orders.orders != null && fragment(orders).adapter != null);
        return orders;
    }

    private static Intent ordersOf(Customer customer) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("customer", customer);
    }

    private static OrderFragment fragment(OrderActivity orders) {
        // The first fragment in orderFragments is the one every test here reads.
        return orders.orderFragments.get(0);
    }

    private static List<String> titles(OrderActivity orders) {
        List<String> titles = new ArrayList<>();
        // Both checks let titles be polled by await before the list has loaded; an empty list
        // comes back until then.
        if (fragment(orders).adapter != null && fragment(orders).adapter.getData() != null) {
            for (Order order : fragment(orders).adapter.getData()) {
                titles.add(order.Title);
            }
        }
        return titles;
    }

    private static void longPress(OrderActivity orders, int position) {
        // Clears Robolectric's latest dialog before the press, so the dialog found afterwards is
        // the one this press opened.
        ShadowDialog.reset();
        row(fragment(orders).binding.recycler, position).performLongClick();
        // 200 ms lets the menu or message dialog come up before choose or assertMessage reads it.
        idle(200);
    }

    private static void assertMessage(String message) {
        Dialog dialog = awaitDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.messageView)).getText().toString());
        // The dialog is dismissed and the record cleared, so a later check in the same test does
        // not see this message again.
        dialog.dismiss();
        ShadowDialog.reset();
    }

    private static List<String> popupItems(OrderAddActivity add) {
        // popupWindow is only set once the progress field has been tapped.
        assertNotNull(add.popupWindow);
        // The items are read from the ListView found inside the popup's decor view, through the
        // adapter and String.valueOf.
        android.widget.ListView list = find(add.popupWindow.getDecorView(), android.widget.ListView.class);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }
}
