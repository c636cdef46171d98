package com.veldevik.app.common.zt

import android.content.Context
import android.provider.Settings
import com.veldevik.app.common.utils.MMKVUtils
import java.util.UUID

/**
 * A stable id for this install: the platform's ANDROID_ID, or a random id made by init and kept.
 */
object BdDeviceIdUtils {

    private const val KEY_INSTALL_ID = "bd_install_id"

    fun init(context: Context) {
        if (MMKVUtils.getString(KEY_INSTALL_ID).isBlank()) {
            MMKVUtils.putString(KEY_INSTALL_ID, UUID.randomUUID().toString())
        }
    }

    /** "" until init when the platform gives no id; encrypted gives the id through BdSecretUtils. */
    fun getBdDeviceId(context: Context, encrypted: Boolean): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id = if (!androidId.isNullOrBlank()) androidId else MMKVUtils.getString(KEY_INSTALL_ID)
        return if (encrypted && id.isNotBlank()) BdSecretUtils.encrypt(id) else id
    }
}
