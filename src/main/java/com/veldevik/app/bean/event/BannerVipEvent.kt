/*
 * Holds optional banner fields and is Serializable; bannerId defaults to zero even though its type
 * allows null.
 */
package com.veldevik.app.bean.event

import java.io.Serializable

data class BannerVipEvent(
    val homeBannerTitle: String? = null,
    val bannerId: Int? = 0,
    val bannerName: String? = null
) : Serializable
