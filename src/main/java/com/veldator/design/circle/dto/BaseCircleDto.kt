/*
 * Base for the circle DTOs: it holds the shared audit fields and turns add_date timestamps into
 * display text. A timestamp string has each "T" replaced by a space and is then parsed with
 * TimeUtils.string2Date. getTimeStr gives a relative label for recent times and a full date
 * otherwise, while getTimeStrNormal gives only yyyy-MM-dd. Both return "" when the input is null
 * or cannot be parsed.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable
import java.util.Calendar
import java.util.Date

open class BaseCircleDto: Serializable,Cloneable {


    // 公共
    var del_flag: Boolean = false
    var add_date: String? = null
    var add_userid: String? = null
    var update_date: String? = null
    var update_userid: String? = null



    fun emptyUuid(): String {
        return emptyUuid
    }

    companion object{
        const val emptyUuid = "{00000000-0000-0000-0000-000000000000}"
    }

    fun getCreateTimeNormal(): String {
        return getTimeStrNormal(add_date)
    }

    fun getCreateTimeStr(): String {
        return getTimeStr(add_date)
    }

    fun getTimeStr(addTime: String?): String {
        val at = addTime?.replace("T"," ")
        val target =  if (at==null) null else TimeUtils.string2Date(at)

        if (target==null) return ""
        val now = System.currentTimeMillis()
        val time = target?.time
        val sc = (now - (time!!)) / 1000
        val minute = sc / 60

        // Branches are tried in order, so 5 minutes gives "刚刚" and 30 gives "5分钟前". 120 minutes
        // gives "2小时前". A future time makes minute negative and falls to the else branch.
        return when {
            (0 <= minute && minute < 6) -> "刚刚"
            (5<= minute && minute < 31)-> "5分钟前"
            (30 <= minute && minute < 61) -> "半小时前"
            (60 <= minute && minute <= 1440) -> {"${minute / 60}小时前"}
            else -> {
                // Older times keep the year only when it differs from the current year.
                val calendar = Calendar.getInstance()
                calendar.time = target
                val calNot = Calendar.getInstance()
                if (calendar.get(Calendar.YEAR) == calNot.get(Calendar.YEAR)) {
                    TimeUtils.date2String(target, "MM-dd HH:mm")
                } else {
                    TimeUtils.date2String(target, "yyyy-MM-dd HH:mm")
                }
            }
        }
    }

    fun getTimeStrNormal(addTime: String?): String {
        val at = addTime?.replace("T"," ") ?: return ""
        val target = TimeUtils.string2Date(at)
        return if (target!=null) TimeUtils.date2String(target,"yyyy-MM-dd") else ""
    }

    /**
     * Object.clone makes a shallow copy, so subclass fields are copied and any referenced lists
     * stay shared.
     */
    public override fun clone(): BaseCircleDto  {
        try {
            return super.clone() as BaseCircleDto
        } catch (e: CloneNotSupportedException) {
            // 理论上不可能 因为继承了Cloneable这个标记接口
            throw AssertionError()
        }
    }
}
