/*
 * Collects one photo and a text description and hands both to
 * AIImageExpansionViewModel.createAIFilterTask, tagged with TARGET_AI_BACKGROUND. The photo path
 * lives in imagePath. It comes from saved state or the launch intent, changes only through
 * showPhoto, and is written back in onSaveInstanceState, so a picked photo survives recreation.
 * Picking goes out through selectImage and returns through onActivityResult. When the view model
 * publishes the created task, the activity passes it to WorksTaskAdvanceService with the AI-image
 * query action, posts it on EventBus, opens the works tab and finishes.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import com.veldevik.app.R
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.databinding.ActivityAiBackgroundBinding
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.AIImageExpansionViewModel
import org.greenrobot.eventbus.EventBus

/**
 * AI background: a photo (extra_param_key when remade from a result) and a description of the new
 * background. Make uploads the photo and starts the task (AIImageExpansionViewModel with the AI
 * background function); the works list then opens on it.
 */
class AIBackgroundActivity : BaseKotlinVMActivity<AIImageExpansionViewModel, ActivityAiBackgroundBinding>() {

    /**
     * The chosen photo. Null means none is chosen, and make() then shows a prompt instead of
     * creating a task.
     */
    private var imagePath: String? = null

    override fun inflateBinding(): ActivityAiBackgroundBinding = ActivityAiBackgroundBinding.inflate(layoutInflater)

    override fun parseArguments(bundle: Bundle?): Boolean {
        // Saved state takes precedence over the intent, so after recreation a photo picked on this
        // screen replaces the one passed in at launch.
        imagePath = getStringParam(bundle, "extra_param_key")
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that parseArguments reads, so restoring after recreation
        // follows the same path as a launch.
        outState.putString("extra_param_key", imagePath)
    }

    override fun initView() {
        initBinding(binding)
        binding.title.tvTitle.setText(R.string.ai_background)
        binding.title.backBtn.setOnClickListener { finish() }
        binding.addPic.setOnClickListener { selectImage(this, SelectImageParamBean(showCamera = true)) }
        binding.ivLocal.setOnClickListener { selectImage(this, SelectImageParamBean(showCamera = true)) }
        binding.ivDelete.setOnClickListener { showPhoto(null) }
        binding.ivClearText.setOnClickListener { binding.etPicDes.setText("") }
        // The counter shows the raw length, including any leading or trailing spaces that make()
        // trims off later.
        binding.etPicDes.doAfterTextChanged { binding.tvNumCount.text = (it?.length ?: 0).toString() }
        binding.makeLayout.setOnClickListener { make() }
        // Applies the restored or passed-in path so that the delete button and the placeholder
        // match it from the first frame.
        showPhoto(imagePath)
    }

    override fun observeViewModel() {
        viewModel.imageLiveData.observe(this) {
            // The task goes to the service and onto EventBus before the works tab opens, because
            // this screen finishes straight afterwards.
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_IMAGE_TASK, it)
            EventBus.getDefault().post(it)
            openMainWorks(TargetType.TARGET_AI_BACKGROUND.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private fun showPhoto(path: String?) {
        imagePath = path
        binding.ivDelete.visibility = if (path == null) View.GONE else View.VISIBLE
        // When a photo is shown, addPic becomes INVISIBLE rather than GONE, so it keeps its place
        // in the layout.
        binding.addPic.visibility = if (path == null) View.VISIBLE else View.INVISIBLE
        if (path == null) binding.ivLocal.setImageDrawable(null) else Glide.with(this).load(path).into(binding.ivLocal)
    }

    private fun make() {
        val path = imagePath
        if (path == null) {
            showToast(R.string.please_select_image)
            return
        }
        viewModel.createAIFilterTask(AIDrawParam().apply {
            imagePath = path
            // A blank description becomes an empty string after trim. The prompt is null only if
            // the field has no text.
            prompt = binding.etPicDes.text?.toString()?.trim()
            // The style name is the localized function title, because this screen has no template
            // to name.
            styleName = getString(R.string.ai_background)
        }, TargetType.TARGET_AI_BACKGROUND.value)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other requests and cancelled picks are ignored. If no path can be read from the result,
        // the current photo stays.
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        pickedImagePath(data)?.let { showPhoto(it) }
    }
}
