/*
 * Holds twelve independent boolean flags in one immutable value; as a data class it compares and
 * copies field by field.
 */
package com.veldevik.app.bean

data class TypeDataCheck(
    val hasAll: Boolean,
    val hasSwap: Boolean,
    val hasFilter: Boolean,
    val hasPhoto: Boolean,
    val hasVideo: Boolean,
    val hasDance: Boolean,
    val hasBaby: Boolean,
    val hasHair: Boolean,
    val hasClothes: Boolean,
    val hasBackground: Boolean,
    val hasTxt2Image: Boolean,
    val hasExpandImg: Boolean
)
