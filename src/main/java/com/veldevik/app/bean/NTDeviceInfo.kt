/*
 * Holds eight nullable, mutable properties; none has a default, so every caller must pass all
 * eight, even if only null.
 */
package com.veldevik.app.bean

data class NTDeviceInfo(
    var zt_appid: Int?,
    var zt: String?,
    var install_channel: String?,
    var country_iso: String?,
    var aid: String?,
    var cid: String?,
    var platform: String?,
    var key: String?,
)
