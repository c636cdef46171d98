package com.veldevik.app.util

import com.veldevik.app.view.CustomMakeButton

/**
 * 显示按钮的方式
 */
fun showCustomMakeButtonRoot(customMakeBtn: CustomMakeButton?) {
    // Any null in this chain leaves visibility unchanged instead of throwing.
    customMakeBtn?.mBind?.root?.visibility = android.view.View.VISIBLE
}
