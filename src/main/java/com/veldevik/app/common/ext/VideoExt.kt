package com.veldevik.app.common.ext

/**
 * The height to compile a video of width x height at: the same size when its shorter side is at
 * most 1080, otherwise scaled so the shorter side is 1080; always even.
 */
fun calcResultHeight(width: Int, height: Int): Int {
    val shorter = minOf(width, height)
    val scaled = if (shorter > 1080) height.toLong() * 1080 / shorter else height.toLong()
    return (scaled.toInt() / 2) * 2
}
