/*
 * Pages face-swap templates into a two-column grid and opens a preview from the tapped one.
 * onViewCreated reads the category, kind and random value, seeds the view model, and either shows
 * the caller's templates or asks for the first page. The scroll listener asks for further pages at
 * the end of the list. The loading flag, set in loadPage and cleared by the list observer, keeps
 * one request in flight at a time.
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
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.TemplateSwapHorizontalPreviewActivity
import com.veldevik.app.ui.adapter.CommonTemplateAdapter
import com.veldevik.app.ui.vm.SwapTemplateListViewModel

/**
 * The face-swap templates of one category (extra_fragment_param) of one kind (extra_swap_type: 0
 * single face, 1 double, 2 picture), two to a row. The caller's templates (extra_param_key) come
 * first; SwapTemplateListViewModel pages on without them when the list's end shows. A tap opens
 * the preview on the list from that template.
 */
class SwapTemplateListFragment : Fragment() {

    companion object {
        /**
         * Sent both to each page request and to the preview, so both count pages the same way.
         */
        private const val PAGE_SIZE = 20
    }

    private val adapter = CommonTemplateAdapter()
    private lateinit var viewModel: SwapTemplateListViewModel
    private var tag = 0
    private var random = 0
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 2)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached; this fires on every
                // scroll event there, which the loading flag in loadPage reduces to one request.
                if (!recyclerView.canScrollVertically(1)) loadPage(false)
            }
        })
        adapter.setOnItemClickListener { _, _, position -> openPreview(position) }
        return list
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        tag = args.getInt("extra_fragment_param")
        random = args.getInt("extra_swap_random")
        viewModel = ViewModelProvider(this)[SwapTemplateListViewModel::class.java]
        viewModel.loadMode = args.getInt("extra_swap_type")
        val given = args.getSerializable("extra_param_key") as ArrayList<TemplateBean>?
        viewModel.selectedTemplates = given
        // The flag is cleared on failure too, so scrolling to the end again retries the page.
        viewModel.listLiveData.observe(viewLifecycleOwner) { state ->
            loading = false
            if (!state.isSuccess) return@observe
            if (state.isRefresh) adapter.submitList(state.listData) else adapter.addAll(state.listData)
        }
        // With caller templates no first request is made; later pages load only when the end of
        // the list is reached.
        if (given.isNullOrEmpty()) loadPage(true) else adapter.submitList(given)
    }

    private fun loadPage(first: Boolean) {
        if (loading) return
        loading = true
        viewModel.loadTemplate(first, tag, PAGE_SIZE)
    }

    private fun openPreview(position: Int) {
        val bundle = Bundle().apply {
            // A copy of the items as shown now, with the index of the tapped one, plus an event
            // carrying the category, page, page size, kind and random value, so the preview gets
            // the paging state.
            putSerializable("extra_data", ArrayList(adapter.items))
            putInt("extra_data_index", position)
            putSerializable("extra_param_key", AIFilterPreviewEvent().apply {
                type = tag
                index = position
                curPage = viewModel.page
                pageSize = PAGE_SIZE
                swapType = viewModel.loadMode
                random = this@SwapTemplateListFragment.random
            })
        }
        LoginLogic.startActivity(this, TemplateSwapHorizontalPreviewActivity::class.java, bundle, true)
    }
}
