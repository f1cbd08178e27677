/*
 * Robolectric tests that drive the 我的 tab of the main screen. setUp puts the app into its started
 * state. mineTab seeds a user and logs in, confirm answers a dialog found by its message, and
 * awaitLogin waits for the login screen. Logging out should keep only the phone number and clear
 * both the stored password and the session. Deleting the account goes through three dialogs, after
 * which the same credentials must be refused.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.R;
import com.veldator.design.login.LoginJobsTest;
import com.veldator.design.login.ui.activity.LoginActivity;
import com.veldator.design.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.UserSession;
import support.AppTest;

/** A6, A7: log out and delete the account from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends AppTest {

    @Before
    public void setUp() {
        LoginJobsTest.appStarted();
    }

    /** Logs the user in and opens the 我的 tab of the main screen. */
    private static MineFragment mineTab(String phone, String password) {
        // The server's store holds hash(password), and logIn is given the plain password, so the
        // login must match the two.
        server.store().addUser(phone, hash(password));
        MainActivity main = launch(MainActivity.class, LoginJobsTest.logIn(phone, password));
        // Index 2 must select the tab and also name the fragment read back, so the two lists need
        // to stay in the same order.
        main.onTabSelect(2);
        return (MineFragment) main.tabFragments.get(2);
    }

    /** Waits for the dialog with this message and confirms it. */
    private static Dialog confirm(String message) {
        // Matching on the message text keeps a dialog still left over from an earlier step from
        // being confirmed by mistake.
        await("the dialog " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.positiveButton));
        return dialog;
    }

    /** The login screen the app opened next (other screens it opened meanwhile are passed over). */
    private static LoginActivity awaitLogin() {
        // The one-element array lets the lambda keep the intent it polled. Each poll takes one
        // started intent off the queue, so any screen other than login is dropped.
        Intent[] next = new Intent[1];
        await("the login screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return launch(LoginActivity.class, next[0]);
    }

    @Test
    public void loggingOutOpensTheLoginScreenWithThePhoneOnly() {
        MineFragment mine = mineTab("13800000011", "secret11");

        click(mine.binding.pmLogout);
        confirm("确定退出登录？");

        LoginActivity login = awaitLogin();
        assertEquals("13800000011", login.binding.inputEdit.getText().toString());
        assertEquals("", login.binding.hintEdit.getText().toString());
        // SPUtils gives "" for a missing key, so this holds whether the password was removed or
        // blanked.
        assertEquals("", SPUtils.getInstance().getString("password"));
        assertNull(UserSession.getUser());
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() {
        MineFragment mine = mineTab("13800000012", "secret12");

        click(mine.binding.pmUnregister);
        Dialog password = confirm("注销账号将会删除当前账号和账号中的所有数据！该操作不可逆，请谨慎操作！");
        // The password prompt is a new dialog; waiting for the latest dialog to differ from the
        // confirmed one avoids typing into the old one.
        await("the password dialog", () -> ShadowDialog.getLatestDialog() != password);
        // The password field is taken as the last child of the prompt's contentContainer.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(R.id.contentContainer);
        ((EditText) content.getChildAt(content.getChildCount() - 1)).setText("secret12");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        confirm("即将删除账号！请再次确认！");

        LoginActivity login = awaitLogin();
        login.binding.inputEdit.setText("13800000012");
        login.binding.hintEdit.setText("secret12");
        login.binding.agreeCheckBox.setChecked(true);
        click(login.binding.actionButton);
        // These credentials logged in at the start of the test, so this error shows that the
        // account is gone from the server.
        LoginJobsTest.awaitToast("用户名或密码错误");
    }
}
