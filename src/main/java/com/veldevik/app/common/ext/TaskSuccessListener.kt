/*
 * Adapts a Kotlin lambda to a task success listener, passing the task's result through unchanged,
 * null included.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnSuccessListener

class TaskSuccessListener(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
