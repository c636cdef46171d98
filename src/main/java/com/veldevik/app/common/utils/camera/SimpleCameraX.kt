package com.veldevik.app.common.utils.camera

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * The camera screen's output: the Uri kept in the intent under MediaStore.EXTRA_OUTPUT.
 */
object SimpleCameraX {

    fun putOutputUri(intent: Intent, uri: Uri?) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
    }

    /** The output as a path (a file Uri) or a Uri string (a content Uri); null when none. */
    fun getOutputPath(intent: Intent): String? {
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return null
        return if (uri.scheme == "file") uri.path else uri.toString()
    }
}
