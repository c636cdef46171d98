/*
 * Shows AI photo tasks in a RecyclerView with one of three layouts, chosen by each task's
 * itemType: 2 for a finished task, 0 for a waiting task and -1 for a failed task. Each type's
 * listener inflates its view binding into a matching holder and hands binding to a private method.
 * Each of these methods sizes the cover image to a square one third of the screen width. The
 * public update, refresh and remove methods find a task by id in the adapter's items, then change
 * it in place and notify, or remove it.
 */
package com.veldevik.app.ui.adapter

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
import com.google.gson.Gson
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.Utils
import com.veldevik.app.util.glide.GlideBuilder
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max

class AIPhotoWorksNewAdapter(context: Context?) :
    BaseMultiItemAdapter<AIPhotoTask>() {
    /**
     * Used only when binding a finished item, to show its createTime as month-day hour:minute.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
    private var enabledFlag = false
    /**
     * Screen width minus 40dp, split across three columns and truncated; on a 1080px screen at 3x
     * density this is (1080 - 120) / 3 = 320px.
     */
    private val itemWidth: Int = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    private val itemHeight: Int = itemWidth
    private val cornerRadius: Int = ScreenUtils.dp2px(20f)
    /**
     * Loaded once in init and shared by the loading icon of every waiting holder.
     */
    private val rotateAnimation: Animation

    init {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)

        // addItemType returns the adapter, so the three registrations are chained; only the view
        // types 2, 0 and -1 get a listener.
        addItemType(
            2,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIPhotoTask, CompleteVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                    val binding = AdapterAiFilterWorksBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return CompleteVH(binding)
                }

                override fun onBind(holder: CompleteVH, position: Int, item: AIPhotoTask?) {
                    // A null item leaves the recycled holder exactly as its last bind left it.
                    if (item == null) return
                    bindCompleteItem(item, holder)
                }
            }).addItemType(
            0,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIPhotoTask, WaitVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                    val binding = AdapterAiFilterWaitBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return WaitVH(binding)
                }

                override fun onBind(holder: WaitVH, position: Int, item: AIPhotoTask?) {
                    if (item == null) return
                    bindWaitItem(item, holder)
                }
            }).addItemType(
            -1,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIPhotoTask, FailVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                    val binding = AdapterAiFilterFailBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return FailVH(binding)
                }

                override fun onBind(holder: FailVH, position: Int, item: AIPhotoTask?) {
                    if (item == null) return
                    bindFailItem(item, holder)
                }
            })

        // The view type is read straight from the task's own itemType, so that field alone picks
        // the layout.
        onItemViewType(BaseMultiItemAdapter.OnItemViewTypeListener { position: Int, list: List<AIPhotoTask> ->
            this.resolveItemType(position, list)
        })
    }

    private fun resolveItemType(position: Int, list: List<AIPhotoTask>): Int {
        return list[position].itemType
    }

    private fun bindCompleteItem(
        item: AIPhotoTask,
        holder: CompleteVH
    ) {
        // Holders are reused, so the badge is hidden again on every bind.
        holder.binding.itemResultNewIm.visibility = View.GONE
        val results: List<AIPhotoTaskQueryResult>? = item.resultList
        if (!results.isNullOrEmpty()) {
            var coverPath: String?
            val coverHeight: Int
            // The first result's local file is preferred when it exists on disk; otherwise the
            // task's coverPath is used. Both branches give a height equal to itemWidth.
            if (!FileUtil.isFileExists(results[0].localPath)) {
                coverPath = item.coverPath
                coverHeight = (itemWidth * 1.0f / 1).toInt()
            } else {
                coverPath = results[0].localPath
                coverHeight = (itemWidth * 1.0f / 1).toInt()
            }
            val lp = holder.binding.coverIm.layoutParams
            // The layout params are only reassigned when they differ, which avoids a layout
            // request on every bind.
            if ((lp.width != itemWidth) || (lp.height != coverHeight)) {
                lp.width = itemWidth
                lp.height = coverHeight
                holder.binding.coverIm.layoutParams = lp
            }
            // Loads the cover at the cell size with a center crop and 20dp corners, showing the
            // rounded shape drawable until the image arrives.
            GlideBuilder.getInstance().setModel(coverPath).setOverrideSize(itemWidth, coverHeight)
                .setTransformation(CenterCrop()).setCornerRadius(cornerRadius)
                .setThumbnail(
                    Glide.with(context).load(R.drawable.shape_1d1c21_corner20)
                )
                .into(holder.binding.coverIm)
        } else {
            // With no results, any pending or finished Glide load is cleared, so a reused view
            // does not keep another task's image.
            Glide.with(holder.binding.coverIm).clear(holder.binding.coverIm)
        }

        holder.binding.styleNameTv.visibility = View.VISIBLE
        // Date reads createTime as epoch milliseconds.
        holder.binding.styleNameTv.text = dateFormat.format(Date(item.createTime))
    }

    private fun bindFailItem(item: AIPhotoTask, holder: FailVH) {
        val path = item.coverPath

        val coverHeight = (itemWidth * 1.0f / 1).toInt()
        val lp = holder.binding.coverIm.layoutParams
        // If the cover already has the square cell size, nothing else is done.
        if ((lp.width == itemWidth) && (lp.height == coverHeight)) {
            return
        }

        lp.width = itemWidth
        lp.height = coverHeight
        holder.binding.coverIm.layoutParams = lp
    }

    private fun bindWaitItem(item: AIPhotoTask, holder: WaitVH) {
        // Example: an estimate of 120 with 2 accelerations gives 120 - 0.2 * 120 = 96 seconds.
        // With 10 or more accelerations the time drops to zero or below, and the floor turns it
        // into 30.
        val estimateTime = item.estimateTime
        // each acceleration takes 10% off the estimate, with a floor of 30
        val time = estimateTime - item.accelTimes * 0.1f * estimateTime
        val seconds = max(
            Math.round(time).toDouble(), 30.0
        ).toInt()
        // The progress view gets the creation time and the adjusted duration, so the countdown it
        // draws is tied to when the task started.
        holder.binding.progressView.progressInit(item.createTime, seconds, null)
        // The same shared Animation is restarted on this holder's icon each time it is bound.
        holder.binding.loadingIm.startAnimation(rotateAnimation)

        val lp = holder.binding.coverIm.layoutParams
        if ((lp.width == itemWidth) && (lp.height == itemWidth)) {
            return
        }

        lp.width = itemWidth
        lp.height = itemWidth
        holder.binding.coverIm.layoutParams = lp
    }

    private fun formatMinutes(seconds: Int): String {
        var value = Math.round(seconds / 60f)
        if (value < 1) {
            value = 1
        }
        return value.toString()
    }

    /**
     * Copies the event's state onto the first task with the same id and redraws that row. Any
     * Throwable is caught and dropped, so a failure leaves the fields as far as they were already
     * set.
     */
    fun updateTask(event: AIPhotoTask) {
        try {
            val data: List<AIPhotoTask> = items
            for (i in 0..<data.size) {
                val task = data[i]
                if (task.id == event.id) {
                    task.taskState = event.taskState
                    if (event.taskState == 1) { // 更新数据用于展示
                        task.results = event.results
                        if (!Utils.isEmptyCollection(event.results)) {
                            // The JSON data is only replaced when the new results are non-empty,
                            // so an empty result list keeps the earlier data string.
                            task.data = Gson().toJson(event.results)
                        }
                    }
                    notifyItemChanged(i)
                    break
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Unlike updateTask, this copies results whatever the state, including null. The return inside
     * the lambda ends the whole method at the first match.
     */
    fun refreshTask(task: AIPhotoTask?) {
        if (task == null) return
        items.forEachIndexed { position, item ->
            if (item.id == task.id) {
                item.taskState = task.taskState
                item.results = task.results
                notifyItemChanged(position)
                return
            }
        }
    }

    fun removeTask(data: AIPhotoTask) {
        var index = -1
        // return@forEachIndexed only skips to the next element, so the index < 0 check is what
        // keeps the first match.
        items.forEachIndexed { position, item ->
            if (index < 0 && item.id == data.id) {
                index = position
                return@forEachIndexed
            }
        }
        // If no id matched, index stays -1 and the list is left unchanged.
        if (index > -1 && index < itemCount) {
            removeAt(index)
        }
    }

    /**
     * Each holder keeps its binding so the bind methods can reach the views without lookups.
     */
    class WaitVH(val binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    class FailVH(val binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    class CompleteVH(val binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
