/*
 * Lays out home-screen function cards in one of two modes. In more mode, every card is sized by a
 * 1-, 2- or 3-column layoutType and shows its thumbnail, badge and title. Otherwise, positions 0
 * and 1 become wide cards, and each later position becomes a square tile holding a small grid of
 * its moreFunc thumbnails plus a "more" icon. The setters only store state, so callers must rebind
 * for mode or layout changes to show. A nested adapter lays out two-column "more" items whose last
 * cell becomes the "more" icon.
 */
package com.veldevik.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.ItemHomeFuncMoreBinding
import com.veldevik.app.databinding.ItemHomeFunctionBigBinding
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage

class HomeBigFunctionAdapter : BaseQuickAdapter<MainFunctionContent, HomeBigFunctionAdapter.ItemVH>() {
    /**
     * Read only in more mode: 2 and 3 pick that many columns, and any other value gives one
     * full-width column.
     */
    private var layoutType = 0
    private var moreMode = false

    fun isMoreMode(): Boolean {
        return moreMode
    }

    fun getLayoutType(): Int {
        return layoutType
    }

    fun setMoreMode(moreMode: Boolean) {
        this.moreMode = moreMode
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: ItemVH,
        position: Int,
        content: MainFunctionContent?
    ) {
        content ?: return

        // A colour that fails to parse falls back to a fixed blue. A null or empty colour leaves
        // the card's colour untouched, possibly from a recycled row.
        if (!content.icon_color.isNullOrEmpty()) {
            try {
                holder.getBinding().cardBg.setCardBackgroundColor(Color.parseColor(content.icon_color))
            } catch (e: Exception) {
                holder.getBinding().cardBg.setCardBackgroundColor(Color.parseColor("#4249FF"))
                e.printStackTrace()
            }
        }
        if (moreMode) {
            // The width subtracts 14dp side margins and 10dp gaps between columns. On a 360dp
            // screen with type 2 that is (360-28-10)/2 = 161dp, and the height is 161 × 0.65 =
            // 104dp after truncation.
            val layoutWidth: Int = when (layoutType) {
                2 -> {
                    (ScreenUtils.getScreenWidth() - 14.dp * 2 - 10.dp) / 2
                }
                3 -> {
                    (ScreenUtils.getScreenWidth() - 14.dp * 2 - 10.dp * 2) / 3
                }
                else -> {
                    (ScreenUtils.getScreenWidth() - 14.dp * 2)
                }
            }
            val layoutHeight = (layoutWidth * 0.65).toInt()
            holder.getBinding().cardBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = layoutWidth
                height = layoutHeight
            }
            holder.getBinding().ivFunc.loadImage(content.thumbimages, FitCenter())
            holder.getBinding().ivMark.loadImage(content.hot_icon, FitCenter())
            holder.setText(R.id.tv_title, content.title)
            holder.setGone(R.id.layout_more, true)
            holder.setGone(R.id.ll_content, false)

        } else {
            // For example, (360-28-20-80)/2 = 116dp on a 360dp screen, which leaves 80dp for the
            // square tiles beside the two wide cards.
            val layoutWidth = (ScreenUtils.getScreenWidth() - 14.dp * 2 - 10.dp * 2 - 80.dp) / 2
            val layoutHeight = 80.dp

            // Uses the holder's layout position to decide that the first two rows are wide cards.
            if (holder.layoutPosition == 0 || holder.layoutPosition == 1) {
                holder.setGone(R.id.layout_more, true)
                holder.setGone(R.id.ll_content, false)
                holder.getBinding().cardBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = layoutWidth
                    height = layoutHeight
                }
                holder.getBinding().ivFunc.loadImage(content.thumbimages, FitCenter())
                holder.getBinding().ivMark.loadImage(content.hot_icon, FitCenter())
                holder.setText(R.id.tv_title, content.title)
            } else {
                holder.setGone(R.id.layout_more, false)
                holder.setGone(R.id.ll_content, true)
                holder.getBinding().cardBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = layoutHeight
                    height = layoutHeight
                }
                // The last occupied slot always shows the "more" icon. With four entries the
                // fourth thumbnail is not drawn. With three, the third slot shows the icon and
                // card4 becomes INVISIBLE, so it still takes up space. Other sizes change no small
                // image.
                when (content.moreFunc.size) {
                    4 -> {
                        holder.getBinding().ivFunc1.loadImage(content.moreFunc[0].thumbimages, FitCenter())
                        holder.getBinding().ivFunc2.loadImage(content.moreFunc[1].thumbimages, FitCenter())
                        holder.getBinding().ivFunc3.loadImage(content.moreFunc[2].thumbimages, FitCenter())
                        holder.getBinding().ivFunc4.loadImage(R.mipmap.icon_func_more, FitCenter())
                        holder.getBinding().card4.visibility = View.VISIBLE
                    }
                    3 -> {
                        holder.getBinding().ivFunc1.loadImage(content.moreFunc[0].thumbimages, FitCenter())
                        holder.getBinding().ivFunc2.loadImage(content.moreFunc[1].thumbimages, FitCenter())
                        holder.getBinding().ivFunc3.loadImage(R.mipmap.icon_func_more, FitCenter())
                        holder.getBinding().card4.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(ItemHomeFunctionBigBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Stored by setClickListener; nothing in this adapter calls it.
     */
    private var clickListener: OnHomeFuncItemClickListener<MainFunctionContent>? = null

    class ItemVH(viewBinding: ItemHomeFunctionBigBinding) : QuickViewHolder(viewBinding.root) {
        private val binding = viewBinding

        fun getBinding(): ItemHomeFunctionBigBinding {
            return binding
        }
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    fun setClickListener(clickListener: OnHomeFuncItemClickListener<MainFunctionContent>?): HomeBigFunctionAdapter {
        this.clickListener = clickListener
        return this
    }

    fun setLayoutType(layoutType: Int) {
        this.layoutType = layoutType
    }

    /**
     * Overwrites the colour on every item's own data, so the value persists through later binds.
     * The full refresh reruns the parse and fallback above.
     */
    fun setIconColor(iconColor: String) {
        for (item in items) {
            item.icon_color = iconColor
        }
        notifyDataSetChanged()
    }

    /**
     * An inner class, so each instance holds a reference to its outer adapter. It also keeps the
     * list it was built with, which getItems2 returns.
     */
    inner class HomeMoreFuncAdapter(data: List<MainFunctionContent>) :
        BaseQuickAdapter<MainFunctionContent, HomeMoreFuncAdapter.ItemVH>(data) {
        private val datas = data

        fun getItems2() = datas

        override fun onBindViewHolder(
            holder: ItemVH,
            position: Int,
            content: MainFunctionContent?
        ) {
            content ?: return
            // The last position shows the "more" icon in place of its own thumbnail.
            if (holder.layoutPosition == itemCount - 1) {
                holder.getBinding().ivFunc.loadImage(R.mipmap.icon_func_more, FitCenter())
            } else {
                holder.getBinding().ivFunc.loadImage(content.thumbimages, FitCenter())
            }
            holder.getBinding().cardBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Even and odd positions are constrained to opposite sides of the parent
                if (holder.layoutPosition % 2 == 0) {
                    // The opposite constraint is cleared first so a holder recycled from the other
                    // parity does not keep both sides pinned. Each side gets a 3dp margin facing
                    // the other column.
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    setMarginEnd(3.dp)
                } else {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    setMarginStart(3.dp)
                }
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ItemVH {
            return ItemVH(ItemHomeFuncMoreBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        inner class ItemVH(viewBinding: ItemHomeFuncMoreBinding) : QuickViewHolder(viewBinding.root) {
            private val binding = viewBinding

            fun getBinding(): ItemHomeFuncMoreBinding {
                return binding
            }
        }
    }

    /**
     * Declared contravariant, so a listener for a supertype of T can be passed where a listener
     * for T is expected.
     */
    interface OnHomeFuncItemClickListener<in T> {
        fun onItemClick(item: T, position: Int)
    }
}
