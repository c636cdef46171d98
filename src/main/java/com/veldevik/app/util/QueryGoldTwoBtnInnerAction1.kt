package com.veldevik.app.util

import android.view.View
import com.veldevik.app.view.CustomMakeButton

private class QueryGoldTwoBtnInnerAction1(
    private val customButton: CustomMakeButton?
) {
    suspend operator fun invoke() {
        // Nothing becomes visible when either the button or its mBind is null.
        customButton?.mBind?.root?.visibility = View.VISIBLE
    }
}
