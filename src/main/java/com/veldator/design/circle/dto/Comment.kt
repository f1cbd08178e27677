/*
 * Comment DTO whose replies nest through childComments. The avatar getter turns a relative path
 * into a full URL with the API base URL and returns null when empty. Equality covers only id.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.RegexUtils
import com.google.gson.annotations.SerializedName
import i8.ApiHost

data class Comment (
    var id :String = "{00000000-0000-0000-0000-000000000000}"
        ): BaseCircleDto(){

    var content :String?=null
    var remark :String?=null
    var target_id :String?=null// 目标ID 可以是da也可以是回复
    var root_id :String?=null
    var user_id : String= ""
    var post_id :String?=null
    var reply :String?=null

    var childComments :List<Comment>?=null

    var nick_name:String?=null
    var avatar:String? = null
        get() {
            if (field.isNullOrEmpty()) return null
            return if (RegexUtils.isURL(field)) field else {
                ApiHost.current.baseUrl() + field
            }
        }
    var violation : Boolean = false
    var has_liked : Boolean = false
    var like_count: Int = 0

    /**
     * Gson maps the JSON key "is_owner" to this field.
     */
    @SerializedName("is_owner")
    var is_owner : Boolean = false

}
