package com.veldevik.app.common.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Hands objects too big for a Bundle from one screen to the next: put returns a key that goes in
 * the Bundle, get reads the object back, take reads and forgets it.
 */
object ObjectTransferCenter {

    private val objects = ConcurrentHashMap<String, Any>()
    private val seq = AtomicLong()

    fun put(value: Any): String {
        val key = "transfer_${seq.incrementAndGet()}"
        objects[key] = value
        return key
    }

    fun get(key: String?): Any? = key?.let { objects[it] }

    fun take(key: String?): Any? = key?.let { objects.remove(it) }
}
