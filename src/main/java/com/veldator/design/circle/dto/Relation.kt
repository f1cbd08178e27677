/*
 * Follow record linking a follower to a target; data-class equality and copy see only id, not body
 * fields.
 */
package com.veldator.design.circle.dto

data class Relation(
    var id: String = "{00000000-0000-0000-0000-000000000000}"
) : BaseCircleDto() {

    var follower_id: String? = null
    var target_id: String = ""
    var follow_time: String? = null
    var follow_type: Int = 0
    var remark: String? = null
}
