package com.veldevik.app.bean

import java.io.Serializable

/**Push返回数据*/
data class PushActionData(
    val msg_type: String="",
    val jump_id: String="",
    val msg_id: String="",
    val region: String="",
    val taskid: String="",
    val image_url: String="",
    val mid: String="",
    val lang: String="",
    val tfun: String="",
    val send_date: String="",
    val tname: String="",
    val ttype: String="",
    val content: String="",
    val task_count: String="",
    val record_id: String="",
):Serializable
