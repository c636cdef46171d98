/*
 * Serializable TypeBaseBean subclass; every property has a default, so no-argument construction
 * works.
 */
package com.veldevik.app.bean.http

import java.io.Serializable

data class MainSwapTemplateBean(
    val report_name: String = "",
    val gender: Int = 0,
    var show_tag: Int = 0,

    var is_fixed: Int = 0,
    var list: ArrayList<TemplateBean> = arrayListOf()
):TypeBaseBean(), Serializable
