/*
 * Shows AI video tasks in a three-column grid of square cells. Each task's itemType picks one of
 * three row layouts: 0 for waiting, 2 for completed and -1 for failed. Each listener registered in
 * init inflates its binding and passes the non-null item to a matching render extension, which
 * sizes the cover from itemWidth. The public methods find rows by id and patch fields in place
 * before notifying that row. Selection lives in each task's isSelected flag, which editMode,
 * selectFinished, clearSelection and getSelectedCount read or write.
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
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder
import java.text.SimpleDateFormat
import java.util.Date

class AIVideoWorksAdapter(context: Context?) :
    BaseMultiItemAdapter<AIVideoTask>() {

    /**
     * Width of one of three columns after 40dp of total spacing; for example, a 1080px screen at
     * density 3 gives (1080 - 120) / 3 = 320px.
     */
    private val itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    private val itemHeight = itemWidth
    private val cornerRadius = ScreenUtils.dp2px(20f)
    /**
     * This one Animation instance is started on every waiting row's loading icon, so those rows
     * share its timing.
     */
    private val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    private val gson = Gson()
    /**
     * Formats completed rows' createTime as two-digit month-day plus 24-hour hour:minute.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
    var editMode = false
        set(value) {
            field = value
            if (!value)
                clearSelection()
            notifyDataSetChanged()
        }

    init {
        // The item's itemType is used as the view type, so the three addItemType keys below must
        // match the values the tasks carry.
        onItemViewType { position, list ->
            list[position].itemType
        }.addItemType(0,
            object : OnMultiItemAdapterListener<AIVideoTask, WaitVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): WaitVH {
                    val binding = AdapterAiFilterWaitBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                    return WaitVH(binding)
                }

                override fun onBind(holder: WaitVH, position: Int, item: AIVideoTask?) {
                    item ?: return
                    holder.renderWait(item)
                }
            })
            .addItemType(2,
                object : OnMultiItemAdapterListener<AIVideoTask, CompleteVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): CompleteVH {
                        val binding = AdapterAiFilterWorksBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return CompleteVH(binding)
                    }

                    override fun onBind(holder: CompleteVH, position: Int, item: AIVideoTask?) {
                        item ?: return
                        holder.renderComplete(item)
                    }
                })
            .addItemType(-1,
                object : OnMultiItemAdapterListener<AIVideoTask, FailVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FailVH {
                        val binding = AdapterAiFilterFailBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FailVH(binding)
                    }

                    override fun onBind(holder: FailVH, position: Int, item: AIVideoTask?) {
                        item ?: return
                        holder.renderFail(item)
                    }
                })
    }

    private fun WaitVH.renderWait(item: AIVideoTask) {
        //计算进度
        val estimateTime = item.estimateTime
        // Each acceleration trims 10% of the estimate, and the next line floors the result at 180:
        // estimateTime 300 with accelTimes 2 gives 300 - 60 = 240, while accelTimes 5 gives 150,
        // which becomes 180.
        val overTime = Math.round(estimateTime - estimateTime * (item.accelTimes * 0.1f))
        val totalTime = Math.max(overTime.toDouble(), 180.0).toInt()
        binding.progressView.progressInit(item.createTime, totalTime, null)
        //动画
        binding.loadingIm.startAnimation(rotateAnim)

        val sourcePath = item.getAiVideoData(gson)?.imagePath?.takeIf { FileUtil.isFileExists(it) }
        val targetWidth = itemWidth
        val targetHeight = (itemWidth * 1f / 1f).toInt()

        // Layout params are reassigned only when the size differs, because assigning them requests
        // a new layout; recycled holders already at the right size skip that.
        binding.coverIm.layoutParams.let { lp ->
            if (lp.width != targetWidth || lp.height != targetHeight) {
                lp.width = targetWidth
                lp.height = targetHeight
                binding.coverIm.layoutParams = lp
            }
        }
    }

    private fun CompleteVH.renderComplete(item: AIVideoTask) {
        binding.itemResultNewIm.visibility = View.GONE
        val targetWidth = itemWidth
        val targetHeight = (itemWidth * 1f / 1f).toInt()

        // Uses the downloaded result when its file exists on disk and the template cover
        // otherwise; the !! throws if the chosen value is null.
        val coverPath = if (!FileUtil.isFileExists(item.resultLocalPath)) {
            item.templateCover
        } else {
            item.resultLocalPath
        }!!

        binding.coverIm.layoutParams.let { lp ->
            if (lp.width != targetWidth || lp.height != targetHeight) {
                lp.width = targetWidth
                lp.height = targetHeight
                binding.coverIm.layoutParams = lp
            }
        }

        // Loads the cover at exactly the cell size, center-cropped with rounded corners, with a
        // shape drawable as the thumbnail while it loads.
        GlideBuilder.getInstance()
            .setModel(coverPath)
            .setOverrideSize(targetWidth, targetHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(
                Glide.with(context).load(R.drawable.shape_1d1c21_corner20)
            )
            .into(binding.coverIm)

        binding.timeTv.visibility = View.VISIBLE
        // Date reads createTime as milliseconds since the epoch.
        binding.timeTv.text = dateFormat.format(Date(item.createTime))
    }

    private fun FailVH.renderFail(item: AIVideoTask) {
        val sourcePath = item.getAiVideoData(gson)?.imagePath?.takeIf { FileUtil.isFileExists(it) }
        val targetWidth = itemWidth
        val targetHeight = (itemWidth * 1f / 1).toInt()

        binding.coverIm.layoutParams.let { lp ->
            if (lp.width != targetWidth || lp.height != targetHeight) {
                lp.width = targetWidth
                lp.height = targetHeight
                binding.coverIm.layoutParams = lp
            }
        }
    }

    class WaitVH(val binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(binding.root)

    class CompleteVH(val binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(binding.root)

    class FailVH(val binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(binding.root)

    // 更新任务状态
    fun updateTaskState(param: AIVideoTask) {
        /**
         * Matches by id rather than by position, so the lookup still works after rows shift; a
         * missing id gives -1, which the range check rejects.
         */
        val index = items.indexOfFirst { it.id == param.id }
        if (index in 0..<itemCount) {
            // Only taskState is copied onto the stored task before its row is redrawn.
            items[index].taskState = param.taskState
            notifyItemChanged(index)
        }
    }

    fun removeTask(data: AIVideoTask) {
        // An unknown id leaves the list untouched.
        val index = items.indexOfFirst { it.id == data.id }
        if (index in 0..<itemCount) {
            removeAt(index)
        }
    }

    /** 选中所有 taskState 不为 0 的任务 */
    fun selectFinished() {
        // Marks every task with a non-zero state and unmarks state 0, with no notify call, so
        // visible rows change only when the caller refreshes.
        items.forEach {
            if (it.taskState != 0) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
    }

    fun clearSelection() {
        // Also makes no notify call; the editMode setter follows it with its own
        // notifyDataSetChanged.
        items.forEach { it.isSelected = false }
    }

    fun getSelectedCount(): Int =
        items.count { it.taskState != 0 && it.isSelected }

    fun updateTaskResult(data: AIVideoTask?) {
        // Null input is ignored; a match gets the result paths and state, so a later bind of a
        // completed row can find resultLocalPath on disk.
        if (data == null) return
        val index = items.indexOfFirst { it.id == data.id }
        if (index != -1) {
            val item = items[index]
            item.resultPath = data.resultPath
            item.resultLocalPath = data.resultLocalPath
            item.taskState = data.taskState
            notifyItemChanged(index)
        }
    }
}
