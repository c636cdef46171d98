/*
 * The photo comes from extra_param_key or from the picker, and showPhoto keeps imagePath and the
 * preview in step. Four fixed ratios fill a horizontal list, with the first one preselected.
 * make() builds an AIDrawParam from the path, the selected ratio's ratioName and the feature's
 * label. When imageLiveData delivers the created work, it goes to WorksTaskAdvanceService, is
 * posted on EventBus, and the works tab opens before this page finishes.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.veldevik.app.R
import com.veldevik.app.bean.AIImageExpandRatioBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.AIImageExpandRatioAdapter
import com.veldevik.app.ui.vm.AIImageExpansionViewModel
import org.greenrobot.eventbus.EventBus

/**
 * AI expand: a photo (extra_param_key when remade from a result) widened to the chosen ratio.
 * Make uploads it and starts the task (AIImageExpansionViewModel); the works list then opens on it.
 */
class AIImageExpansionActivity : BaseKotlinVMActivity<AIImageExpansionViewModel, ViewBinding>() {

    private var imagePath: String? = null
    private val ratioAdapter = AIImageExpandRatioAdapter()

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_image_expansion, null)
        return ViewBinding { root }
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        imagePath = getStringParam(bundle, "extra_param_key")
        // Always true: the page may open without a photo.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current path, including one picked after launch, because showPhoto updates the
        // field.
        outState.putString("extra_param_key", imagePath)
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        ViewCompat.requireViewById<View>(root, R.id.choose_photo).setOnClickListener {
            // The picker also offers the camera.
            selectImage(this, SelectImageParamBean(showCamera = true))
        }
        ViewCompat.requireViewById<View>(root, R.id.tv_make).setOnClickListener { make() }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = ratioAdapter
        // Each bean takes a label, a width-to-height value and an icon. For example, "3:4" is 0.75
        // and "16:9" is about 1.78.
        ratioAdapter.submitList(listOf(
            AIImageExpandRatioBean("1:1", 1f, R.mipmap.icon_ratio_1_1),
            AIImageExpandRatioBean("3:4", 3f / 4, R.mipmap.icon_ratio_3_4),
            AIImageExpandRatioBean("4:3", 4f / 3, R.mipmap.icon_ratio_4_3),
            AIImageExpandRatioBean("16:9", 16f / 9, R.mipmap.icon_ratio_16_9),
        ))
        // A ratio is preselected so that make() works without a tap on the list.
        ratioAdapter.selectItem(0)
        ratioAdapter.setOnItemClickListener { _, _, position -> ratioAdapter.selectItem(position) }
        showPhoto(imagePath)
    }

    override fun observeViewModel() {
        viewModel.imageLiveData.observe(this) {
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_IMAGE_TASK, it)
            EventBus.getDefault().post(it)
            openMainWorks(TargetType.TARGET_AI_EXPAND_IMAGE.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private fun showPhoto(path: String?) {
        imagePath = path
        val image = ViewCompat.requireViewById<ImageView>(binding.root, R.id.iv_pic)
        // A null path leaves the image view as it is.
        if (path != null) Glide.with(this).load(path).into(image)
    }

    private fun make() {
        val path = imagePath
        if (path == null) {
            showToast(R.string.please_select_image)
            return
        }
        viewModel.createAIFilterTask(AIDrawParam().apply {
            imagePath = path
            ratio = ratioAdapter.getSelectedItem()?.ratioName
            // The style name is the feature's own label from resources.
            styleName = getString(R.string.ai_expand_image)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        // A new pick replaces the current photo and path.
        pickedImagePath(data)?.let { showPhoto(it) }
    }
}
