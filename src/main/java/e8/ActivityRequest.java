/*
 * Pairs the Intent with its request code in two final fields, which ActivityContract reads
 * directly when the launch starts.
 */
package e8;

import android.content.Intent;

/**
 * An Intent to launch for a result, with the request code that the result comes back under.
 */
public class ActivityRequest {
    public final Intent intent;
    public final int requestCode;

    public ActivityRequest(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
