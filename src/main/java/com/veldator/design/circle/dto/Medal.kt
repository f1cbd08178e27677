/*
 * Holds one medal and turns stored raw strings into display values when they are read. The image
 * is prefixed with b_2.a.b() unless RegexUtils.isURL accepts it. The three time fields treat an
 * empty value, or one starting with "0001", as unset.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.RegexUtils

import i8.b_2

data class Medal(var id:String="{00000000-0000-0000-0000-000000000000}"):BaseCircleDto() {

    var selected:Boolean = false

    var categoty:String?=null

    /**
     * A null or empty value reads as null. Otherwise the value is returned as stored when RegexUtils.e
     * accepts it, or has b_2.a.b() prefixed.
     */
    var image:String?=null
        get() {
            val i = field

            if(i.isNullOrEmpty()){
                return null
            }

            return if (RegexUtils.isURL(i)) {
                i
            } else {
                b_2.a.b() + i
            }
        }

    var name:String?=null

    var granted:Boolean=false

    var grant_time:String?=null
        get() {
            val g = field

            // When unset, grant_time reads as "" rather than the null that start_time and
            // stop_time give. A set value is passed through getTimeStrNormal.
            return if (g.isNullOrEmpty() || g.startsWith("0001")) {
                ""
            } else getTimeStrNormal(g)
        }

    var details:String=""

    var remark:String?=null


    var start_time:String?=null
        get() {
            val g = field

            // The "T" is swapped for a space before TimeUtils.string2Date parses the value. If
            // parsing yields null, the getter returns null; otherwise the value is re-formatted to
            // minute precision.
            return if (g.isNullOrEmpty() || g.startsWith("0001")) {
                null
            } else TimeUtils.string2Date(g.replace("T"," "))?.let { TimeUtils.date2String(it,"yyyy-MM-dd HH:mm") }
        }

    var stop_time:String?=null
        get() {
            val g = field

            // Same rule and formatting as start_time.
            return if (g.isNullOrEmpty() || g.startsWith("0001")) {
                null
            } else TimeUtils.string2Date(g.replace("T"," "))?.let { TimeUtils.date2String(it,"yyyy-MM-dd HH:mm") }
        }

    var sort:Int=0
}
