package com.veldevik.app.ui.vm

import android.view.View
import android.widget.TextView

import com.orhanobut.logger.Logger

/**
 * With a null receiver only the log line runs.
 */
fun TextView?.showGoldCount(count: Int) {
    this?.text = count.toString()
    this?.visibility = View.VISIBLE
    Logger.wtf("是会员2")
}
