package com.veldevik.app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.bean.DirInfo
import com.veldevik.app.databinding.DialogPictureDirBinding
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * The album folder chooser: one row per folder (name and count), in the order of dirInfos, so a
 * row's position is its index there. A tap goes to listener. The defaults give the no-argument
 * constructor that the fragment manager restores it with; a restored chooser has no folders.
 */
class DirChooseDialog(
    private val dirInfos: List<DirInfo<*>> = emptyList(),
    private val listener: BaseQuickAdapter.OnItemClickListener<DirInfo<*>>? = null
) : SimpleDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPictureDirBinding.inflate(inflater, container, false)
        binding.mDirRlv.layoutManager = LinearLayoutManager(inflater.context)
        binding.mDirRlv.adapter = DirAdapter(dirInfos).setOnItemClickListener(listener)
        return binding.root
    }

    private class DirAdapter(items: List<DirInfo<*>>) : BaseQuickAdapter<DirInfo<*>, QuickViewHolder>(items) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            val view = TextView(context).apply {
                val pad = (14 * context.resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return QuickViewHolder(view)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DirInfo<*>?) {
            (holder.itemView as TextView).text = item?.let { "${it.dirName} (${it.size})" }
        }
    }
}
