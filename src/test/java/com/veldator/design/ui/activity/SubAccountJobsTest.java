/*
 * Exercises the sub-account screens end to end against the server that AppTest starts. Each test
 * creates users in the server's store, often links them directly with makeSub, and logs in through
 * the splash route. It then drives the screens with clicks and dialog choices, and checks both the
 * UI and the store. The JsonObjects the store hands back are read again after the app's requests,
 * so the assertions see what the server wrote. The private helpers open screens the way a user
 * reaches them, from MainActivity's first tab, and each one consumes the intent that the previous
 * screen started.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.veldator.design.R;
import com.veldator.design.dto.UserMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.service.MessageApi;
import app.adapter.OrderStatusAdapter;
import app.fragment.HomeFragment;
import app.format.MiscUtils;
import support.AppTest;
import z7.ApiConnector;

/** H1-H7: sub-accounts: the list, invitations, remark, permissions, removal and the login authorization. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountJobsTest extends AppTest {

    @Test
    public void mainAccountListsItsSubAccountsAndASubAccountSeesItsMain() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        // makeSub links sub under main with type 2 and an empty feature list. With type 2 the
        // row's tvType reads "员工子账号", as asserted below.
        server.store().makeSub(id(sub), id(main), 2, "");
        logIn(main);
        AccountManagementActivity accounts = openAccounts();
        // The list arrives from a request, so the count is polled rather than read once.
        await("the list", () -> accounts.adapter.getItemCount() == 1);
        assertEquals("主账号", accounts.binding.tvLoginType.getText().toString());
        // The first figure in the count matches the one linked sub-account.
        assertEquals("拥有子账号个数(1/0)", accounts.binding.tvCount.getText().toString());
        View row = row(accounts.binding.recycler, 0);
        assertEquals(phone(sub), ((android.widget.TextView) row.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("员工子账号", ((android.widget.TextView) row.findViewById(R.id.tvType)).getText().toString());

        // Logging in as the sub goes through the same splash path. Its account screen then shows
        // the main account's phone in tvParentInfo and hides the sub list.
        logIn(sub);
        AccountManagementActivity mine = openAccounts();
        await("the main account", () -> mine.binding.tvParentInfo.getText().toString().startsWith(phone(main)));
        assertEquals("员工子账号", mine.binding.tvLoginType.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.llMain.getVisibility());
        assertEquals(View.GONE, mine.binding.llSubList.getVisibility());
    }

    @Test
    public void invitingSendsThePhoneAndTheCheckedFeatures() {
        JsonObject main = newUser();
        JsonObject other = newUser();
        logIn(main);
        AccountManagementActivity accounts = openAccounts();
        // bubbleViews index 1 is the top bar's button that starts SubAccountAddActivity; index 0
        // opens the invitations, as in openMessages.
        click(accounts.binding.topBar.bubbleViews.get(1));
        SubAccountAddActivity add = launch(SubAccountAddActivity.class, nextStarted(accounts));
        add.binding.phoneEdit.setText(phone(other));
        add.binding.messageEdit.setText("来做员工吧");
        // Ticking "下料图" and "单独输出" yields "1,6", the value asserted below both as the inviter's
        // SubBtnsDefault and as the invitation's SubBtns.
        tick(add.binding.recyclerView, add.adapter.getData(), "下料图");
        tick(add.binding.recyclerView, add.adapter.getData(), "单独输出");
        click(add.binding.saveButton);
        assertEquals("发送邀请成功", awaitToast());
        assertTrue(add.isFinishing());
        assertEquals("1,6", main.get("SubBtnsDefault").getAsString());

        logIn(other);
        // Read after logging in as other, so the list is the one the server returns for that user;
        // blockingFirst waits for the reply.
        List<com.veldator.design.dto.UserMsg> received = ApiConnector.obtain().create(MessageApi.class).fetchAllMsg("a").blockingFirst().ListValues;
        assertEquals(1, received.size());
        assertEquals("来做员工吧", received.get(0).Remark);
        assertEquals("1,6", received.get(0).SubBtns);
    }

    @Test
    public void invitingOneselfIsRefused() {
        JsonObject main = newUser();
        logIn(main);
        SubAccountAddActivity add = launch(SubAccountAddActivity.class);
        add.binding.phoneEdit.setText(phone(main));
        click(add.binding.saveButton);
        assertEquals("不能邀请自己成为子账号！", awaitToast());
        // After the refusal toast, the screen gets 300 ms more, so that any request sent anyway
        // would reach the server before the store is checked.
        idle(300);
        assertEquals("", main.get("SubBtnsDefault").getAsString());
        // Read under main's own login: no message was created for the user's own phone.
        assertTrue(ApiConnector.obtain().create(MessageApi.class).fetchAllMsg("a").blockingFirst().ListValues.isEmpty());
    }

    @Test
    public void acceptingAnInvitationMakesAnEmployeeSubAccountAfterLoggingInAgain() {
        JsonObject main = newUser();
        JsonObject other = newUser();
        // invite logs in as main and creates the message through the API, so the add screen is not
        // needed here.
        invite(main, other, "1,6");
        logIn(other);
        SubAccountMessageActivity messages = openMessages();
        // The first RecyclerView in the window holds the invitations. btnConfirmWorker on row 0
        // accepts the only invitation, the one openMessages waited for.
        click(row(find(messages.getWindow().getDecorView(), RecyclerView.class), 0).findViewById(R.id.btnConfirmWorker));
        assertEquals("接受成功，需重新登录！", awaitToast());
        // Accepting restarts the app at SplashActivity; the store is read only after that start is
        // seen.
        awaitSplash();
        // After acceptance, the store links other under main with type 2. It copies the
        // invitation's "1,6" to SubBtns and puts main's id in other's UserId.
        assertEquals(id(main), server.store().masterOf(id(other)));
        assertEquals(2, server.store().subTypeOf(id(other)));
        assertEquals("1,6", other.get("SubBtns").getAsString());
        assertEquals(id(main), other.get("UserId").getAsString());

        logIn(main);
        AccountManagementActivity accounts = openAccounts();
        // The main account's list, fetched after logging back in, now holds the new sub-account.
        await("the new sub-account", () -> accounts.adapter.getItemCount() == 1);
    }

    @Test
    public void ignoringAnInvitationLeavesBothMainAccounts() {
        JsonObject main = newUser();
        JsonObject other = newUser();
        invite(main, other, "");
        logIn(other);
        SubAccountMessageActivity messages = openMessages();
        RecyclerView list = find(messages.getWindow().getDecorView(), RecyclerView.class);
        click(row(list, 0).findViewById(R.id.btnRefuse));
        // The row's status text changes in place after the refusal request, so it is polled.
        // Afterwards the row's llDealBar is hidden, and other still has no master.
        await("the ignored invitation", () -> "已忽略".equals(((android.widget.TextView) row(list, 0).findViewById(R.id.tvStatus)).getText().toString()));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.llDealBar).getVisibility());
        assertNull(server.store().masterOf(id(other)));
    }

    @Test
    public void remarkIsChanged() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        server.store().makeSub(id(sub), id(main), 2, "");
        logIn(main);
        AccountManagementActivity accounts = openAccounts();
        // longPress picks "修改备注" from the first row's options dialog, which opens an input dialog;
        // type fills that dialog and confirms it.
        longPress(accounts, "修改备注");
        type(awaitDialog(), "小王");
        assertEquals("修改成功！", awaitToast());
        assertEquals("小王", sub.get("Remark").getAsString());
        await("the remark in the list", () -> "小王".equals(((android.widget.TextView) row(accounts.binding.recycler, 0).findViewById(R.id.tvRemark)).getText().toString()));
    }

    @Test
    public void permissionsSetByTheMainAccountOpenTheSubAccountsSeries() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        server.store().makeSub(id(sub), id(main), 2, "");
        logIn(sub);
        // Before any permission is granted, tapping the entry shows a refusal dialog and starts
        // nothing.
        openFactories();
        assertEquals("您无编辑型材的权限。", message(awaitDialog()));

        logIn(main);
        // setPermission toggles the label on the sub's permission screen. Starting from an empty
        // SubBtns, the toggle adds the feature, and the store then holds "201".
        setPermission(sub, "允许编辑系列及参数");
        assertEquals("201", sub.get("SubBtns").getAsString());

        logIn(sub);
        FactoryActivity factories = launch(FactoryActivity.class, openFactories());
        // With "201", FactoryActivity opens and its top bar has one bubble view.
        assertEquals("the add button", 1, factories.binding.topBar.bubbleViews.size());
    }

    @Test
    public void aRightTakenAwayClosesTheSeriesAgain() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        // Starting from "201,203", the same toggle removes 201 and leaves "203", so the refusal
        // dialog comes back.
        server.store().makeSub(id(sub), id(main), 2, "201,203");
        logIn(main);
        setPermission(sub, "允许编辑系列及参数");
        assertEquals("203", sub.get("SubBtns").getAsString());

        logIn(sub);
        openFactories();
        assertEquals("您无编辑型材的权限。", message(awaitDialog()));
    }

    @Test
    public void mainAccountRemovesASubAccount() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        server.store().makeSub(id(sub), id(main), 2, "201");
        logIn(main);
        AccountManagementActivity accounts = openAccounts();
        longPress(accounts, "删除");
        assertEquals("确定删除子账号？", message(awaitDialog()));
        // confirm taps the dialog's positiveButton. The request that follows clears the link in
        // the store, empties the list and resets the sub's SubBtns to "".
        confirm();
        assertEquals("删除成功！", awaitToast());
        assertNull(server.store().masterOf(id(sub)));
        await("the emptied list", () -> accounts.adapter.getItemCount() == 0);
        assertEquals("", sub.get("SubBtns").getAsString());
    }

    @Test
    public void subAccountLeavesItsMainAccount() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        server.store().makeSub(id(sub), id(main), 1, "");
        logIn(sub);
        AccountManagementActivity accounts = openAccounts();
        // btnUnregister is on the sub's own account screen. After the confirmation, the app
        // returns to the splash, and the store has no link in either direction.
        click(accounts.binding.btnUnregister);
        assertEquals("确定要取消子账号身份吗？", message(awaitDialog()));
        confirm();
        assertEquals("注销关联成功！", awaitToast());
        awaitSplash();
        assertNull(server.store().masterOf(id(sub)));
        assertTrue(server.store().subsOf(id(main), 0).isEmpty());
    }

    @Test
    public void authorizationSwitchesTheNextLoginBetweenMainAndSub() {
        JsonObject main = newUser();
        JsonObject sub = newUser();
        server.store().makeSub(id(sub), id(main), 2, "");
        logIn(sub);
        // btnChangeType restarts the app at the splash. The sub's UserId becomes
        // AppConstants.emptyGuid while the store keeps the link, so the next login shows "主账号".
        click(openAccounts().binding.btnChangeType);
        awaitSplash();
        assertEquals(app.model.AppConstants.emptyGuid, sub.get("UserId").getAsString());
        assertEquals(id(main), server.store().masterOf(id(sub)));

        logIn(sub);
        AccountManagementActivity asMain = openAccounts();
        await("the identity", () -> "主账号".equals(asMain.binding.tvLoginType.getText().toString()));
        // Pressing it again under the main identity restores UserId to main's id.
        click(asMain.binding.btnChangeType);
        awaitSplash();
        assertEquals(id(main), sub.get("UserId").getAsString());
    }

    /**
     * The phone number is the store's UserName, as newUser creates it.
     */
    private static String phone(JsonObject user) {
        return user.get("UserName").getAsString();
    }

    /** The account screen, opened from the home tab's 子账号. */
    private static AccountManagementActivity openAccounts() {
        // A fresh MainActivity each time; the HomeFragment on tab 0 holds the account entry.
        MainActivity main = launch(MainActivity.class);
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnAccount);
        // The started intent is consumed here, so a later nextStarted sees only what the account
        // screen starts.
        AccountManagementActivity screen = launch(AccountManagementActivity.class, nextStarted(main));
        // Gives the account screen's first requests 300 ms to return.
        idle(300);
        return screen;
    }

    /** The invitations, opened from the account screen's 消息 icon. */
    private static SubAccountMessageActivity openMessages() {
        AccountManagementActivity accounts = openAccounts();
        click(accounts.binding.topBar.bubbleViews.get(0));
        SubAccountMessageActivity screen = launch(SubAccountMessageActivity.class, nextStarted(accounts));
        // Waits for exactly one invitation, so callers must have sent one and only one.
        await("the invitation", () -> screen.adapter.getItemCount() == 1);
        return screen;
    }

    /** Taps the home tab's 型材 and returns what it started (null when it refused). */
    private static Intent openFactories() {
        MainActivity main = launch(MainActivity.class);
        // Clears earlier dialogs, so a later awaitDialog returns the refusal shown by this tap and
        // not a dialog left from the login.
        ShadowDialog.reset();
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnMaterial);
        // Null when the tap showed the refusal dialog instead of starting a screen.
        return nextStarted(main);
    }

    /** The main account's invitation to the other user, sent through the server's route. */
    private static void invite(JsonObject main, JsonObject other, String features) {
        // Logs in as main first; the call then passes main's phone as the sender argument.
        logIn(main);
        UserMsg msg = new UserMsg();
        msg.Type = 1;
        msg.Status = 1;
        msg.Phone = phone(other);
        msg.SubBtns = features;
        msg.SendTime = TimeUtils.getNowString();
        // blockingFirst waits for the server's reply, so the invitation exists before the caller
        // logs in as other.
        ApiConnector.obtain().create(MessageApi.class).createUserMsg(MiscUtils.getDesignChannel(), phone(main), JSON.toJSONString(msg)).blockingFirst();
    }

    /** Long-presses the first sub-account and picks the action. */
    private static void longPress(AccountManagementActivity accounts, String action) {
        await("the list", () -> accounts.adapter.getItemCount() == 1);
        // Reset so that choose waits for the options dialog opened by this long press, not an
        // earlier dialog.
        ShadowDialog.reset();
        row(accounts.binding.recycler, 0).performLongClick();
        choose(action);
    }

    /** Toggles the permission on the first sub-account's permission screen and saves it. */
    private static void setPermission(JsonObject sub, String label) {
        AccountManagementActivity accounts = openAccounts();
        longPress(accounts, "设置权限");
        // The permission screen's intent is kept so that its result can be delivered to the
        // account screen below.
        Intent intent = nextStarted(accounts);
        SubAccountPermissionActivity screen = launch(SubAccountPermissionActivity.class, intent);
        // Checks that the screen was opened for the intended sub-account.
        assertEquals(phone(sub), screen.user.PhoneNumber);
        tick(find(screen.getWindow().getDecorView(), RecyclerView.class), screen.adapter.getData(), label);
        // Reset so that awaitToast returns this save's toast rather than one left from earlier
        // screens.
        ShadowToast.reset();
        click(screen.findViewById(R.id.btnSave));
        assertEquals("修改成功", awaitToast());
        // Activities built separately do not pass results to each other here, so the permission
        // screen's result intent is handed to the account screen by hand, as RESULT_OK.
        shadowOf(accounts).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** Taps the check box of the feature with this label. */
    private static void tick(RecyclerView list, List<OrderStatusAdapter.StatusItem> items, String label) {
        // A linear search over the adapter's items by label. An absent label runs past the end,
        // and items.get throws IndexOutOfBoundsException.
        int position = 0;
        while (!items.get(position).label.equals(label)) {
            position++;
        }
        // Scrolling brings the row on screen so that row can find its view holder; a row off
        // screen has none.
        list.scrollToPosition(position);
        click(row(list, position).findViewById(R.id.checkBox));
    }

    private static void awaitSplash() {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        // Each poll removes one started intent, so intents for other screens are discarded until
        // SplashActivity's appears or the 10 s limit passes.
        await("the splash screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && SplashActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }
}
