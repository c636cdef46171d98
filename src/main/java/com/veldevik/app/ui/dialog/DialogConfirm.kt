/*
 * Values are set through Builder, which writes straight into one DialogConfirm instance and
 * returns that instance from build. onCreateView hides the title or content when it is unset and
 * lists the items in a RecyclerView, where ItemAdapter makes one padded, centred TextView per
 * item. Buttons never dismiss on their own: every click goes to the listener together with this
 * dialog, so the listener can call dismiss. Cancelling on outside touch is applied in onStart,
 * once the Dialog exists.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.R
import com.veldevik.app.databinding.DialogConfirmLayoutBinding
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * A message dialog with a title, a content line and one button per ChooseItem. A click on a
 * button goes to the listener with the item; the listener decides whether the dialog closes.
 */
class DialogConfirm : SimpleDialogFragment() {

    /**
     * Each item carries its label and whether it is drawn in the highlight colour. itemgot and
     * itemgot2 share a label but are distinct items that the listener can tell apart.
     */
    enum class ChooseItem(@StringRes val text: Int, val highlighted: Boolean) {
        itemsure(R.string.confirm, false),
        itemgored(R.string.go_to_view, true),
        itemgot(R.string.got_it, false),
        itemgot2(R.string.got_it, false),
        itemcancel2(R.string.common_cancel, false)
    }

    fun interface OnItemClickListener {
        fun onItemClick(dialog: DialogFragment, item: ChooseItem)
    }

    private var title: CharSequence? = null
    private var titleColor: Int? = null
    private var content: CharSequence? = null
    private var contentColor: Int? = null
    private var confirmText: CharSequence? = null
    private var confirmColor: Int? = null
    private var items: List<ChooseItem> = emptyList()
    /**
     * Like every field here, it is held only in memory, so an instance re-created by the system
     * shows no items and has no listener.
     */
    private var listener: OnItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogConfirmLayoutBinding.inflate(inflater, container, false)
        // Only a null title hides the view; an empty title still shows it.
        binding.dialogConfirmTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        binding.dialogConfirmTitle.text = title
        titleColor?.let { binding.dialogConfirmTitle.setTextColor(it) }
        binding.dialogConfirmContent.visibility = if (content == null) View.GONE else View.VISIBLE
        binding.dialogConfirmContent.text = content
        contentColor?.let { binding.dialogConfirmContent.setTextColor(it) }
        binding.dialogConfirmContainer.layoutManager = LinearLayoutManager(inflater.context)
        binding.dialogConfirmContainer.adapter = ItemAdapter()
        return binding.root
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = android.view.Gravity.CENTER
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView as TextView
            // The confirm text, when set, labels the sure button.
            if (item == ChooseItem.itemsure && confirmText != null) {
                view.text = confirmText
                confirmColor?.let { view.setTextColor(it) }
            } else {
                // Every item other than a relabelled sure button shows its enum label.
                // confirmColor applies only together with confirmText.
                view.setText(item.text)
                // Highlighted items are coloured with a fixed ARGB value.
                if (item.highlighted) view.setTextColor(0xFFE53935.toInt())
            }
            // A click does not dismiss the dialog, and with no listener set a tap does nothing.
            view.setOnClickListener { listener?.onItemClick(this@DialogConfirm, item) }
        }

        override fun getItemCount(): Int = items.size
    }

    class Builder {
        private val dialog = DialogConfirm()

        /**
         * Setting a title also sets its colour. The content and confirm setters work the same way.
         */
        fun setTitle(title: CharSequence?, color: Int) = apply { dialog.title = title; dialog.titleColor = color }

        fun setContent(content: CharSequence?, color: Int) = apply { dialog.content = content; dialog.contentColor = color }

        fun setConfirmText(text: CharSequence?, color: Int) = apply { dialog.confirmText = text; dialog.confirmColor = color }

        /**
         * Null entries are dropped, so positions count only the non-null items.
         */
        fun setItems(items: List<ChooseItem?>) = apply { dialog.items = items.filterNotNull() }

        fun setOnItemClickListener(listener: OnItemClickListener) = apply { dialog.listener = listener }

        /**
         * Writes isCancelable on the dialog itself; false blocks back press and outside touch.
         */
        fun setCancelable(cancelable: Boolean) = apply { dialog.isCancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { dialog.canceledOnTouchOutside = cancel }

        fun build(): DialogConfirm = dialog
    }

    /**
     * Defaults to true, and onStart copies it onto the Dialog each time the fragment starts.
     */
    private var canceledOnTouchOutside = true

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}
