/*
 * A value type whose generated equals and hashCode cover all four fields.
 */
package com.veldevik.app.util

internal data class CacheKey(
    val functionType: Int,
    val goldType: Int?,
    val aiVideoType: String?,
    val tid: Int?
){}
