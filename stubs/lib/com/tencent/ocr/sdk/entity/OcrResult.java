/*
 * Stand-in for the Tencent OCR SDK's result base class (com.tencent.ocr.sdk.entity.OcrResult),
 * which no registry serves; the SDK's result classes in the app's sources extend it.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class OcrResult {
    @SerializedName("RequestId")
    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
