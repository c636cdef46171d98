package com.veldevik.app.common.decration

import android.graphics.Rect

/**
 * Gaps of a list or grid in pixels: between columns (horizontal), between rows (vertical), and
 * around the whole list (padding).
 */
data class Spacing(
    val horizontal: Int = 0,
    val vertical: Int = 0,
    val padding: Rect = Rect(),
)
