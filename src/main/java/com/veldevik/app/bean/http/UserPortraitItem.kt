/*
 * Describes one portrait option; select is a var defaulting to false, so it can change on the same
 * object.
 */
package com.veldevik.app.bean.http

import java.io.Serializable

data class UserPortraitItem(
    val image: String,
    val sort: String,
    val title: String,
    var select:Boolean = false
):Serializable
