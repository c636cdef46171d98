/*
 * Holds the state of one AI video generation task: timing counters, prompt, cover image paths,
 * material and type ids and names, cost type, error text and push data. Every field has a default,
 * so an instance can be built empty and filled in later.
 */
package com.veldevik.app.bean

import com.veldevik.app.bean.http.GoldConfType
import java.io.Serializable

/**
 * Because it implements Serializable, a non-null pushActionData must also be serializable, or
 * writing an instance fails; avg_finish_time and qualityType stay read-only with defaults 180 and
 * "normal".
 */
data class AIVideoData(
    var estimatedTime: Int = 0, //单任务预估耗时
    var intervalTime: Int = 0,   //剩余执行任务数
    var nextTime: Int = 0,    //剩余界面显示耗时
    var prompt: String? = null,    //视频提示词
    var imagePath: String? = null,    //视频封面
    var imagePath2: String? = null,    //视频封面
    var materialId: Int? = null,    //对应通知意见的ID
    var materialName: String? = null,    //对应通知意见的名字
    var typeId: Int? = null,    //对应通知材料的id 个人写真/模板
    var typeName: String? = null,    //对应通知材料的name
    var modelType: String? = null,
    var goldType: Int = GoldConfType.AI_VIDEO_NORMAL.type,
    var materialRealName: String? = null,
    var addTime: Int? = 0,
    val avg_finish_time: Int = 180,
    val qualityType: String? = "normal",
    var errorMsg: String? = null,

    var push_make: Boolean = false, //推送AB组生成
    var pushActionData: PushActionData? = null, //推送链接
    var request_id: String? = null    //可灵ai任务id
) : Serializable
