/*
 * Holds a general text-recognition response as Gson builds it from JSON: a list of TextDetection
 * items and the request id, each bound to the key in its @SerializedName annotation. Neither field
 * has a default, so a missing key leaves null.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneraResultEntry {
    /**
     * 识别结果
     */
    @SerializedName("TextDetections")
    public List<TextDetection> textDetections;

    /**
     * 请求id
     */
    @SerializedName("RequestId")
    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    public List<TextDetection> getTextDetections() {
        return textDetections;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTextDetections(List<TextDetection> textDetections) {
        this.textDetections = textDetections;
    }

    @Override
    public String toString() {
        // Unlike the OcrResult subclasses, this class declares its own requestId, and the list
        // prints through its own toString, which shows each TextDetection's toString, or null when
        // absent.
        return "GeneraResultEntry{" +
                "requestId='" + requestId + '\'' +
                ", textDetections=" + textDetections +
                '}';
    }
}
