/*
 * Tests that the main screen signs the user out once the server ends the session. Each test logs
 * in through the login screen and shows MainActivity. It then sends a request straight to the test
 * server, as a second device would, and pauses and resumes the screen. It then waits for the
 * splash screen and checks what was cleared. The helpers poll until a condition holds: awaitSplash
 * skips other started screens, and awaitDialogOf finds the dialog whose context unwraps to the
 * given activity.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.R;
import com.veldator.design.login.LoginJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.config.AppConfig;
import app.session.UserSession;
import support.AppTest;

/**
 * A8: the server ends the session (the account logged in on another device, or was closed) and
 * the main screen signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest extends AppTest {

    @Before
    public void setUp() {
        // Each test starts from the state LoginJobsTest.appStarted leaves, with no one logged in
        // yet.
        LoginJobsTest.appStarted();
    }

    /** Logs in through the login screen and shows the main screen. */
    private static ActivityController<MainActivity> mainScreen(String phone, String password) {
        Intent main = LoginJobsTest.logIn(phone, password);
        // setup() takes the activity through create, start and resume before the short idle lets
        // its start-up work run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle(300);
        return controller;
    }

    /** What another device asks the server. */
    private static void otherDevice(String call) throws IOException {
        // Reading the whole answer makes the server finish handling the call before this method
        // returns; try-with-resources closes the stream.
        try (InputStream answer = new URL(server.baseUrl() + call).openStream()) {
            answer.readAllBytes();
        }
    }

    /** Waits for the splash screen to be opened, passing over other screens opened meanwhile. */
    private static void awaitSplash() {
        // A one-element array lets the lambda keep the last intent it took; each poll consumes one
        // started intent, so screens other than the splash are dropped.
        Intent[] next = new Intent[1];
        await("the splash screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && SplashActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }

    /** The dialog the activity shows. */
    private static Dialog awaitDialogOf(Activity activity) {
        Dialog[] shown = new Dialog[1];
        await("a dialog of " + activity, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                Context context = dialog.getContext();
                // Walks down the ContextWrapper chain until it reaches the activity or a context
                // that wraps nothing, so dialogs of other activities never match.
                while (context instanceof ContextWrapper && context != activity) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context == activity && dialog.isShowing()) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void loggingInOnAnotherDeviceSignsThisOneOut() throws IOException {
        server.store().addUser("13800000021", hash("secret21"));
        ActivityController<MainActivity> main = mainScreen("13800000021", "secret21");

        // The same user name and password hash log in again from outside the app, which ends this
        // device's session on the server.
        otherDevice("api/User?UserName=13800000021&Pwd=" + hash("secret21") + "&IsAgent=&Client=android");
        // Pausing and resuming is what makes the main screen check its session again.
        main.pause().resume();

        Dialog dialog = awaitDialogOf(main.get());
        String message = ((TextView) dialog.findViewById(R.id.messageView)).getText().toString();
        // The message must start with the fixed text and a yyyy-MM-dd HH:mm:ss time.
        assertTrue(message, message.matches("您的账号于 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 在另一台移动设备登录。.*"));
        click(dialog.findViewById(R.id.positiveButton));

        awaitSplash();
        assertTrue(main.get().isFinishing());
        // Signing out clears the saved password but keeps the user name for the next login.
        assertEquals("", SPUtils.getInstance().getString("password"));
        assertEquals("13800000021", SPUtils.getInstance().getString("userName"));
        assertNull(UserSession.getUser());
    }

    @Test
    public void closingTheAccountElsewhereEndsTheSession() throws IOException {
        String id = server.store().addUser("13800000022", hash("secret22")).get("Id").getAsString();
        ActivityController<MainActivity> main = mainScreen("13800000022", "secret22");

        // Freezes the account by its Id; unlike the login case, no dialog is expected before the
        // splash screen.
        otherDevice("api/User?Id=" + id + "&forzen=1&password=" + hash("secret22"));
        main.pause().resume();

        awaitSplash();
        assertNull(UserSession.getUser());
        assertEquals("", AppConfig.token);
    }
}
