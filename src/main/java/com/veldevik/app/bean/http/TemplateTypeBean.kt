/*
 * Holds one template type record: its id, name and two integer flags.
 */
package com.veldevik.app.bean.http

data class TemplateTypeBean(
    val batch_production: Int,
    val collection_type: Int,
    val id: Int,
    val name: String
)
