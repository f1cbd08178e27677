/*
 * Robolectric tests that drive the customer screens against the test server that AppTest provides,
 * checking both what the screens show and what the server keeps. Each test makes fresh accounts
 * with newAccount, which writes users straight into the server's store. It then seeds data over
 * HTTP through call, always after a signIn, because those requests carry no account of their own.
 * Only then does the test start the app through logIn or openCustomers and act on its views. Most
 * app work finishes later, so steps wait through await, idle or toastAfter before they assert
 * anything.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.R;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.OrderRecieve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.adapter.SubAccountAdapter;
import app.fragment.HomeFragment;
import support.AppTest;

/** C1-C6: adding, finding, editing, deleting and dispatching customers, and reported orders. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest extends AppTest {
    /**
     * Every account shares this password; it is stored, saved and sent only as hash(PASSWORD).
     */
    private static final String PASSWORD = "secret1";
    /**
     * Static so the count survives JUnit's new instance per test, which keeps phone numbers unique
     * within one run.
     */
    private static int phones;

    @Test
    public void customerAddedFromTheHomeTabIsListedAndKeptOnTheServer() {
        String phone = newAccount();
        MainActivity main = logIn(phone);
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnCustomer);
        // Robolectric only records the intent that main tried to start, so the test launches the
        // target activity itself.
        Intent next = nextStarted(main);
        assertEquals(CustomerActivity.class.getName(), next.getComponent().getClassName());
        CustomerActivity customers = launch(CustomerActivity.class, next);
        // A fresh account's list is loaded but empty; the + icon is used only once the adapter
        // holds non-null data.
        await("the empty list", () -> customers.customerAdapter.getData() != null);

        click(addButton(customers));
        Dialog form = fill(awaitDialog(), "张三", "13912345678", "北京路1号");
        assertEquals("添加成功！", toastAfter(() -> click(form.findViewById(R.id.positiveButton))));

        // The list reloads after the add without blocking, so this waits instead of asserting at
        // once.
        await("the new customer in the list", () -> names(customers).equals(List.of("张三")));
        Customer shown = customers.customerAdapter.getData().get(0);
        assertEquals("13912345678", shown.getPhoneNumber());
        assertEquals("北京路1号", shown.getAddress());
        // only also proves that exactly one customer was stored, so the add was not sent twice.
        JsonObject kept = only(call("GET", "api/Customer", null));
        assertEquals("张三", kept.get("Contact").getAsString());
        assertEquals("13912345678", kept.get("PhoneNumber").getAsString());
    }

    @Test
    public void customerNameMustNotBeEmptyNorHoldForbiddenCharacters() {
        CustomerActivity customers = openCustomers(newAccount());
        click(addButton(customers));
        Dialog form = awaitDialog();

        // The phone is filled, so the rejection can only come from the empty name.
        fill(form, "", "13912345678", "");
        assertEquals("客户名不能为空！", toastAfter(() -> click(form.findViewById(R.id.positiveButton))));
        // The form is refilled each time, and the name doubles as the assertion message, so a
        // failure shows which character got through.
        for (String name : new String[]{"A?", "A*", "A:", "A\"", "A<", "A>", "A\\", "A/B", "A|"}) {
            fill(form, name, "", "");
            assertEquals(name, "名称不能包含下列任何字符: ? * : \" < > \\ / |", toastAfter(() -> click(form.findViewById(R.id.positiveButton))));
        }

        // A rejected name leaves the dialog open and sends nothing, so the server list is still
        // empty.
        assertTrue(form.isShowing());
        assertEquals(0, call("GET", "api/Customer", null).getAsJsonArray("ListValues").size());
    }

    @Test
    public void searchBarFiltersByPartOfTheName() {
        String phone = newAccount();
        addCustomer(phone, "张三", "13911110000");
        addCustomer(phone, "李四", "13922220000");
        addCustomer(phone, "张小明", "13933330000");
        CustomerActivity customers = openCustomers(phone);

        // idle gives the search filter time to apply before the rows are read.
        customers.binding.searchBar.binding.searchInput.setText("张");
        idle(100);
        // "张" matches two names, including "张小明" where it is only the first character, and the
        // list keeps them in the order they were added.
        assertEquals(List.of("张三", "张小明"), names(customers));
        customers.binding.searchBar.binding.searchInput.setText("小明");
        idle(100);
        assertEquals(List.of("张小明"), names(customers));
        customers.binding.searchBar.binding.searchInput.setText("");
        idle(100);
        // Clearing the search brings back all three customers.
        assertEquals(3, names(customers).size());
    }

    @Test
    public void editedCustomerIsSavedOnTheServer() {
        String phone = newAccount();
        String id = addCustomer(phone, "张三", "13911110000");
        CustomerActivity customers = openCustomers(phone);

        // Row 0 is the only customer; the long press opens the menu that choose picks from.
        longPress(customers.binding.recycler, 0);
        choose("修改客户");
        Dialog form = awaitDialog();
        // The edit form arrives filled with the stored values.
        assertEquals("张三", text(form, R.id.etName));
        assertEquals("13911110000", text(form, R.id.etPhone));
        ((EditText) form.findViewById(R.id.etPhone)).setText("13955556666");
        assertEquals("修改成功！", toastAfter(() -> click(form.findViewById(R.id.positiveButton))));

        await("the changed phone in the list", () -> "13955556666".equals(customers.customerAdapter.getData().get(0).getPhoneNumber()));
        JsonObject kept = only(call("GET", "api/Customer", null));
        // The Id is unchanged, so editing updated the record instead of adding one.
        assertEquals(id, kept.get("Id").getAsString());
        assertEquals("13955556666", kept.get("PhoneNumber").getAsString());
        assertEquals("张三", kept.get("Contact").getAsString());
    }

    @Test
    public void deletedCustomerIsGoneFromListAndServer() {
        String phone = newAccount();
        addCustomer(phone, "张三", "13911110000");
        addCustomer(phone, "李四", "13922220000");
        CustomerActivity customers = openCustomers(phone);

        // Row 0 is 张三, as the confirmation text below shows.
        longPress(customers.binding.recycler, 0);
        choose("删除客户");
        Dialog confirm = awaitDialog();
        assertEquals("确定删除客户 张三 吗？", text(confirm, R.id.messageView));
        assertEquals("删除成功！", toastAfter(() -> click(confirm.findViewById(R.id.positiveButton))));

        await("the list without 张三", () -> names(customers).equals(List.of("李四")));
        assertEquals("李四", only(call("GET", "api/Customer", null)).get("Contact").getAsString());
    }

    @Test
    public void customerDispatchedToEmployeesStaysTicked() {
        String main = newAccount();
        String first = newAccount();
        String second = newAccount();
        String store = newAccount();
        // Status 2 joins the account as an employee and status 3 as a store, per join's rule.
        join(main, first, 2);
        join(main, second, 2);
        join(main, store, 3);
        String customerId = addCustomer(main, "张三", "13911110000");
        CustomerActivity customers = openCustomers(main);

        DistributeCustomerActivity dispatch = openDispatch(customers);
        assertEquals("张三", dispatch.binding.secondText.getText().toString());
        // Only the two employees are offered, in the order they joined; the store sub is left out.
        assertEquals(List.of(first, second), employeePhones(dispatch.subUserAdapter));
        for (int i = 0; i < 2; i++) {
            click(row(dispatch.binding.recyclerView, i).findViewById(R.id.checkBox));
        }
        // The header box turns checked once every row is ticked.
        assertTrue(dispatch.binding.checkBox.isChecked());
        assertEquals("派单成功。", toastAfter(() -> click(dispatch.binding.actionButton)));
        assertTrue(dispatch.isFinishing());
        // The cidForSub query lists one entry for each employee the customer was dispatched to.
        assertEquals(2, call("GET", "api/Customer?cidForSub=" + customerId, null).getAsJsonArray("ListValues").size());

        // A second visit reads the dispatch back from the server, so both rows open ticked.
        DistributeCustomerActivity reopened = openDispatch(customers);
        await("both employees ticked", () -> ((CheckBox) row(reopened.binding.recyclerView, 0).findViewById(R.id.checkBox)).isChecked()
                && ((CheckBox) row(reopened.binding.recyclerView, 1).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void reportedOrdersAreAcceptedOrIgnored() {
        String main = newAccount();
        String store = newAccount();
        join(main, store, 3);
        // Each order is reported by the store sub for a new customer of its own.
        String accepted = reportOrder(store, "李四", "客厅窗");
        String ignored = reportOrder(store, "王五", "卧室窗");
        CustomerActivity customers = openCustomers(main);

        View message = customers.binding.topBar.findMenu("msg");
        // The message icon appears only after loading, so it is clicked once it is visible.
        await("the message icon", () -> message.getVisibility() == View.VISIBLE);
        click(message);
        Intent next = nextStarted(customers);
        assertEquals(OrderReceiveMessageActivity.class.getName(), next.getComponent().getClassName());
        OrderReceiveMessageActivity inbox = launch(OrderReceiveMessageActivity.class, next);
        RecyclerView list = inbox.findViewById(R.id.recycler);
        assertEquals(2, inbox.adapter.getItemCount());

        // Rows are found by title because the test does not assume the inbox order.
        click(row(list, titles(inbox).indexOf("客厅窗")));
        assertEquals("接收成功。", toastAfter(() -> choose("接收")));
        await("the list without the accepted order", () -> titles(inbox).equals(List.of("卧室窗")));
        // reportOrder set AppearStatus to 1; accepting moves it to 2.
        assertEquals(2, order(accepted).get("AppearStatus").getAsInt());
        List<String> mine = new ArrayList<>();
        // After accepting, the server's customer list holds only the accepted order's customer.
        for (JsonElement customer : call("GET", "api/Customer", null).getAsJsonArray("ListValues")) {
            mine.add(customer.getAsJsonObject().get("Contact").getAsString());
        }
        assertEquals(List.of("李四"), mine);

        // Only 卧室窗 remains, so it is now row 0.
        click(row(list, 0));
        choose("忽略");
        Dialog confirm = awaitDialog();
        assertEquals("确定忽略该订单？", text(confirm, R.id.messageView));
        // Ignoring shows the same toast text as accepting.
        assertEquals("接收成功。", toastAfter(() -> click(confirm.findViewById(R.id.positiveButton))));
        await("the empty list", () -> inbox.adapter.getItemCount() == 0);
        // An ignored order ends with AppearStatus 3.
        assertEquals(3, order(ignored).get("AppearStatus").getAsInt());
    }

    // ---- the app ----------------------------------------------------------------------------

    /** Logs in the way a returning user starts the app: saved user, splash, main tabs. */
    private MainActivity logIn(String phone) {
        // These saved values make the splash screen treat the start as a returning user's, so they
        // must be written before it launches.
        SPUtils.getInstance().put("privacyVersion", "1");
        SPUtils.getInstance().put("userName", phone);
        SPUtils.getInstance().put("password", hash(PASSWORD));
        SplashActivity splash = launch(SplashActivity.class);
        // The one-slot array lets the lambda pass out the intent it found, because a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        await("the main screen", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next[0]);
        // Gives the main tabs time to load before the caller acts on them.
        idle(300);
        return main;
    }

    /** Logs in and opens the customer list, once loaded. */
    private CustomerActivity openCustomers(String phone) {
        // The MainActivity itself is discarded; openCustomers needs only the login that logIn
        // performs.
        logIn(phone);
        CustomerActivity customers = launch(CustomerActivity.class);
        await("the customer list", () -> customers.customerAdapter.getData() != null);
        idle(100);
        return customers;
    }

    private DistributeCustomerActivity openDispatch(CustomerActivity customers) {
        longPress(customers.binding.recycler, 0);
        // The menu item that opens the dispatch screen for row 0's customer.
        choose("排产&派单");
        Intent[] next = new Intent[1];
        await("the dispatch screen", () -> (next[0] = nextStarted(customers)) != null);
        assertEquals(DistributeCustomerActivity.class.getName(), next[0].getComponent().getClassName());
        DistributeCustomerActivity dispatch = launch(DistributeCustomerActivity.class, next[0]);
        // The screen is ready once its presenter has fetched the customer's current subs, so the
        // ticks are known.
        await("the dispatched employees", () -> ((app.blanking.DistributionPresenter) dispatch.presenter).customerSubs != null);
        idle(100);
        return dispatch;
    }

    /** The title bar's + icon, added after the message icon (if any). */
    private static View addButton(CustomerActivity customers) {
        // The + icon is always the last bubble view, so it is found whether or not the message
        // icon was added before it.
        List<View> icons = customers.binding.topBar.bubbleViews;
        return icons.get(icons.size() - 1);
    }

    /** Fills name, phone and address into the customer dialog's fields. */
    private static Dialog fill(Dialog form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) form.findViewById(R.id.etAddress)).setText(address);
        return form;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void longPress(RecyclerView list, int position) {
        // idle lets the long-press menu appear before choose is called.
        row(list, position).performLongClick();
        idle(200);
    }

    /** The text of the next toast the action brings (ToastUtils shows it in its own view). */
    private static String toastAfter(Runnable action) {
        // Clearing earlier toasts means the text read below comes from this action.
        ShadowToast.reset();
        action.run();
        await("a toast", () -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtils puts its text in a custom view, so its message TextView is read; a toast
        // without a view falls back to Robolectric's recorded text.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> names(CustomerActivity customers) {
        List<String> names = new ArrayList<>();
        // Reads up to getItemCount, so a search filter limits the names to the rows on show.
        for (int i = 0; i < customers.customerAdapter.getItemCount(); i++) {
            names.add(customers.customerAdapter.data.get(i).getContact());
        }
        return names;
    }

    private static List<String> titles(OrderReceiveMessageActivity inbox) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < inbox.adapter.getItemCount(); i++) {
            // The adapter's items are cast to OrderRecieve to reach Title.
            titles.add(((OrderRecieve) inbox.adapter.data.get(i)).Title);
        }
        return titles;
    }

    private static List<String> employeePhones(SubAccountAdapter adapter) {
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            phones.add(adapter.data.get(i).PhoneNumber);
        }
        return phones;
    }

    // ---- setup through the server's routes ---------------------------------------------------

    /** A new main account that may have sub-accounts. */
    private static String newAccount() {
        // ++phones runs before formatting, so the first account is 13800000001, the second
        // 13800000002, and so on.
        String phone = "1380000" + String.format("%04d", ++phones);
        // The user is written straight into the server's store, without any app or HTTP step.
        server.store().addUser(phone, hash(PASSWORD)).addProperty("SubMax", 5);
        return phone;
    }

    /** Makes sub a sub-account of main: invitation, then acceptance (2 employee, 3 store). */
    private static void join(String main, String sub, int status) {
        // The owner, signed in, invites the sub by phone; the answer's ItemValues.Id names the
        // invitation.
        signIn(main);
        String invitation = call("POST", "api/UserMsg?IsAgent=0&sender=" + main, "{\"Phone\":\"" + sub + "\",\"SubBtns\":\"\"}")
                .getAsJsonObject("ItemValues").get("Id").getAsString();
        // The sub must be the one signed in to answer the invitation, with status as its answer.
        signIn(sub);
        call("POST", "api/UserMsg?deal=1", "{\"Id\":\"" + invitation + "\",\"Status\":" + status + "}");
    }

    /** Adds a customer of the account; returns its Id. */
    private static String addCustomer(String phone, String name, String customerPhone) {
        signIn(phone);
        // The client picks the Id, so the test can later match the stored record against it.
        String id = UUID.randomUUID().toString();
        // The address is always sent empty.
        call("POST", "api/Customer", "{\"Id\":\"" + id + "\",\"Contact\":\"" + name + "\",\"PhoneNumber\":\"" + customerPhone + "\",\"Address\":\"\"}");
        return id;
    }

    /** A store sub's order for a new customer of its, reported to its main account; returns its Id. */
    private static String reportOrder(String store, String customer, String title) {
        // The store sub owns the customer that the order refers to.
        String customerId = addCustomer(store, customer, "13900000000");
        String id = UUID.randomUUID().toString();
        call("POST", "api/Order", "{\"Id\":\"" + id + "\",\"CustomerId\":\"" + customerId + "\",\"Title\":\"" + title + "\",\"Number\":\"" + title + "1\"}");
        // This PUT marks the order as reported by setting AppearStatus to 1, the value the inbox
        // tests later see change.
        call("PUT", "api/Order?AppearStatus=1", "{\"Id\":\"" + id + "\"}");
        return id;
    }

    private static JsonObject order(String id) {
        return call("GET", "api/Order?orderId=" + id, null).getAsJsonObject("ItemValues");
    }

    private static void signIn(String phone) {
        // The answer is ignored; call still fails the test unless Result is 1.
        call("GET", "api/User?UserName=" + phone + "&Pwd=" + hash(PASSWORD) + "&IsAgent=0&Client=1", null);
    }

    private static JsonObject only(JsonObject answer) {
        JsonArray list = answer.getAsJsonArray("ListValues");
        // The whole list is printed if the count is not exactly one.
        assertEquals(list.toString(), 1, list.size());
        return list.get(0).getAsJsonObject();
    }

    /** One request to the server as the app makes it (form field Data); the answer must be a success. */
    private static JsonObject call(String method, String path, String data) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            http.setRequestMethod(method);
            // A body is sent only when data is given, so GET requests go without one.
            if (data != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    // The JSON travels URL-encoded in a single form field named Data.
                    out.write(("Data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
            }
            // A non-success HTTP status makes getInputStream throw, which becomes the
            // AssertionError below.
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A request the server answered but refused fails here, with the method, path and
                // full answer in the message.
                assertEquals(method + " " + path + ": " + answer, 1, answer.get("Result").getAsInt());
                return answer;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
