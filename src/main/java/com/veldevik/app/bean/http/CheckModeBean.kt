package com.veldevik.app.bean.http

/**
 * Wraps one integer, sh_ver, with no default or validation.
 */
data class CheckModeBean(val sh_ver: Int)
