/*
 * Immutable record of four integers, with generated equals, hashCode and copy.
 */
package com.veldevik.app.bean.http

data class GoldConfBean(
    val type: Int,
    val num: Int,
    val vip_num: Int,
    val permanent_vip_num: Int



)
