package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The magic-filter and AI-retouch works (AIDrawData): a finished work shows its result (the local
 * file once downloaded), its style and time, with a "new" mark until opened; a running one its
 * estimated progress; a failed one its original photo.
 */
class AIFilterWorksAdapter(context: Context?) : BaseMultiItemAdapter<AIDrawData>() {

    private val dateFormat = SimpleDateFormat("MM-dd HH:mm")

    init {
        // itemType: 2 finished, 0 running, -1 failed
        addItemType(2, object : OnMultiItemAdapterListener<AIDrawData, CompleteVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
                CompleteVH(AdapterAiFilterWorksBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: CompleteVH, position: Int, item: AIDrawData?) {
                item ?: return
                val binding = holder.binding
                val cover = if (FileUtil.isFileExists(item.localPath)) item.localPath else item.resultUrl
                Glide.with(holder.itemView).load(cover).placeholder(R.drawable.shape_1d1c21_corner20).into(binding.coverIm)
                binding.itemResultNewIm.visibility = if (item.isRead == 0) View.VISIBLE else View.GONE
                binding.styleNameTv.text = item.styleName
                binding.timeTv.text = dateFormat.format(Date(item.createTime))
            }
        }).addItemType(0, object : OnMultiItemAdapterListener<AIDrawData, WaitVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
                WaitVH(AdapterAiFilterWaitBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: WaitVH, position: Int, item: AIDrawData?) {
                item ?: return
                Glide.with(holder.itemView).load(item.originalPath).into(holder.binding.coverIm)
                // The estimate less 10% per acceleration, at least 3 minutes.
                val seconds = Math.round(item.estimateTime - 0.1f * item.accelTimes * item.estimateTime)
                holder.binding.progressView.progressInit(item.createTime, Math.max(seconds, 3 * 60), null)
            }
        }).addItemType(-1, object : OnMultiItemAdapterListener<AIDrawData, FailVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
                FailVH(AdapterAiFilterFailBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: FailVH, position: Int, item: AIDrawData?) {
                item ?: return
                Glide.with(holder.itemView).load(item.originalPath).into(holder.binding.coverIm)
            }
        }).onItemViewType { position, list -> list[position].itemType }
    }

    class CompleteVH(val binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(binding.root)
    class WaitVH(val binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(binding.root)
    class FailVH(val binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(binding.root)

    private fun indexOf(bean: AIDrawData) = items.indexOfFirst { it.id == bean.id }

    /** The work of bean's id becomes bean (a changed copy from the query service). */
    fun replaceItem(bean: AIDrawData) {
        val index = indexOf(bean)
        if (index >= 0) set(index, bean)
    }

    /** The work of bean's id was changed in place: its row is drawn again. */
    fun updateItem(bean: AIDrawData) {
        val index = indexOf(bean)
        if (index >= 0) notifyItemChanged(index)
    }

    fun removeItem(bean: AIDrawData) {
        val index = indexOf(bean)
        if (index >= 0) removeAt(index)
    }
}
