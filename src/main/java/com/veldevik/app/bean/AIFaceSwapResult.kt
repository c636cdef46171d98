/*
 * Holds the single non-null url of a face swap result.
 */
package com.veldevik.app.bean

data class AIFaceSwapResult(
    val url: String,
)
