/*
 * Groups a list of portrait items under one portrait id, and is Serializable as a whole.
 */
package com.veldevik.app.bean.http

import java.io.Serializable

data class UserPortraitBean(
    val items: List<UserPortraitItem>,
    val portrait_id: Int
):Serializable
