/*
 * Starts ARouter and the SDK initializer once per process, both with the application object from
 * App2.getInstance(). Because the method is synchronized and checks a static flag, any later or
 * concurrent call returns without effect.
 */
package com.veldator.design.app;

import com.alibaba.android.arouter.launcher.ARouter;

import app.base.ui.App2;
import sdk.SdkInitializer;

/**
 * Process-wide set-up that waits for the privacy terms check. SplashActivity calls init before it
 * leaves for the login or main screen, so the router is ready for those routes.
 */
public class App {
    private static boolean initialized = false;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the two calls, so if either throws, a later init still returns at
        // once and nothing is retried.
        initialized = true;
        // Finds the route tables in com.alibaba.android.arouter.routes (ARouter$$Root$$app ...).
        ARouter.init(App2.getInstance());
        SdkInitializer.instance.init(App2.getInstance());
    }
}
