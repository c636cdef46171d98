package com.veldevik.app.common.ext

import com.veldevik.app.common.abtest.ABTestManager

/** Whether this user's version-210 bucket previews templates in the horizontal pager. */
fun isHorizontalPreviewEnabled(): Boolean =
    (ABTestManager.getVersionConfig("210") as? ABTestManager.Version210)?.horizontalPreview == true
