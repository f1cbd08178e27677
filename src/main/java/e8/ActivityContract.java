/*
 * Adapts the request and result pair to the AndroidX result API. createIntent remembers the
 * request code, and parseResult stamps it onto the result.
 */
package e8;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts an ActivityRequest's Intent and hands back its result tagged with the request code.
 */
public class ActivityContract extends ActivityResultContract<ActivityRequest, ActivityResult> {
    /**
     * Set in createIntent and read in parseResult, so the two calls must come in that order. It
     * holds the code of the latest launch.
     */
    private int requestCode;

    @Override
    public Intent createIntent(Context context, ActivityRequest input) {
        requestCode = input.requestCode;
        return input.intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(requestCode, resultCode, intent);
    }
}
