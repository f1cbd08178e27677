/*
 * Starts the SDK's front-side ID card scan from an activity and reduces its two outcomes to a
 * single callback of success, name and ID number. The handler has one lazily created instance, and
 * release2 frees the SDK instance.
 */
package com.veldator.design.circle.utils

import android.app.Activity
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener
import com.tencent.ocr.sdk.common.OcrSDKKit
import com.tencent.ocr.sdk.common.OcrType
import com.tencent.ocr.sdk.entity.IdCardOcrResult

/**
 * Reads the portrait side of an ID card through the Tencent OCR SDK. The callback gets
 * success, the name and the ID number; on failure success is false and both texts are empty.
 */
class OcrHandler private constructor() {

    fun startIdCardOcr(activity: Activity, callback: (success: Boolean, name: String, idCardNo: String) -> Unit) {
        OcrSDKKit.getInstance().startProcessOcr(activity, OcrType.IDCardOCR_FRONT, IdCardOcrResult::class.java,
            object : ISdkOcrEntityResultListener<IdCardOcrResult> {
                override fun onProcessSucceed(result: IdCardOcrResult?, base64Image: String?) {
                    // A success report that carries no parsed result is still reported as a
                    // failure, so callers only need to test success.
                    if (result == null) {
                        callback(false, "", "")
                    } else {
                        // A field missing from the result becomes an empty string rather than
                        // null.
                        callback(true, result.name ?: "", result.idNum ?: "")
                    }
                }

                override fun onProcessFailed(errorCode: String?, message: String?) {
                    // The error code and message are dropped, and callers see only false with two
                    // empty texts.
                    callback(false, "", "")
                }
            })
    }

    /** Lets go of the SDK's listener; a scan still under way reports nothing. */
    fun release2() {
        OcrSDKKit.getInstance().release()
    }

    companion object {
        private val instance by lazy { OcrHandler() }

        @JvmStatic
        fun getInstanceLazy(): OcrHandler = instance
    }
}
