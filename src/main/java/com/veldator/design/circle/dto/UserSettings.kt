package com.veldator.design.circle.dto

data class UserSettings(
    var id: String = "{00000000-0000-0000-0000-000000000000}"
) : BaseCircleDto() {
    var user_id: String = ""
    var view_fans: Boolean = false
    /**
     * view_posts is an index into names(), not a count of days.
     */
    var view_posts: Int = 0
    var remark: String? = null
    var social_notification_enable: Boolean = true
    fun names() = listOf("不限制", "一个月内", "5天内", "不允许")

    // Values past the end of the list fall back to the last entry
    fun viewPostsStr(): String {
        // For example, view_posts 7 maps to index 3, "不允许", the last of four labels.
        val index = if (view_posts >= names().size) names().size - 1 else view_posts
        return names()[index]
    }
}
