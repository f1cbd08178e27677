/*
 * One detected text item with its confidence, the element type of GeneraResultEntry's list, bound
 * to JSON keys by Gson.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class TextDetection {
    /**
     * 识别结果
     */
    @SerializedName("DetectedText")
    public String detectedText;

    /**
     * 置信度
     */
    @SerializedName("Confidence")
    public int confidence;

    /**
     * confidence has no initializer, so a missing key reads as 0 while detectedText stays null.
     */
    public int getConfidence() {
        return confidence;
    }

    public String getDetectedText() {
        return detectedText;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setDetectedText(String detectedText) {
        this.detectedText = detectedText;
    }

    @Override
    public String toString() {
        return "TextDetection{" +
                "detectedText='" + detectedText + '\'' +
                ", confidence=" + confidence +
                '}';
    }
}
