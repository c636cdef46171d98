/*
 * Shows the template groups for one swap type in a list that can be refreshed and paged, backed by
 * MainSwapTemplateViewModel. newInstance stores the swap type in the arguments, onAttach reads it
 * back, and initView hands it to the view model through setSwapType. loadData then asks for the
 * first page. The view model's list LiveData goes to applyListState, which updates the adapter,
 * the LoadSir state view and the refresh layout together. Taps open the preview or type screens
 * through LoginLogic, and a region change event reloads from the first page.
 */
package com.veldevik.app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.event.RegionChangeEvent
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.registerLoadSir
import com.veldevik.app.common.ext.setupRefresh
import com.veldevik.app.common.ext.applyListState
import com.veldevik.app.common.ext.showLoading
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.FragmentMainSwapTemplateBinding
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.TemplateSearchActivity
import com.veldevik.app.ui.activity.TemplateSwapPreviewActivity
import com.veldevik.app.ui.activity.TemplateSwapTypeActivity
import com.veldevik.app.ui.adapter.MainSwapTemplateAdapter
import com.veldevik.app.ui.vm.MainSwapTemplateViewModel
import com.veldevik.app.util.Utils
import com.veldevik.app.view.loadSir.core.LoadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainSwapTemplateFragment :
    BaseKotlinVMFragment<MainSwapTemplateViewModel, FragmentMainSwapTemplateBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<MainSwapTemplateBean> {

    /**
     * Defaults to 0 when there are no arguments. It is also used for analytics and passed on to
     * TemplateSwapTypeActivity.
     */
    private var swapType: Int = 0

    companion object {
        const val swapTypeKey = "key_swap_type"
        fun newInstance(swapType: Int): MainSwapTemplateFragment {
            return MainSwapTemplateFragment().apply {
                arguments = bundleOf(swapTypeKey to swapType)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A bundle without the key also gives 0.
            swapType = it.getInt(swapTypeKey, 0)
        }
    }

    /**
     * Assigned only in initView. loadData and onRegionChange read it, so calling them before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<Any>

    private val adapter by lazy { MainSwapTemplateAdapter() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMainSwapTemplateBinding? {
        return FragmentMainSwapTemplateBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()

        EventBus.getDefault().register(this)

        // An early return on a null binding also skips every listener below and setSwapType.
        val binding = binding ?: return

        // The retry callback can read loadService because it only fires after this assignment has
        // finished.
        loadService = binding.refreshLayout.registerLoadSir {
            // 刷新回调
            loadService.showLoading()
            viewModel.loadTemplates(isRefresh = true)
        }

        binding.rvList.setupRecyclerView(LinearLayoutManager(requireContext()), adapter).apply {
            // A null animator turns off item change animations when refreshed data rebinds rows.
            itemAnimator = null
        }

        binding.root.findViewById<View>(R.id.tv_search).singleClick {
            LoginLogic.startActivity(this, TemplateSearchActivity::class.java, null, false)
        }
        adapter.addOnItemChildClickListener(R.id.tv_all, this)
        // Sends the whole group list and the tapped index so the preview can page through the
        // sibling templates. Analytics joins name and id with an underscore, so type_name "Hot"
        // with type 3 gives "Hot_3".
        adapter.onTemplateClick = onTemplateClick@{ mainBean, bean, index ->
            if(Utils.isRepeatedClick()) {
                return@onTemplateClick
            }
            val bundle = bundleOf()
            bundle.putSerializable("extra_data", mainBean.list)
            bundle.putInt("extra_data_index", index)
            LoginLogic.startActivity(this, TemplateSwapPreviewActivity::class.java, bundle, true)
            TDAnalyticsAction.trackTemplateFaceSwap("mode_click", swapType, bean.type_name + "_" + bean.type, bean.report_name + "_" + bean.id, null, null, 0.0, bean.add_time)
        }

        // The first lambda is pull-to-refresh and restarts at the first page. The second is
        // load-more and asks for the next page.
        binding.refreshLayout.setupRefresh({
            viewModel.loadTemplates(isRefresh = true)
        }, {
            viewModel.loadTemplates(isRefresh = false)
        })

        viewModel.setSwapType(swapType)
    }

    override fun observeViewModel() {
        viewModel.getListData().observe(this) {
            binding?.run {
                it.applyListState(adapter, loadService, refreshLayout)
            }
        }
    }

    override fun loadData() {
        loadService.showLoading()
        viewModel.loadTemplates(isRefresh = true)
    }

    /**
     * Only the tv_all child is registered, so only taps on it arrive here. The item is looked up
     * in this fragment's adapter, and a null item ends the handler without opening anything.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<MainSwapTemplateBean, *>,
        view: View,
        position: Int
    ) {
        val item = this.adapter.getItem(position)
        if(item == null) return
        val bundle = bundleOf()
        bundle.putInt("key_type", item.id)
        bundle.putInt(swapTypeKey, swapType)
        bundle.putString("key_type_name", item.name)
        LoginLogic.startActivity(this, TemplateSwapTypeActivity::class.java,bundle, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView. EventBus throws if a subscriber is registered
        // twice, so this lets a recreated view register again.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegionChange(event: RegionChangeEvent?) {
        // ThreadMode.MAIN already delivers on the main thread. Launching in lifecycleScope ties
        // the reload to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            loadService.showLoading()
            viewModel.loadTemplates(isRefresh = true)
        }
    }
}
