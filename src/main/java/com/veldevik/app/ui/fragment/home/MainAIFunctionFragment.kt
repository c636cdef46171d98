/*
 * Lists the home AI functions and opens the tapped one through openHomeFunction and a
 * MainFunctionJumpDispatcher. initView builds the adapter and list on a plain inflated layout.
 * observeViewModel fills the list, shows load errors inline, and reacts to the custom-template
 * result that a DIY swap tap requests. The dispatcher is created on first use and destroyed with
 * the fragment.
 */
package com.veldevik.app.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.mvp.view.BaseView
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.CustomSwapPreviewActivity
import com.veldevik.app.ui.adapter.MainAIFunctionNewAdapter
import com.veldevik.app.ui.dialog.DialogGoDiySwap
import com.veldevik.app.ui.model.MainFunctionJumpDispatcher
import com.veldevik.app.ui.vm.MainAIFunctionViewModel

/**
 * The home "AI functions" tab (MainAIFunctionViewModel): the home page's rows of functions
 * (homepagesite); a tap opens the function. The DIY face swap asks for the user's own template
 * first (customTemplateInfo): a reviewed one opens its preview, none the DIY promo.
 */
class MainAIFunctionFragment : BaseKotlinVMFragment<MainAIFunctionViewModel, ViewBinding>(), BaseView {

    private lateinit var adapter: MainAIFunctionNewAdapter
    /**
     * Lazy, so requireActivity is read only after the fragment is attached.
     */
    private val dispatcher by lazy { MainFunctionJumpDispatcher(requireActivity()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_main_ai_function, container, false)
        // No generated binding: the lambda wraps the inflated root, and views are found by id from
        // it.
        return ViewBinding { root }
    }

    override fun initView() {
        val root = binding?.root ?: return
        // Must be set before the functions observer delivers, since that observer submits to it.
        adapter = MainAIFunctionNewAdapter(ArrayList(), this)
        // A DIY swap tap only starts loadCustomTemplate; the page that opens depends on the
        // customTemplate result.
        adapter.setClickListener { _, content ->
            openHomeFunction(dispatcher, content) { viewModel.loadCustomTemplate() }
        }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.functions.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // requireViewById throws if the layout has no error_tv.
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            binding?.root?.let { ViewCompat.requireViewById<TextView>(it, R.id.error_tv) }?.apply {
                text = msg
                visibility = View.VISIBLE
            }
        }
        // A non-empty link counts as an existing template; otherwise the dialog opens with two
        // callbacks that do nothing.
        viewModel.customTemplate.observe(viewLifecycleOwner) { template ->
            if (template.link.isNotEmpty()) {
                val bundle = Bundle().apply { putSerializable("extra_param_key", template) }
                LoginLogic.startActivity(this, CustomSwapPreviewActivity::class.java, bundle, true)
            } else {
                DialogGoDiySwap.newInstance({}, {}).show(childFragmentManager, "go_diy_swap")
            }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showToast(it) }
    }

    override fun loadData() {
        viewModel.loadData()
    }

    /** getHost is Fragment's (the host activity), which the dispatcher starts pages from. */
    override fun onPermissionDenied(permissions: List<String>) {}

    override fun onDestroy() {
        // Released before super, so it goes together with the fragment.
        dispatcher.destroy()
        super.onDestroy()
    }
}
