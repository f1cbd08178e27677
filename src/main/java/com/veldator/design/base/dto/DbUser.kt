/*
 * Pairs a user_id with an id that gets a fresh random UUID string for each instance.
 */
package com.veldator.design.base.dto

import java.util.UUID

data class DbUser (
    var user_id:String
        ){
    var id: String = UUID.randomUUID().toString()

}
