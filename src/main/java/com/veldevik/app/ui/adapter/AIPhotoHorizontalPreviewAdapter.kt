/*
 * Fills banner pages with ID-photo template previews. Each cover is sized by fitSizeByRatio with a
 * 0.75 ratio within a width and height derived from the screen, then loaded with rounded corners
 * and a placeholder. Items are added straight to the base adapter's mList, with matching
 * range-insert notifications. A listener can be told the position of each page that leaves the
 * window.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.veldevik.app.R
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.fitSizeByRatio
import com.veldevik.app.common.utils.StatusBarUtils
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class AIPhotoHorizontalPreviewAdapter(val context: Context) : BaseBannerAdapter<IDPhotoTemplateType>() {

  /**
   * The same radius serves both the placeholder request and the image transform, so their corners
   * match.
   */
  private val cornerRadius = 20.dp

  private val requestBuilder: RequestBuilder<Drawable> by lazy {
    GlideUtils.roundedRequest(context, R.drawable.bg_ffffff_round8,cornerRadius)
  }

  /**
   * 获取布局文件
   */
  override fun getLayoutId(viewType: Int): Int {
    return R.layout.item_ai_photo_horizontal_preview
  }

  /**
   * Screen width less 140dp. For example, 1080px at 3x density gives 1080 - 420 = 660px.
   */
  private val previewWidth = ScreenUtils.getScreenWidth() - 140.dp
  /**
   * Lazy because it needs the status bar height from the context. It is computed once as the
   * screen height less 250dp and the status bar.
   */
  private val contentHeight: Int by lazy {
    ScreenUtils.getScreenHeight()-250.dp- StatusBarUtils.getStatusBarHeight(context)
  }

  /**
   * 绑定和填充数据
   *
   * @param holder   ViewHolder
   * @param data     数据
   * @param position 对应的位置
   * @param pageSize 页面的数量
   */
  override fun bindData(holder: BaseViewHolder<IDPhotoTemplateType>?, data: IDPhotoTemplateType?, position: Int, pageSize: Int) {
    holder ?: return
    data ?: return

    val ivCover = holder.findViewById<AppCompatImageView>(R.id.iv_cover)
    ivCover.fitSizeByRatio(0.75F,previewWidth,contentHeight)
    // Uses thumb when it is non-empty and falls back to real_img otherwise.
    val resource = data.thumb.let{
      if(it.isNullOrEmpty()) data.real_img else data.thumb
    }
    ivCover.loadImage(resource,
      scaleType = CenterCrop(),
      cornerRadius = cornerRadius,
      thumbnailRequest = requestBuilder)
  }

  /**
   * Inserts at the front and reports one insertion at 0, so every existing page shifts up by one
   * position.
   */
  fun addFirstItem(item: IDPhotoTemplateType) {
    mList.add(0,item)
    notifyItemRangeInserted(0,1)
  }

  fun addItems(items: List<IDPhotoTemplateType>) {
    mList.addAll(items)
    // The start index is the new size minus the added count. For example, 5 existing items plus 3
    // new ones gives 8 - 3 = 5, with a count of 3.
    notifyItemRangeInserted(mList.size-items.size,items.size)
  }

  /**
   * Returns null only when the position is at or past itemCount.
   */
  fun getItem(position: Int):IDPhotoTemplateType? = if(position<itemCount) this.mList[position] else null

  var onPositionDetachedListener: ((position: Int)->Unit)? = null

  override fun onViewDetachedFromWindow(holder: BaseViewHolder<IDPhotoTemplateType>) {
    super.onViewDetachedFromWindow(holder)
    // getAdapterPosition can return -1 (RecyclerView.NO_POSITION) when the holder no longer maps
    // to a position, and that value is passed on to the listener unchanged.
    onPositionDetachedListener?.invoke(holder.getAdapterPosition())
  }
}
