/*
 * Drives SplashActivity after a fresh install. AppTest has cleared the saved preferences, so the
 * terms dialog shows. One test taps the dialog's negative button and checks that the activity
 * finishes. The other taps the positive button, lets delayed work run, and checks that
 * LoginActivity was started and that privacyVersion was saved as "1".
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

import java.time.Duration;


/** A1: the first start asks for the terms and, once they are accepted, opens the login route. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    @Test
    public void decliningTheTermsClosesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The terms dialog is shown after setup, so it is polled for rather than read at once.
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
        // Advances the main looper's clock by two seconds, so navigation posted with a delay after
        // accepting has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // "1" is also the value AppTest.logIn saves, so that later starts skip the terms.
        assertEquals("1", SPUtils.getInstance().getString("privacyVersion"));
    }

}
