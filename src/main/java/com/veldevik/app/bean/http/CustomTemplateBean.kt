/*
 * Holds one template record. Every field has a zero or empty default, and only local_path can be
 * changed after construction.
 */
package com.veldevik.app.bean.http

import java.io.Serializable

data class CustomTemplateBean(
    val ation_task_id: String = "",
    val created: Int = 0,
    val duration: String = "",
    val enabled: Int = 0,
    val expire: Int = 0,
    val id: Int = 0,
    val link: String = "",
    var local_path: String = "",
    val mid: Int = 0,
    val mid_text: String = "",
    val modified: Int = 0,
    val remark: String = "",
    val res_link: String = "",
    val status: Int = 0,
    val status_text: String = "",
    val type: Int = 0,
    val user_id: Int = 0
): Serializable {
    /**
     * True only when mid is 1, so the default of 0 gives false.
     */
    fun isImage(): Boolean = mid == 1
}
