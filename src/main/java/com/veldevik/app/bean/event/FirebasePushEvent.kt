/*
 * Wraps up to four optional payloads in one Serializable value; all default to null and nothing
 * requires exactly one to be set.
 */
package com.veldevik.app.bean.event

import com.veldevik.app.bean.PushActionData
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.TemplateBean
import java.io.Serializable

/**
 * Java serialization also writes each non-null field, so those values must be Serializable or
 * writing fails.
 */
data class FirebasePushEvent(
    val materialBean: MaterialBean? = null,
    val photoTemplate: IDPhotoTemplateType? = null,
    val swapTemplate: TemplateBean? = null,
    val pushActionData: PushActionData? = null
) : Serializable
