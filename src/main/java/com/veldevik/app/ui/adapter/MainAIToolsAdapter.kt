/*
 * Binds AI tool cards with a logo, a rounded picture and a pulsing make label. A map from adapter
 * position to the label's running animator ties each pulse to one position and one view. Binding
 * cancels any earlier pulse for either before starting a new one, and recycling a holder cancels
 * the pulse on its label.
 */
package com.veldevik.app.ui.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.common.ext.createPulseAnimator
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage

class MainAIToolsAdapter : BaseQuickAdapter<MainFunctionContent, QuickViewHolder>() {

    /**
     * Built once per adapter from the application instance and shown as a rounded thumbnail while
     * each picture loads.
     */
    private val backgroundRequest = GlideUtils.roundedRequest(
        App.instance,
        R.drawable.bg_ffffff_round8,
        cornerRadius = 12.dp,
    )

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ai_tools, parent)
    }

    /**
     * Keyed by adapter position, so a position has at most one animator.
     */
    private val runningAnimators = mutableMapOf<Int, ObjectAnimator>()

    private fun cancelPulse(view: TextView) {
        // Removes every entry whose animator targets this view and cancels each removed animator,
        // so a view still mapped under an older position stops pulsing.
        runningAnimators.entries.removeAll { (_, animator) ->
            (animator.target === view).also { if (it) animator.cancel() }
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        content: MainFunctionContent?
    ) {
        content ?: return
        holder.setText(R.id.tv_title, content.title)

        holder.getView<ImageView>(R.id.iv_logo)
            .loadImage(content.thumbimages, scaleType = FitCenter())
        holder.getView<ImageView>(R.id.iv_pic).loadImage(
            model = content.linkfile,
            scaleType = CenterCrop(),
            cornerRadius = 12.dp,
            thumbnailRequest = backgroundRequest,
        )
        val tvMake = holder.getView<TextView>(R.id.tv_make)
        // Any pulse already running on this TextView or for this position is cancelled first, so
        // the bound holder's TextView carries the only pulse for its current position.
        cancelPulse(tvMake)
        // A different view may still be mapped to this position, so it is stopped before the new
        // animator takes the slot.
        runningAnimators.remove(position)?.cancel()
        runningAnimators[position] = tvMake.createPulseAnimator().also { it.start() }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is QuickViewHolder) {
            val tvMake = holder.getView<TextView>(R.id.tv_make)
            // Clears any view animation as well, then drops the map entry so a recycled label
            // keeps no pulse.
            tvMake.clearAnimation()
            cancelPulse(tvMake)
        }
    }
}
