/*
 * Category record whose data-class equality, hashCode and copy cover only the id.
 */
package com.veldator.design.circle.dto

data class PostCategory(
    var id: String = "{00000000-0000-0000-0000-000000000000}"
) : BaseCircleDto() {

    var title: String = ""
    var flag: String? = null
    var description: String? = null
}
