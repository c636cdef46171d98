/*
 * Numeric codes for template kinds; the three swap kinds share type 5 and differ only by mid 0, 1
 * or 2.
 */
package com.veldevik.app.bean.event

import java.io.Serializable

enum class HomeTemplateType(val type:Int, val mid: Int = 0): Serializable {
    AIVideoType(1),
    FilterType(2),
    AIImageType(6),
    DanceType(3),
    PhotoType(4),
    SwapTypeSingle(5, 0),
    SwapTypeImage(5,1),
    SwapTypeDouble(5,2),
}
