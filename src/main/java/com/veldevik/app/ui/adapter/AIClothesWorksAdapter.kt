/*
 * Shows AI clothing results in a three-column grid through a multi-type adapter, where each item's
 * itemType picks a finished, waiting or failed layout. Each type has its own holder and bind
 * method, and all three size the cover image to the same square cell. Waiting cells show a
 * progress view seeded from createTime and a rotating icon. Callers update rows in place by
 * matching id, remove rows, and switch a selection mode that stores its state in each item's
 * isSelected flag.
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
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder
import java.text.SimpleDateFormat
import java.util.Date

class AIClothesWorksAdapter(context: Context?) : BaseMultiItemAdapter<AIClothesData>() {

    /**
     * Formats createTime for the finished cell's time label, showing month-day and hour:minute
     * only.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
    /**
     * Cell width is a third of the screen width minus 40dp, e.g. 1080px at density 3 gives (1080 -
     * 120) / 3 = 320px.
     */
    private val mItemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    private val mHeight = mItemWidth
    private val mRadius = ScreenUtils.dp2px(20f)
    /**
     * One Animation instance, loaded once in init, is started on every waiting cell's loading
     * icon.
     */
    private val waitRotateAnim: Animation

    /** 选择态，关闭时清除选中 */
    var selectionMode: Boolean = false
        set(value) {
            field = value
            // Selection is cleared before the full refresh so rebound cells already show the
            // cleared state.
            if (!value) clearSelection()
            notifyDataSetChanged()
        }

    init {
        waitRotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        addItemType(
            2,
            object : OnMultiItemAdapterListener<AIClothesData, CompleteVH> {
                override fun onBind(holder: CompleteVH, position: Int, item: AIClothesData?) {
                    item ?: return
                    bindCompleteItem(item, holder)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                    val binding = AdapterAiFilterWorksBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return CompleteVH(binding)
                }
            })
            .addItemType(
                0,
                object : OnMultiItemAdapterListener<AIClothesData, WaitVH> {

                    override fun onBind(holder: WaitVH, position: Int, item: AIClothesData?) {
                        item ?: return
                        bindWaitItem(item, holder)
                    }

                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                        val binding = AdapterAiFilterWaitBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return WaitVH(binding)
                    }
                })
            .addItemType(
                -1,
                object : OnMultiItemAdapterListener<AIClothesData, FailVH> {
                    override fun onBind(holder: FailVH, position: Int, item: AIClothesData?) {
                        item ?: return
                        bindFailItem(item, holder)
                    }

                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                        val binding = AdapterAiFilterFailBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return FailVH(binding)
                    }
                })
            .onItemViewType { position, list -> //根据数据列表，返回数据列表对应的itemView的viewType
                return@onItemViewType list[position].itemType
            }
    }

    class CompleteVH(viewBinding: AdapterAiFilterWorksBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    class FailVH(viewBinding: AdapterAiFilterFailBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    class WaitVH(viewBinding: AdapterAiFilterWaitBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    /**
     * Picks the image source from a local file when one exists, otherwise from resultUrl, then
     * loads it at cell size with rounded corners and a placeholder thumbnail.
     */
    private fun bindCompleteItem(item: AIClothesData, holder: CompleteVH) {
        holder.binding.itemResultNewIm.visibility = View.GONE
        // 本地文件存在时优先加载本地图片，否则加载结果地址
        var url = item.localPath
        var imageHeight: Int
        if (FileUtil.isFileExists(url)) {
            imageHeight = (mItemWidth * 1f / 1).toInt()
        } else {
            imageHeight = (mItemWidth * 1f / 1).toInt()
            url = item.resultUrl
        }
        val params: ViewGroup.LayoutParams = holder.binding.coverIm.getLayoutParams()
        // Layout params are reassigned only when the size differs, so recycled holders that
        // already fit do not request a new layout.
        if (params.width != mItemWidth
            || params.height != imageHeight
        ) {
            params.width = mItemWidth
            params.height = imageHeight
            holder.binding.coverIm.setLayoutParams(params)
        }
        // The override size matches the view size, so the decoded bitmap is no larger than the
        // square cell.
        GlideBuilder.getInstance()
            .setModel(url)
            .setOverrideSize(mItemWidth, imageHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(mRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)
        holder.binding.timeTv.visibility = View.VISIBLE
        // createTime is treated as epoch milliseconds by Date.
        holder.binding.timeTv.text = dateFormat.format(Date(item.createTime))
    }

    /**
     * Failed cells only get their cover sized here; returns early when the holder already has the
     * right size.
     */
    private fun bindFailItem(item: AIClothesData, holder: FailVH) {
        val url = item.originalPath
        val imageHeight = (mItemWidth * 1f / 1).toInt()

        val params: ViewGroup.LayoutParams = holder.binding.coverIm.getLayoutParams()
        if (params.width == mItemWidth && params.height == imageHeight) return
        params.width = mItemWidth
        params.height = imageHeight
        holder.binding.coverIm.setLayoutParams(params)
    }

    private fun bindWaitItem(item: AIClothesData, holder: WaitVH) {
        // 预计耗时按加速次数递减，且不少于 180
        val estimate =
            Math.round((item.estimateTime - 0.1f * item.accelTimes * item.estimateTime)).toInt()
        holder.binding.progressView.progressInit(
            item.createTime,
            Math.max(estimate, 180),
            null
        )
        holder.binding.loadingIm.startAnimation(waitRotateAnim)
        var imageHeight = (mItemWidth * 1f / 1).toInt()
        if (imageHeight < mHeight) imageHeight = mHeight
        val params: ViewGroup.LayoutParams = holder.binding.coverIm.layoutParams
        if (params.width == mItemWidth && params.height == imageHeight) return
        params.width = mItemWidth
        params.height = imageHeight
        holder.binding.coverIm.setLayoutParams(params)

    }

    /**
     * Rounds seconds to whole minutes with a floor of 1, e.g. 90 gives 2 and 20 gives "1".
     */
    private fun formatMinutes(seconds: Int): String {
        val minutes = Math.round(seconds / 60f)
        return if (minutes < 1) "1" else minutes.toString()
    }

    /**
     * Copies result fields from bean onto the first item with the same id, including exportResult,
     * and refreshes only that row; no match means no change.
     */
    fun replaceItem(bean: AIClothesData) {
        for ((index, b) in items.withIndex()) {
            if (b.id == bean.id) {
                b.resultUrl = bean.resultUrl
                b.taskState = bean.taskState
                b.localPath = bean.localPath
                b.exportResult = bean.exportResult
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Like replaceItem but leaves exportResult untouched; the refresh runs only when a match was
     * found.
     */
    fun updateItemState(param: AIClothesData) {
        var index = -1
        for ((i, b) in items.withIndex()) {
            if (b.id == param.id) {
                b.taskState = param.taskState
                b.resultUrl = param.resultUrl
                b.localPath = param.localPath
                index = i
                break
            }
        }
        if (index > -1 && index < itemCount) notifyItemChanged(index)
    }

    /**
     * Matches by id rather than by equality, so a different instance of the same record can remove
     * the row.
     */
    fun removeItemById(data: AIClothesData) {
        var index = -1
        for ((i, b) in items.withIndex()) {
            if (b.id == data.id) {
                index = i
                break
            }
        }
        if (index > -1 && index < itemCount) removeAt(index)
    }

    fun selectAll() {
        for (item in items) {
            item ?: break
            // Items with taskState 0 are never selected; others become selected, and no refresh is
            // issued here.
            item.isSelected = item.taskState != 0
        }
    }

    fun clearSelection() {
        for (item in items) {
            item ?: break
            item.isSelected = false
        }
    }

    /**
     * Counts only items that are selected and whose taskState is not 0, matching the rule
     * selectAll uses.
     */
    fun countSelected(): Int = (items.count {
        it?.run { taskState != 0 && isSelected } ?: return 0
    })
}
