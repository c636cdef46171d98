/*
 * Pairs a nullable image url with a mutable select flag that defaults to false.
 */
package com.veldevik.app.bean

data class AIPhotoExamBean(
    val url: String?,
    var select: Boolean = false
)
