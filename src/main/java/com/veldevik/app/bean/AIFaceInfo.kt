/*
 * Holds the state of one queued face task as a Serializable data class whose fields all have
 * defaults, so an empty instance can be built.
 */
package com.veldevik.app.bean

import java.io.Serializable

/**
 * Serialization succeeds only if pushActionData is null or PushActionData is itself Serializable.
 */
data class AIFaceInfo(
    var estimatedTime: Int=0,        //预计剩余耗时(s)
    var intervalTime: Int=0,         //查询时间间隔，轮询时间
    var nextTime: Int=0,             //下次轮询时间，可作为预留用
    var materialId: Int? =null,
    var materialName: String? =null,        //视频名称，无后缀
    var typeId: Int? =null,
    var typeName: String? =null,
    var errorMsg: String? =null,
    var materialRealName: String? =null,    //视频名称，带后缀
    /**
     * 初次请求的添加队列的时间戳
     */
    var addTime: Int? = 0,
    var avg_finish_time: Int=60,
    var push_make: Boolean=false,
    var pushActionData: PushActionData?=null,
    var logId: String? =null,
    var localPath: String? =null,
    var localPath2: String? =null,
): Serializable
