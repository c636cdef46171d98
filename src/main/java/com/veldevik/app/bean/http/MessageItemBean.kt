/*
 * Parcelable message record; only status is var, so only it can change after construction.
 */
package com.veldevik.app.bean.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties.
 */
@Parcelize
data class MessageItemBean(
    val answer: String,
    val ask: String,
    val created: String,
    val enable: Int,
    val id: Int,
    val images: String,
    val reply_at: String,
    var status : Int,
    val is_reply: Int,
    val title: String,
    val user_id: Int,
    val link: String,
) : Parcelable
