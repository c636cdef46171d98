package com.veldevik.app.view.puzzle

import android.graphics.Path
import android.graphics.Point

/**
 * One cell of the puzzle in view pixels: its bounding box (hollowX, hollowY, width, height) and,
 * for an irregular cell, its outline and centre. masks lists the sides that blend into a
 * neighbour (1 left, 2 top, 3 right, 4 bottom).
 */
class HollowModel(
    var hollowX: Float,
    var hollowY: Float,
    var width: Float,
    var height: Float,
    val path: Path? = null,
    val centerPoint: Point? = null,
) {
    val masks = ArrayList<Int>()
}
