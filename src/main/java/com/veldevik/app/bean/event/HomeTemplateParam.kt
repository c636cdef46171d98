/*
 * Generic serializable carrier of a template type with optional extras: a list of T, swap-template
 * beans, a banner event and a function name; ids default to 0.
 */
package com.veldevik.app.bean.event

import com.veldevik.app.bean.http.MainSwapTemplateBean

import java.io.Serializable
import java.util.ArrayList

data class HomeTemplateParam<T>(
    val templateType: HomeTemplateType,
    val jumpTypeId: Int = 0,
    val random: Int = 0,
    val mData: ArrayList<T>? = null,
    val bannerVipEvent: BannerVipEvent? = null,
    val mMainSwapTemplateData: ArrayList<MainSwapTemplateBean>? = null,
    val functionName:String? = null
):Serializable
