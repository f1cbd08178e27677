/*
 * Stand-in for the Tencent OCR SDK's entry point (com.tencent.ocr.sdk.common.OcrSDKKit), which no
 * registry serves. It takes the place of the SDK's camera screen: startProcessOcr hands back the
 * card a caller set beforehand with setNextResult (tests do), or, with none set, reports the SDK's
 * failure through the listener's onProcessFailed. No key or licence is involved.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ocr.sdk.entity.OcrResult;

public class OcrSDKKit {
    /** The SDK's code for a recognition that produced no result. */
    public static final String ERROR_INNER = "OcrSdk.InnerOcrError";

    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private static OcrResult nextResult;

    private ISdkOcrEntityResultListener<?> listener;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    /** The card the next scan "reads"; used once. Null clears it. */
    public static synchronized void setNextResult(OcrResult result) {
        nextResult = result;
    }

    private static synchronized OcrResult takeNextResult() {
        OcrResult result = nextResult;
        nextResult = null;
        return result;
    }

    /**
     * Starts a scan of the given card type. The answer comes on the main thread, after the call
     * returns, as from the SDK's own screen.
     */
    public <T extends OcrResult> void startProcessOcr(Activity activity, OcrType ocrType, Class<T> resultClass,
                                                       ISdkOcrEntityResultListener<T> resultListener) {
        // activity and ocrType are not used. The preset card is returned for either side as long
        // as it is an instance of resultClass, and no camera screen is opened.
        this.listener = resultListener;
        OcrResult result = takeNextResult();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != resultListener) {
                return;
            }
            if (result != null && resultClass.isInstance(result)) {
                resultListener.onProcessSucceed(resultClass.cast(result), "");
            } else {
                resultListener.onProcessFailed(ERROR_INNER, "no card was read");
            }
        });
    }

    /** Drops the listener; an answer still under way is not delivered. */
    public void release() {
        listener = null;
    }
}
