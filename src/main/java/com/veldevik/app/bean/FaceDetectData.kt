/*
 * Pairs a Rect with an Int; equality can change if the mutable Rect is modified.
 */
package com.veldevik.app.bean

import android.graphics.Rect

data class FaceDetectData(val faceRect: Rect, val faceNum: Int)
