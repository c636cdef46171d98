/*
 * Immutable record of six image strings, one per numbered property.
 */
package com.veldevik.app.bean.http

data class MoreFaceBean(
    val image_1: String,
    val image_2: String,
    val image_3: String,
    val image_4: String,
    val image_5: String,
    val image_6: String
)
