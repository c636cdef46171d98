/*
 * Pages through AI templates in a banner and tracks the one on screen in current. A tap on make
 * becomes a photo pick, followed by a task for that template. The templates arrive either as a
 * serializable list or through an ObjectTransferCenter key, and on save the whole adapter list
 * goes back through the transfer center. When a page event was supplied, more templates are
 * requested each time the last page shows. A template id makes the view model load that template,
 * and its observer jumps to page 0. Collect toggling, the VIP and login gates, and the two kinds
 * of created task each end in their own observer.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.CollectEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.utils.ObjectTransferCenter
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.AIFilterPreviewBannerAdapter
import com.veldevik.app.ui.vm.AIFilterPreviewViewModel
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.EventBus

/**
 * The magic-filter (linkClass 53) and AI-retouch (62) templates, one page each
 * (AIFilterPreviewViewModel). Make picks a photo and starts the template's task on it; a filter
 * task is followed in the filter works (AIFilterWorksActivity), a retouch task in the works list,
 * which opens on it. A VIP template asks a non-member to join first.
 */
class AIFilterHorizontalPreviewActivity : BaseKotlinVMActivity<AIFilterPreviewViewModel, ViewBinding>() {

    /**
     * The pages shown at creation. Pages added later go into the adapter, not into this list.
     */
    private var materials: ArrayList<MaterialBean> = ArrayList()
    /**
     * The page on screen. The page callback keeps it current, and it is saved so that recreation
     * returns to the same page.
     */
    private var index = 0
    private var templateId = 0
    private var pageEvent: AIFilterPreviewEvent? = null
    private var collectInto = false
    /**
     * The template on screen. Collect, make and the photo result all act on it.
     */
    private var current: MaterialBean? = null
    private lateinit var banner: BannerViewPager<MaterialBean>
    private lateinit var adapter: AIFilterPreviewBannerAdapter

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_filter_horizontal_preview, null)
        return ViewBinding { root }
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseArguments(bundle: Bundle?): Boolean {
        // A directly passed list is tried first, then the transfer key. If neither yields a list,
        // an empty list is used.
        materials = (getSerializableParam(bundle, "extra_data")
            ?: ObjectTransferCenter.get(getStringParam(bundle, "extra_transfer_key"))) as ArrayList<MaterialBean>?
            ?: ArrayList()
        index = getIntParam(bundle, "extra_data_index")
        templateId = getIntParam(bundle, "extra_template_id")
        pageEvent = getSerializableParam(bundle, "extra_param_key") as AIFilterPreviewEvent?
        collectInto = getBooleanParam(bundle, "extra_collect_into")
        // An explicit link class wins. Otherwise the first template's link class is used, and 53
        // when the list is empty.
        viewModel.linkClass = getIntParam(bundle, "key_material_link_class", materials.firstOrNull()?.linkClass ?: 53)
        viewModel.pushEvent = getSerializableParam(bundle, "notify_template_event") as FirebasePushEvent?
        return materials.isNotEmpty() || templateId != 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the key goes into the bundle. extra_data is not saved, so parseArguments falls
        // through to extra_transfer_key and gets every page, including the appended ones.
        outState.putString("extra_transfer_key", ObjectTransferCenter.put(ArrayList(adapter.data)))
        saveIntParam(outState, "extra_data_index", index)
        // Saving the link class means the fallback in parseArguments is not recomputed from
        // whichever template comes first after restoring.
        saveIntParam(outState, "key_material_link_class", viewModel.linkClass)
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        ViewCompat.requireViewById<View>(root, R.id.iv_collect).setOnClickListener {
            current?.let { viewModel.collect(it.id) }
        }
        ViewCompat.requireViewById<View>(root, R.id.tv_make).setOnClickListener { make() }
        adapter = AIFilterPreviewBannerAdapter(this)
        banner = ViewCompat.requireViewById(root, R.id.banner_view)
        banner.setAdapter(adapter)
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                index = position
                showMaterial(adapter.getMaterialAt(position))
                // The title and collect star follow the page, and the adapter learns which
                // position is playing.
                adapter.setPlayingPosition(position)
                // The next page of templates is asked for when the last one shows.
                if (pageEvent != null && position == adapter.itemCount - 1) viewModel.refreshMaterials()
            }
        })
        // The banner is built from the launch list before the view model adds anything to it.
        banner.create(materials)
        pageEvent?.let { viewModel.setPageEvent(it) }
        // With an out-of-range index there is no jump, and showMaterial receives null, which it
        // ignores.
        if (index in materials.indices) banner.setCurrentItem(index, false)
        showMaterial(materials.getOrNull(index))
        // The load starts after the banner exists, because its result is added to the adapter and
        // the banner then moves to page 0.
        if (templateId != 0) viewModel.loadTemplates(templateId)
    }

    override fun observeViewModel() {
        viewModel.selectedMaterial.observe(this) {
            adapter.addItem(it)
            // The banner shows page 0, and the title follows the loaded template.
            banner.setCurrentItem(0, false)
            showMaterial(it)
        }
        viewModel.materialListLiveData.observe(this) { adapter.addItems(it) }
        // collect answers on collectSuccess once the server took it.
        viewModel.collectSuccess.observe(this) {
            val material = current ?: return@observe
            // The flag flips on whichever template is current when the success arrives: 0 becomes
            // 1, and any other value becomes 0.
            material.is_collect = if (material.is_collect == 0) 1 else 0
            // Other screens hear about the change as kind 3, along with the template id and
            // collectInto.
            EventBus.getDefault().post(CollectEvent(3, material.id, collectInto))
            showToast(if (material.is_collect == 1) R.string.saved_to_favorites else R.string.removed_from_favorites)
            showMaterial(material)
        }
        viewModel.drawDataLiveData.observe(this) {
            EventBus.getDefault().post(it)
            // Filter tasks go to the filter works screen instead of the works tab.
            startActivity(Intent(this, AIFilterWorksActivity::class.java))
            finish()
        }
        viewModel.imageDataLiveData.observe(this) {
            // Retouch tasks go to the service with the AI-image query action, and the works tab
            // opens on AI image works.
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_IMAGE_TASK, it)
            EventBus.getDefault().post(it)
            openMainWorks(TargetType.TARGET_AI_IMAGE.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check covers a pause or destroy that comes before initView has created
        // the adapter.
        if (::adapter.isInitialized) adapter.pause()
    }

    override fun onDestroy() {
        if (::adapter.isInitialized) adapter.reset()
        super.onDestroy()
    }

    private fun showMaterial(material: MaterialBean?) {
        current = material ?: return
        ViewCompat.requireViewById<TextView>(binding.root, R.id.tv_title).text = material.title
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_collect).isSelected = material.is_collect == 1
    }

    private fun make() {
        val material = current ?: return
        // The VIP check runs before the login check, so a guest on a VIP template sees the
        // membership page first.
        if (material.isVip && !LoginLogic.isVip()) {
            Member207Activity.start(this, BuyVipEvent("功能_${material.report_name}-${material.id}", "功能"))
            return
        }
        if (!LoginLogic.isLogin()) {
            LoginLogic.startActivity(this, LoginActivity208::class.java)
            return
        }
        selectImage(this, SelectImageParamBean(showCamera = true))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        val path = pickedImagePath(data) ?: return
        // If no template is current, the picked photo is dropped.
        val material = current ?: return
        // A usage event is sent for the template before the task is requested.
        viewModel.uploadEvent(material.id, "employ")
        viewModel.createAIFilterTask(material, AIDrawParam().apply {
            imagePath = path
            // The template's modelName, title and report_name are copied into the request
            // alongside the photo.
            style = material.modelName
            styleName = material.title
            reportName = material.report_name
        })
    }
}
