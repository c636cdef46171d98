package com.veldevik.app.util

import android.view.View

private suspend fun hideGoldView(vGold: View?) {
    // GONE, not INVISIBLE, so the view gives up its layout space.
    vGold?.visibility = View.GONE
}
