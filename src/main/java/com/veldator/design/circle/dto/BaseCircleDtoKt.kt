/*
 * Resolves a path to a URL. Null or empty gives "", a full URL is returned as is, and anything
 * else is prefixed with ApiHost.current.baseUrl().
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.RegexUtils
import i8.ApiHost

fun String?.fixUrl(): String {
    val url = this ?: return ""
    val urlReal = when (this.isEmpty()) {
        true -> ""
        else -> when (RegexUtils.isURL(this)) {
            true -> this
            false -> ApiHost.current.baseUrl() + this
        }
    }
    return urlReal ?: ""
}
