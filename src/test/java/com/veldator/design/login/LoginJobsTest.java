/*
 * Covers startup, login, registration, password recovery and password change by driving the login
 * screens under Robolectric against server.store(). setUp puts the app in the state the splash
 * screen leaves before every test. The public static helpers openLogin, logIn, awaitStarted and
 * awaitToast can be called outside this class. Each flow fills a screen's binding fields and taps
 * its button, then waits either for the next started Intent, which it launches by hand, or for a
 * toast. Passwords are kept on the server and in preferences as hash of the typed text.
 */
package com.veldator.design.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.app.App;
import com.veldator.design.login.ui.activity.LoginActivity;
import com.veldator.design.login.ui.activity.RegisterActivity;
import com.veldator.design.login.ui.activity.RegisterSetPswdActivity;
import com.veldator.design.login.ui.activity.ResetPswdActivity;
import com.veldator.design.ui.activity.MainActivity;
import com.veldator.design.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.base.ui.App2;
import app.session.UserSession;
import support.AppTest;

/** A1-A5: auto-login, log in, register, recover and change a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTest {

    @Before
    public void setUp() {
        appStarted();
    }

    /** The app as the splash screen leaves it: set up, with the router ready. */
    public static void appStarted() {
        // App.init() follows setting App2.state to 2, so the router is ready before any screen is
        // launched.
        App2.state = 2;
        App.init();
    }

    /** The login screen as the splash screen opens it. */
    public static LoginActivity openLogin() {
        // loginType 0 with activityPath "/app/mainActivity" is the route the login screen opens
        // after success.
        return launch(LoginActivity.class, new Intent().putExtra("loginType", 0).putExtra("activityPath", "/app/mainActivity"));
    }

    /** Logs in through the login screen and returns the screen it opened. */
    public static Intent logIn(String phone, String password) {
        LoginActivity login = openLogin();
        login.binding.inputEdit.setText(phone);
        login.binding.hintEdit.setText(password);
        // Without the agreement box the login is refused; see loggingInNeedsTheAgreement.
        login.binding.agreeCheckBox.setChecked(true);
        click(login.binding.actionButton);
        return awaitStarted(login);
    }

    public static Intent awaitStarted(Activity from) {
        // A one-element array lets the lambda keep the Intent that nextStarted handed out, since
        // each call hands out the next one.
        Intent[] next = new Intent[1];
        await("the next screen", () -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Waits for this toast; fails with the last toast shown when it does not come. */
    public static void awaitToast(String text) {
        // If the wait times out, the same check is repeated as assertEquals so the failure shows
        // the latest toast instead.
        try {
            await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aSavedUserIsLoggedInAtStart() {
        server.store().addUser("13800000001", hash("secret1"));
        // A saved userName and hashed password, with privacyVersion set, make the splash screen
        // log in on its own.
        SPUtils.getInstance().put("privacyVersion", "1");
        SPUtils.getInstance().put("userName", "13800000001");
        SPUtils.getInstance().put("password", hash("secret1"));

        Intent next = awaitStarted(launch(SplashActivity.class));

        assertEquals(MainActivity.class.getName(), screen(next));
        assertEquals("13800000001", UserSession.getUser().getUserName());
    }

    @Test
    public void loggingInOpensTheMainScreenAndKeepsTheUser() {
        server.store().addUser("13800000002", hash("secret2"));

        assertEquals(MainActivity.class.getName(), screen(logIn("13800000002", "secret2")));

        assertEquals("13800000002", UserSession.getUser().getUserName());
        assertEquals("13800000002", SPUtils.getInstance().getString("userName"));
        // Preferences keep the hashed password, not the typed one.
        assertEquals(hash("secret2"), SPUtils.getInstance().getString("password"));
    }

    @Test
    public void loggingInNeedsTheAgreement() {
        LoginActivity login = openLogin();
        login.binding.inputEdit.setText("13800000003");
        login.binding.hintEdit.setText("secret3");

        click(login.binding.actionButton);

        assertEquals("请阅读并同意《隐私政策》、《用户服务协议》。", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getUser());
    }

    @Test
    public void registeringCreatesAnAccountThatCanLogIn() {
        LoginActivity login = openLogin();
        login.binding.inputEdit.setText("13800000004");
        // confirmButton opens registration and cancelButton opens recovery; both use
        // RegisterActivity with the phone carried over.
        click(login.binding.confirmButton);
        RegisterActivity register = launch(RegisterActivity.class, nextStarted(login));
        assertEquals("13800000004", register.binding.phoneEdit.getText().toString());

        // Type 1 registers a new account; type 2 recovers an existing one.
        RegisterSetPswdActivity setPassword = launch(RegisterSetPswdActivity.class, verifyPhone(register, "13800000004", 1));
        setPassword.binding.firstEdit.setText("newpass4");
        setPassword.binding.secondEdit.setText("newpass4");
        click(setPassword.binding.sendButton);

        awaitToast("注册成功，请登录。");
        assertEquals(MainActivity.class.getName(), screen(logIn("13800000004", "newpass4")));
    }

    @Test
    public void aForgottenPasswordIsReplaced() {
        server.store().addUser("13800000005", hash("forgotten"));
        LoginActivity login = openLogin();
        login.binding.inputEdit.setText("13800000005");
        click(login.binding.cancelButton);
        RegisterActivity recover = launch(RegisterActivity.class, nextStarted(login));

        RegisterSetPswdActivity setPassword = launch(RegisterSetPswdActivity.class, verifyPhone(recover, "13800000005", 2));
        setPassword.binding.firstEdit.setText("newpass5");
        setPassword.binding.secondEdit.setText("newpass5");
        click(setPassword.binding.sendButton);

        awaitToast("密码已重置，请重新登录。");
        assertEquals(MainActivity.class.getName(), screen(logIn("13800000005", "newpass5")));
    }

    /** Sends the code, types what the server sent and returns the screen it opens next. */
    private static Intent verifyPhone(RegisterActivity register, String phone, int type) {
        click(register.binding.sendCodeButton);
        awaitToast("验证码已发送");
        // The code is the one the server issued for this phone and type.
        register.binding.codeEdit.setText(server.verificationCode(phone, type));
        register.binding.agreeCheckBox.setChecked(true);
        click(register.binding.primaryButton);
        Intent next = awaitStarted(register);
        // The next screen must receive the same type as register_type; 0 is the default when it is
        // missing.
        assertEquals(type, next.getIntExtra("register_type", 0));
        return next;
    }

    @Test
    public void changingThePasswordTakesEffect() {
        server.store().addUser("13800000006", hash("oldpass6"));
        logIn("13800000006", "oldpass6");
        ResetPswdActivity reset = launch(ResetPswdActivity.class);
        reset.binding.passwordEdit.setText("oldpass6");
        reset.binding.hintEdit.setText("newpass6");
        reset.binding.confirmEdit.setText("newpass6");

        click(reset.binding.submitButton);

        awaitToast("密码修改成功");
        // The new hash replaces the saved password in preferences.
        assertEquals(hash("newpass6"), SPUtils.getInstance().getString("password"));
        assertEquals(MainActivity.class.getName(), screen(logIn("13800000006", "newpass6")));
    }

    @Test
    public void aMistypedRepeatIsRefused() {
        ResetPswdActivity reset = launch(ResetPswdActivity.class);
        reset.binding.passwordEdit.setText("oldpass7");
        reset.binding.hintEdit.setText("newpass7");
        reset.binding.confirmEdit.setText("newpass8");

        click(reset.binding.submitButton);

        // Mismatched new passwords are refused with a toast and the screen stays open.
        assertEquals("您两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
