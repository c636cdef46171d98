/*
 * Event payload holding a single integer message id.
 */
package com.veldevik.app.bean.event

data class MessageReadEvent(
    val msgId: Int
)
