package com.veldevik.app.common.ext

import com.veldevik.app.App
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.net.tencentcos.TencentOssManagerKt

/** Uploads one image to the temporary folder; the list holds it with its URL filled in. */
suspend fun uploadImage(path: String, ossManager: TencentOssManagerKt): List<UploadFileBean> =
    ossManager.uploadFiles(App.instance, listOf(UploadFileBean(0, path, true)))
