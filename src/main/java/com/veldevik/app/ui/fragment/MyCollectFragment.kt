/*
 * Shows the user's collected items in a three-column refreshable grid and opens a matching preview
 * screen when one is tapped. A tap asks the view model for details chosen by the item's mid, and
 * the view model answers through one of three LiveData streams. Each of those observers wraps the
 * result in a one-element list inside a Bundle flagged with extraCollectInto and starts a preview
 * activity through LoginLogic. The list itself arrives through collectState, which applyListState
 * pushes into the adapter, the LoadService and the refresh layout. Between onCreate and onDestroy
 * the fragment is subscribed to the default EventBus, so collect and login events reload the first
 * page.
 */
package com.veldevik.app.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.veldevik.app.bean.event.CollectEvent
import com.veldevik.app.bean.event.HomeScrollToTopEvent
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.bean.http.CollectBean
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.applyListState
import com.veldevik.app.common.ext.setupRefresh
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.registerLoadSir
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.showLoading
import com.veldevik.app.databinding.FragmentMyCollectionBinding
import com.veldevik.app.ui.BaseVmFragmentVeldevik
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIDanceHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIFilterHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIPhotoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIVideoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.activity.TemplateSwapHorizontalPreviewActivity
import com.veldevik.app.ui.adapter.CollectTemplateAdapter
import com.veldevik.app.ui.vm.MyCollectViewModel
import com.veldevik.app.view.loadSir.core.LoadService
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCollectFragment : BaseVmFragmentVeldevik<FragmentMyCollectionBinding, MyCollectViewModel>(),
    BaseQuickAdapter.OnItemClickListener<CollectBean> {

    companion object {
        /**
         * Every preview Bundle built here stores this key as true.
         */
        const val extraCollectInto: String = "extra_collect_into"

        fun newInstance(): MyCollectFragment {
            val args = Bundle()
            val fragment = MyCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in initView and read by loadData and the collectState observer, so both depend on
     * initView having run first. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var loadSir: LoadService<Any>

    override fun isLazyLoadEnabled(): Boolean =
        true

    override fun observeViewModel() = with(viewModel) {
        // The !! throws if a null state is ever posted. When scrollHomeToTop runs is decided
        // inside applyListState.
        collectState.observe(this@MyCollectFragment) { state ->
            state!!.applyListState(getAdapter(), loadSir, binding.includeList.smartRefresh) { scrollHomeToTop() }
        }
        swapInfo.observe(this@MyCollectFragment) { t ->
            val args = Bundle()
            // The single result goes under extra_data as a one-element list, the same shape the
            // other two observers use.
            args.putSerializable("extra_data", arrayListOf(t))
            args.putBoolean(extraCollectInto, true)
            LoginLogic.startActivity(this@MyCollectFragment, TemplateSwapHorizontalPreviewActivity::class.java, args, true)
        }
        photoInfo.observe(this@MyCollectFragment) { t ->
            if (t == null) return@observe
            val args = Bundle()
            args.putSerializable("extra_data", arrayListOf(t))
            // Joins the two fields with an underscore, so "a" and "b" become "a_b".
            args.putString(
                "extra_fragment_param",
                t.type_name + "_" + t.typeClass
            )
            args.putBoolean(extraCollectInto, true)
            LoginLogic.startActivity(this@MyCollectFragment, AIPhotoHorizontalPreviewActivity::class.java, args, true)
        }
        materialInfo.observe(this@MyCollectFragment) { t ->
            if (t == null) return@observe
            // The material's link class decides which preview screen opens
            when (t.linkClass) {
                60 -> {
                    val bundle = Bundle()
                    val arrayList = arrayListOf<MaterialBean>()
                    arrayList.add(t)
                    bundle.putSerializable("extra_data", arrayList)
                    bundle.putBoolean(extraCollectInto, true)
                    // Built like the photo case but from typefather, and stored under
                    // extra_activity_param instead of extra_fragment_param.
                    bundle.putString("extra_activity_param", t.type_name + "_" + t.typefather)
                    LoginLogic.startActivity(
                        this@MyCollectFragment,
                        AIVideoHorizontalPreviewActivity::class.java,
                        bundle,
                        true,
                    )
                }

                // Both values open the same filter screen, and linkClass is passed on so that
                // screen can tell them apart.
                53,
                62 -> {
                    val bundle = Bundle()
                    val arrayList = arrayListOf<MaterialBean>()
                    arrayList.add(t)
                    bundle.putSerializable("extra_data", arrayList)
                    bundle.putBoolean(extraCollectInto, true)
                    bundle.putInt("key_material_link_class", t.linkClass)
                    LoginLogic.startActivity(
                        this@MyCollectFragment,
                        AIFilterHorizontalPreviewActivity::class.java,
                        bundle,
                        true,
                    )
                }

                // Only extra_data and the collect flag are sent, with no extra parameter.
                55 -> {
                    val bundle = Bundle()
                    val arrayList = arrayListOf<MaterialBean>()
                    arrayList.add(t)
                    bundle.putSerializable("extra_data", arrayList)
                    bundle.putBoolean(extraCollectInto, true)
                    LoginLogic.startActivity(
                        this@MyCollectFragment,
                        AIDanceHorizontalPreviewActivity::class.java,
                        bundle,
                        true,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with unregister in onDestroy, so the default bus stops holding a reference to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        with(binding) {
            // Registered with an empty callback.
            loadSir = includeList.smartRefresh.registerLoadSir { }
            includeList.rvList.setupRecyclerView(
                GridLayoutManager(requireContext(), 3),
                getAdapter(),
            ).apply {
                itemAnimator = null
                addItemDecoration(
                    SpacingItemDecoration(
                        Spacing(4.dp, 4.dp, Rect(16.dp, 0, 16.dp, 4.dp))
                    )
                )
            }
            // The first callback passes true and the second false. True is the same full reload
            // that loadData and both event handlers request.
            includeList.smartRefresh.setupRefresh(
                { viewModel.loadCollectTemplates(true) },
                { viewModel.loadCollectTemplates(false) }
            )

            getAdapter().setOnItemClickListener(this@MyCollectFragment)
        }
    }

    private fun scrollHomeToTop() {
        // Acts only when the host is MainActivity. The scroll event is posted before the tab
        // switch.
        if (context != null && activity != null && activity is MainActivity) {
            EventBus.getDefault().post(HomeScrollToTopEvent())
            (activity as MainActivity).switchToHome()
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<CollectBean, *>,
        view: View,
        position: Int
    ) {
        // getItem can return null for a position with no item, and such a tap is ignored.
        val item: CollectBean? = getAdapter().getItem(position)
        if (item == null) {
            return
        }
        // mid is the kind of collected item
        when (item.mid) {
            // Mids 0, 1 and 2 share one request and pass the mid along. Any mid other than 0 to 4
            // does nothing.
            0, 1, 2 -> {
                viewModel.requestSwapInfo(item.mid, item.id)
            }

            3 -> {
                viewModel.requestMaterialInfo(item.id)
            }

            4 -> {
                viewModel.requestPhotoInfo(item.id)
            }
        }
    }

    /**
     * Created on first use and then shared by the RecyclerView, the click listener and
     * applyListState.
     */
    private val adapter = lazy { CollectTemplateAdapter() }
    private fun getAdapter() = adapter.value

    override fun loadData() {
        // Shows the loading layout before the first page is requested.
        loadSir.showLoading()
        viewModel.loadCollectTemplates(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(collect: CollectEvent) {
        // Runs on the main thread and reloads the first page inside lifecycleScope, so the
        // launched work is cancelled once the fragment's lifecycle is destroyed.
        lifecycleScope.launch { viewModel.loadCollectTemplates(true) }
    }

    /** Another user logged in: the list is theirs from now on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginSuccessEvent) {
        // Calls the view model directly, without a coroutine, so the previous user's collection is
        // replaced from the first page.
        viewModel.loadCollectTemplates(true)
    }

}
