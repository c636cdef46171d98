/*
 * Builds a platform AlertDialog with the report title and one text field. OK sends the trimmed
 * text and the title through apiService().reportContent, inside the activity's lifecycle scope, so
 * the request is not tied to this dialog. The server's message, or the exception's message on
 * failure, is shown as a toast.
 */
package com.veldevik.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.veldevik.app.ui.SimpleDialogFragment
import com.veldevik.app.ui.vm.apiService
import kotlinx.coroutines.launch

/**
 * Reports a template: the user writes what is wrong and it is sent (api/v1.user/report) with the
 * template's label (such as "单人_42") as the report type. An empty text sends nothing.
 */
class DialogTemplateReport : SimpleDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(KEY_TITLE) ?: ""
        val input = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> send(title, input.text.toString().trim()) }
            .create()
    }

    private fun send(title: String, content: String) {
        // Input made only of whitespace trims to empty and sends nothing.
        if (content.isEmpty()) return
        // The toast uses the application context, which does not depend on this dialog still being
        // attached.
        val context = requireContext().applicationContext
        val owner = activity ?: return
        owner.lifecycleScope.launch {
            val message = try {
                apiService().reportContent(title, content).msg
            } catch (e: Exception) {
                e.message
            }
            // A null or empty message shows no toast.
            if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val KEY_TITLE = "report_title"

        @JvmStatic
        fun newInstance(title: String) = DialogTemplateReport().apply {
            arguments = Bundle().apply { putString(KEY_TITLE, title) }
        }
    }
}
