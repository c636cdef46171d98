package com.veldevik.app.bean.http

import java.io.Serializable
import java.util.ArrayList

/**
 * 分区
 */
data class RegionBean(
        val country: String,
        val list: ArrayList<Region>,
        val region: String
) : Serializable
