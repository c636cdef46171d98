/*
 * Shows text in a platform AlertDialog with one OK button; the button runs onConfirm and
 * AlertDialog closes itself. text and onConfirm are set only by create and are not saved, so a
 * re-created instance is empty.
 */
package com.veldevik.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * A warning with one confirm button; confirm closes it and runs onConfirm.
 */
class DialogWarningConfirm : SimpleDialogFragment() {

    private var text: CharSequence? = null
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .create()

    companion object {
        @JvmStatic
        fun create(text: CharSequence?, onConfirm: () -> Unit) = DialogWarningConfirm().also {
            it.text = text
            it.onConfirm = onConfirm
        }
    }
}
