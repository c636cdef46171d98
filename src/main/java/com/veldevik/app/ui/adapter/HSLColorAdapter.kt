/*
 * Shows every HSLColorEnum value as a round dot, in enum order, and rings the chosen one in white.
 * A tap stores the tapped item as the selection, redraws the list and then tells the listener.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.common.ext.dp
import com.veldevik.app.view.adjust.HSLColorEnum

/**
 * The eight colours of the HSL panel as dots, the chosen one ringed; a tap chooses a colour.
 */
class HSLColorAdapter : BaseQuickAdapter<HSLColorEnum, QuickViewHolder>(HSLColorEnum.values().toList()) {

    fun interface OnColorSelectedListener {
        fun onColorSelected(color: HSLColorEnum)
    }

    /**
     * Starts at RED, so RED is ringed before any tap. The listener hears of a colour only when it
     * is tapped.
     */
    private var selected = HSLColorEnum.RED
    private var listener: OnColorSelectedListener? = null

    init {
        setOnItemClickListener { _, _, position ->
            val color = getItem(position) ?: return@setOnItemClickListener
            selected = color
            // Redraws every row, because both the old and the new selection must be rebound to
            // move the ring.
            notifyDataSetChanged()
            listener?.onColorSelected(color)
        }
    }

    fun setOnColorSelectedListener(listener: OnColorSelectedListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(30.dp, 30.dp) })

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HSLColorEnum?) {
        item ?: return
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(item.color)
            // Only the selected colour gets the 2dp white ring; the other dots are plain fills.
            if (item == selected) setStroke(2.dp, Color.WHITE)
        }
    }
}
