package com.veldevik.app.service

import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

suspend fun writeResponseToFile(path: String, body: ResponseBody): File {
    val outputFile = File(path)
    // Both streams close even if copying throws, and any existing file at path is overwritten.
    body.byteStream().use { input ->
        FileOutputStream(outputFile).use { output ->
            input.copyTo(output)
        }
    }
    return outputFile
}
