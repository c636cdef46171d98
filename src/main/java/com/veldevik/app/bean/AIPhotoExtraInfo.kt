package com.veldevik.app.bean

/**
 * ai图片信息
 * materialName(名称)
 * avg_finish_time(预测时间)
 * */
data class AIPhotoExtraInfo(
    var materialName: String? = null,
    var addTime: Int = 0,//时间
    var intervalTime: Int = 5,
    var avg_finish_time: Int = 30,//预测时间
    var typeName: String = "",
    var typeClass: Int = 0,
    var errorMsg: String = "",
    var push_make: Boolean = false,
    var pushActionData: PushActionData? = null
)
