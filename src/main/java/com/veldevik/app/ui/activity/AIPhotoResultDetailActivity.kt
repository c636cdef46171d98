/*
 * Builds the pages from each result's localPath, or else res_img, and skips results that have
 * neither. The banner opens at extra_index when it is in range. Save finds the shown page's result
 * again with the same filter and needs its localPath. A page shown only from res_img gives the
 * file_no_exit toast.
 */
package com.veldevik.app.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.common.AppFunctionSwitch
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.PhotoPreviewAdapter
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import com.zhpan.bannerview.BannerViewPager

/**
 * The images of a finished AI portrait task (extra_param_key), paged from extra_index. Save puts
 * the page shown into the gallery, with the watermark unless the app switches it off.
 */
class AIPhotoResultDetailActivity : BaseKotlinVMActivity<SaveImageResultViewModel, ViewBinding>() {

    private var task: AIPhotoTask? = null
    private var index = 0
    /**
     * Kept in the order of the filtered results, so a page index maps to the same result in the
     * save handler.
     */
    private val pages = ArrayList<String>()

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.acivity_ai_photo_detail, null)
        return ViewBinding { root }
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        task = getSerializableParam(bundle, "extra_param_key") as AIPhotoTask?
        index = getIntParam(bundle, "extra_index")
        return task != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSerializableParam(outState, "extra_param_key", task)
        saveIntParam(outState, "extra_index", index)
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        task?.getResultList()?.forEach { result ->
            (result.localPath ?: result.res_img)?.let { pages.add(it) }
        }
        val banner = ViewCompat.requireViewById<BannerViewPager<String>>(root, R.id.banner_view)
        banner.setAdapter(PhotoPreviewAdapter())
        banner.create(pages)
        // An out-of-range index, such as 5 with 3 pages, leaves the banner on its first page.
        if (index in pages.indices) banner.setCurrentItem(index, false)
        ViewCompat.requireViewById<View>(root, R.id.tv_save).setOnClickListener {
            // index is updated here, so onSaveInstanceState keeps the page last saved.
            index = banner.getCurrentItem()
            // Example: the results A(local a), B(none) and C(only res_img) give the pages a and
            // C's image. Page 1 is C, its localPath is null, and the toast shows.
            val path = task?.getResultList()?.filter { (it.localPath ?: it.res_img) != null }?.getOrNull(index)?.localPath
            if (path == null) {
                showToast(R.string.file_no_exit)
            } else {
                viewModel.save(false, !AppFunctionSwitch.noWatermark, path)
            }
        }
    }

    override fun observeViewModel() {
        viewModel.saveResult.observe(this) { showToast(R.string.saved_successfully) }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }
}
