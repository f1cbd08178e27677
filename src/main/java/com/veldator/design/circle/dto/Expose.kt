/*
 * Complaint record on which data-class equality uses only id. The other fields hold the target,
 * the content and proofs, the contact details, and the state of handling and feedback with their
 * timestamps.
 */
package com.veldator.design.circle.dto

data class Expose (
    var id :String= "{00000000-0000-0000-0000-000000000000}"
):BaseCircleDto(){ //投诉

    var user_id :String?=null
    var target_id :String?=null
    var type: Int = 0
    var title: String? = null
    var content: String? = null
    var proofs: String? = null// 图片
    var name: String? = null
    var phone: String? = null
    var need_feedback: Boolean = false
    var remark: String? = null
    var handle: Boolean = false
    var handle_way: String? = null
    var handle_time: String? = null
    var feedback: Boolean = false
    var feedback_time: String? = null
    var target_user : String ?= null
}
