/*
 * Shows the tool entries as a grid of small cards, with the whole list bound as the single item of
 * a one-row header. Each bind passes the list to one shared HeaderItemAdapter inside the header's
 * nested RecyclerView, and that adapter draws a title and thumbnail for each entry. The grid has
 * as many columns as there are entries, up to four. Taps on a cell look up the entry and pass it
 * to onItemClick.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.databinding.AdapterAiToolsHeadBinding
import com.veldevik.app.util.glide.loadImage

class MainAIToolsHeaderAdapter : BaseSingleItemAdapter<List<MainFunctionContent>, MainAIToolsHeaderAdapter.VH>() {

    /**
     * Receives the tapped entry from the grid; while null, taps are ignored.
     */
    var onItemClick: ((MainFunctionContent) -> Unit)? = null
    private var mDividerAdded = false

    /**
     * A single instance for the adapter's lifetime, so the identity check before setup can tell
     * whether this grid is already wired.
     */
    private val headerItemAdapter by lazy { HeaderItemAdapter() }

    inner class VH(val binding: AdapterAiToolsHeadBinding) : QuickViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(AdapterAiToolsHeadBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, item: List<MainFunctionContent>?) {
        item ?: return

        // Caps columns at four: 6 entries give 4 columns, 3 entries give 3 columns, and an empty
        // list gives 0.
        val spanCount = if (item.size >= 4) 4 else item.size
        // GridLayoutManager rejects a span count below 1, so an empty list leaves the grid
        // untouched.
        if (spanCount == 0) return

        // Setup and the spacing decoration happen only once for each grid view.
        // Adding the decoration on every bind would stack the spacing.
        if (holder.binding.rvToolsHead.adapter !== headerItemAdapter) {
            // 首次绑定时初始化列表并添加间距
            val rect = Rect(8.dp, 10.dp, 8.dp, 10.dp)
            holder.binding.rvToolsHead.setupRecyclerView(GridLayoutManager(context, spanCount), headerItemAdapter)
                .addItemDecoration(SpacingItemDecoration(Spacing(4.dp, 16.dp, rect)))
            mDividerAdded = true
        } else {
            // On a rebind the grid is reused and only its column count follows the new size, for
            // example 2 entries then 5 changes 2 columns to 4.
            val lm = holder.binding.rvToolsHead.layoutManager
            if (lm is GridLayoutManager){
                lm.spanCount = spanCount
            }
        }

        headerItemAdapter.submitList(item)
        // The listener resolves the position against the sub-adapter's current list, so it always
        // reports an entry from the list submitted just above.
        headerItemAdapter.setOnItemClickListener { _, _, position ->
            headerItemAdapter.getItem(position)?.let { onItemClick?.invoke(it) }
        }
    }

    /** 头部工具列表的子适配器（小图） */
    inner class HeaderItemAdapter :
        BaseQuickAdapter<MainFunctionContent, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.adapter_ai_tools_small_pic, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: MainFunctionContent?
        ) {
            if (null == item)return
            holder.setText(R.id.tv_title, item.title)
            // FitCenter scales the thumbnail to fit inside the view without cropping.
            holder.getView<AppCompatImageView>(R.id.iv_thumb).loadImage(item.thumbimages,
                scaleType = FitCenter()
            )
        }
    }
}
