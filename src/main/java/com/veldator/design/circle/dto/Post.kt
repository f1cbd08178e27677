/*
 * Holds one post with its media, counters, author profile, and the viewer's follow, like and
 * collect flags. Media are stored as raw strings and resolved on read. The comma-separated image
 * field feeds imageList, video feeds videoPath, and avatar is resolved in its getter. Each of
 * these adds b_2.a.b() in front of values that RegexUtils.isURL rejects.
 */
package com.veldator.design.circle.dto

import com.blankj.utilcode.util.RegexUtils

import i8.b_2

data class Post(var id: String = "{00000000-0000-0000-0000-000000000000}") : BaseCircleDto() {

    var user_id:String=""

    var category_id:String?=null

    var goods_id:String?=null

    var content:String?=null

    var image:String?=null

    var video:String?=null

    /**
     * A null image gives a null list, not an empty one. Empty pieces are dropped, so "a,,b" yields
     * two entries, each prefixed unless RegexUtils.e accepts it.
     */
    val imageList get() = image?.let {str->
        str.split(",").filter {
            it.isNotEmpty()
        }.map {
            if (RegexUtils.isURL(it)) {
                it
            } else {
                b_2.a.b() + it
            }
        }
    }

    /**
     * Unlike imageList and avatar, an empty video gives "" rather than null, and only a null video
     * gives null. This getter recomputes on every read.
     */
    val videoPath get() = video?.let {
        if (it.isEmpty()){

            ""

        }else if (RegexUtils.isURL(it)){

            it

        }else{

            b_2.a.b() + it

        }
    }

    var location:String?=null

    var lati_and_long:String?=null


    var title:String?=null

    var comment_count:Int=0

    var like_count:Int=0

    var collect_count:Int=0

    var label:String?=null


    var violation:Boolean=false

    var sender_id:String?=null

    var remark:String?=null


    var nick_name:String?=null


    var avatar:String?=null
        get() {
            val a = field

            if(a.isNullOrEmpty()){
                return null
            }

            return if (RegexUtils.isURL(a)) {
                a
            } else {
                b_2.a.b() + a
            }
        }


    var fans_count:Int=0

    var has_followed:Boolean=false


    var is_fans:Boolean=false

    var talk_id:String?=null

    var talk_info:String?=null

    var mall_id:String?=null

    var has_collect:Boolean=false

    var has_liked:Boolean=false


    /**
     * show starts true, unlike every other Boolean flag here, which starts false.
     */
    var show:Boolean= true

}
