package com.veldevik.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.bean.video.VideoMatterItem
import com.veldevik.app.ui.adapter.VideoMatterAdapter

/**
 * A grid of video materials (the VideoMatterItem list in extra_param_data). A tap picks the item
 * for the host (OnMatterChange) and marks it.
 */
open class VideoMatterFragement : Fragment() {

    /** The host that takes the picked materials. */
    interface OnMatterChange {
        fun onMatterSelected(item: VideoMatterItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = arguments?.getSerializable("extra_param_data") as? ArrayList<VideoMatterItem> ?: ArrayList()
        val adapter = VideoMatterAdapter(items)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            val host = activity as? OnMatterChange ?: return@setOnItemClickListener
            host.onMatterSelected(item)
            adapter.selectItem(position, item)
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 3)
            this.adapter = adapter
        }
    }
}
