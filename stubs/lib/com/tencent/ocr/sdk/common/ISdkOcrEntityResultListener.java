/*
 * Stand-in for the Tencent OCR SDK's result listener (com.tencent.ocr.sdk.common), which no
 * registry serves: success with the recognised card, or failure with the SDK's code and message.
 */
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrResult;

public interface ISdkOcrEntityResultListener<T extends OcrResult> {
    void onProcessSucceed(T result, String base64Image);

    void onProcessFailed(String errorCode, String message);
}
