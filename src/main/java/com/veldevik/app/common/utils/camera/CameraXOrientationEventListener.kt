/*
 * Turns raw sensor degrees into the nearest Surface rotation and calls the listener only when that
 * rotation changes; readings flow between start and stop.
 */
package com.veldevik.app.common.utils.camera

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

/**
 * Tells the listener the display rotation (Surface.ROTATION_*) that matches how the device is
 * held, once per change.
 */
class CameraXOrientationEventListener(
    context: Context,
    private val listener: OnOrientationChangedListener,
) : OrientationEventListener(context) {

    fun interface OnOrientationChangedListener {
        fun onOrientationChanged(orientation: Int)
    }

    /**
     * Starts at ROTATION_0, so an upright first reading fires no callback.
     */
    private var rotation = Surface.ROTATION_0

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        // Degrees map inversely: 90 gives ROTATION_270, 270 gives ROTATION_90, and 315 through 359
        // and 0 through 44 give ROTATION_0.
        val newRotation = when (orientation) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
        if (newRotation != rotation) {
            rotation = newRotation
            listener.onOrientationChanged(newRotation)
        }
    }

    fun start() = enable()

    fun stop() = disable()
}
