/*
 * Builds a three-column grid of fixed colour swatches from a hard-coded hex list and reports the
 * tapped swatch to the hosting activity. initView wraps each hex in a CursorData and feeds the
 * list to an inline adapter that paints each cell with Color.parseColor of the item's name. Taps
 * go through the adapter's click listener to onColorSelected.
 */
package com.veldevik.app.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentImageMaterialBinding
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.util.mediaSelect.CursorData

/**
 * The picker's "material" page: plain colour canvases. A tap hands the colour (its name, a hex
 * colour) to the host's OnMaterialItemClickListener, which draws the canvas.
 */
class ImageMaterialFragment : BaseKotlinFragment<FragmentImageMaterialBinding>() {

    /** The host that turns a picked material or colour into the picked image. */
    interface OnMaterialItemClickListener {
        fun onMaterialItemClick(materialItem: CursorData)
        fun onColorSelected(colorItem: CursorData)
    }

    /**
     * Each entry must be a string Color.parseColor accepts, since onBindViewHolder parses it
     * directly; the order here is the grid order, three to a row.
     */
    private val colors = listOf("#ffffff", "#000000", "#f2f4f9", "#ff5a5f", "#ffd166", "#4f7cff")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentImageMaterialBinding.inflate(inflater, container, false)

    override fun initView() {
        val binding = binding ?: return
        val adapter = object : BaseQuickAdapter<CursorData, QuickViewHolder>() {
            // Cells have no layout file: each is a bare View that fills the column width and is
            // 96dp high, painted only by its background.
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                QuickViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96.dp) })

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CursorData?) {
                // A null item paints the cell white instead of failing.
                holder.itemView.setBackgroundColor(Color.parseColor(item?.name ?: "#ffffff"))
            }
        }
        adapter.submitList(colors.map { color ->
            CursorData("0", color, color, 0L, "", "", System.currentTimeMillis(), false, 0, 0).apply { folderName = color }
        })
        // A tap reaches the host only when the activity implements OnMaterialItemClickListener;
        // otherwise the tap is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            (activity as? OnMaterialItemClickListener)?.onColorSelected(item)
        }
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvList.adapter = adapter
    }
}
