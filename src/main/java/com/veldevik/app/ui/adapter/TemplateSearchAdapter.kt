package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.SearchBean

/**
 * The templates a search found: each cover at its own proportion, with its name. Ids are the
 * templates' ids, so the list can keep its items stable across pages.
 */
class TemplateSearchAdapter : BaseQuickAdapter<SearchBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.adapter_collect_template, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SearchBean?) {
        item ?: return
        holder.setText(R.id.mTemplateNameTv, item.name)
        val cover = holder.getView<ImageView>(R.id.mCoverRiv)
        val width = cover.width.takeIf { it > 0 } ?: (holder.itemView.resources.displayMetrics.widthPixels / 2)
        cover.layoutParams = cover.layoutParams.apply { height = (width / item.getThumbRatio()).toInt() }
        Glide.with(context).load(item.thumbimage).placeholder(R.drawable.bg_15ffffff_round20).into(cover)
    }

    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: RecyclerView.NO_ID
}
