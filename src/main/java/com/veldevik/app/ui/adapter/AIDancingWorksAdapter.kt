/*
 * Binds a RecyclerView list of AI dancing tasks, drawing each as one of three cards chosen by the
 * task's itemType: 2 for a finished result, 0 for a task still waiting and -1 for a failed one.
 * Every card sizes its cover to a square a third of the screen width after 40dp of margins,
 * reassigning layout params only when the size differs. Finished cards load an image with Glide,
 * waiting cards start a progress view and a rotating loader, and failed cards are only resized.
 * updateTask and removeTask match tasks by id against the adapter's items to refresh, insert or
 * drop rows.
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
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.databinding.AdapterAiFilterFailBinding
import com.veldevik.app.databinding.AdapterAiFilterWaitBinding
import com.veldevik.app.databinding.AdapterAiFilterWorksBinding
import com.veldevik.app.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Date
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

/**
 * The constructor context is used only to load the rotate animation; the Glide calls below use the
 * base adapter's context property, since the parameter is not kept as a property.
 */
class AIDancingWorksAdapter(context: Context?) : BaseMultiItemAdapter<AIDancingTask>() {
    private var enabled = false
    /**
     * Public and mutable, so callers can swap the pattern; it formats createTime for finished
     * cards.
     */
    var dateFormat = SimpleDateFormat("MM-dd HH:mm")
    /**
     * Width of one of three columns: if dp2px(40f) returns 120 on a 1080px-wide screen, this is
     * (1080 - 120) / 3 = 320.
     */
    private val itemWidth: Int = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    private val itemSide: Int = itemWidth
    /**
     * Corner radius for the rounded-corner transform applied to finished covers.
     */
    private val cornerRadius = ScreenUtils.dp2px(20f)
    /**
     * One Animation instance is shared by the loader icon of every waiting card bound by this
     * adapter.
     */
    private val rotateAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)

    /**
     * Each listener is keyed by an itemType value, and onItemViewType hands back
     * list[position].itemType, so the item itself decides which layout and binder are used.
     */
    init {
        addItemType(
            2,
            object : OnMultiItemAdapterListener<AIDancingTask, CompleteVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                    return CompleteVH(
                        AdapterAiFilterWorksBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }

                override fun onBind(holder: CompleteVH, position: Int, item: AIDancingTask?) {
                    // A null item leaves the recycled holder showing whatever it was last bound
                    // to.
                    if (item == null) {
                        return
                    }
                    bindCompleteView(item, holder)
                }
            }).addItemType(
            0,
            object : OnMultiItemAdapterListener<AIDancingTask, WaitVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                    return WaitVH(
                        AdapterAiFilterWaitBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }

                override fun onBind(holder: WaitVH, position: Int, item: AIDancingTask?) {
                    if (item == null) {
                        return
                    }
                    updateWaitView(item, holder)
                }
            }).addItemType(
            -1,
            object : OnMultiItemAdapterListener<AIDancingTask, FailVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                    return FailVH(
                        AdapterAiFilterFailBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }

                override fun onBind(holder: FailVH, position: Int, item: AIDancingTask?) {
                    if (item == null) {
                        return
                    }
                    adjustFailLayout(item, holder)
                }
            }).onItemViewType { position, list -> list[position].itemType }
    }

    /**
     * The cover source is the extra's imagePath when hasOrgImage() is true, otherwise resultPath;
     * both branches give the same height and the same date text.
     */
    private fun bindCompleteView(item: AIDancingTask, holder: CompleteVH) {
        val isNewIm = holder.binding.itemResultNewIm
        isNewIm.visibility = View.GONE
        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        var imgPath: String? = null
        val ratio: Int
        val extra = item.extraDataObj
        if (extra != null) {
            if (extra.hasOrgImage()) {
                imgPath = extra.imagePath
            }
            // Multiplying and dividing by 1 keeps the height equal to itemWidth, so 320 becomes a
            // 320 x 320 cover.
            ratio = (itemWidth.toFloat() * 1 / 1).toInt()
            styleNameTv.visibility = View.VISIBLE
            styleNameTv.text = dateFormat.format((Date(item.createTime)))
        } else {
            ratio = (itemWidth.toFloat() * 1 / 1).toInt()
            styleNameTv.visibility = View.VISIBLE
            styleNameTv.text = dateFormat.format((Date(item.createTime)))
        }
        // Without an original image, or without extra data at all, the result path is used.
        if (imgPath == null) {
            imgPath = item.resultPath
        }
        val params = holder.binding.coverIm.layoutParams
        // Skipping the assignment when the size already matches avoids requesting a new layout on
        // every rebind.
        if (params.width != itemWidth || params.height != ratio) {
            params.width = itemWidth
            params.height = ratio
            holder.binding.coverIm.layoutParams = params
        }
        // Glide decodes at the cover's exact size, center-crops and then rounds the corners with
        // no margin, showing the dark rounded shape as a thumbnail until the image arrives.
        if (imgPath != null) {
            Glide.with(context)
                .load(imgPath)
                .override(itemWidth, ratio)
                .dontAnimate()
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(), RoundedCornersTransformation(cornerRadius, 0)
                        )
                    )
                )
                .thumbnail(
                    Glide.with(context).load(R.drawable.shape_1d1c21_corner20)
                )
                .into(holder.binding.coverIm)
        } else {
            // With no path at all, the static shape stands in for the image.
            holder.binding.coverIm.setImageResource(R.drawable.shape_1d1c21_corner20)
        }
    }

    /**
     * Whichever branch runs, the failed card's cover ends up itemWidth square; the hasOrgImage()
     * result does not change the size.
     */
    private fun adjustFailLayout(item: AIDancingTask, holder: FailVH) {
        val extra = item.extraDataObj
        val ratio = if (extra != null) {
            extra.hasOrgImage()
            itemWidth.toFloat()
        } else {
            itemWidth.toFloat()
        }
        val targetHeight = (ratio * 1 / 1).toInt()
        val params = holder.binding.coverIm.layoutParams
        // 仅在尺寸需要变化时重新赋值
        if (params.width == itemWidth && params.height == targetHeight) return
        params.width = itemWidth
        params.height = targetHeight
        holder.binding.coverIm.layoutParams = params
    }

    /**
     * Total seconds come from estimatedTime clamped to at least 120: an estimate of 90 gives 120,
     * 300 stays 300, and a task without extra data gets 300.
     */
    private fun updateWaitView(item: AIDancingTask, holder: WaitVH) {
        val extra = item.extraDataObj
        var totalSecs = if (extra != null) {
            extra.estimatedTime.toDouble().coerceAtLeast(120.0).toInt()
        } else {
            5 * 60
        }
        holder.binding.progressView.progressInit(item.createTime, totalSecs, null)
        // Starting the shared animation on every bind keeps the loader spinning after the view is
        // recycled.
        holder.binding.loadingIm.startAnimation(rotateAnimation)

        val ratio = if (extra != null) {
            extra.hasOrgImage()
            itemWidth.toFloat()
        } else {
            itemWidth.toFloat()
        }
        val targetHeight = (ratio * 1 / 1).toInt()
        val params = holder.binding.coverIm.layoutParams
        // 仅在尺寸需要变化时重新赋值
        if (params.width == itemWidth && params.height == targetHeight) return
        params.width = itemWidth
        params.height = targetHeight
        holder.binding.coverIm.layoutParams = params
    }

    private fun toMinuteText(seconds: Int): String {
        val mins = (seconds / 60f).roundToInt()
        val safe = if (mins < 1) 1 else mins
        return "" + safe
    }

    /**
     * A null task is ignored; for the first item with the same id, the result fields and state are
     * copied into the existing object and only that row is refreshed.
     */
    fun updateTask(task: AIDancingTask?) {
        task?.let {
            var index = -1
            for (item in items) {
                index++
                if (item.id == it.id) {
                    item.resultPath = it.resultPath
                    item.resultUrl = it.resultUrl
                    item.taskState = it.taskState
                    notifyItemChanged(index)
                    return
                }
            }
            // An unknown id is inserted at the top only when its state is 0; tasks with any other
            // state are not added.
            if (it.taskState == 0) add(0, it)
        }
    }

    /**
     * Finds the first item with a matching id, leaving the index at -1 when none matches, so
     * nothing is removed.
     */
    fun removeTask(data: AIDancingTask) {
        var index = -1
        var found = false
        for (task in items) {
            index++
            if (task.id == data.id) {
                found = true
                break
            }
        }
        if (!found) {
            index = -1
        }
        // The range check keeps -1 or any stale index from reaching removeAt.
        if (index in 0..<itemCount) {
            removeAt(index)
        }
    }

    /**
     * Each holder keeps its view binding so the bind methods reach coverIm and the other views
     * without lookups.
     */
    class FailVH(val binding: AdapterAiFilterFailBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CompleteVH(val binding: AdapterAiFilterWorksBinding) :
        RecyclerView.ViewHolder(binding.root)

    class WaitVH(val binding: AdapterAiFilterWaitBinding) :
        RecyclerView.ViewHolder(binding.root)
}
