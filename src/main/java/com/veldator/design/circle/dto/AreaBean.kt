/*
 * Label/value node that forms a tree through its optional children list.
 */
package com.veldator.design.circle.dto

data class AreaBean (
    var label: String,
    var value: String
        ){
     var children: List<AreaBean>?=null
}
