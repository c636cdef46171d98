/*
 * Holds AI photo task query results for sharing; it starts as an empty list.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.ViewModel
import com.veldevik.app.bean.AIPhotoTaskQueryResult

/**
 * AI 写真分享数据
 */
class AIPhotoShareViewModel : ViewModel() {
    var queryResults: List<AIPhotoTaskQueryResult> = mutableListOf()
}
