/*
 * A process-wide singleton whose init keeps the first Application it is given and ignores every
 * later call.
 */
package sdk;

import android.app.Application;

/**
 * Starts what may run only after the user accepted the privacy terms. SplashActivity calls init
 * when the user agrees, and App.init calls it on every start that passed the terms check, so it
 * runs at most once per process.
 * None of the third-party SDKs in this tree needs a set-up call of its own at that point: the ones
 * that collect personal data (Tencent OCR, AMap location) are started on demand by the circle
 * screens. init therefore only records the consent and the application for them.
 */
public class SdkInitializer {
    public static final SdkInitializer instance = new SdkInitializer();

    private Application application;

    private SdkInitializer() {
    }

    public synchronized void init(Application application) {
        // Synchronized, so of two concurrent calls only one stores its application; a different
        // application passed later is dropped.
        if (this.application != null) {
            return;
        }
        this.application = application;
    }

    /** The application once init ran, else null: null means no consent in this process yet. */
    public Application getApplication() {
        return application;
    }
}
