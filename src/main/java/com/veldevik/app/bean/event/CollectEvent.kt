/*
 * Pairs two integer ids, both zero by default, with a collect flag that defaults to false.
 */
package com.veldevik.app.bean.event

data class CollectEvent(
    val mid: Int = 0,
    val id: Int = 0,
    val isCollectInto: Boolean = false
)
