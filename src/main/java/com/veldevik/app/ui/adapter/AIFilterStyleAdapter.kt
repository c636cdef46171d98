/*
 * Shows MaterialBean styles as image tiles whose width is baseWidth scaled by each item's
 * thumbRatio, with a selection frame and icon on the selected item and its name as text. Selection
 * lives in each item's isSelected flag: selectItem leaves at most one flag set and rebinds only
 * the tiles whose flag changed, and getSelectedItem returns the first flagged item.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage

class AIFilterStyleAdapter : BaseQuickAdapter<MaterialBean, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ai_filter_style_photo, parent)
    }

    /**
     * Tile width before scaling, in pixels, 96dp by default; setBaseWidth notifies nothing, so
     * only tiles bound afterwards use the new value.
     */
    private var baseWidth = ScreenUtils.dp2px(96f)

    fun getBaseWidth(): Int {
        return baseWidth
    }

    fun setBaseWidth(width: Int) {
        baseWidth = width
    }

    fun getSelectedItem(): MaterialBean? {
        return items.firstOrNull {
            it.isSelected
        }
    }

    /**
     * E.g. selecting 2 while 0 is selected clears and rebinds 0, sets and rebinds 2, and leaves
     * the rest untouched; an index outside the list only clears the current selection.
     */
    fun selectItem(position: Int) {
        val itemCount = items.size
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (position == i) {
                item!!.isSelected = true
                notifyItemChanged(i)
            } else if (item!!.isSelected) {
                item.isSelected = false
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: QuickViewHolder, position: Int, bean: MaterialBean?) {
        bean ?: return

        val photoAlbumIm = viewHolder.getView<ImageView>(R.id.photo_album_im)
        // Width is baseWidth times thumbRatio, rounded, e.g. 96dp at ratio 1.5 gives 144dp in
        // pixels.
        photoAlbumIm.layoutParams.width = Math.round(baseWidth * bean.thumbRatio)
        photoAlbumIm.loadImage(
            bean.file, CenterCrop(),
            ScreenUtils.dp2px(8F),
            R.drawable.bg_f2f4f9_round8, R.drawable.bg_f2f4f9_round8,
        )
        // setGone with false shows the view; the else branch hides both views again on recycled
        // holders.
        if (bean.isSelected) {
            viewHolder.setGone(R.id.photo_selected_frame, false)
            viewHolder.setGone(R.id.photo_selected_im, false)
        } else {
            viewHolder.setGone(R.id.photo_selected_frame, true)
            viewHolder.setGone(R.id.photo_selected_im, true)
        }
        viewHolder.setText(R.id.sample_text_view, bean.name)

    }
}
