/*
 * Search hint keyword whose fields all have defaults, so it builds without arguments.
 */
package com.veldevik.app.bean.http

data class SearchHintKeyword(
    val id: Int = 0,
    val tag: Int = 1,
    val name: String = ""
) {
    override fun toString(): String {
        return "SearchHintKeyword(id=$id, tag=$tag, name='$name')"
    }
}
