package com.veldevik.app.common.ext

import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

private val downloadClient by lazy { OkHttpClient() }

/**
 * Saves the file at url (an http(s) URL or a local path) to path; returns path, or null when it
 * fails (a partial file is removed).
 */
suspend fun downloadFile(url: String?, path: String): String? = withContext(Dispatchers.IO) {
    if (url.isNullOrEmpty()) return@withContext null
    if (!FileUtil.isRemoteUrl(url)) {
        return@withContext if (FileUtil.copyFile(url, path)) path else null
    }
    val target = File(path)
    target.parentFile?.mkdirs()
    try {
        downloadClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return@withContext null
            target.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        path
    } catch (e: Exception) {
        target.delete()
        null
    }
}
