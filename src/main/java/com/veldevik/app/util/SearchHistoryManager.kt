/*
 * Keeps the whole list as one string joined by a control character, and rewrites it on every add
 * or remove.
 */
package com.veldevik.app.util

import com.veldevik.app.util.sp.SPUtil

/**
 * The template search history: newest first, no repeats, at most 10 entries, kept in SPUtil.
 */
object SearchHistoryManager {

    private const val KEY = "search_history"
    private const val MAX = 10
    private const val SEPARATOR = "\u0001"

    /**
     * Empty pieces are dropped, so an empty store gives an empty list.
     */
    fun all(): List<String> =
        SPUtil.getInstance().getString(KEY, "").split(SEPARATOR).filter { it.isNotEmpty() }

    fun add(keyword: String?) {
        if (keyword.isNullOrBlank()) return
        // The keyword moves to the front: with a, b, c stored, adding b gives b, a, c, and save
        // then keeps the first 10.
        save(listOf(keyword) + all().filter { it != keyword })
    }

    fun remove(keyword: String?) {
        save(all().filter { it != keyword })
    }

    private fun save(items: List<String>) {
        SPUtil.getInstance().put(KEY, items.take(MAX).joinToString(SEPARATOR))
    }
}
