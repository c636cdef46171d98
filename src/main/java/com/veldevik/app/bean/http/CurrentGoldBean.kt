/*
 * Holds a gold count together with a list of TypeUseNum entries.
 */
package com.veldevik.app.bean.http

data class CurrentGoldBean(
    val gold_num: Int,
    val type_use_num: List<TypeUseNum>
)
