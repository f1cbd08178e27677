/*
 * Summary row for a conversation: title, avatar, last content, sender and unread count. The avatar
 * getter reads empty as null and prefixes values that are not URLs with b_2.a.b(). latestMsgTime
 * is recomputed on every read from the inherited add_date through getTimeStr.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.RegexUtils

import i8.b_2

data class MessageOutline(var id:String = "{00000000-0000-0000-0000-000000000000}"):BaseCircleDto() {

    val latestMsgTime:String
    get() = getTimeStr(add_date)

    var title:String?=null


    var avatar:String?=null
        get() {
            val a = field

            if(a.isNullOrEmpty()){
                return null
            }

            return if (RegexUtils.isURL(a)) {
                a
            } else {
                b_2.a.b() + a
            }
        }

    var content:String?=null

    var extra:String?=null

    var sender_type:Int=0

    var sender_id:String?=null

    var unread_count:Int=0

    var remark:String?=null




}
