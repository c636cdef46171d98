/*
 * Pairs a user photo with one garment template and starts an AI try-on task through
 * AIClothesViewModel. The layout has no generated binding, so every view is looked up by id with
 * requireViewById, which throws if the id is absent. Templates arrive on templatesLiveData after
 * loadTemplates, and a tap marks only the tapped item as selected. make() checks the photo, then
 * the garment, then wraps task creation in checkGoldAndRun. A created task is passed to
 * WorksTaskAdvanceService, posted on EventBus and followed to the works tab before the screen
 * finishes.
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
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.AIClothesTemplateAdapter
import com.veldevik.app.ui.vm.AIClothesViewModel
import com.veldevik.app.util.checkGoldAndRun
import org.greenrobot.eventbus.EventBus

/**
 * AI try-on: the user's photo (extra_param_key when remade from a result) and a garment. Make
 * starts the task (AIClothesViewModel) when the gold rule allows it; the works list then opens on it.
 */
class AIClothesActivity : BaseKotlinVMActivity<AIClothesViewModel, ViewBinding>() {

    private var imagePath: String? = null
    private val templateAdapter = AIClothesTemplateAdapter()

    override fun inflateBinding(): ViewBinding {
        // The view is inflated with no parent. The ViewBinding lambda simply returns this root,
        // which is all the base class receives.
        val root = layoutInflater.inflate(R.layout.activity_ai_clothes, null)
        return ViewBinding { root }
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        // Same precedence as the other make screens: a saved path wins over the launch extra.
        imagePath = getStringParam(bundle, "extra_param_key")
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("extra_param_key", imagePath)
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        ViewCompat.requireViewById<View>(root, R.id.choose_photo).setOnClickListener {
            selectImage(this, SelectImageParamBean(showCamera = true))
        }
        ViewCompat.requireViewById<View>(root, R.id.tv_make).setOnClickListener { make() }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = templateAdapter
        templateAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.items.forEachIndexed { index, item -> item.isSelected = index == position }
            adapter.notifyDataSetChanged()
        }
        showPhoto(imagePath)
        // Templates reload on every creation, including after recreation. Only the photo path is
        // restored from state.
        viewModel.loadTemplates()
    }

    override fun observeViewModel() {
        viewModel.templatesLiveData.observe(this) {
            templateAdapter.submitList(it)
            // Runs after every list submission, so the selection check always sees the list just
            // shown.
            templateAdapter.selectFirstIfNoneSelected()
        }
        viewModel.clothesLiveData.observe(this) {
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_CLOTHES_TASK, it)
            EventBus.getDefault().post(it)
            openMainWorks(TargetType.TARGET_AI_CLOTHES.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private fun showPhoto(path: String?) {
        imagePath = path
        // A null path clears imagePath but leaves the previous picture in iv_pic.
        if (path != null) Glide.with(this).load(path).into(ViewCompat.requireViewById<ImageView>(binding.root, R.id.iv_pic))
    }

    private fun make() {
        val path = imagePath
        val garment = templateAdapter.getSelectedItem()
        // The order of checks decides the message. With neither a photo nor a garment, only the
        // photo prompt appears.
        when {
            path == null -> showToast(R.string.please_select_image)
            garment == null -> showToast(R.string.please_select_template)
            else -> checkGoldAndRun(
                TargetType.TARGET_AI_CLOTHES,
                GoldConfType.AI_CLOTHES,
                { viewModel.createClothesTask(path, garment) },
                BuyVipEvent("功能_AI试衣_${garment.title}-${garment.id}", "AI试衣", garment.title, garment.id, "功能"),
            )
        }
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
