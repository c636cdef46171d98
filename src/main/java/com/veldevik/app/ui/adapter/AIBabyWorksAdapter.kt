/*
 * Shows AI baby generation tasks in a grid, picking one of three row layouts per item: waiting,
 * finished or failed, keyed by the item's itemType value 0, 2 or -1. Every cover is sized from a
 * third of the screen width minus 40dp. Finished covers load through GlideBuilder from a local
 * file when one exists, otherwise from the result URL. Callers push task updates by id through
 * updateItem or updateTaskInfo, which change the matching item in place and refresh only that row,
 * while removeItem drops it. Selection is held in each item's isSelected flag, and turning select
 * mode off clears every flag and redraws the whole list.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date

class AIBabyWorksAdapter(context: Context?) : BaseMultiItemAdapter<AIBabyData>(mutableListOf()) {
    class WaitVH(val binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(binding.root)

    class CompleteVH(val binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(binding.root)

    class FailVH(val binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(binding.root)

    // three columns, 40dp of horizontal spacing in total
    private val coverWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    private val cornerRadius = ScreenUtils.dp2px(20f)
    /**
     * One Animation instance is loaded here and started on the loading icon of every waiting row,
     * so all those rows share it.
     */
    private val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    /**
     * Floor for the waiting-row cover height; it equals coverWidth, so with the 1:1 ratio used
     * below it never raises the height.
     */
    private val minHeight = coverWidth
    /**
     * Prints month-day followed by 24-hour hour:minute; setDateFormat can replace it.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm")

    // 编辑模式
    private var editMode = false
    /**
     * Backed by editMode; setting false first clears every item's isSelected, and either way every
     * row is rebound.
     */
    var isSelectMode: Boolean
        get() = editMode
        set(selectMode) {
            editMode = selectMode
            if (!selectMode) clearSelection()
            notifyDataSetChanged()
        }

    /**
     * Registers one view-holder factory per task state, and the type listener routes each position
     * by the item's itemType: 0 gets the waiting layout, 2 the finished layout and -1 the failed
     * layout.
     */
    init {
        addItemType(
            0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIBabyData, WaitVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                    return WaitVH(AdapterAiFilterWaitBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: WaitVH, position: Int, item: AIBabyData?) {
                    // A null item leaves the recycled holder as it was.
                    if (item == null) return
                    bindWait(item, holder)
                }
            }).addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIBabyData, CompleteVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                return CompleteVH(AdapterAiFilterWorksBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: CompleteVH, position: Int, item: AIBabyData?) {
                if (item == null) return
                bindComplete(item, holder)
            }
        }).addItemType(-1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIBabyData, FailVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                return FailVH(AdapterAiFilterFailBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: FailVH, position: Int, item: AIBabyData?) {
                if (item == null) return
                bindFail(item, holder)
            }
        }).onItemViewType(BaseMultiItemAdapter.OnItemViewTypeListener { position: Int, list: List<AIBabyData> ->
            val item = list[position]
            item.itemType // 调用item的getItemType方法返回类型
        })
    }

    // 已完成
    private fun bindComplete(bean: AIBabyData, holder: CompleteVH) {
        // The new-result marker is hidden on every bind, so a recycled row never keeps it visible.
        holder.binding.itemResultNewIm.visibility = View.GONE
        // region 图片
        val localPath = bean.localPath
        // A downloaded copy on disk is preferred; otherwise the remote result URL is loaded.
        val url = if (FileUtil.isFileExists(localPath))
            localPath else bean.resultUrl

        // The ratio is fixed at 1:1, so h equals coverWidth; e.g. a 1080px screen at density 3
        // gives coverWidth = (1080 - 120) / 3 = 320 and h = 320.
        val imgWidth = 1
        val imgHeight = 1
        val divide = (1f * imgHeight / imgWidth)
        val h = (coverWidth * divide).toInt()
        val lp = holder.binding.coverIm.layoutParams
        // Layout params are reassigned only when the size differs, so rows that already match
        // trigger no new layout pass.
        if (lp.width != coverWidth || lp.height != h) {
            lp.width = coverWidth
            lp.height = h
            holder.binding.coverIm.layoutParams = lp
        }
        // Glide decodes at the cover size, center-crops, rounds the corners by cornerRadius and
        // shows a drawable thumbnail while loading.
        GlideBuilder.getInstance()
            .setModel(url)
            .setOverrideSize(coverWidth, h)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)
        // endregion
        // time
        holder.binding.timeTv.visibility = View.VISIBLE
        // createTime is read as epoch milliseconds by Date.
        holder.binding.timeTv.text = dateFormat.format(Date(bean.createTime))
    }

    /**
     * Only sizes the cover to the same square box as the other layouts.
     */
    private fun bindFail(bean: AIBabyData, holder: FailVH) {
        val originPath = bean.originalPath
        val originWidth = 1
        val originHeight = 1
        val divide = (1f * originHeight / originWidth)
        val h = (coverWidth * divide).toInt()
        val lp = holder.binding.coverIm.layoutParams
        if (lp.width != coverWidth || lp.height != h) {
            lp.width = coverWidth
            lp.height = h
            holder.binding.coverIm.layoutParams = lp
        }
    }

    // 等待项
    private fun bindWait(bean: AIBabyData, holder: WaitVH) {
        // each acceleration shortens the estimate by 10%, at least 180 seconds remain
        val estimate = bean.estimateTime
        // Example: estimate 600 and accelTimes 3 give round(600 - 180) = 420; accelTimes 9 gives
        // 60, which the max below raises to 180.
        val left = Math.round(estimate - bean.accelTimes * 0.1f * estimate)
        // progressInit gets the creation time and the clamped seconds; its third argument is
        // passed as null.
        holder.binding.progressView.progressInit(bean.createTime, Math.max(left, 180), null)
        // region 动画
        holder.binding.loadingIm.startAnimation(rotateAnim)
        // endregion
        // region 图片
        val originWidth = 1
        val originHeight = 1
        val divide = (1f * originHeight / originWidth)
        val height = (coverWidth * divide).toInt()
        // Height is clamped up to minHeight; with the 1:1 ratio both equal coverWidth.
        val h = if (height < minHeight) minHeight else height
        val lp = holder.binding.coverIm.layoutParams
        if (lp.width != coverWidth || lp.height != h) {
            lp.width = coverWidth
            lp.height = h
            holder.binding.coverIm.layoutParams = lp
        }
        // endregion
    }

    /**
     * Rounds to the nearest minute with a floor of 1: 89 s gives round(1.48) = 1, 90 s gives 2,
     * and 20 s gives 0, which is raised to 1.
     */
    private fun formatMinutes(seconds: Int): String {
        var minute = Math.round(seconds / 60f)
        if (minute < 1) minute = 1
        return minute.toString()
    }

    /**
     * Copies resultUrl, taskState, localPath and exportResult into the first item with the same id
     * and refreshes only that row; when no id matches, nothing changes.
     */
    fun updateItem(param: AIBabyData) {
        var index = -1
        for(data in items) {
            index++
            if (data.id == param.id) {
                data.resultUrl = param.resultUrl
                data.taskState = param.taskState
                data.localPath = param.localPath
                data.exportResult = param.exportResult
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Like updateItem, but copies only taskState, resultUrl and localPath, and notifies after the
     * loop only when the found index lies within itemCount.
     */
    fun updateTaskInfo(param: AIBabyData) {
        var reviseIndex = -1
        var index = -1
        for (item in items) {
            index++
            if (item.id == param.id) {
                reviseIndex = index
                item.taskState = param.taskState
                item.resultUrl = param.resultUrl
                item.localPath = param.localPath
                break
            }
        }
        if (reviseIndex > -1 && reviseIndex < itemCount) {
            notifyItemChanged(reviseIndex)
        }
    }

    /**
     * Removes the first item whose id matches; an unknown id is ignored.
     */
    fun removeItem(bean: AIBabyData) {
        var removeIndex = -1
        var index = -1
        for (item in items) {
            index++
            if (item.id == bean.id) {
                removeIndex = index
                break
            }
        }
        if (removeIndex > -1 && removeIndex < itemCount) {
            removeAt(removeIndex)
        }
    }

    /**
     * Marks every item whose taskState is not 0 and unmarks the rest; no notify is issued here, so
     * visible rows change only when they are next bound.
     */
    fun selectFinished() {
        for (item in items) {
            if (item.taskState != 0) { item.isSelected = true} else {
                item.isSelected = false
            }
        }
    }

    fun clearSelection() {
        for (item in items) {
            item.isSelected = false
        }
    }

    /**
     * Only items with a taskState other than 0 count, so a flag left on a state-0 item is not
     * counted.
     */
    fun countSelected(): Int {
        var count = 0
        for (item in items) {
            if (item.taskState != 0 && item.isSelected) {
                count++
            }
        }
        return count
    }
    /**
     * Rows bound after the change use the new format; rows already on screen keep their text until
     * they are rebound.
     */
    fun setDateFormat( format: SimpleDateFormat) {
        dateFormat = format
    }

    fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }
}
