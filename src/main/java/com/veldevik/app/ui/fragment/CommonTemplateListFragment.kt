/*
 * Builds a two-column RecyclerView and pages templates into it from one of three view models
 * chosen by templateType. SwapTemplateListViewModel serves types matching SwapTypeSingle's type,
 * AIPhotoTemplatePreviewViewModel serves PhotoType, and AIFilterPreviewViewModel serves the rest.
 * loadPage asks that model for the current page, the handler in observe appends the result and
 * advances page, and the loading flag keeps a single request in flight between them. A tap packs
 * the current items, the position and a page event into a bundle and opens the matching preview
 * activity through LoginLogic.
 */
package com.veldevik.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.http.ExtendData
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIDanceHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIFilterHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIPhotoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIVideoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.TemplateSwapHorizontalPreviewActivity
import com.veldevik.app.ui.adapter.CommonTemplateAdapter
import com.veldevik.app.ui.vm.AIFilterPreviewViewModel
import com.veldevik.app.ui.vm.AIPhotoTemplatePreviewViewModel
import com.veldevik.app.ui.vm.SwapTemplateListViewModel

/**
 * One category (extra_fragment_param, 0 for all) of the templates of one home function
 * (home_template_type), two to a row, the next page loaded when the list's end shows. The pages
 * come from the view model the function's preview pages with (materials, portraits or face-swap
 * templates); extra_param_data is a first page given by the caller. A tap opens the function's
 * preview on the list from that template, which goes on paging from where the list is.
 */
class CommonTemplateListFragment : Fragment() {

    companion object {
        /**
         * Page size sent with every request and in the page event handed to the previews.
         */
        private const val PAGE_SIZE = 20
    }

    private val adapter = CommonTemplateAdapter()
    private lateinit var templateType: HomeTemplateType
    /**
     * 0 means all categories, which pageEvent sends as -1.
     */
    private var typeId = 0
    private var random = 0
    /**
     * The next page to request, starting at 1. It becomes 2 when a first page is given, and it
     * advances only when a non-empty page arrives.
     */
    private var page = 1
    /**
     * True from a request until its result is observed, so repeated scroll callbacks at the bottom
     * send just one request.
     */
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 2)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on each scroll callback while the list cannot move further down, for
                // example at its end; the loading flag turns the repeats into no-ops.
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        adapter.setOnItemClickListener { _, _, position -> openPreview(position) }
        return list
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing type falls back to AIVideoType.
        templateType = args.getSerializable("home_template_type") as HomeTemplateType? ?: HomeTemplateType.AIVideoType
        typeId = args.getInt("extra_fragment_param")
        random = args.getInt("EXTRA_TYPE_RANDOM_KEY")
        observe()
        val given = args.getSerializable("extra_param_data") as ArrayList<ExtendData>?
        if (given.isNullOrEmpty()) loadPage() else {
            adapter.submitList(given)
            page = 2
        }
    }

    /**
     * A fixed linkClass value for each function. It goes into the page event, onto the filter
     * model and, for filter and AI image previews, into the bundle.
     */
    private fun materialClass(): Int = when (templateType) {
        HomeTemplateType.FilterType -> 53
        HomeTemplateType.AIImageType -> 62
        HomeTemplateType.DanceType -> 55
        else -> 60
    }

    /**
     * Compares by type, so any HomeTemplateType sharing SwapTypeSingle's type counts as face swap.
     */
    private fun isSwap() = templateType.type == HomeTemplateType.SwapTypeSingle.type

    private fun pageEvent() = AIFilterPreviewEvent().apply {
        // curPage is the next page to load, so a preview opened from here continues after the
        // pages already shown.
        type = if (typeId == 0) -1 else typeId
        curPage = page
        pageSize = PAGE_SIZE
        random = this@CommonTemplateListFragment.random
        swapType = templateType.mid
        linkClass = materialClass()
    }

    private fun observe() {
        // Shared result handler. It clears loading for every result, but appends and advances page
        // only for a non-empty list. After an empty or failed page, the next scroll to the end
        // asks for the same page again.
        val added: (List<ExtendData>?) -> Unit = { items ->
            loading = false
            if (!items.isNullOrEmpty()) {
                page++
                adapter.addAll(items)
            }
        }
        when {
            // A failed swap result counts as an empty list.
            isSwap() -> ViewModelProvider(this)[SwapTemplateListViewModel::class.java].listLiveData
                .observe(viewLifecycleOwner) { added(if (it.isSuccess) it.listData else null) }
            templateType == HomeTemplateType.PhotoType -> ViewModelProvider(this)[AIPhotoTemplatePreviewViewModel::class.java]
                .templateListLiveData.observe(viewLifecycleOwner) { added(it) }
            else -> ViewModelProvider(this)[AIFilterPreviewViewModel::class.java]
                .materialListLiveData.observe(viewLifecycleOwner) { added(it) }
        }
    }

    /**
     * ViewModelProvider(this) returns the same model instance that observe subscribed to, so each
     * request's result reaches the handler.
     */
    private fun loadPage() {
        if (loading) return
        loading = true
        when {
            isSwap() -> ViewModelProvider(this)[SwapTemplateListViewModel::class.java].apply {
                // SwapTypeDouble gives loadMode 1, SwapTypeImage gives 2, and any other type gives
                // 0.
                loadMode = when (templateType) {
                    HomeTemplateType.SwapTypeDouble -> 1
                    HomeTemplateType.SwapTypeImage -> 2
                    else -> 0
                }
                // The model is handed the fragment's page before each request. Here typeId 0 is
                // passed as is, unlike in pageEvent.
                page = this@CommonTemplateListFragment.page
            }.loadTemplate(false, typeId, PAGE_SIZE)
            templateType == HomeTemplateType.PhotoType -> ViewModelProvider(this)[AIPhotoTemplatePreviewViewModel::class.java].apply {
                initPageEvent(pageEvent())
            }.reloadData()
            else -> ViewModelProvider(this)[AIFilterPreviewViewModel::class.java].apply {
                // linkClass is set on the model as well as inside the page event.
                linkClass = materialClass()
                setPageEvent(pageEvent())
            }.refreshMaterials()
        }
    }

    private fun openPreview(position: Int) {
        val bundle = Bundle().apply {
            // Copies the items shown now, so the preview starts on the same list with the tapped
            // position as its index.
            putSerializable("extra_data", ArrayList(adapter.items))
            putInt("extra_data_index", position)
            // The page event carries the tapped position as its index, along with the next page to
            // load.
            putSerializable("extra_param_key", pageEvent().apply { index = position })
            putSerializable("banner_vip_event", requireArguments().getSerializable("banner_vip_event") as BannerVipEvent?)
        }
        // The activity depends on the item's class, and MaterialBean items are split further by
        // templateType. An item of any other class opens nothing.
        val screen = when (adapter.getItem(position)) {
            is TemplateBean -> TemplateSwapHorizontalPreviewActivity::class.java
            is IDPhotoTemplateType -> AIPhotoHorizontalPreviewActivity::class.java
            is MaterialBean -> when (templateType) {
                HomeTemplateType.FilterType, HomeTemplateType.AIImageType -> {
                    // Only the filter and AI image previews get the link class in the bundle.
                    bundle.putInt("key_material_link_class", materialClass())
                    AIFilterHorizontalPreviewActivity::class.java
                }
                HomeTemplateType.DanceType -> AIDanceHorizontalPreviewActivity::class.java
                else -> AIVideoHorizontalPreviewActivity::class.java
            }
            else -> return
        }
        LoginLogic.startActivity(this, screen, bundle, true)
    }
}
