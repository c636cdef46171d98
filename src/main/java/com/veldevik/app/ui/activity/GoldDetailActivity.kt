/*
 * Pages through the gold history. load(true) fetches the first page on open, and the scroll
 * listener asks for the next page when the list can scroll no further down. The hasMore and
 * loading flags gate that request: loading is set before each call and cleared when any answer
 * arrives, so repeated scroll events during one request do not stack loads.
 */
package com.veldevik.app.ui.activity

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.GoldDetailAdapter
import com.veldevik.app.ui.vm.GoldDetailViewModel

/**
 * The gold history (GoldDetailViewModel.loadGolds), a page at a time: the next page loads when the
 * list is scrolled to its end.
 */
class GoldDetailActivity : BaseKotlinVMActivity<GoldDetailViewModel, ViewBinding>() {

    private val adapter = GoldDetailAdapter()
    /**
     * Stays false until the first page answers, so no scroll can load more before then.
     */
    private var hasMore = false
    private var loading = false

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_gold_detail, null)
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_coin)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(false)
            }
        })
        load(true)
    }

    private fun load(first: Boolean) {
        loading = true
        viewModel.loadGolds(first)
    }

    override fun observeViewModel() {
        // loading is cleared on a failed answer too, so a later scroll can retry.
        viewModel.goldListLiveData.observe(this) { state ->
            loading = false
            if (!state.isSuccess) {
                showToast(state.errMessage)
                return@observe
            }
            hasMore = state.hasMore
            // A refresh replaces the list; any other page appends to it.
            if (state.isRefresh) adapter.submitList(state.listData) else adapter.addAll(state.listData)
            ViewCompat.requireViewById<View>(binding.root, R.id.empty_tv).visibility =
                if (state.isFirstEmpty) View.VISIBLE else View.GONE
        }
    }
}
