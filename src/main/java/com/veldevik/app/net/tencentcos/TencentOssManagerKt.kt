package com.veldevik.app.net.tencentcos

import android.content.Context
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.TencentConfig
import com.veldevik.app.net.NetManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.stubserver.StorageClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

/**
 * Uploads files to cloud storage with the temporary keys from /api/v1.sysinfo/namecc and fills in each file's URL.
 * A file goes to the 3-day folder when isTemporary, to the 7-day one when isTemporary7, else to the half-year one.
 */
class TencentOssManagerKt {
    private var config: TencentConfig? = null

    suspend fun uploadFiles(context: Context, files: List<UploadFileBean>): List<UploadFileBean> = put(files)

    /** Uploads one file to the half-year folder. */
    suspend fun uploadSynV2(path: String): UploadFileBean = put(listOf(UploadFileBean(0, path)))[0]

    /** The object key that a file at this path is stored under in the half-year folder. */
    suspend fun getCosKeyV2(path: String): String = keys().half_year + objectName(path)

    private suspend fun put(files: List<UploadFileBean>): List<UploadFileBean> =
        withContext(Dispatchers.IO) {
            val keys = keys()
            val client = StorageClient(NetManager.getInstance().baseUrl, keys.Credentials.Token)
            for (file in files) {
                val dir = if (file.isTemporary) keys.three_day else if (file.isTemporary7) keys.seven_day else keys.half_year
                val url = client.putObject(keys.bucket, dir + objectName(file.path), File(file.path))
                file.bucketName = keys.bucket
                file.serverDir = dir
                file.allUrl = url
                file.url = url
            }
            files
        }

    private suspend fun keys(): TencentConfig {
        val cached = config
        if (cached != null && cached.ExpiredTime > System.currentTimeMillis() / 1000 + 60) {
            return cached
        }
        val response = NetManager.getInstance().apiKotlin.getTencentConfig()
        if (!response.isOk || response.result == null) {
            throw ApiCodeException(response.status, response.msg)
        }
        return response.result.also { config = it }
    }

    /** The file's content digest plus its extension, so the same file keeps one name. */
    private fun objectName(path: String): String {
        val file = File(path)
        val digest = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        return if (file.extension.isEmpty()) digest else "$digest.${file.extension}"
    }
}
