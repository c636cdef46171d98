package com.veldevik.app.common.ext

import androidx.fragment.app.FragmentActivity
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.ui.dialog.DialogGoDiySwap

/**
 * After a result of the function targetType, offers the DIY face swap (DialogGoDiySwap), the first
 * time for each function: onClick runs when the user tries it, onClose when the dialog is closed.
 */
fun FragmentActivity.showTargetDialog(targetType: TargetType, onClick: () -> Unit, onClose: () -> Unit) {
    val key = "KEY_FIRST_SHOW_DIY_DIALOG_${targetType.value}"
    if (!MMKVUtils.getBoolean(key, true)) return
    MMKVUtils.putBoolean(key, false)
    DialogGoDiySwap.newInstance(onClick, onClose).show(supportFragmentManager, "DialogGoDiySwap")
}
