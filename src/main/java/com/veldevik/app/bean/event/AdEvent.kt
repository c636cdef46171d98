/*
 * Sealed base for ad events; only action is required, and the other open properties default to
 * null or zero.
 */
package com.veldevik.app.bean.event

sealed class AdEvent(
    open val action: AdAction,
    open val type: AdType? = null,
    open val scene: AdScene? = null,
    open val function: AdFuncType? = null,
    open val duration: Int = 0,
    open val template: String? = null
)
