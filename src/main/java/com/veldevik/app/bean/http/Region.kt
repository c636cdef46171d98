package com.veldevik.app.bean.http

import java.io.Serializable

/**
 * 分区
 */
data class Region(
        val country: String = "",
        val id: Int = 0,
        val name: String = "",
        val region: Int = -1,
        var selected: Int = 0,
        val videoThumb: String = ""
) : Serializable
