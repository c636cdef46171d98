/*
 * A data holder with one integer field, gold_num.
 */
package com.veldevik.app.bean.http

data class AddCoinBean(
    val gold_num: Int
)
