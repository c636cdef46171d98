package com.veldevik.app.ui.mainSceneMQ

import androidx.fragment.app.FragmentActivity

/**
 * The main screen's pop-up queue: pop-ups are shown one at a time, in the order added. A pop-up
 * that closes calls showNext, which shows the next one waiting.
 */
class MainSceneMQ private constructor() {

    private val queue = ArrayDeque<MainSceneMQObserver<*>>()

    @Synchronized
    fun add(observer: MainSceneMQObserver<*>) {
        queue.addLast(observer)
    }

    fun showNext(activity: FragmentActivity?) {
        val next = synchronized(this) { queue.removeFirstOrNull() } ?: return
        next.showDialog(activity)
    }

    companion object {
        private val instance = MainSceneMQ()

        @JvmStatic
        fun getInstance(): MainSceneMQ = instance
    }
}
