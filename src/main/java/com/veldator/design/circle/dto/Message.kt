/*
 * Holds one message between a sender and a receiver, with read and revoke flags. Only extra has a
 * custom getter. It reads an empty or null value as null, returns a value that RegexUtils.isURL
 * accepts unchanged, and prepends b_2.a.b() to anything else.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.RegexUtils

import i8.b_2

data class Message(var id:String):BaseCircleDto() {


    var sender_id:String?=null

    var sender_type:Int=0


    var receiver_id:String?=null

    var read:Boolean=false

    var read_time:String?=null

    var receive_time:String?=null


    var title:String?=null

    var content:String?=null

    var argument:String?=null

    var argument2:String?=null

    var revoke:Boolean=false

    var extra:String?=null
        get() {
            val e = field

            if(e.isNullOrEmpty()){
                return null
            }

            return if (RegexUtils.isURL(e)) {
                e
            } else {
                b_2.a.b() + e
            }
        }

    var msg_type:Int=0

    var remark:String?=null
}
