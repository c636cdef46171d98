/*
 * Loads the picked video into a streaming-SDK timeline shown in the live window. Done compiles the
 * whole timeline to a new mp4 through the view model. The compile callback set just before then
 * uploads the file with its length in seconds. templateData opens the template preview and returns
 * RESULT_OK. onDestroy clears the callback and removes the timeline from the shared streaming
 * context.
 */
package com.veldevik.app.ui.activity

import android.os.Bundle
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.veldevik.app.R
import com.veldevik.app.databinding.ActivityVideoTrimBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.vm.CustomVideoTrimViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.MediaInforUtil
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.veltatix.TimelineUtil
import java.io.File

/**
 * A video picked for a custom face-swap template (the CursorData in extra_param_key), shown in a
 * timeline. Done compiles it (CustomVideoTrimViewModel), uploads it as the user's custom template
 * and opens that template in CustomSwapPreviewActivity; the caller gets RESULT_OK.
 */
class CustomVideoTrimActivity : BaseKotlinVMActivity<CustomVideoTrimViewModel, ActivityVideoTrimBinding>() {

    private var media: CursorData? = null
    /**
     * Kept in a field so onDestroy can remove it from the streaming context.
     */
    private var timeline: NvsTimeline? = null

    override fun inflateBinding() = ActivityVideoTrimBinding.inflate(layoutInflater)

    override fun parseArguments(bundle: Bundle?): Boolean {
        @Suppress("DEPRECATION")
        media = bundle?.getParcelable<CursorData>("extra_param_key") ?: intent.getParcelableExtra<CursorData>("extra_param_key")
        return FileUtil.isFileExists(media?.path)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("extra_param_key", media)
    }

    override fun initView() {
        initBinding(binding)
        val path = media?.path ?: return
        // The edit resolution is built from the file's own video size.
        val size = MediaInforUtil(path).getVideoSize()
        timeline = TimelineUtil.createTimelineWithTrack(TimelineUtil.buildEditResolution(size.width, size.height), path)
        // A timeline that could not be created closes the screen after a toast.
        val timeline = timeline ?: run {
            showToast(R.string.common_data_error)
            finish()
            return
        }
        NvsStreamingContext.getInstance()?.connectTimelineWithLiveWindow(timeline, binding.liveWindow)
        // The duration is in microseconds; integer division drops the fraction, so 15,400,000
        // shows as "15s".
        binding.timeDurationTv.text = "${timeline.duration / 1_000_000}s"
        binding.ivMenuClose.setOnClickListener { finish() }
        binding.ivMenuDone.setOnClickListener { compile(timeline) }
    }

    override fun observeViewModel() {
        viewModel.templateData.observe(this) {
            LoginLogic.startActivity(this, CustomSwapPreviewActivity::class.java, Bundle().apply {
                putSerializable("extra_param_key", it)
            }, true)
            setResult(RESULT_OK)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    override fun onDestroy() {
        // The callback is cleared before the timeline is removed, so a running compile no longer
        // reaches this screen.
        NvsStreamingContext.getInstance()?.setCompileCallback(null)
        timeline?.let { NvsStreamingContext.getInstance()?.removeTimeline(it) }
        timeline = null
        super.onDestroy()
    }

    private fun compile(timeline: NvsTimeline) {
        val context = NvsStreamingContext.getInstance() ?: return
        // A timestamped mp4 in the video export directory.
        val output = FileUtil.getVideoExportDir() + File.separator + System.currentTimeMillis() + ".mp4"
        showLoading(getString(R.string.common_loading))
        // Set before compileVideo starts so every progress, finish and fail call reaches it.
        context.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            override fun onCompileProgress(timeline: NvsTimeline, progress: Int) {
                updateProgress(progress)
            }

            override fun onCompileFinished(timeline: NvsTimeline) {
                // Finish and fail both clear the callback, so each compile reports only once.
                context.setCompileCallback(null)
                hideLoading()
                // The length in whole seconds goes with the file to the upload.
                viewModel.addVideoTemplate(output, (timeline.duration / 1_000_000).toInt())
            }

            override fun onCompileFailed(timeline: NvsTimeline) {
                context.setCompileCallback(null)
                hideLoading()
                showToast(R.string.export_fail)
            }
        })
        // Compiles the full timeline, from 0 to its duration.
        viewModel.compileVideo(timeline, output, 0, timeline.duration)
    }
}
