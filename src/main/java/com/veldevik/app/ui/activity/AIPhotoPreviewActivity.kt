/*
 * The template arrives whole or as an id only; in the second case the view model fetches it, and
 * templateLiveData either shows it or finishes the page on null. Make splits in two. A gender 2
 * template goes to the two-person screen through login for result. Any other template needs login,
 * then opens the picker with cropping, and the picked path starts the task. taskLiveData then
 * reaches onTaskCreated, which posts the task, starts the query service, opens the making screen
 * and finishes.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.PhotoPreviewAdapter
import com.veldevik.app.ui.vm.AIPhotoTemplatePreviewViewModel
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.EventBus

/**
 * One AI portrait template (extra_param_key, or fetched by extra_template_id) with its sample
 * pictures (AIPhotoTemplatePreviewViewModel). Make picks and crops a selfie and starts the
 * portrait task, which the making screen then follows; a two-person template opens its own make
 * screen instead.
 */
class AIPhotoPreviewActivity : BaseKotlinVMActivity<AIPhotoTemplatePreviewViewModel, ViewBinding>() {

    private var template: IDPhotoTemplateType? = null
    /**
     * Used only when no template object was passed.
     */
    private var templateId = 0
    /**
     * Only forwarded to the two-person screen.
     */
    private var activityParam: String? = null
    private val pages = PhotoPreviewAdapter()
    private lateinit var banner: BannerViewPager<String>

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_photo_preview, null)
        return ViewBinding { root }
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        template = getSerializableParam(bundle, "extra_param_key") as IDPhotoTemplateType?
        templateId = getIntParam(bundle, "extra_template_id")
        activityParam = getStringParam(bundle, "extra_fragment_param")
        // Either a template object or a positive id is enough to open.
        return template != null || templateId > 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // show() sets template, so a fetched template is saved too and is not fetched again after
        // recreation.
        saveSerializableParam(outState, "extra_param_key", template)
        saveIntParam(outState, "extra_template_id", templateId)
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        // Before a template is loaded, the collect tap does nothing.
        ViewCompat.requireViewById<View>(root, R.id.iv_collect).setOnClickListener { template?.let { viewModel.collect(it.id) } }
        ViewCompat.requireViewById<View>(root, R.id.tv_make).setOnClickListener { make() }
        banner = ViewCompat.requireViewById(root, R.id.banner_view)
        banner.setAdapter(pages)
        val shown = template
        if (shown != null) show(shown) else viewModel.getPhotoInfo(templateId)
    }

    override fun observeViewModel() {
        viewModel.templateLiveData.observe(this) { loaded ->
            if (loaded == null) finish() else show(loaded)
        }
        viewModel.taskLiveData.observe(this) { task -> onTaskCreated(task) }
        viewModel.imageCheckFailedLiveData.observe(this) { showToast(R.string.wsbdrn) }
        viewModel.messageLiveData.observe(this) { showToast(it) }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private fun show(shown: IDPhotoTemplateType) {
        template = shown
        ViewCompat.requireViewById<TextView>(binding.root, R.id.tv_title).text = shown.name
        // Prefers detail_img when it is non-empty. Otherwise the thumb is shown alone, or no page
        // at all if thumb is null.
        banner.create(shown.detail_img?.takeIf { it.isNotEmpty() } ?: listOfNotNull(shown.thumb))
    }

    private fun make() {
        val shown = template ?: return
        if (shown.gender == 2) {
            // Request code 105 matches the one used for the making screen.
            LoginLogic.startForResult(this, AIPhotoTwoPersonActivity::class.java, Bundle().apply {
                putSerializable("extra_param_key", shown)
                putString("extra_activity_param", activityParam)
            }, true, 105)
            return
        }
        // The login check applies only to the single-person path; the two-person path goes through
        // LoginLogic.startForResult.
        if (!LoginLogic.isLogin()) {
            LoginLogic.startActivity(this, LoginActivity208::class.java)
            return
        }
        // Asks for a cropped picture; the path comes back in onActivityResult.
        selectImage(this, SelectImageParamBean(isCrop = true, exitAfterCut = true))
    }

    private fun onTaskCreated(task: AIPhotoTask) {
        // The task is posted first, then the query service starts, then the making screen opens,
        // and finally this page closes.
        EventBus.getDefault().post(task)
        // setPackage confines the action to this app. An implicit service intent makes
        // startService throw on Android 5.0 and later.
        Intent("com.veldevik.app.service.advance.queryAIPhotoTask").apply {
            setPackage(packageName)
            putExtra("extra_param_data_key", task)
            startService(this)
        }
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, AiCommonMakingActivity::class.java).putExtra("extra_param_key", task), 105)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        val path = pickedImagePath(data) ?: return
        // A pick that arrives before the template has loaded is dropped.
        template?.let { viewModel.startMakeTask(path, it, false, false) }
    }
}
