package com.veldevik.app.common.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs a task's doInBackground on an IO thread and hands its result to onSuccess on the main
 * thread; a cancelled task never reaches onSuccess.
 */
object PictureThreadUtils {

    abstract class SimpleTask<T> {
        @Volatile
        internal var cancelled = false
        internal var future: Future<*>? = null

        abstract fun doInBackground(): T?

        abstract fun onSuccess(result: T?)
    }

    private val io: ExecutorService = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun <T> executeByIo(task: SimpleTask<T>) {
        task.future = io.submit {
            val result = task.doInBackground()
            main.post { if (!task.cancelled) task.onSuccess(result) }
        }
    }

    @JvmStatic
    fun cancel(task: SimpleTask<*>) {
        task.cancelled = true
        task.future?.cancel(true)
    }
}
