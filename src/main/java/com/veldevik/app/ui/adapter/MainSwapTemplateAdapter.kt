/*
 * Shows template groups as rows, each with a title and a horizontal strip of template covers. Each
 * row's nested RecyclerView gets its layout manager and TemplateSubAdapter on the first bind of
 * that row view. Later binds of a recycled row only submit the new group's list and replace the
 * click listener. A cover tap reports the group, the template and its index within the group
 * through onTemplateClick. cornerRadius, coverHeight and the rounded thumbnail request belong to
 * the outer adapter, so every cover in every row shares one size and corner radius.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage

class MainSwapTemplateAdapter :
    BaseQuickAdapter<MainSwapTemplateBean, QuickViewHolder>() {

    /**
     * Arguments are the enclosing group, the tapped template and its position inside that group's
     * list.
     */
    var onTemplateClick: ((MainSwapTemplateBean, TemplateBean, Int) -> Unit)? = null

    val cornerRadius = 20.dp
    /**
     * Built lazily on the first cover bind, using the adapter's context at that time.
     */
    private val requestBuilder by lazy {
        GlideUtils.roundedRequest(
            context,
            R.drawable.bg_ffffff_round8,
            cornerRadius
        )
    }
    val coverHeight = 220.dp

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.adapter_main_swap_template, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MainSwapTemplateBean?
    ) {
        val template = item ?: return

        holder.setText(R.id.tv_title, template.name)

        val rv = holder.getView<RecyclerView>(R.id.rv_template)

        // Row views are recycled, so the nested list is configured only when it has no layout
        // manager yet.
        if (rv.layoutManager == null) {
            rv.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = true
                // The strip scrolls only sideways, leaving vertical gestures to the outer list.
                override fun canScrollVertically(): Boolean = false
            }
            // With no item animator, submitting another group's list on rebind swaps covers
            // without change animations.
            rv.itemAnimator = null
        }

        if (rv.adapter == null) {
            val subAdapter = TemplateSubAdapter()
            rv.adapter = subAdapter
            subAdapter.submitList(template.list)
        } else if (rv.adapter is TemplateSubAdapter) {
            (rv.adapter as TemplateSubAdapter).submitList(template.list)
        }

        // The listener is replaced on every bind so its captured group is the row's current one; a
        // recycled row would otherwise report the group it showed before.
        if (rv.adapter != null && rv.adapter is TemplateSubAdapter) {
            (rv.adapter as TemplateSubAdapter).setOnItemClickListener { _, _, template_position ->
                (rv.adapter as TemplateSubAdapter).getItem(template_position)?.let {
                    onTemplateClick?.invoke(template, it, template_position)
                }
            }
        }
    }

    inner class TemplateSubAdapter :
        BaseQuickAdapter<TemplateBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.adapter_main_swap_sub_template, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: TemplateBean?
        ) {
            val subTemplate = item ?: return

            // Any positive tag shows the badge: tag 1 uses the hot icon and any other positive
            // value, such as 2, uses the new icon. With tag 0 the badge is hidden.
            holder.setVisible(R.id.iv_tag, subTemplate.tag > 0)
            holder.setImageResource(
                R.id.iv_tag,
                if (subTemplate.tag == 1)
                    R.mipmap.icon_template_hot_mark
                else
                    R.mipmap.icon_template_new
            )

            val width = 150.dp
            val coverView = holder.getView<ImageView>(R.id.mCoverRiv)

            val lp = coverView.layoutParams
            // Reassigning layoutParams requests a new layout, so the 150dp by 220dp size is
            // written only when the current params differ.
            if (lp.width != width || lp.height != coverHeight) {
                lp.width = width
                lp.height = coverHeight
                coverView.layoutParams = lp
            }

            coverView.loadImage(
                model = subTemplate.thumbimage,
                scaleType = CenterCrop(),
                cornerRadius = cornerRadius,
                overrideSize = width to coverHeight,
                thumbnailRequest = requestBuilder
            )
        }
    }
}
