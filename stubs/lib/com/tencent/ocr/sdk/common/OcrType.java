/*
 * Stand-in for the Tencent OCR SDK's card types (com.tencent.ocr.sdk.common.OcrType), which no
 * registry serves; only the ID-card sides the app scans.
 */
package com.tencent.ocr.sdk.common;

public enum OcrType {
    IDCardOCR_FRONT,
    IDCardOCR_BACK
}
