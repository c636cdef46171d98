package com.veldevik.app.common.utils

import android.app.Activity
import com.orhanobut.logger.Logger
import com.veldevik.app.bean.http.SystemConfig
import com.veldevik.app.util.NumberUtil

/**
 * When to ask for the user's email: after the configured number of template previews (one number
 * for members, one for others), then again every "gap" previews.
 */
object EmailCollectLogic {

    private var memberShowAt = 0
    private var nonMemberShowAt = 0
    private var gap = 0

    fun applyConfig(config: SystemConfig.ConfigInfoBean?) {
        if (config == null) return
        memberShowAt = NumberUtil.parseInt(config.member_email_show)
        nonMemberShowAt = NumberUtil.parseInt(config.nomember_email_show)
        gap = NumberUtil.parseInt(config.email_show_gap_tid)
    }

    /** Whether the preview with this count is one at which to ask. */
    fun isDue(isMember: Boolean, previewCount: Int): Boolean {
        val first = if (isMember) memberShowAt else nonMemberShowAt
        if (first <= 0 || previewCount < first) return false
        return previewCount == first || (gap > 0 && (previewCount - first) % gap == 0)
    }

    fun onTemplatePreview(activity: Activity, previewCount: Int) {
        if (isDue(com.veldevik.app.ui.LoginLogic.isVip(), previewCount)) {
            Logger.i("email collect due at preview %d in %s", previewCount, activity.localClassName)
        }
    }
}
