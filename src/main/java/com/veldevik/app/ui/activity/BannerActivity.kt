/*
 * Shows one topic page: a header image and title taken from the view model's special item, above a
 * two-column staggered grid of BannerItem entries with pull-to-refresh and load-more. bannerId
 * comes from parseArguments and is passed to viewModel.loadBanners for the first load, for
 * retries, for refreshes and for paging. Tapping a grid item starts one of the view model's
 * loaders, chosen by the item's mid. observeViewModel reacts to each loader's LiveData: it sends
 * an analytics event and starts a preview activity through LoginLogic, along with a BannerVipEvent
 * built from bannerTitle and the current special. fromBanner and reportName carry state from the
 * click path and the special item into those observers.
 */
package com.veldevik.app.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.http.BannerItem
import com.veldevik.app.bean.http.Special
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.applyListState
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.isHorizontalPreviewEnabled
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.registerLoadSir
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.setupRefresh
import com.veldevik.app.common.ext.showLoading
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityBannerBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.BannerItemAdapter
import com.veldevik.app.ui.vm.BannerViewModel
import com.veldevik.app.util.glide.loadImage
import com.veldevik.app.view.loadSir.core.LoadService
import kotlin.math.abs

/**
 * The activity is its own grid item click listener, which initView registers on the adapter.
 */
class BannerActivity : BaseKotlinVMActivity<BannerViewModel, ActivityBannerBinding>(),
    BaseQuickAdapter.OnItemClickListener<BannerItem> {

    /**
     * onSaveInstanceState writes the same three keys that parseArguments reads.
     */
    companion object {
        const val EXTRA_BANNER_ID = "extra_banner_id"
        const val EXTRA_BANNER_SOURCE = "extra_banner_source"
        const val HOME_BANNER_TITLE = "home_banner_title"
    }

    /**
     * Stays 0 when the bundle has no EXTRA_BANNER_ID, and 0 is then passed unchanged to every
     * loadBanners call.
     */
    private var bannerId: Int = 0
    private var bannerSource: String? = null
    private var bannerTitle: String? = null
    /**
     * openBannerItem sets this to false and openSpecialTopic sets it to true. Each click observer
     * uses it to choose between the "banner_click" and "mode_click" event names.
     */
    private var fromBanner: Boolean = false
    /**
     * Limits the "banner_show" event to the first specialLiveData emission seen by this activity
     * instance.
     */
    private var reported: Boolean = false
    /**
     * Built as "<report_name>_<id>" from the latest special, so report_name "spring" with id 7
     * gives "spring_7". It is null until the special arrives, and until then click events send
     * null in this field.
     */
    private var reportName: String? = null
    /**
     * Latest special item; its id and report_name go into every BannerVipEvent, and both are null
     * before it loads.
     */
    private var special: Special? = null

    /**
     * Assigned in initView. The retry lambda below reads it, which works because that lambda runs
     * only after registerLoadSir has returned and the assignment is done.
     */
    private lateinit var loadService: LoadService<Any>
    private val adapter by lazy {
        BannerItemAdapter()
    }

    override fun inflateBinding(): ActivityBannerBinding {
        return ActivityBannerBinding.inflate(layoutInflater)
    }

    /**
     * Strings that are absent stay null, and the result of super decides whether setup goes on.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        bannerId = getIntParam(bundle, EXTRA_BANNER_ID, 0)
        bannerSource = getStringParam(bundle, EXTRA_BANNER_SOURCE)
        bannerTitle = getStringParam(bundle, HOME_BANNER_TITLE)
        return super.parseArguments(bundle)
    }

    override fun initView() {
        super.initView()
        val binding = binding ?: return
        // Side and bottom insets become padding on the root. The top inset becomes a top margin on
        // binding.titleBar only, so the root itself stays under the status bar. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            binding.titleBar.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = systemBars.top
            }
            insets
        }
        binding.backBtn.singleClick {
            onBackPressed()
        }
        // Retry shows the loading state and reloads with true, the same flag the refresh callback
        // uses. Load-more passes false.
        loadService = binding.refreshLayout.registerLoadSir {
            loadService.showLoading()
            viewModel.loadBanners(bannerId, true)
        }
        binding.rvList.setupRecyclerView(
            StaggeredGridLayoutManager(
                2,
                RecyclerView.VERTICAL
            ),
            adapter
        ).apply {
            itemAnimator = null
            val spacing = Spacing(
                10.dp,
                10.dp,
                Rect(14.dp, 6.dp, 14.dp, 6.dp)
            )
            addItemDecoration(SpacingItemDecoration(spacing))
        }
        adapter.setOnItemClickListener(this)
        // Fades the title in as the app bar collapses. Alpha is the offset's absolute value over
        // the scroll range, so offset -150 with a range of 300 gives 0.5, 0 when expanded and 1
        // when fully collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.tvTitle.alpha =
                abs(verticalOffset) * 1.0f / appBarLayout.totalScrollRange
        })
        // The first lambda handles pull-to-refresh and reloads from the start with true. The
        // second handles load-more and asks for the next page with false.
        binding.refreshLayout.setupRefresh(
            {
                viewModel.loadBanners(bannerId, true)
            },
            {
                viewModel.loadBanners(bannerId, false)
            }
        )
        // Posting runs the first load after initView has returned, with the loading state shown
        // first.
        binding.refreshLayout.post {
            loadService.showLoading()
            viewModel.loadBanners(bannerId, true)
        }
    }

    override fun observeViewModel() {
        // Runs on every emission, so reportName, special, the header image and the title always
        // follow the newest item. Only the first emission is reported.
        viewModel.specialLiveData.observe(this) { item ->
            reportName = "${item.report_name}_${item.id}"
            if (!reported) {
                reported = true
                TDAnalyticsAction.trackTopic(
                    "banner_show",
                    bannerSource,
                    null,
                    null,
                    "${item.report_name}_${item.id}",
                    null
                )
            }
            special = item
            // An empty topimg hides binding.ivTop instead of loading a blank image.
            binding?.ivTop?.isVisible = item.topimg.isNotEmpty()
            binding?.ivTop?.loadImage(item.topimg, CenterCrop())
            binding?.tvTitle?.text = item.name
        }
        // The state decides what the adapter, the load service and the refresh layout show, so
        // this observer drives loading, content, empty and error display.
        viewModel.bannerListState.observe(this) { state ->
            state.applyListState(adapter, loadService, binding?.refreshLayout)
        }
        viewModel.materialLiveData.observe(this) {
            // Only linkClass 53, 55, 60 and 62 are handled; any other value produces no event and
            // no navigation. Cases 53 and 62 open the same filter preview and are told apart by
            // the key_material_link_class extra.
            when (it.linkClass) {
                53 -> {
                    TDAnalyticsAction.trackTopic(
                        if (fromBanner) "banner_click" else "mode_click",
                        bannerSource,
                        "魔法滤镜",
                        "${it.report_name}_${it.id}",
                        reportName,
                        "${it.type_name}_${it.typefather}"
                    )
                    LoginLogic.startActivity(
                        this@BannerActivity,
                        AIFilterHorizontalPreviewActivity::class.java,
                        Bundle().apply {
                            // The material is wrapped in a one-element list under extra_data.
                            putSerializable("extra_data", arrayListOf(it))
                            putInt("key_material_link_class", 53)
                            putSerializable(
                                "banner_vip_event", BannerVipEvent(
                                    bannerTitle,
                                    special?.id,
                                    special?.report_name
                                )
                            )
                            putString("extra_activity_param", "${it.type_name}_${it.typefather}")
                        },
                        true
                    )
                }

                55 -> {
                    TDAnalyticsAction.trackTopic(
                        if (fromBanner) "banner_click" else "mode_click",
                        bannerSource,
                        "照片跳舞",
                        "${it.report_name}_${it.id}",
                        reportName,
                        "${it.type_name}_${it.typefather}"
                    )
                    LoginLogic.startActivity(
                        this@BannerActivity,
                        AIDanceHorizontalPreviewActivity::class.java,
                        Bundle().apply {
                            putSerializable("extra_data", arrayListOf(it))
                            putSerializable(
                                "banner_vip_event", BannerVipEvent(
                                    bannerTitle,
                                    special?.id,
                                    special?.report_name
                                )
                            )
                            putString("extra_activity_param", "${it.type_name}_${it.typefather}")
                        },
                        true
                    )
                }

                // Unlike the other material cases, this bundle carries no extra_activity_param.
                60 -> {
                    TDAnalyticsAction.trackTopic(
                        if (fromBanner) "banner_click" else "mode_click",
                        bannerSource,
                        "图生视频",
                        "${it.report_name}_${it.id}",
                        reportName,
                        "${it.type_name}_${it.typefather}"
                    )
                    LoginLogic.startActivity(
                        this@BannerActivity,
                        AIVideoHorizontalPreviewActivity::class.java,
                        Bundle().apply {
                            putSerializable("extra_data", arrayListOf(it))
                            putSerializable(
                                "banner_vip_event", BannerVipEvent(
                                    bannerTitle,
                                    special?.id,
                                    special?.report_name
                                )
                            )
                        },
                        true
                    )
                }

                62 -> {
                    TDAnalyticsAction.trackTopic(
                        if (fromBanner) "banner_click" else "mode_click",
                        bannerSource,
                        "AI修图",
                        "${it.report_name}_${it.id}",
                        reportName,
                        "${it.type_name}_${it.typefather}"
                    )
                    LoginLogic.startActivity(
                        this@BannerActivity,
                        AIFilterHorizontalPreviewActivity::class.java,
                        Bundle().apply {
                            putSerializable("extra_data", arrayListOf(it))
                            putSerializable(
                                "banner_vip_event", BannerVipEvent(
                                    bannerTitle,
                                    special?.id,
                                    special?.report_name
                                )
                            )
                            putInt("key_material_link_class", 62)
                            putString("extra_activity_param", "${it.type_name}_${it.typefather}")
                        },
                        true
                    )
                }
            }
        }
        // Navigation happens only when the template id is positive. The analytics event below is
        // sent for every emission, including ids of 0 or less.
        viewModel.templateLiveData.observe(this) {
            if (it.id > 0) {
                val bundle = Bundle().apply {
                    putSerializable("extra_data", arrayListOf(it))
                    isHorizontalPreviewEnabled()
                    putSerializable(
                        "banner_vip_event", BannerVipEvent(
                            bannerTitle,
                            special?.id,
                            special?.report_name
                        )
                    )
                }
                // The horizontal preview and the standard swap preview get the same bundle. Only
                // the target class depends on isHorizontalPreviewEnabled().
                LoginLogic.startActivity(
                    this@BannerActivity,
                    if (isHorizontalPreviewEnabled()) TemplateSwapHorizontalPreviewActivity::class.java
                    else TemplateSwapPreviewActivity::class.java,
                    bundle,
                    true
                )
            }
            TDAnalyticsAction.trackTopic(
                if (fromBanner) "banner_click" else "mode_click",
                bannerSource,
                "模版换脸",
                "${it.report_name}_${it.id}",
                reportName,
                "${it.type_name}_${it.type}"
            )
        }
        viewModel.photoTypeLiveData.observe(this) {
            // A null or non-positive item is ignored entirely, with no event and no navigation.
            if (it != null && it.id > 0) {
                TDAnalyticsAction.trackTopic(
                    if (fromBanner) "banner_click" else "mode_click",
                    bannerSource,
                    "图片写真",
                    "${it.report_name}_${it.id}",
                    reportName,
                    "${it.type_name}_${it.typeClass}"
                )
                // The horizontal preview gets the item inside a list under extra_data. The
                // standard preview gets the item itself under extra_param_key.
                if (isHorizontalPreviewEnabled()) {
                    LoginLogic.startActivity(
                        this@BannerActivity,
                        AIPhotoHorizontalPreviewActivity::class.java,
                        Bundle().apply {
                            putSerializable("extra_data", arrayListOf(it))
                            putString("extra_fragment_param", "${it.type_name}_${it.typeClass}")
                            putSerializable(
                                "banner_vip_event", BannerVipEvent(
                                    bannerTitle,
                                    special?.id,
                                    special?.report_name
                                )
                            )
                            putString("extra_fragment_param", "${it.type_name}_${it.typeClass}")
                        },
                        true
                    )
                } else {
                    LoginLogic.startActivity(
                        this@BannerActivity,
                        AIPhotoPreviewActivity::class.java,
                        Bundle().apply {
                            putSerializable("extra_param_key", it)
                            putString("extra_fragment_param", "${it.type_name}_${it.typeClass}")
                            putSerializable(
                                "banner_vip_event", BannerVipEvent(
                                    bannerTitle,
                                    special?.id,
                                    special?.report_name
                                )
                            )
                            putString("extra_fragment_param", "${it.type_name}_${it.typeClass}")
                        },
                        true
                    )
                }
            }
        }
    }

    /**
     * Reads the item from the activity's own adapter field, not the adapter parameter. A position
     * with no item is ignored.
     */
    override fun onClick(adapter: BaseQuickAdapter<BannerItem, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position) ?: return
        openBannerItem(item)
    }

    /**
     * mid 0, 1 and 2 load template info with mid passed along, 3 loads materials only when tid is
     * positive, and 4 loads photo info. Any other mid does nothing, though fromBanner is still set
     * to true.
     */
    private fun openSpecialTopic(item: Special) {
        fromBanner = true
        when (item.mid) {
            0, 1, 2 -> viewModel.loadTemplateInfo(item.mid, item.tid)
            3 -> if (item.tid > 0) {
                viewModel.loadMaterials(item.tid)
            }

            4 -> viewModel.loadPhotoInfo(item.tid)
        }
    }

    /**
     * Same mid dispatch as openSpecialTopic, but it marks the click as a grid click so the
     * observers report "mode_click".
     */
    private fun openBannerItem(item: BannerItem) {
        fromBanner = false
        when (item.mid) {
            0, 1, 2 -> viewModel.loadTemplateInfo(item.mid, item.tid)
            3 -> if (item.tid > 0) {
                viewModel.loadMaterials(item.tid)
            }

            4 -> viewModel.loadPhotoInfo(item.tid)
        }
    }

    /**
     * The fields are written before super so they are in outState when the base class saves it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(EXTRA_BANNER_ID, bannerId)
        outState.putString(EXTRA_BANNER_SOURCE, bannerSource)
        outState.putString(HOME_BANNER_TITLE, bannerTitle)
        super.onSaveInstanceState(outState)
    }
}
