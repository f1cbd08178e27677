/*
 * Built by ActivityContract.parseResult, it carries the request code remembered at launch beside
 * the launched screen's result code and returned Intent. All three are final fields. getData is
 * null when the screen returned no Intent.
 */
package e8;

import android.content.Intent;

/**
 * A launched screen's result, with the request code it was launched under.
 */
public class ActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
