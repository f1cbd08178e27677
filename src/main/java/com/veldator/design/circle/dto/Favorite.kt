/*
 * Plain record of a collect entry, with user, post, type, time and remark.
 */
package com.veldator.design.circle.dto

data class Favorite(var id:String):BaseCircleDto() {

    var collect_type:Int=0


    var collect_time:String?=null

    var post_id:String=""

    var remark:String?=null

    var user_id:String?=null



}
