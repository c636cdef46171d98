/*
 * Shows AI face-swap tasks in a RecyclerView grid using three layouts chosen by each item's
 * itemType: 2 for completed, 0 for waiting and -1 for failed. Every bind sizes the cover view to a
 * square cell. The public methods find a task by id, change the stored item in place and then
 * notify that row. Selection lives in each item's isSelected flag, and only tasks whose taskState
 * is not 0 are counted as selected.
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
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * AI换脸作品适配器 - 处理已完成、生成中和失败的任务
 */
class AISwapWorksAdapter(context: Context?) : BaseMultiItemAdapter<AIFaceSwapTask>() {

    // 日期格式化器
    private var dateFormat = SimpleDateFormat("MM-dd HH:mm")
    
    // 选择模式
    private var selectMode = false
    
    // 尺寸计算
    private val cellWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    /**
     * Cells are square and sized for three columns after subtracting 40dp. For example, if 40dp
     * converts to 120px on a 1080px-wide screen, each cell is (1080 - 120) / 3 = 320px.
     */
    private val cellSize = cellWidth
    /**
     * Applied only to the completed layout, through the Glide request.
     */
    private val cornerRadius = ScreenUtils.dp2px(20f)
    
    // 动画
    private val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)

    companion object {
        // Returns the item's own itemType, which has to equal one of the registered types 2, 0 or
        // -1.
        private fun getItemTypeAt(position: Int, items: List<AIFaceSwapTask>): Int {
            return items[position].itemType
        }
    }

    /**
     * Each addItemType call links a view type to its holder factory and its bind routine.
     * onItemViewType then picks the view type for each position.
     */
    init {
        // 注册已完成类型项的绑定
        addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIFaceSwapTask, CompleteVH> {
            // A null item is skipped, so the recycled holder keeps whatever it showed before.
            override fun onBind(holder: CompleteVH, position: Int, item: AIFaceSwapTask?) {
                item?.let { bindCompleteHolder(it, holder) }
            }

            // attachToParent is false because RecyclerView attaches the row itself.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                return CompleteVH(AdapterAiFilterWorksBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })

        // 注册等待类型项的绑定
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIFaceSwapTask, WaitVH> {
            override fun onBind(holder: WaitVH, position: Int, item: AIFaceSwapTask?) {
                item?.let { bindWaitHolder(it, holder) }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                return WaitVH(AdapterAiFilterWaitBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })

        // 注册失败类型项的绑定
        addItemType(-1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIFaceSwapTask, FailVH> {
            override fun onBind(holder: FailVH, position: Int, item: AIFaceSwapTask?) {
                item?.let { bindFailHolder(it, holder) }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                return FailVH(AdapterAiFilterFailBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })

        // 设置项类型获取函数
        onItemViewType { position, items ->
            getItemTypeAt(position, items)
        }
    }

    /**
     * Prefers the downloaded result file and falls back to the template cover when that file does
     * not exist. The new badge is always hidden.
     */
    private fun bindCompleteHolder(bean: AIFaceSwapTask, holder: CompleteVH) {
        holder.binding.itemResultNewIm.visibility = View.GONE
        
        val coverPath: String = if (!FileUtil.isFileExists(bean.resultLocalPath)) {
            bean.templateCover
        } else {
            bean.resultLocalPath
        }
        
        // 计算图片尺寸
        val scale = 1.0f / 1.toFloat()
        // The scale is 1, so the height equals the width, e.g. 320 x 320.
        val cellHeight = (cellWidth * scale).toInt()
        val coverParams = holder.binding.coverIm.layoutParams
        
        // 如果尺寸不同，更新布局参数
        if (coverParams.width != cellWidth || coverParams.height != cellHeight) {
            coverParams.width = cellWidth
            coverParams.height = cellHeight
            holder.binding.coverIm.layoutParams = coverParams
        }

        // 加载图片
        GlideBuilder.getInstance()
            .setModel(coverPath)
            .setOverrideSize(cellWidth, cellHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        // 显示日期
        holder.binding.styleNameTv.visibility = View.VISIBLE
        // createTime is passed to Date as epoch milliseconds and shown in the month-day
        // hour:minute pattern.
        holder.binding.styleNameTv.text = dateFormat.format(Date(bean.createTime))
    }

    /**
     * Only sizes the cover cell for failed tasks.
     */
    private fun bindFailHolder(bean: AIFaceSwapTask, holder: FailVH) {
        val path = bean.templateCover

        // 计算图片尺寸
        val scale = 1.0f / 1
        val cellHeight = (cellWidth * scale).toInt()
        val coverParams = holder.binding.coverIm.layoutParams
        
        // 如果尺寸不同，更新布局参数
        if (coverParams.width != cellWidth || coverParams.height != cellHeight) {
            coverParams.width = cellWidth
            coverParams.height = cellHeight
            holder.binding.coverIm.layoutParams = coverParams
        }
    }

    /**
     * Every waiting row starts the same shared rotateAnim instance on its loading icon.
     */
    private fun bindWaitHolder(bean: AIFaceSwapTask, holder: WaitVH) {
        // 计算进度时间
        val estimateTime = bean.estimateTime.toFloat()
        var interval = estimateTime
        // Each acceleration removes 10% of the estimate. For example, an estimate of 120 with 3
        // accelerations gives 120 - 36 = 84, and with 10 or more accelerations the result reaches
        // 0 or less.
        interval -= bean.accelTimes * 0.1f * estimateTime
        // After rounding, progressInit receives at least 30, so the 84 from the example stays 84
        // but 0 becomes 30.
        interval = Math.round(interval).toFloat()
        
        // 初始化进度
        holder.binding.progressView.progressInit(bean.createTime, Math.max(interval.toDouble(), 30.0).toInt(), null)
        
        // 开始旋转动画
        holder.binding.loadingIm.startAnimation(rotateAnim)

        val templateLocalFilePath = bean.resultLocalPath
        val path = if (FileUtil.isFileExists(templateLocalFilePath)) {
            templateLocalFilePath
        } else {
            templateLocalFilePath
        }

        // 计算图片尺寸
        val scale = 1.0f / 1
        val cellHeight = (cellWidth * scale).toInt()
        val coverParams = holder.binding.coverIm.layoutParams
        
        // 如果尺寸不同，更新布局参数
        if (coverParams.width != cellWidth || coverParams.height != cellHeight) {
            coverParams.width = cellWidth
            coverParams.height = cellHeight
            holder.binding.coverIm.layoutParams = coverParams
        }
        
    }

    // 公共方法

    /**
     * 更新任务数据
     */
    fun updateTask(task: AIFaceSwapTask?) {
        // A null task is ignored. Only the first item with a matching id gets the result paths and
        // the state, and only that row is rebound.
        task?.let {
            val items = items
            for (i in items.indices) {
                val saved = items[i]
                if (saved.id == task.id) {
                    saved.resultPath = task.resultPath
                    saved.resultLocalPath = task.resultLocalPath
                    saved.taskState = task.taskState
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 更新任务状态
     */
    fun updateTaskState(task: AIFaceSwapTask) {
        // Copies only taskState onto the stored item with the same id.
        var pos = -1
        val items = items
        for (i in items.indices) {
            val item = items[i]
            if (item.id == task.id) {
                pos = i
                item.taskState = task.taskState
                break
            }
        }
        // pos stays -1 when no id matches, so nothing is notified in that case.
        if (pos > -1 && pos < itemCount) {
            notifyItemChanged(pos)
        }
    }

    /**
     * 删除任务
     */
    fun removeTask(data: AIFaceSwapTask) {
        // Finds the item by id and not by reference, so a separate copy of the task can remove the
        // stored one.
        var pos = -1
        val items = items
        for (i in items.indices) {
            val item = items[i]
            if (item.id == data.id) {
                pos = i
                break
            }
        }
        // An unknown id leaves the list unchanged.
        if (pos > -1 && pos < itemCount) {
            removeAt(pos)
        }
    }

    /**
     * 获取日期格式化器
     */
    fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    /**
     * 设置日期格式化器
     */
    fun setDateFormat(dateFormat: SimpleDateFormat) {
        // The new format applies to dates on rows bound afterwards. Rows already on screen keep
        // their text until they are rebound.
        this.dateFormat = dateFormat
    }

    /**
     * 设置选择模式
     */
    fun setSelectMode(selectMode: Boolean) {
        // Leaving select mode clears every flag before the full rebind, so rows never keep
        // selections from an earlier session.
        this.selectMode = selectMode
        if (!selectMode) {
            clearSelection()
        }
        notifyDataSetChanged()
    }
    
    /**
     * 获取选择模式
     */
    fun isSelectMode(): Boolean {
        return selectMode
    }
    
    /**
     * 清除选择
     */
    fun clearSelection() {
        // Does not notify the adapter, so the caller has to refresh the rows.
        val items = items
        for (item in items) {
            item.isSelected = false
        }
    }
    
    /**
     * 选择完成的项目
     */
    fun selectFinished() {
        // Selects every item whose taskState is not 0 and deselects the rest. It does not notify
        // the adapter.
        val items = items
        for (item in items) {
            val finished = item.taskState != 0
            if (finished) {
                item.isSelected = true
            } else {
                item.isSelected = false
            }
        }
    }
    
    /**
     * 获取选中数量
     */
    fun getSelectedCount(): Int {
        // An item counts only when it is selected and its taskState is not 0.
        var count = 0
        val items = items
        for (item in items) {
            val finished = item.taskState != 0
            if (item.isSelected && finished) {
                count++
            }
        }
        return count
    }

    // 秒数转换为分钟数，至少为 1
    private fun formatMinutes(interval: Int): String {
        // Rounds to the nearest minute with a floor of 1. For example, 90s gives 2, 30s gives 1
        // and 20s rounds to 0, which is raised to 1.
        var minute = Math.round(interval / 60f)
        if (minute < 1) {
            minute = 1
        }
        return minute.toString()
    }

    // ViewHolder 类
    class CompleteVH(binding: AdapterAiFilterWorksBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps its view binding so the bind routines can reach the child views
         * directly.
         */
        val binding: AdapterAiFilterWorksBinding = binding
    }

    class WaitVH(binding: AdapterAiFilterWaitBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: AdapterAiFilterWaitBinding = binding
    }

    class FailVH(binding: AdapterAiFilterFailBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: AdapterAiFilterFailBinding = binding
    }
}
