package com.veldevik.app.bean.http

/**
 * The config's splash_bg: a JSON object whose own splash_bg is the URL of the splash background.
 */
data class SplashBean(val splash_bg: String?)
