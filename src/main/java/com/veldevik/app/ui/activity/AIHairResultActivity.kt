/*
 * Opens only when the file at extra_param_key exists. The activity then shows that file in a
 * DoubleStateImageView that also holds the original, and the toggle appears only when the original
 * file exists too. The watermark choice lives in a field, so each save uses the current choice.
 * The save result and any errors come back from SaveImageResultViewModel as toasts.
 */
package com.veldevik.app.ui.activity

import android.os.Bundle
import android.view.View
import com.veldevik.app.R
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.AppFunctionSwitch
import com.veldevik.app.databinding.ActivityAiHairResultBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import com.veldevik.app.view.imageview.DoubleStateImageView

/**
 * An AI hairstyle result (extra_param_key: the local image; extra_data: its AIDrawParam), with the
 * original photo a tap away (ivChange). Save puts it into the gallery, with the watermark unless a
 * signed-in user removed it.
 */
class AIHairResultActivity : BaseKotlinVMActivity<SaveImageResultViewModel, ActivityAiHairResultBinding>() {

    private var filePath: String? = null
    private var drawParam: AIDrawParam? = null
    /**
     * Starts from the app switch; afterwards only the delete button changes it, and only to false.
     */
    private var showWatermark = !AppFunctionSwitch.noWatermark

    override fun inflateBinding() = ActivityAiHairResultBinding.inflate(layoutInflater)

    override fun parseArguments(bundle: Bundle?): Boolean {
        filePath = getStringParam(bundle, "extra_param_key")
        // Returns whether the result file exists.
        drawParam = getSerializableParam(bundle, "extra_data") as AIDrawParam?
        return FileUtil.isFileExists(filePath)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same keys that parseArguments reads, so a recreated activity gets both
        // values back.
        outState.putString("extra_param_key", filePath)
        saveSerializableParam(outState, "extra_data", drawParam)
    }

    override fun initView() {
        initBinding(binding)
        binding.title.backBtn.setOnClickListener { finish() }
        // Only an image result is shown here, so the video area and remake are hidden.
        binding.videoContentLayout.visibility = View.GONE
        binding.tvRemake.visibility = View.GONE
        binding.ivResult.setResultImage(filePath)
        binding.ivResult.setOriginalImage(drawParam?.originalPath)
        binding.ivResult.switchMode(DoubleStateImageView.DisplayMode.RESULT)
        binding.ivChange.visibility = if (FileUtil.isFileExists(drawParam?.originalPath)) View.VISIBLE else View.GONE
        binding.ivChange.setOnClickListener { binding.ivResult.toggleMode() }
        showWatermark(showWatermark)
        binding.ivMarkDelete.setOnClickListener {
            // A signed-out user is sent to login and the watermark stays; after signing in they
            // must tap again.
            if (LoginLogic.isLogin()) showWatermark(false)
            else LoginLogic.startActivity(this, LoginActivity208::class.java)
        }
        // Passes the current watermark flag together with the file path.
        binding.tvSave.setOnClickListener { viewModel.save(false, showWatermark, filePath) }
    }

    override fun observeViewModel() {
        viewModel.saveResult.observe(this) { showToast(R.string.saved_successfully) }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private fun showWatermark(show: Boolean) {
        // Keeps the field and both watermark views in step.
        showWatermark = show
        binding.ivMark.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivMarkDelete.visibility = if (show) View.VISIBLE else View.GONE
    }
}
