package com.veldevik.app.ui

import android.graphics.Bitmap

/**
 * The renderer that the GL video views create: a BaseRender that also reads its frame back as a
 * bitmap of a given size (transparent when there is no frame) and keeps the view's render type.
 */
class MyGLRender : BaseRender() {

    private var renderType = 0
    private var viewId = 0

    fun initRender(id: Int) {
        viewId = id
        prepare()
    }

    fun setRenderType(type: Int) {
        renderType = type
    }

    fun getRenderType(): Int = renderType

    /** The frame at position, width x height. */
    fun drawFrame(position: Long, width: Int, height: Int): Bitmap {
        updatePosition(position)
        return changeImage(width, height)
    }

    /** The current frame, width x height. */
    fun changeImage(width: Int, height: Int): Bitmap {
        val frame = bitmap
        return if (frame != null && !frame.isRecycled) Bitmap.createScaledBitmap(frame, width, height, true)
        else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
}
