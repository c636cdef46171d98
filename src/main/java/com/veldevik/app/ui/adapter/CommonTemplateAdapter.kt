/*
 * Binds a mixed list of ExtendData items into one shared card layout, where each item is a
 * TemplateBean, IDPhotoTemplateType or MaterialBean. onBindViewHolder checks the runtime type and
 * hands the item to one of three bind methods. Each of them sets the tag badge, shows or hides the
 * name, sizes the cover to a fixed width with a height from the item's ratio, and loads the cover
 * through the loadImage extension. toggleCollect flips the stored collect flag and asks for that
 * one row to be bound again.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.ExtendData
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import android.text.TextUtils
import com.veldevik.app.util.glide.loadImage

class CommonTemplateAdapter : BaseQuickAdapter<ExtendData, QuickViewHolder>() {

    /**
     * Pixel radius from the dp extension, used for the cover's corners and for rounding the
     * cover_dose preview.
     */
    private val cornerRadius = 20.dp
    /**
     * Every cover is half of the screen width after 38dp is taken off: if 38.dp comes to 114px on
     * a 1080px screen, this is (1080 - 114) / 2 = 483px. It is read once when the adapter is
     * built.
     */
    private val coverWidth = (ScreenUtils.getScreenWidth() - 38.dp) / 2

    /**
     * Lazy, so the rounded request is built on first read rather than at construction.
     */
    private val placeholderRequest: RequestBuilder<Drawable> by lazy {
        createPlaceholderRequest(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_swap_template, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ExtendData?) {
        // A null item returns at once and leaves the row as it was.
        item ?: return
        // Types other than these three are left unbound in the same way.
        when (item) {
            is TemplateBean -> bindTemplate(holder, item, position)
            is IDPhotoTemplateType -> bindIdPhotoTemplate(holder, item, position)
            is MaterialBean -> bindMaterial(holder, item, position)
            else -> Unit
        }
    }

    /**
     * A tag above 0 shows the badge. Tag 1 sits flush at the top with a zero margin, and any other
     * positive tag gets a 6dp top margin.
     */
    private fun bindTemplate(holder: QuickViewHolder, item: TemplateBean, position: Int) {
        // 标签
        holder.setVisible(R.id.iv_tag, item.tag > 0)
        (holder.getView<AppCompatImageView>(R.id.iv_tag).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (item.tag == 1) 0 else 6.dp
        // Tag 1 gets the hot mark, and every other value gets the new icon, including 0 while the
        // badge is hidden.
        holder.setImageResource(R.id.iv_tag,
            if (item.tag == 1) R.mipmap.icon_template_hot_mark
            else R.mipmap.icon_template_new)
        // 名称
        if (!TextUtils.isEmpty(item.name)) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the name
            // view.
            holder.setGone(R.id.mTemplateNameTv, false)
            holder.setText(R.id.mTemplateNameTv, item.name)
        } else {
            holder.setGone(R.id.mTemplateNameTv, true)
        }
        // 封面尺寸
        val h = (coverWidth / item.getThumbRatio()).toInt()
        // Height is coverWidth divided by the item's ratio: 483 / 0.75 gives 644px.
        val cover = holder.getView<ImageView>(R.id.mCoverRiv)
        val coverParams = cover.layoutParams
        // Layout params are assigned only when the size differs, because assigning them requests a
        // new layout. Recycled rows that already have the same shape skip that pass.
        if (coverParams.width != coverWidth || coverParams.height != h) {
            coverParams.width = coverWidth
            coverParams.height = h
            cover.layoutParams = coverParams
        }
        // 封面图
        val url = item.thumbimage
        // True only when cover_dose is non-null and non-empty.
        val loadMask = item.cover_dose?.isNotEmpty() == true
        // Loads thumbimage center-cropped and rounded at exactly coverWidth by h. When loadMask is
        // true, a rounded request for cover_dose goes in as thumbnailRequest. bg_15ffffff_round20
        // is passed as errorResId.
        holder.getView<ImageView>(R.id.mCoverRiv).loadImage(url, CenterCrop(), cornerRadius, errorResId = R.drawable.bg_15ffffff_round20,
            overrideSize = Pair(coverWidth, h), thumbnailRequest = if (loadMask) GlideUtils.roundedRequest(context, item.cover_dose, cornerRadius) else null)
    }

    /**
     * Same steps as bindTemplate, but the ratio comes from the thumbRatio property and the cover
     * from real_img.
     */
    private fun bindIdPhotoTemplate(holder: QuickViewHolder, item: IDPhotoTemplateType, position: Int) {
        // 标签
        holder.setVisible(R.id.iv_tag, item.tag > 0)
        (holder.getView<AppCompatImageView>(R.id.iv_tag).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (item.tag == 1) 0 else 6.dp
        holder.setImageResource(R.id.iv_tag,
            if (item.tag == 1) R.mipmap.icon_template_hot_mark
            else R.mipmap.icon_template_new)
        // 名称
        if (!TextUtils.isEmpty(item.name)) {
            holder.setGone(R.id.mTemplateNameTv, false)
            holder.setText(R.id.mTemplateNameTv, item.name)
        } else {
            holder.setGone(R.id.mTemplateNameTv, true)
        }
        // 封面尺寸
        val h = (coverWidth / item.thumbRatio).toInt()
        val cover = holder.getView<ImageView>(R.id.mCoverRiv)
        val coverParams = cover.layoutParams
        if (coverParams.width != coverWidth || coverParams.height != h) {
            coverParams.width = coverWidth
            coverParams.height = h
            cover.layoutParams = coverParams
        }
        // 封面图
        holder.getView<ImageView>(R.id.mCoverRiv).loadImage(item.real_img, CenterCrop(), cornerRadius,
            errorResId = R.drawable.bg_15ffffff_round20, overrideSize = Pair(coverWidth, h),
            thumbnailRequest = if (item.cover_dose?.isNotEmpty() == true) GlideUtils.roundedRequest(context, item.cover_dose, cornerRadius) else null)
    }

    /**
     * Same steps as bindTemplate, with the ratio from thumbRatio and the cover from thumb.
     */
    private fun bindMaterial(holder: QuickViewHolder, item: MaterialBean, position: Int) {
        // 标签
        holder.setVisible(R.id.iv_tag, item.tag > 0)
        (holder.getView<AppCompatImageView>(R.id.iv_tag).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (item.tag == 1) 0 else 6.dp
        holder.setImageResource(R.id.iv_tag,
            if (item.tag == 1) R.mipmap.icon_template_hot_mark
            else R.mipmap.icon_template_new)
        // 名称
        if (!TextUtils.isEmpty(item.name)) {
            holder.setGone(R.id.mTemplateNameTv, false)
            holder.setText(R.id.mTemplateNameTv, item.name)
        } else {
            holder.setGone(R.id.mTemplateNameTv, true)
        }
        // 封面尺寸
        val h = (coverWidth / item.thumbRatio).toInt()
        val cover = holder.getView<ImageView>(R.id.mCoverRiv)
        val coverParams = cover.layoutParams
        if (coverParams.width != coverWidth || coverParams.height != h) {
            coverParams.width = coverWidth
            coverParams.height = h
            cover.layoutParams = coverParams
        }
        // 封面图
        holder.getView<ImageView>(R.id.mCoverRiv).loadImage(item.thumb, CenterCrop(), cornerRadius,
            errorResId = R.drawable.bg_15ffffff_round20, overrideSize = Pair(coverWidth, h),
            thumbnailRequest = if (item.cover_dose?.isNotEmpty() == true) GlideUtils.roundedRequest(context, item.cover_dose, cornerRadius) else null)
    }

    /**
     * Flips is_collect on the stored item, so 0 becomes 1 and any other value becomes 0.
     * notifyItemChanged then rebinds only that row.
     */
    fun toggleCollect(position: Int) {
        // Out-of-range positions are ignored: with 4 items, only 0 to 3 pass.
        if (position in 0..<items.size) {
            items[position].is_collect = if (items[position].is_collect == 0) 1 else 0
            notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Rounds bg_ffffff_round8 to the adapter's cornerRadius, using the adapter's context.
         */
        private fun createPlaceholderRequest(adapter: CommonTemplateAdapter): RequestBuilder<Drawable> {
            return GlideUtils.roundedRequest(adapter.context, R.drawable.bg_ffffff_round8, adapter.cornerRadius)
        }
    }
}
