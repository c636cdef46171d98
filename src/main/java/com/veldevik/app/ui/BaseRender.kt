package com.veldevik.app.ui

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.veldevik.app.view.surface.bean.BaseLayerBean
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The renderer of the GL editing views: it holds the layers (by slot), the current frame's
 * bitmap and the playback position. It draws only the clear colour; the frame is read back as a
 * bitmap by MyGLRender.
 */
open class BaseRender : GLSurfaceView.Renderer {

    protected val layers = LinkedHashMap<Int, BaseLayerBean>()
    protected var bitmap: Bitmap? = null
    protected var position = 0L

    /** Clears the layers and the frame before the renderer is attached to a view. */
    open fun prepare() {
        layers.clear()
        bitmap = null
        position = 0L
    }

    open fun addLayer(slot: Int, layer: BaseLayerBean) {
        layers[slot] = layer
    }

    open fun updateLayer(slot: Int, layer: BaseLayerBean) {
        layers[slot] = layer
    }

    /** Removes the layers whose bean has this id. */
    open fun removeLayer(id: Long) {
        layers.entries.removeAll { it.value.id == id }
    }

    open fun clearLayers() {
        layers.clear()
    }

    open fun updateBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    open fun updatePosition(position: Long) {
        this.position = position
    }

    /** Releases what the view with this id holds: the frame. */
    open fun release(id: Int) {
        bitmap = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
