package com.veldevik.app.common.ext

import com.veldevik.app.util.ScreenUtils

/** This many dp in pixels. */
val Int.dp: Int
    get() = ScreenUtils.dp2px(this.toFloat())
