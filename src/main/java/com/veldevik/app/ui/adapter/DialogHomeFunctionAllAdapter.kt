/*
 * Lists home function entries in a dialog using view binding. onCreateViewHolder inflates
 * ItemDialogHomeFunctionBinding into an ItemVH that keeps the binding. onBindViewHolder then sets
 * the title and loads the function image and hot mark through that binding, fit-centered, with no
 * view lookups.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.databinding.ItemDialogHomeFunctionBinding
import com.veldevik.app.util.glide.loadImage

class DialogHomeFunctionAllAdapter : BaseQuickAdapter<MainFunctionContent, DialogHomeFunctionAllAdapter.ItemVH>() {

  override fun onBindViewHolder(holder: ItemVH, position: Int, item: MainFunctionContent?) {
    // A null item leaves the recycled row unchanged.
    item ?: return
    holder.binding.tvTitle.text = item.title
    holder.binding.ivFunc.loadImage(item.thumbimages, FitCenter())
    holder.binding.ivMark.loadImage(item.hot_icon, FitCenter())
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
    return ItemVH(ItemDialogHomeFunctionBinding.inflate(LayoutInflater.from(context), parent, false))
  }

  /**
   * Passes binding.root to QuickViewHolder as the item view and keeps the binding for
   * onBindViewHolder.
   */
  class ItemVH(val binding: ItemDialogHomeFunctionBinding) : QuickViewHolder(binding.root)
}
