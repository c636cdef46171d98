package com.veldevik.app.bean

/**评分星*/
data class RateStarBean(
    var isSelect: Boolean = true
)
