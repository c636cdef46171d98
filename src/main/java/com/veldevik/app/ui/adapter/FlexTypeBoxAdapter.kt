/*
 * Lists TypeBaseBean items in two layouts chosen by each bean's itemType. Type 0 shows the name
 * and reflects isSelect through bold text and the view's selected state. Type 1 inflates a
 * separate layout and binds nothing. selectItem keeps a single selection by flipping isSelect on
 * the old and new items, redrawing just those two rows and remembering the index in
 * selectedPosition.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.TypeBaseBean
import com.veldevik.app.databinding.ItemTemplateTypeBackBinding
import com.veldevik.app.databinding.ItemTemplateTypeBinding

class FlexTypeBoxAdapter : BaseMultiItemAdapter<TypeBaseBean>() {

    /**
     * Index of the selected row, or -1 when none; it is set only through selectItem.
     */
    var selectedPosition = -1

    init {
        this.addItemType(0, object : OnMultiItemAdapterListener<TypeBaseBean, ItemTemplateVH> {
            override fun onBind(
                holder: ItemTemplateVH,
                position: Int,
                item: TypeBaseBean?
            ) {
                // A null item leaves the holder as it was.
                item?:return
                val tvType=holder.getView<TextView>(R.id.tv_type)
                holder.setText(R.id.tv_type,item.name)
                tvType.typeface = if (item.isSelect) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                tvType.isSelected = item.isSelect

            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): ItemTemplateVH =
                ItemTemplateVH(ItemTemplateTypeBinding.inflate(LayoutInflater.from(context), parent, false))
        })
            .addItemType(1, object : OnMultiItemAdapterListener<TypeBaseBean,ItemBackVH > {
                override fun onBind(
                    holder: ItemBackVH,
                    position: Int,
                    item: TypeBaseBean?
                ) {

                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): ItemBackVH =
                    ItemBackVH(ItemTemplateTypeBackBinding.inflate(LayoutInflater.from(context), parent, false))
            })
            .onItemViewType { position, list ->
                list[position].itemType
            }
    }

    /**
     * Out-of-range positions and re-selecting the current row are ignored. Example: with row 2
     * selected, selectItem(5) clears item 2, redraws row 2, marks item 5 and redraws row 5.
     */
    fun selectItem(position: Int) {
        if (position in 0 until items.size) {
            if (position == selectedPosition) return
            val oldPos = selectedPosition
            selectedPosition = position
            // With no earlier selection there is no row to clear.
            if (oldPos != -1) {
                items.getOrNull(oldPos)?.isSelect =false
                notifyItemChanged(oldPos)
            }
            items.getOrNull(position)?.isSelect = true
            notifyItemChanged(position)
        }
    }

    class ItemTemplateVH(val binding: ItemTemplateTypeBinding) : QuickViewHolder(binding.root)

    class ItemBackVH(val binding: ItemTemplateTypeBackBinding) : QuickViewHolder(binding.root)
}
