/*
 * Lists material thumbnails with single selection, kept as the isSelected flag on each
 * MaterialBean. Binding loads each thumb with 8dp rounded corners and shows the frame only for the
 * flagged item. selectItem and selectFirstIfNoneSelected change flags and notify only the rows
 * whose look changes, and getSelectedItem returns the first flagged item or null.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.AdapterAiClothesTemplateBinding
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage

class AIClothesTemplateAdapter : BaseQuickAdapter<MaterialBean, AIClothesTemplateAdapter.VH>() {

    /**
     * Built on first use, then reused as the rounded placeholder thumbnail request for every row.
     */
    private val glideRequest: RequestBuilder<Drawable> by lazy {
        GlideUtils.roundedRequest(
            context,
            R.drawable.bg_ffffff_round8,
            8.dp
        )
    }

    /**
     * 如果没有处于选择状态的项目，则选择第一个
     */
    fun selectFirstIfNoneSelected(){
        try {
            var noneSelect = true
            // return@forEach only ends the current lambda call, so the scan goes on. The outcome
            // is the same: any flagged item clears noneSelect.
            items.forEach {
                if (it.isSelected){
                    noneSelect = false
                    return@forEach
                }
            }
            // An empty list leaves everything as is. Otherwise the first item is flagged and only
            // row 0 is redrawn.
            if (noneSelect && items.isNotEmpty()){
                val first = items[0]
                first.isSelected = true
                notifyItemChanged(0)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取选中的item
     */
    fun getSelectedItem():MaterialBean?{
        return items.firstOrNull {
            it.isSelected
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = AdapterAiClothesTemplateBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MaterialBean?) {
        item ?: return
        val im = holder.binding.ivThumb
        im.loadImage(item.thumb, CenterCrop(), 8.dp,thumbnailRequest=glideRequest)
        // INVISIBLE keeps the frame's space in the layout, so cards don't shift when selection
        // changes.
        if (!item.isSelected){
            holder.binding.photoSelectedFrame.visibility = View.INVISIBLE
        }else{
            holder.binding.photoSelectedFrame.visibility = View.VISIBLE
        }
    }

    class VH(val binding:AdapterAiClothesTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Example: with item 2 selected, selectItem(5) flags 5 and unflags 2, notifying only those two
     * rows. An out-of-range position unflags everything and selects nothing.
     */
    fun selectItem(position: Int) {
        try {
            items.forEachIndexed { index, mBean ->
                if (position ==index){
                    mBean.isSelected = true
                    notifyItemChanged(index)
                }else{
                    if (mBean.isSelected){
                        mBean.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
