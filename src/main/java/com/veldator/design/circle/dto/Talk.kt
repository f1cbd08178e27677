/*
 * Talk record; equality covers only the id, and valid starts true.
 */
package com.veldator.design.circle.dto

data class Talk(var id: String = "{00000000-0000-0000-0000-000000000000}") : BaseCircleDto(){
    var title: String = ""
    var content: String? = null
    var valid: Boolean = true
}
