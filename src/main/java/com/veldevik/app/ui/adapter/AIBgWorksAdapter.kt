/*
 * Shows AI image jobs as three kinds of card: in progress (type 0) with a countdown and spinning
 * loader, finished (type 2) with the result image and creation time, and failed (type -1). The
 * card type is read from each item's itemType, and each registered listener inflates its binding
 * and hands the work to a private bind method. All three cards share a square cover that is one
 * third of the screen width less 40dp. Job updates arrive through the update and remove methods,
 * which match items by id, while selection is kept as isSelected flags on the items themselves.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.max

class AIBgWorksAdapter(context: Context?, ) : BaseMultiItemAdapter<AIImageData>() {

    /**
     * A single animation instance is shared by every in-progress card, and each bind starts it
     * again on that card's loader view.
     */
    private val rotateAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    /**
     * Example: a 1080px screen at density 3 gives (1080 - 120) / 3 = 320px per column.
     */
    private val itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40F)) / 3F).toInt()
    private val minItemHeight = itemWidth
    private val cornerRadius = ScreenUtils.dp2px(20F)

    /**
     * 时间格式化工具
     */
    var dateFormat = SimpleDateFormat("MM-dd HH:mm")

    /**
     * Turning selection mode off clears every item's flag first. Either way the whole list is
     * rebound so each card can redraw its selection state.
     */
    var selectMode = false
        set(value) {
            field = value
            if (!value) {
                clearSelection()
            }
            notifyDataSetChanged()
        }

    private fun resolveItemType(position: Int, list: List<AIImageData>) =
        list[position].itemType

    /**
     * The view type is read fresh from the list on each lookup, so an item whose itemType changes
     * from 0 to 2 gets a completed-card holder on its next rebind.
     */
    init {
        // 条目类型：0 进行中，2 完成，-1 失败
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIImageData, WaitVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                val binding = AdapterAiFilterWaitBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return WaitVH(binding)
            }

            override fun onBind(holder: WaitVH, position: Int, data: AIImageData?) {
                data ?: return
                this@AIBgWorksAdapter.bindWaitItem(data, holder)
            }
        })
            .addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIImageData, CompleteVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                    val binding = AdapterAiFilterWorksBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return CompleteVH(binding)
                }

                override fun onBind(holder: CompleteVH, position: Int, data: AIImageData?) {
                    data ?: return
                    this@AIBgWorksAdapter.bindCompleteItem(data, holder)
                }
            })
            .addItemType(-1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIImageData, FailVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                    val binding = AdapterAiFilterFailBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return FailVH(binding)
                }

                override fun onBind(holder: FailVH, position: Int, data: AIImageData?) {
                    data ?: return
                    this@AIBgWorksAdapter.bindFailItem(data, holder)
                }
            })
            .onItemViewType { position, list ->
                resolveItemType(position, list)
            }
    }

    /**
     * 绑定进行中条目
     */
    private fun bindWaitItem(data: AIImageData, holder: WaitVH) {
        // Each acceleration removes 10% of the estimate. For example, estimateTime 600 with
        // accelTimes 2 gives 600 - 2 * 0.1 * 600 = 480. The max below then floors the value at
        // 180, so accelTimes 8 (giving 120) still passes 180.
        val leftTime = Math.round(data.estimateTime - data.accelTimes * 0.1F * data.estimateTime)
        holder.binding.progressView.progressInit(
            data.createTime,
            max(leftTime.toDouble(), 180.toDouble()).toInt(),
            null
        )
        holder.binding.loadingIm.startAnimation(rotateAnimation)
        // The cover is kept square and at least itemWidth tall.
        var height = (itemWidth * 1.0F / 1).toInt()
        if (height < minItemHeight) {
            height = minItemHeight
        }
        val imParams = holder.binding.coverIm.layoutParams
        // The params are reassigned only when the size differs, because assigning them requests a
        // new layout on every rebind of a recycled holder.
        if (imParams.width != itemWidth || imParams.height != height) {
            imParams.width = itemWidth
            imParams.height = height
            holder.binding.coverIm.layoutParams = imParams
        }
    }

    /**
     * 绑定完成条目
     */
    private fun bindCompleteItem(data: AIImageData, holder: CompleteVH) {
        holder.binding.itemResultNewIm.isVisible = false
        // A downloaded local copy is preferred, and the remote result URL is used only when that
        // file is missing.
        val item = if (FileUtil.isFileExists(data.localPath)) {
            data.localPath
        } else {
            data.resultUrl
        }
        val height = (itemWidth * 1.0F / 1).toInt()
        val layoutParams = holder.binding.coverIm.layoutParams
        if (layoutParams.width != itemWidth || layoutParams.height != height) {
            layoutParams.width = itemWidth
            layoutParams.height = height
            holder.binding.coverIm.layoutParams = layoutParams
        }
        // The decode size is matched to the cover so the bitmap is not decoded larger than shown.
        // The image is center-cropped and then rounded, and the rounded dark drawable stands in as
        // the thumbnail until the real image loads.
        GlideBuilder.getInstance()
            .setModel(item)
            .setOverrideSize(
                width = itemWidth,
                height = height
            )
            .setTransformation(CenterCrop())
            .setCornerRadius(
                cornerRadius
            )
            .setThumbnail(
                Glide.with(context)
                    .load(R.drawable.shape_1d1c21_corner20)
            )
            .into(
                holder.binding.coverIm
            )
        holder.binding.timeTv.isVisible = true
        // createTime is treated as epoch milliseconds and formatted in the default time zone, for
        // example "03-14 09:05".
        holder.binding.timeTv.text = dateFormat.format(Date(data.createTime))

    }

    /**
     * 绑定失败条目
     */
    private fun bindFailItem(data: AIImageData, holder: FailVH) {
        val item = data.originalPath
        val height = (itemWidth * 1.0F / 1).toInt()
        val layoutParams = holder.binding.coverIm.layoutParams
        // A recycled holder that is already the right size keeps its params untouched.
        if (layoutParams.width == itemWidth && layoutParams.height == height) return
        layoutParams.width = itemWidth
        layoutParams.height = height
        holder.binding.coverIm.layoutParams = layoutParams
    }

    private fun formatEstimateMinutes(estimateTime: Int): String {
        val minute = Math.round((estimateTime.toFloat() / 60F).toFloat())
        return if (minute < 1) "1" else minute.toString()
    }

    class WaitVH(val binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(binding.root)
    class CompleteVH(val binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(binding.root)
    class FailVH(val binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * 更新到最新的状态
     */
    fun updateItem(bean: AIImageData) {
        /**
         * The counter starts at -1 so the first item is position 0. Only the first item with a
         * matching id is patched in place (four fields) and redrawn. If no id matches, nothing
         * happens.
         */
        var position = -1
        for (item in items) {
            position++
            if (item.id == bean.id) {
                item.resultUrl = bean.resultUrl
                item.taskState = bean.taskState
                item.localPath = bean.localPath
                item.exportResult = bean.exportResult
                notifyItemChanged(position)
                break
            }
        }
    }

    /**
     * Copies three fields, not exportResult, and notifies only after the loop, once the found
     * index passes the bounds check.
     */
    fun updateItemState(param: AIImageData) {
        var position = -1
        for ((index, item) in items.withIndex()) {
            if (item.id == param.id) {
                item.taskState = param.taskState
                item.resultUrl = param.resultUrl
                item.localPath = param.localPath
                position = index
                break
            }
        }
        if (position > -1 && position < itemCount) {
            notifyItemChanged(position)
        }
    }

    fun removeItem(data: AIImageData) {
        // Only the first item with this id is removed. removeAt also tells the list about the
        // removal.
        val position = items.indexOfFirst { it.id == data.id }
        if (position > -1 && position < itemCount) {
            removeAt(position)
        }

    }

    /**
     * Every item whose taskState is not 0 becomes selected and every in-progress item is
     * unselected. No redraw is triggered here, and the loop stops at the first null entry.
     */
    fun selectCompletedItems() {
        for (item in this.items) {
            if (item == null) break
            item.isSelected = item.taskState != 0
        }
    }

    fun clearSelection() {
        for (item in this.items) {
            if (item == null) break
            item.isSelected = false
        }
    }

    /**
     * Counts items that are both flagged and not in progress, so a stale flag on an in-progress
     * item is ignored. Meeting a null entry makes the result 0.
     */
    fun countSelected(): Int {
        var count = 0
        for (item in this.items) {
            if (item == null) return 0
            val isCompleted = item.taskState != 0
            if (item.isSelected && isCompleted) {
                count++
            }
        }
        return count
    }

}
