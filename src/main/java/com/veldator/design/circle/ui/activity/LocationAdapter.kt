package com.veldator.design.circle.ui.activity

/**
 * The province and city lists of the address picker: AreaAdapter under the name the picker uses.
 */
internal typealias LocationAdapter = AreaAdapter
