package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by a result screen and its VideoResultFragments: whether the results still carry the
 * watermark. The fragments observe it and drop the mark once it is removed.
 */
class VideoResultShareViewModel : ViewModel() {

    val showWatermark = MutableLiveData(true)

    fun setShowWatermark(show: Boolean) {
        showWatermark.value = show
    }
}
