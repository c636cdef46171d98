/*
 * Pairs two Int values with an isSelect flag that starts false; changing it alters equals and
 * hashCode.
 */
package com.veldevik.app.bean

data class CancelPayReasonBean(val id: Int, val title: Int, var isSelect: Boolean = false)
