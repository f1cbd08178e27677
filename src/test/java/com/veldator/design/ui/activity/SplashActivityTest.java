package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.R;
import com.veldator.design.login.ui.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import app.config.ServerUrls;
import server.StandInServer;

/** A1: the first start asks for the terms and, once they are accepted, opens the login route. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        ServerUrls.baseUrl = server.baseUrl();
        // A fresh install: no accepted terms, no saved user.
        SPUtils.getInstance().clear();
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog terms = awaitDialog();

        terms.findViewById(R.id.negativeButton).performClick();

        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void acceptingTheTermsOpensTheLoginRoute() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog terms = awaitDialog();
        assertEquals("同意", ((TextView) terms.findViewById(R.id.positiveButton)).getText().toString());

        terms.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SPUtils.getInstance().getString("privacyVersion"));
    }

    /** Lets the main thread run until the server's answer has shown a dialog. */
    static Dialog awaitDialog() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no dialog was shown");
    }
}
