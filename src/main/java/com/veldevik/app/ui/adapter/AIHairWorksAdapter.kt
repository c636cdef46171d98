/*
 * Shows a grid of AI hair works and picks one of three layouts for each row from the item's
 * itemType: a finished result, a pending job with a spinning indicator and a progress bar, or a
 * failed job. All three layouts size their cover to the same square cell, one third of the screen
 * width after a 40dp margin. Selection is kept as an isSelected flag on each item, and
 * setSelectMode plus the select and clear helpers change those flags. updateItem and
 * updateTaskState find a row by id, copy the newer fields into the stored item and redraw only
 * that row.
 */
package com.veldevik.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * AI染发/AI烫发等作品列表
 */
@SuppressLint("NotifyDataSetChanged")

class AIHairWorksAdapter(context: Context?): BaseMultiItemAdapter<AIHairData>() {

    /**
     * Public callers can read this flag but can change it only through setSelectMode.
     */
    var isSelectMode = false
        private set

    /**
     * When select mode is switched off, every item's flag is cleared before the whole list is
     * redrawn, so no checkmark is left on screen.
     */
    fun setSelectMode(enabled: Boolean) {
        isSelectMode = enabled
        if (!enabled) clearSelection()
        notifyDataSetChanged()
    }

    /**
     * The cell width is the screen width less 40dp, split three ways. For example, a 1080px screen
     * at 3x density gives (1080 - 120) / 3 = 320px.
     */
    private val coverWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    /**
     * This is the lower bound for the pending cover's height in bindWait.
     */
    private val minCoverHeight = coverWidth
    private val cornerRadius = ScreenUtils.dp2px(20f)

    /**
     * A single Animation instance is loaded once and shared by the spinner of every pending row.
     */
    private val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    /**
     * Formats createTime as month-day hour:minute. The property is public, so callers can swap in
     * another pattern.
     */
    var dateFormat = SimpleDateFormat("MM-dd HH:mm")

    /**
     * Rounds seconds to the nearest minute with a floor of 1. For example, 20s gives 0 and then 1,
     * and 150s gives 2.5, which rounds to 3.
     */
    private fun formatMinutes(sec: Int): String {
        val minutes = Math.round(sec / 60f).let { if (it < 1) 1 else it }
        return minutes.toString()
    }

    /**
     * One listener is registered per view type: 2 for finished, 0 for waiting and -1 for failed.
     * onItemViewType returns each item's itemType directly, so every item's itemType must be one
     * of these three values.
     */
    init {
        // 2: 已完成, 0: 等待结果, -1: 失败
        addItemType(2, object : OnMultiItemAdapterListener<AIHairData, CompleteVH>{
            override fun onBind(holder: CompleteVH, position: Int, item: AIHairData?) {
                item?: return
                bindComplete(item, holder)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CompleteVH {
                return CompleteVH(AdapterAiFilterWorksBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ))
            }
        })
            .addItemType(0, object : OnMultiItemAdapterListener<AIHairData, WaitVH>{
                override fun onBind(holder: WaitVH, position: Int, item: AIHairData?) {
                    item?: return
                    bindWait(item, holder)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): WaitVH {
                    return WaitVH(AdapterAiFilterWaitBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    ))
                }
            })
            .addItemType(-1, object : OnMultiItemAdapterListener<AIHairData, FailVH>{
                override fun onBind(holder: FailVH, position: Int, item: AIHairData?) {
                    item?: return
                    bindFail(item, holder)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): FailVH {
                    return FailVH(AdapterAiFilterFailBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    ))
                }
            })
            .onItemViewType { position, list ->
                list[position].itemType
            }
    }


    /**
     * Hides the itemResultNewIm view on every bind. It loads a local file when one exists and
     * falls back to the remote result URL otherwise. The time label is then filled in.
     */
    private fun bindComplete(data: AIHairData, vh: CompleteVH) {
        vh.binding.let {
            it.itemResultNewIm.visibility = View.GONE
            val thumb = if (FileUtil.isFileExists(data.localPath)) data.localPath else data.resultUrl
            // Dividing by 1 keeps the cover square, so a 320px width gives a 320px height.
            val maxHeight = (coverWidth*1f/1).toInt()
            val params = vh.binding.coverIm.layoutParams
            // Layout params are reassigned only when the size differs, which avoids a fresh layout
            // request every time a recycled holder is bound.
            if (params.width != coverWidth || params.height != maxHeight) {
                params.width = coverWidth
                params.height = maxHeight
                vh.binding.coverIm.layoutParams = params
            }
            // Glide decodes the image at the cell size, centre-crops it and rounds its corners.
            // The rounded placeholder drawable shows until the image arrives.
            GlideBuilder.getInstance()
                .setModel(thumb)
                .setOverrideSize(coverWidth, maxHeight)
                .setTransformation(CenterCrop())
                .setCornerRadius(cornerRadius)
                .setThumbnail(Glide.with(context)
                    .load(R.drawable.shape_1d1c21_corner20))
               .into(vh.binding.coverIm)

            vh.binding.timeTv.visibility = View.VISIBLE
            // Date(long) reads createTime as milliseconds since the epoch.
            vh.binding.timeTv.text = dateFormat.format(Date(data.createTime))
        }
    }


    /**
     * The failed layout only gets its cover resized here. No image is loaded in this method.
     */
    private fun bindFail(data: AIHairData, vh: FailVH) {
        vh.binding.let {
            val url = data.originalPath

            val maxHeight = (coverWidth*1f/1).toInt()
            val params = vh.binding.coverIm.layoutParams
            if (params.width != coverWidth || params.height != maxHeight) {
                params.width = coverWidth
                params.height = maxHeight
                vh.binding.coverIm.layoutParams = params
            }
        }
    }


    private fun bindWait(data: AIHairData, vh: WaitVH) {
        vh.binding.let {
            // 模拟一个进度不停的移动(耗时(s)减去时间加速度)
            val allTime = Math.round(data.estimateTime - 0.1f * data.accelTimes * data.estimateTime)
            // The duration never drops below 180. For example, with accelTimes 10 allTime is 0, so
            // 180 is used.
            val progressTime = Math.max(allTime, 3 * 60)
            it.progressView.progressInit(data.createTime, progressTime, null)
            // The shared animation is restarted on each bind of a pending row.
            it.loadingIm.startAnimation(rotateAnim)

            // Clamped so the pending cover is never shorter than minCoverHeight.
            val maxHeight = (coverWidth*1f/1).toInt().let { h->
                if(h<minCoverHeight) minCoverHeight else h
            }

            val params = vh.binding.coverIm.layoutParams
            if (params.width != coverWidth || params.height != maxHeight) {
                params.width = coverWidth
                params.height = maxHeight
                vh.binding.coverIm.layoutParams = params
            }
        }
    }

    class CompleteVH(val binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(binding.root)
    class WaitVH(val binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(binding.root)
    class FailVH(val binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Matches on id and updates only the first match. It copies the result URL, state, local path
     * and export result, then redraws that row. If no id matches, nothing changes.
     */
    fun updateItem(bean: AIHairData) {
        for ((index, data) in items.withIndex()) {
            if (data.id == bean.id) {
                data.resultUrl = bean.resultUrl
                data.taskState = bean.taskState
                data.localPath = bean.localPath
                data.exportResult = bean.exportResult
                notifyItemChanged(index)
                break
            }
        }
    }


    /**
     * Same matching as updateItem, but exportResult is left as it was. The bounds check guards the
     * notify call.
     */
    fun updateTaskState(param: AIHairData) {
        var position = -1
        for ((index, data) in items.withIndex()) {
            if (data.id == param.id) {
                data.taskState = param.taskState
                data.resultUrl = param.resultUrl
                data.localPath = param.localPath
                position = index
                break
            }
        }
        if (position > -1 && position < itemCount) {
            notifyItemChanged(position)
        }
    }

    /**
     * Looks up the position by id and removes it through the base adapter's removeAt. If no item
     * matches, nothing is removed.
     */
    fun removeItem(data: AIHairData) {
        var position = -1
        for ((index, value) in items.withIndex()) {
            if (value.id == data.id) {
                position = index
                break
            }
        }
        if (position > -1 && position < itemCount) {
            removeAt(position)
        }
    }

    /* --------- 多选支持 --------- */
    fun selectFinishedItems() {
        // Selects every item that is not waiting (taskState 0) and deselects the waiting ones. No
        // notify is sent here, so the rows redraw only when the caller refreshes them.
        items.forEach {
            it?:return
            it.isSelected = it.taskState != 0
        }
    }

    fun clearSelection() {
        items.forEach {
            it?:return
            it.isSelected = false
        }
    }

    /**
     * Counts items that are selected and not waiting, so a pending item still flagged as selected
     * is not counted.
     */
    fun getSelectedCount(): Int {
        var count = 0
        items.forEach {
            it?:return 0
            count += if (it.isSelected and (it.taskState != 0)) 1 else 0
        }
        return count
    }

}
