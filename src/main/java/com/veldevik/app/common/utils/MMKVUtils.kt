/*
 * Reads and writes settings in MMKV's default store. Strings, ints and booleans are stored
 * directly. putObject serialises any value to JSON with Gson, and the map getters parse it back
 * through readJson. Writing null with putString or putObject deletes the key, so later reads fall
 * back to their defaults or an empty map.
 */
package com.veldevik.app.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * The app's MMKV store (default instance). Lists, maps and beans are kept as JSON.
 */
object MMKVUtils {

    private val gson = Gson()

    /**
     * The store is fetched on every access, so MMKV must be initialized before the first call.
     */
    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    fun putString(key: String, value: String?) {
        if (value == null) kv.removeValueForKey(key) else kv.encode(key, value)
    }

    fun getString(key: String, defaultValue: String = ""): String = kv.decodeString(key, defaultValue) ?: defaultValue

    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)

    /** Stores any list, map or bean as JSON; null removes the key. */
    fun putObject(key: String, value: Any?) {
        if (value == null) kv.removeValueForKey(key) else kv.encode(key, gson.toJson(value))
    }

    fun getIntMap(key: String): Map<String, Int> =
        readJson(key, object : TypeToken<Map<String, Int>>() {}) ?: emptyMap()

    fun getStringMap(key: String): Map<String, String> =
        readJson(key, object : TypeToken<Map<String, String>>() {}) ?: emptyMap()

    private fun <T> readJson(key: String, type: TypeToken<T>): T? {
        val json = kv.decodeString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type.type)
        } catch (e: Exception) {
            null
        }
    }
}
