/*
 * Shows one rendered result in a layout built in code: a live window connected to the timeline, a
 * watermark image at the bottom-end corner, and an optional check box at the top-end corner. The
 * timeline and both listeners are plain fields that are read when the view is created, so the host
 * sets them before the fragment's view exists. Watermark state comes from two places: this view
 * reports a new WaterMarkData when it is created, and the activity-scoped
 * VideoResultShareViewModel can turn the watermark off for every result at once.
 */
package com.veldevik.app.ui.fragment.result

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.veldevik.app.R
import com.veldevik.app.common.ext.dp
import com.veldevik.app.ui.vm.VideoResultShareViewModel
import com.veldevik.app.util.veltatix.watermark.WaterMarkData

/**
 * One result of a result screen: its timeline in a live window, with the watermark over it that a
 * tap asks the screen to remove; with show_choose_view, a box that says whether this result is
 * saved. The screen gets the watermark the result carries (onWatermarkChanged) once it shows.
 */
class VideoResultFragment : Fragment() {

    interface OnWatermarkHandleListener {
        fun onWatermarkChanged(watermarkData: WaterMarkData?)
        fun onWatermarkClick()
    }

    interface OnSelectChangeListener {
        fun onSelectChanged(select: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance() = VideoResultFragment()
    }

    private var timeline: NvsTimeline? = null
    private var watermarkListener: OnWatermarkHandleListener? = null
    private var selectListener: OnSelectChangeListener? = null
    private var watermark: ImageView? = null

    fun setTimeline(timeline: NvsTimeline?) {
        this.timeline = timeline
    }

    fun setOnWatermarkHandleListener(listener: OnWatermarkHandleListener?) {
        watermarkListener = listener
    }

    fun setOnSelectChangeListener(listener: OnSelectChangeListener?) {
        selectListener = listener
    }

    /** The result is shown (and saved) without the watermark: the screen gets no watermark data. */
    fun removeWatermark() {
        watermark?.visibility = View.GONE
        watermarkListener?.onWatermarkChanged(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val liveWindow = NvsLiveWindow(context)
        root.addView(liveWindow, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The timeline is connected only here, so a timeline set after the view exists is not
        // shown; a null timeline or a null streaming context leaves the window empty.
        timeline?.let { NvsStreamingContext.getInstance()?.connectTimelineWithLiveWindow(it, liveWindow) }
        watermark = ImageView(context).apply {
            id = R.id.ai_watermark_im
            setImageResource(R.mipmap.icon_ai_watermark)
            setOnClickListener { watermarkListener?.onWatermarkClick() }
        }
        // The watermark is 96 by 32 dp, pinned to the bottom-end corner 12 dp in from each edge.
        root.addView(watermark, FrameLayout.LayoutParams(96.dp, 32.dp, Gravity.END or Gravity.BOTTOM).apply { setMargins(0, 0, 12.dp, 12.dp) })
        if (arguments?.getBoolean("show_choose_view") == true) {
            val choose = CheckBox(context).apply {
                // The box is checked before the listener is attached, so this starting state
                // produces no onSelectChanged call.
                isChecked = true
                setOnCheckedChangeListener { _, checked -> selectListener?.onSelectChanged(checked) }
            }
            root.addView(choose, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is sent before the observer is added. If showWatermark is already false, the
        // observer fires at once and removeWatermark follows with null, so the listener ends up
        // holding null.
        watermarkListener?.onWatermarkChanged(WaterMarkData())
        // The view model belongs to the activity, so one false value hides the watermark on every
        // result fragment that activity shows.
        activityViewModels<VideoResultShareViewModel>().value.showWatermark.observe(viewLifecycleOwner) { show ->
            if (!show) removeWatermark()
        }
    }

    override fun onDestroyView() {
        // After this, removeWatermark still notifies the listener but has no image to hide.
        watermark = null
        super.onDestroyView()
    }
}
