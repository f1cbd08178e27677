/*
 * User profile DTO built on BaseCircleDto. Only user_id and id take part in the data-class equals,
 * hashCode and copy. Most fields hold raw server values. address, birthDate, birthStr, avatar and
 * bg_image have getters that compute display values from other fields on every read.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import i8.ApiHost
import java.util.Calendar
import java.util.Date

data class CircleUser (
    var user_id: String,
    var id : String = "{00000000-0000-0000-0000-000000000000}"
        ): BaseCircleDto(){

    var real_name: String? = null
    var id_card: String? = null
    var nick_name: String? = null
    var remark: String? = null
    var gender: Int = 0
    var birth: String? = null
    var medal_id: String?=null // 用户当前徽章的id
    var address_province: String? = null
    var address_city: String? = null
    /**
     * Province "A" and city "B" give "A B", and if both are "A" the result is just "A". An empty
     * province or city gives "". The stored field is never read.
     */
    var address: String?=""
        private set
        get() {
            val address = "$address_province $address_city"
            if (address_province.isNullOrEmpty()) return ""
            if (address_city.isNullOrEmpty()) return ""
            if (address_province == address_city) return address_city.toString()
            return address
        }

    /**
     * A birth string of 10 or more characters is cut to yyyy-MM-dd. If it starts with "0001",
     * every "0001" is replaced with "1980" and the string is not cut. A shorter string becomes
     * 1970-01-01, and a null or unparseable birth gives the current date.
     */
    var birthDate = Date()
        private set
        get() {
            if (this.birth==null) return Date()
            var month =  (this.birth as String)
            return TimeUtils.string2Date(if (month.length>9) {
                if (month.startsWith("0001")){
                   (month.replace("0001","1980"))
                }else {
                    month.slice(0..9)
                }

            } else "1970-01-01", "yyyy-MM-dd") ?: Date()
        }

    /**
     * Calendar.MONTH counts from zero, so a birth of "2000-03-05" becomes "3月5日". A null birth
     * gives "1月1日".
     */
    var birthStr= ""
        private set
        get() {
            return if (this.birth==null) "1月1日" else {
                var month =  (this.birth as String)
                var time = TimeUtils.string2Date(if (month.length>9) {
                    month.slice(0..9)
                } else "1970-01-01", "yyyy-MM-dd") ?: Date()
                val calendar = Calendar.getInstance()
                calendar.time = time
                "${calendar.get(Calendar.MONTH)+1}月${calendar.get(Calendar.DATE)}日"

            }

        }
    /**
     * An empty value reads as null. A relative path is prefixed with the API base URL each time it
     * is read.
     */
    var avatar: String? = null
        get() {
            if (field.isNullOrEmpty()) return null
            return if (RegexUtils.isURL(field)) field else {
                ApiHost.current.baseUrl() + field
            }
        }
    var bg_image:String? = null
        get() {
            if (field.isNullOrEmpty()) return null
            return if (RegexUtils.isURL(field)) field else {
                ApiHost.current.baseUrl() + field
            }
        }
    var introduction: String? = null
    var label: String?= null
    var following_count = 0
    var fans_count = 0
    var posts_count = 0
    var collect_count = 0
    var has_followed : Boolean=false
    var is_fans : Boolean=false

    /**
     * True only when both real_name and id_card are non-empty.
     */
    fun isAuthed():Boolean = !(real_name.isNullOrEmpty() || id_card.isNullOrEmpty())

    var settings : UserSettings?= null
}
