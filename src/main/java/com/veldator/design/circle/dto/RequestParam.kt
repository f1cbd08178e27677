/*
 * Single-value request wrapper; param1 has no default, so every caller must supply it.
 */
package com.veldator.design.circle.dto

data class RequestParam(
    var param1: String
)
