package com.veldevik.app.ui.vm

import com.veldevik.app.bean.event.BannerVipEvent

/** Shared by a template list screen and the list fragments of its tabs. */
class SwapTemplateListShareViewModel : BaseViewModel() {

    /** The banner the list was opened from, for the purchase analytics of its templates. */
    var bannerVipEvent: BannerVipEvent? = null
        private set

    /** Asks the screen to move on to its next tab. */
    val jumpNextTabEvent = EventLiveData<Boolean>()

    fun setBannerVipEvent(event: BannerVipEvent?) {
        bannerVipEvent = event
    }
}
