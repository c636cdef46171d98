package com.veldevik.app.ui

import androidx.fragment.app.DialogFragment

/**
 * The base of the dialogs built in code (DialogConfirm.Builder().build()).
 */
open class SimpleDialogFragment : DialogFragment()
