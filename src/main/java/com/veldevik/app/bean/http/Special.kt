package com.veldevik.app.bean.http

import java.io.Serializable

/**
 * 功能专区数据
 */
data class Special(
    val id: Int,
    val mid: Int = -1,
    val tid: Int,
    val linkid: Int,
    val linktype: Int,
    val linkurl: String,
    val name: String,
    val report_name: String,//上报事件参数值：字符串，名称
    val thumbimage: String,//缩略图
    val topimg: String,
    val fun_type: String,
    val template_list: List<BannerItem>
):Serializable{}
