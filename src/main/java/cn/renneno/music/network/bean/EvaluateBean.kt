/*
 * Holds one evaluation with its course, author fields, a star1 value and nested replies, and only
 * reply_list may be null.
 */
package cn.renneno.music.network.bean

data class EvaluateBean(var id: Int, var course_id: Int, var u_uid: Int, var u_name: String, var u_photo: String, var reply_id: Int, var addtime: String
                   , var content: String, var star1: Int, var total_reply: Int, var reply_list: List<ReplyBean>?) {

    data class ReplyBean(var id: Int, var content: String)
}
