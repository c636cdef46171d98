/*
 * Builds its view in code: a 240dp square photo decoded from imagePath, with a ProgressBar centred
 * over it. Both setters may be called before the view exists, and onCreateView applies the stored
 * values. setLoadingState also updates a spinner that is already on screen.
 */
package com.veldevik.app.ui.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * The AI portrait's "checking / uploading" dialog: the user's photo with a progress spinner while
 * the loading state is on. It cannot be cancelled; the screen dismisses it when the step ends.
 */
class CertificatePhotoTaskDialog : SimpleDialogFragment() {

    private var imagePath: String? = null
    private var loading = true
    private var progress: ProgressBar? = null

    init {
        // Back press and outside touch cannot close it, so only a dismiss call from code does.
        isCancelable = false
    }

    fun setImagePath(path: String?) {
        imagePath = path
    }

    fun setLoadingState(loading: Boolean) {
        this.loading = loading
        progress?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 240dp in pixels, e.g. 480 at density 2.0.
        val size = (240 * context.resources.displayMetrics.density).toInt()
        val root = FrameLayout(context)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // A null path, or a file that does not decode, leaves the image empty.
        imagePath?.let { path -> BitmapFactory.decodeFile(path)?.let { image.setImageBitmap(it) } }
        root.addView(image, FrameLayout.LayoutParams(size, size))
        progress = ProgressBar(context).also {
            it.visibility = if (loading) View.VISIBLE else View.GONE
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return root
    }

    override fun onDestroyView() {
        // Drops the spinner together with the view, so a later setLoadingState only stores the
        // flag until the next onCreateView.
        progress = null
        super.onDestroyView()
    }
}
