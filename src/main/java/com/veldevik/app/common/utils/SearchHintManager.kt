package com.veldevik.app.common.utils

import com.veldevik.app.bean.http.SearchHintKeyword

/**
 * The search hint last shown; the next hint request sends its tag and id.
 */
object SearchHintManager {

    private var last: SearchHintKeyword? = null

    fun save(hint: SearchHintKeyword?) {
        last = hint
    }

    /** (tag, id) of the last hint; (1, 0) before any. */
    fun getHintParams(): Pair<Int, Int> = Pair(last?.tag ?: 1, last?.id ?: 0)
}
