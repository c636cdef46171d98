package com.veldevik.app.util

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares one local file through the system share sheet, or straight to one app (target package).
 * The file goes out through the app's FileProvider (com.veldevik.app.fileProvider).
 */
class MediaShare private constructor(private val builder: Builder) {

    enum class ShareType(val mimeType: String) {
        IMAGE("image/*"), VIDEO("video/*"), AUDIO("audio/*")
    }

    /** false when the file is missing or no app can take it. */
    fun share(): Boolean {
        val activity = builder.activity
        val path = builder.path ?: return false
        val file = File(path)
        if (!file.isFile) return false
        val uri = FileProvider.getUriForFile(activity, "com.veldevik.app.fileProvider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(builder.shareType.mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        builder.targetPackage?.let { intent.setPackage(it) }
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(if (builder.targetPackage == null) Intent.createChooser(intent, builder.title) else intent)
        return true
    }

    class Builder(internal val activity: Activity, internal val path: String?) {
        internal var shareType = ShareType.IMAGE
        internal var targetPackage: String? = null
        internal var title: String? = null

        fun setShareType(type: ShareType) = apply { shareType = type }
        fun setTargetPackage(packageName: String?) = apply { targetPackage = packageName }
        fun setTitle(title: String?) = apply { this.title = title }
        fun build() = MediaShare(this)
    }
}
