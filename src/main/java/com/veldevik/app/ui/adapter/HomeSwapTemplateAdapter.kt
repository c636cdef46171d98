/*
 * Shows home-screen swap categories. Each row has a title, a new badge and a horizontal nested
 * grid of up to seven templates. Card sizes are computed once from the screen width: the first
 * template is a big card filling both grid rows, and the rest are small cards stacked two per
 * column. Each outer bind sizes the nested list to the big card height. It creates the grid
 * manager and child adapter only on first use, and later binds just resubmit data. It also rewires
 * child clicks so the registered callback gets the category, the template and the child position.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage
import kotlin.math.roundToInt

/**
 * 首页换装类型下的模板列表
 */
class HomeSwapTemplateAdapter : BaseQuickAdapter<MainSwapTemplateBean, QuickViewHolder>() {

    // 圆角
    val cornerRadius = 12.dp

    // 大卡最大高度
    val maxCoverHeight = 224.dp

    // 间距
    val itemSpacing = 4.dp

    // 大卡宽度
    val bigItemWidth = (ScreenUtils.getScreenWidth() * 0.44f).toInt()

    // 小卡宽度
    val smallItemWidth = (ScreenUtils.getScreenWidth() * 0.216f).toInt()

    // 大卡高度
    val bigItemHeight = smallItemWidth.times(2).div(0.75f).plus(itemSpacing.times(2)).roundToInt()

    // 小卡高度
    val smallItemHeight = (bigItemHeight - itemSpacing.times(2)).div(2)

    // 背景图请求
    private val backgroundRequestLazy = lazy {
        GlideUtils.roundedRequest(context, R.drawable.bg_ffffff_round8, cornerRadius)
    }
    /**
     * Delegates to the lazy above, so the rounded background request is built from the adapter
     * context only when first read.
     */
    private val backgroundRequest by backgroundRequestLazy

    /**
     * Set by the host to receive the category bean, the tapped template and its position in the
     * nested list; while null, taps do nothing.
     */
    private var itemClickCallback: ((bean: MainSwapTemplateBean, subBean: TemplateBean, position: Int) -> Unit)? =
        null
    fun getItemClickCallback(): ((bean: MainSwapTemplateBean, subBean: TemplateBean, position: Int) -> Unit)? =
        itemClickCallback
    fun setItemClickCallback(callback: ((bean: MainSwapTemplateBean, subBean: TemplateBean, position: Int) -> Unit)?) {
        this.itemClickCallback = callback
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_swap_template, parent)
    }

    override fun onBindViewHolder(
        helper: QuickViewHolder,
        position: Int,
        bean: MainSwapTemplateBean?,
    ) {
        // A null item binds nothing, so the holder keeps whatever it showed before.
        if (bean == null) return

        // The new badge shows only when show_tag is 2.
        helper.setGone(R.id.iv_all_new, bean.show_tag != 2)
        helper.setText(R.id.tv_title, bean.name)
        val rvTemplate = helper.getView<RecyclerView>(R.id.rv_template)
        // The nested list is exactly one big card tall. With a 1080 px screen and 4.dp as 12 px,
        // small width is 233 and big height is 233*2/0.75+24 = 645.33, rounded to 645. Small
        // height is (645-24)/2 = 310 by integer division, so two small cards plus spacing fill the
        // same column height.
        rvTemplate.layoutParams.height = bigItemHeight
        // Holders are recycled, so the grid manager is created only once per nested RecyclerView
        // and reused on later binds.
        if (rvTemplate.layoutManager == null) { // 第一次绑定数据添加layoutManager和adapter及一些设置

            rvTemplate.layoutManager =
                object : GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return true
                    }
                }.also { layoutManager ->
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Position 0 takes both spans, so in this horizontal grid it fills a
                            // whole column as the big card. Later items take one row each, two per
                            // column.
                            return if (position == 0) 2 else 1
                        }
                    }
                }
            // With no item animator, list changes from resubmission appear without change
            // animations.
            rvTemplate.itemAnimator = null
        }
        if (rvTemplate.adapter == null) { // 第一次绑定数据添加layoutManager和adapter及一些设置
            HomeSwapTemplateSubAdapter().also { adapter ->
                rvTemplate.adapter = adapter
                // Only the first seven templates are shown: the big card plus three columns of two
                // small cards.
                adapter.submitList(bean.list.take(7))
            }
        } else {
            val adapter = rvTemplate.adapter
            // A reused holder keeps its child adapter, and only the data is swapped for the newly
            // bound category.
            if (adapter is HomeSwapTemplateSubAdapter) {
                adapter.submitList(bean.list.take(7))
            }
        }
        // The listener is replaced on every bind so clicks report the category now bound, not the
        // one the holder showed before recycling.
        if (rvTemplate.adapter is HomeSwapTemplateSubAdapter) {
            (rvTemplate.adapter as HomeSwapTemplateSubAdapter).setOnItemClickListener { adapter, view, position ->
                val item = (rvTemplate.adapter as HomeSwapTemplateSubAdapter).getItem(position)
                // Taps that resolve to no item are ignored.
                if (item != null) {
                    itemClickCallback?.invoke(bean, item, position)
                }
            }
        }
    }


    /**
     * Declared inner so it can read the outer adapter's card sizes and corner radius.
     */
    inner class HomeSwapTemplateSubAdapter :
        BaseQuickAdapter<TemplateBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_home_swap_template_child, parent)
        }

        override fun onBindViewHolder(
            helper: QuickViewHolder,
            position: Int,
            bean: TemplateBean?,
        ) {
            bean ?: return
            val layoutPosition = helper.layoutPosition
            val bigItemWidth = this@HomeSwapTemplateAdapter.bigItemWidth // 大卡片宽度
            val bigItemHeight = this@HomeSwapTemplateAdapter.bigItemHeight // 大卡片高度
            val smallItemWidth = this@HomeSwapTemplateAdapter.smallItemWidth // 小卡片宽度
            val smallItemHeight = this@HomeSwapTemplateAdapter.smallItemHeight // 小卡片高度
            val itemWidth: Int
            val itemHeight: Int
            val viewBg = helper.getView<View>(R.id.view_bg)
            val ivThumb = helper.getView<AppCompatImageView>(R.id.iv_thumb)
            // Big or small styling follows the holder's layout position, where 0 is the big card.
            viewBg.setBackgroundResource(
                if (helper.layoutPosition == 0) R.mipmap.icon_home_swap_big_item_bg
                else R.mipmap.icon_home_swap_small_item_bg
            )
            helper.setText(R.id.tv_title, bean.name)
            // Tag 1 shows the hot mark flush with the top, and any other positive tag shows the
            // new icon 6.dp lower; zero or less hides it.
            helper.setVisible(R.id.iv_tag, bean.tag > 0)
            val tagLayoutParams =
                helper.getView<AppCompatImageView>(R.id.iv_tag).layoutParams as ConstraintLayout.LayoutParams
            tagLayoutParams.topMargin = if (bean.tag == 1) {
                0
            } else 6.dp
            helper.setImageResource(
                R.id.iv_tag,
                if (bean.tag == 1) R.mipmap.icon_template_hot_mark else R.mipmap.icon_template_new
            )
            if (helper.layoutPosition == 0) {    // 第一张大卡 占了两行
                itemWidth = bigItemWidth
                itemHeight = bigItemHeight
            } else {  // 小卡
                itemWidth = smallItemWidth
                itemHeight = smallItemHeight
            }
            val thumbLayoutParams = ivThumb.layoutParams as ConstraintLayout.LayoutParams
            val bgLayoutParams = viewBg.layoutParams as ConstraintLayout.LayoutParams
            thumbLayoutParams.height = itemHeight
            // The big card gets its own ratios and a 14.dp start margin. Because holders are
            // reused, small cards must reset the margin to 0 and restore their ratios.
            if (layoutPosition == 0) {
                thumbLayoutParams.dimensionRatio = "166:224"
                bgLayoutParams.dimensionRatio = "166:120"
                thumbLayoutParams.marginStart = 14.dp
            } else {
                thumbLayoutParams.marginStart = 0
                thumbLayoutParams.dimensionRatio = "81:108"
                bgLayoutParams.dimensionRatio = "81:45"
            }
            ivThumb.layoutParams = thumbLayoutParams
            viewBg.layoutParams = bgLayoutParams
            // The image is decoded at the card's computed pixel size. When cover_dose is non-empty
            // it loads as a rounded thumbnail while the full image arrives; otherwise only the
            // placeholder shows.
            ivThumb.loadImage(
                bean.thumbimage,
                CenterCrop(),
                cornerRadius,
                placeholderResId = R.drawable.bg_15ffffff_round12,
                thumbnailRequest = if (bean.cover_dose.isNullOrEmpty()) null else GlideUtils.roundedRequest(
                    context, bean.cover_dose, cornerRadius
                ),
                overrideSize = itemWidth to itemHeight,
            )
        }

    }

}
