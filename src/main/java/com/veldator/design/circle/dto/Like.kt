/*
 * Plain record of a like entry, with the user, liked target id, like type, time and remark.
 */
package com.veldator.design.circle.dto

data class Like(var id:String="{00000000-0000-0000-0000-000000000000}"):
    BaseCircleDto() {

    var like_type:Int=0


    var like_time:String?=null

    var like_id:String=""

    var remark:String?=null

    var user_id:String?=null

}
