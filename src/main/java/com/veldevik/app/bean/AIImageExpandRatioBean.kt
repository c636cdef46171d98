/*
 * Describes one expand ratio option with its name, float value and drawables, and isSelect marks
 * the chosen one.
 */
package com.veldevik.app.bean

import androidx.annotation.DrawableRes

data class AIImageExpandRatioBean(
    val ratioName: String,
    val ratio: Float,
    @DrawableRes val resImage: Int,
    @DrawableRes val resImageSelect: Int = 0,
    var isSelect: Boolean = false
)
