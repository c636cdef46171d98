/*
 * Shows one home template kind in one of two layouts picked by isSwap, and loads it through
 * HomeSwapViewModel. For the single swap kind, initView wires a horizontal chip row and a vertical
 * list of template rows, both filled from the same swapTemplates result. For any other kind it
 * hides the chip row and fills a three-column category grid from matterTypes or portraitTypes.
 * Pull-to-refresh and loadData both call loadTemplates with the current VIP flag, and every result
 * or error ends the refresh.
 */
package com.veldevik.app.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.bean.http.TypeBaseBean
import com.veldevik.app.bean.event.HomeTemplateParam
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.databinding.FragmentHomeSwapTemplateBinding
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.CommonTemplateListActivity
import com.veldevik.app.ui.activity.TemplateSwapPreviewActivity
import com.veldevik.app.ui.activity.TemplateSwapTypeActivity
import com.veldevik.app.ui.adapter.FlexTypeBoxAdapter
import com.veldevik.app.ui.adapter.HomeSwapTemplateAdapter
import com.veldevik.app.ui.adapter.HomeSwapTypeAdapter
import com.veldevik.app.ui.vm.HomeSwapViewModel

/**
 * One page of the home swap tab (HomeSwapViewModel.loadTemplates) for the HomeTemplateType under
 * "extra_param_key". The face-swap kinds show their categories as chips over rows of templates; a
 * template opens its preview and a chip the category's page. The other kinds show their categories,
 * each opening the template list at that category.
 */
class HomeSwapTemplateFragment : BaseKotlinVMFragment<HomeSwapViewModel, FragmentHomeSwapTemplateBinding>() {

    /**
     * Read from the arguments at the start of initView; isSwap, openSwapType, openCategory and
     * loadData all read it, so none of them may run before it is set.
     */
    private lateinit var templateType: HomeTemplateType
    private val typeAdapter = HomeSwapTypeAdapter()
    private val templateAdapter = HomeSwapTemplateAdapter()
    private val categoryAdapter = FlexTypeBoxAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentHomeSwapTemplateBinding.inflate(inflater, container, false)

    /**
     * True only for SwapTypeSingle's type; any other kind takes the category grid.
     */
    private val isSwap get() = templateType.type == HomeTemplateType.SwapTypeSingle.type

    override fun initView() {
        @Suppress("DEPRECATION")
        templateType = arguments?.getSerializable("extra_param_key") as? HomeTemplateType ?: HomeTemplateType.SwapTypeSingle
        val binding = binding ?: return
        // Refreshing re-reads the VIP flag and reloads the whole kind.
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.refreshLayout.setEnableLoadMore(false) // the list comes in one page: no load-more from the default footer
        if (isSwap) {
            binding.rvType.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.rvType.adapter = typeAdapter
            binding.rvList.layoutManager = LinearLayoutManager(requireContext())
            binding.rvList.adapter = templateAdapter
            typeAdapter.setOnItemClickListener { _, _, position ->
                typeAdapter.selectPosition(position)
                typeAdapter.getItem(position)?.let { openSwapType(it) }
            }
            templateAdapter.setItemClickCallback { bean, _, position ->
                val bundle = bundleOf("extra_data" to bean.list, "extra_data_index" to position)
                LoginLogic.startActivity(this, TemplateSwapPreviewActivity::class.java, bundle, true)
            }
        } else {
            binding.rvType.visibility = View.GONE
            binding.rvList.layoutManager = GridLayoutManager(requireContext(), 3)
            binding.rvList.adapter = categoryAdapter
            categoryAdapter.setOnItemClickListener { _, _, position ->
                categoryAdapter.getItem(position)?.let { openCategory(it) }
            }
        }
    }

    private fun openSwapType(type: MainSwapTemplateBean) {
        // The swap page gets the category id and name, plus the kind's mid.
        val bundle = bundleOf(
            TemplateSwapTypeActivity.KEY_TYPE to type.id,
            TemplateSwapTypeActivity.KEY_SWAP_TYPE to templateType.mid,
            TemplateSwapTypeActivity.KEY_TYPE_NAME to type.name,
        )
        LoginLogic.startActivity(this, TemplateSwapTypeActivity::class.java, bundle, true)
    }

    private fun openCategory(category: TypeBaseBean) {
        // The template list gets the kind together with the chosen category id to jump to.
        val param = HomeTemplateParam<Any>(templateType, jumpTypeId = category.id)
        LoginLogic.startActivity(this, CommonTemplateListActivity::class.java, bundleOf("extra_param_key" to param), true)
    }

    override fun observeViewModel() {
        viewModel.swapTemplates.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
            // Each MainSwapTemplateBean is both a chip and a row, so the two adapters get the same
            // list and their positions match.
            typeAdapter.submitList(it)
            templateAdapter.submitList(it)
        }
        // Either result fills the category grid, whichever one the view model posts for this kind.
        viewModel.matterTypes.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
            categoryAdapter.submitList(it)
        }
        viewModel.portraitTypes.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
            categoryAdapter.submitList(it)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
            showToast(it)
        }
    }

    override fun loadData() {
        // Set before each load so the request reflects the user's membership at that moment.
        viewModel.isVip = LoginLogic.isVip()
        viewModel.loadTemplates(templateType)
    }
}
