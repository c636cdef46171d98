/*
 * Shows the home tools in one vertical list: a ConcatAdapter puts the header adapter's small-icon
 * row before the tools adapter's big cards, and a tap in either goes through open to the function
 * dispatcher. The layout is inflated without a generated binding, so each view is looked up by id
 * when it is needed. Tool data and the unread count arrive through the view model's LiveData,
 * observed on the view's lifecycle. loadData asks for the tools, and onResume refreshes the user
 * and the count only for a logged-in user.
 */
package com.veldevik.app.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.mvp.view.BaseView
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.MainAIToolsAdapter
import com.veldevik.app.ui.adapter.MainAIToolsHeaderAdapter
import com.veldevik.app.ui.dialog.DialogGoDiySwap
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior
import com.veldevik.app.ui.model.MainFunctionJumpDispatcher
import com.veldevik.app.ui.vm.MainAIToolsViewModel

/**
 * The home "AI tools" tab (MainAIToolsViewModel): the home page's tools, those without a preview
 * clip as small icons on top and the others as big cards; the count of unread messages; the
 * user's info (and VIP state) refreshed each time the tab shows. A tap opens the tool.
 */
class MainAIToolsFragment : BaseKotlinVMFragment<MainAIToolsViewModel, ViewBinding>(), BaseView {

    private val headerAdapter = MainAIToolsHeaderAdapter()
    private val toolsAdapter = MainAIToolsAdapter()
    /**
     * Built on first use from the host activity, so it must not be touched before the fragment is
     * attached; onDestroy releases it.
     */
    private val dispatcher by lazy { MainFunctionJumpDispatcher(requireActivity()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_main_ai_tools, container, false)
        // ViewBinding has a single method, so this lambda makes a binding whose root is the
        // inflated view. It has no generated fields, which is why views are found with
        // requireViewById, and that throws if an id is missing from the layout.
        return ViewBinding { root }
    }

    override fun initView() {
        val root = binding?.root ?: return
        headerAdapter.onItemClick = { open(it) }
        // A position with no item gives null, and the tap is dropped.
        toolsAdapter.setOnItemClickListener { _, _, position -> toolsAdapter.getItem(position)?.let { open(it) } }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ConcatAdapter(headerAdapter, toolsAdapter)
    }

    private fun open(model: MainFunctionDispachModelBehavior) {
        openHomeFunction(dispatcher, model) {
            // The lambda handed to openHomeFunction shows the DIY swap dialog in the child
            // fragment manager, with two empty callbacks; whether and when it runs is decided
            // inside openHomeFunction.
            DialogGoDiySwap.newInstance({}, {}).show(childFragmentManager, "go_diy_swap")
        }
    }

    override fun observeViewModel() {
        viewModel.splitData.observe(viewLifecycleOwner) { data ->
            val root = binding?.root ?: return@observe
            headerAdapter.item = data.smallPicData
            toolsAdapter.submitList(data.bigPicData.listData)
            ViewCompat.requireViewById<TextView>(root, R.id.error_tv).apply {
                text = data.bigPicData.errMessage
                // The list is submitted in either case; the error line is visible only when the
                // big-card load reports failure.
                visibility = if (data.bigPicData.isSuccess) View.GONE else View.VISIBLE
            }
        }
        viewModel.msgCount.observe(viewLifecycleOwner) { count ->
            val root = binding?.root ?: return@observe
            ViewCompat.requireViewById<TextView>(root, R.id.tv_message_count).apply {
                text = count.toString()
                // A count of 0 or less hides the badge instead of showing 0.
                visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun loadData() {
        viewModel.loadAllAITools(false)
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user sends no requests, so the badge keeps the value the LiveData last
        // held.
        if (LoginLogic.isLogin()) {
            viewModel.fetchUserInfo()
            viewModel.loadMsgCount()
        }
    }

    /** getHost is Fragment's (the host activity), which the dispatcher starts pages from. */
    override fun onPermissionDenied(permissions: List<String>) {}

    override fun onDestroy() {
        dispatcher.destroy()
        super.onDestroy()
    }
}
