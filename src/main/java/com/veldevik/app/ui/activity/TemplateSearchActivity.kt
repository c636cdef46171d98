/*
 * Runs a search screen. A typed or hinted keyword first goes through the view model's language
 * detection. The detection result saves the keyword to history, picks a language code and starts a
 * paged search, and the result pages fill a two-column staggered list. Tapping a result asks the
 * view model for details based on its mid, and the template, photo and material observers each log
 * an analytics event and open a preview activity with the item wrapped in an "extra_data" list.
 * The history panel and the result panel replace each other: refreshHistoryView shows history and
 * showSearchResult shows results.
 */
package com.veldevik.app.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.veldevik.app.R
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.SearchBean
import com.veldevik.app.bean.http.SearchHintKeyword
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.setupRefresh
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.utils.KeyboardUtil
import com.veldevik.app.common.utils.SearchHintManager
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.common.utils.keyboard.KeyboardInsetsHelper
import com.veldevik.app.databinding.ActivityTemplateSearchBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.FlexboxAdapter
import com.veldevik.app.ui.adapter.TemplateSearchAdapter
import com.veldevik.app.ui.dialog.DialogWarningConfirm
import com.veldevik.app.ui.vm.ListDataUiState
import com.veldevik.app.ui.vm.TemplateSearchViewModel
import com.veldevik.app.util.SearchHistoryManager
import com.orhanobut.logger.Logger

class TemplateSearchActivity : BaseKotlinVMActivity<TemplateSearchViewModel, ActivityTemplateSearchBinding>() {

    private val searchAdapter by lazy { TemplateSearchAdapter() }
    /**
     * Latest hint from the view model, used as the keyword when the search box is submitted empty.
     */
    private var hintKeyword: SearchHintKeyword? = null
    /**
     * Set only by a successful detection or a history tap, and reused by pull-to-refresh and
     * load-more so they page through the same words.
     */
    private var keyword = ""
    private val historyAdapter by lazy { FlexboxAdapter() }
    /**
     * Flipped by toggleEditMode; while true the history chips show their delete buttons.
     */
    private var editMode = false

    override fun inflateBinding(): ActivityTemplateSearchBinding =
        ActivityTemplateSearchBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding?.run {
            initBinding(this)
            KeyboardUtil.attach(this@TemplateSearchActivity, root, listOf(ivDelete))
            // Both panels start hidden until setupHistory loads history or a search result
            // arrives.
            layoutHistory.isVisible = false
            layoutResult.isVisible = false


            tvCancel.singleClick { onBackPressed() }
            // Handles only the IME search action. Blank input falls back to the hint, so an empty
            // box with hint "cats" writes "cats" into the field with the cursor at the end. If
            // both are empty, a toast is shown and the action is consumed. The search is not
            // started here: it goes through detectLanguageWithDebounce and continues in the
            // detectionResult observer.
            etInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    var keyword = v.text.toString().trim()
                    if (keyword.isEmpty()) {
                        keyword = hintKeyword?.name ?: ""
                    }
                    if (TextUtils.isEmpty(keyword)) {
                        showToast(getString(R.string.search_templates))
                        return@setOnEditorActionListener true
                    }
                    etInput.setText(keyword)
                    etInput.setSelection(keyword.length)

                    viewModel.detectLanguageWithDebounce(keyword)
                }
                return@setOnEditorActionListener false
            }

            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The clear button is visible only while the field holds text.
                    ivDelete.isVisible = (s?.length ?: 0) > 0
                }
            })
            // Clearing the field also empties the results and switches back to the history panel.
            ivDelete.singleClick {
                etInput.setText("")
                searchAdapter.submitList(emptyList())
                refreshHistoryView(this)
            }


            // Both callbacks reuse the stored keyword with a null language, so paging does not
            // carry the language chosen by detection.
            refreshLayout.smartRefresh.setupRefresh(
                onRefresh = { searchTemplates(false, true,keyword,null) },
                onLoadMore = { searchTemplates(false, false,keyword,null) }
            )

            searchAdapter.setHasStableIds(true)
            refreshLayout.rvList.setupRecyclerView(
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
                searchAdapter
            ).apply {
                setItemAnimator(null)
                addItemDecoration(
                    SpacingItemDecoration(
                        Spacing(10.dp, 10.dp, Rect(14.dp, 6.dp, 14.dp, 6.dp))
                    )
                )
            }
            // A tap on a missing item is ignored; otherwise openSearchResult routes the item to
            // the correct detail request.
            searchAdapter.setOnItemClickListener { _, _, position ->
                val data = searchAdapter.getItem(position) ?: return@setOnItemClickListener
                openSearchResult(data)
            }
            // The hint arrives in the getSearchHint observer, which fills the field's hint and
            // raises the keyboard.
            viewModel.loadSearchHint()
            setupHistory(this)
        }

    }
    /**
     * The same call both enters and leaves edit mode because both buttons invoke it; tvFinish and
     * ivDeleteHistory are always shown opposite to each other.
     */
    private fun toggleEditMode(binding: ActivityTemplateSearchBinding) {
        editMode = !editMode
        historyAdapter.isDeleteVisible = editMode
        binding.tvFinish.isVisible = editMode
        binding.ivDeleteHistory.isVisible = !editMode
    }

    override fun observeViewModel() {
        // Each hint is saved through SearchHintManager before being shown, and a null hint clears
        // the field's hint text.
        viewModel.getSearchHint().observe(this) {
            hintKeyword = it
            SearchHintManager.save(it)
            binding?.let { binding ->
                binding.etInput.hint = it?.name
                KeyboardInsetsHelper.showIme(binding.etInput)
            }
        }

        // Opens the template preview with a one-item list, then tracks the click with
        // "report_name_id" and "type_name_type" labels.
        viewModel.getTemplate().observe(this) {
            val data = Bundle().apply {
               putSerializable("extra_data", arrayListOf(it))
            }

            LoginLogic.startActivity(this,TemplateSwapHorizontalPreviewActivity::class.java,data,true)

            TDAnalyticsAction.trackSearch(
                "mode_click",
                "\u6a21\u7248\u6362\u8138",
                "${it.report_name}_${it.id}",
                "${it.type_name}_${it.type}",
            )

        }

        viewModel.getPhotoType().observe(this){
            // A null photo result is ignored, so no event is tracked and no screen opens.
            if (it!=null){

                TDAnalyticsAction.trackSearch(
                    "mode_click",
                    "\u56fe\u7247\u5199\u771f",
                    "${it.report_name}_${it.id}",
                    "${it.type_name}_${it.typeClass}",
                )


                val data = Bundle().apply {
                    putSerializable("extra_data", arrayListOf(it))
                    putString("extra_fragment_param", "${it.type_name}_${it.typeClass}")
                }
                LoginLogic.startActivity(this,AIPhotoHorizontalPreviewActivity::class.java,data,true)
            }

        }


        viewModel.getMaterial().observe(this) {
            // Routes by linkClass to a preview activity; values not listed here do nothing.
            when(it.linkClass){
                55->{
                    TDAnalyticsAction.trackSearch(
                        "mode_click",
                        "\u7167\u7247\u8df3\u821e",
                        "${it.report_name}_${it.id}",
                        "${it.type_name}_${it.typefather}",
                    )
                    val data = Bundle().apply {
                        val items = ArrayList<MaterialBean>()
                        items.add(it)
                        putSerializable("extra_data", items)
                    }
                    LoginLogic.startActivity(this,AIDanceHorizontalPreviewActivity::class.java,data,true)

                }
                // 62 and 53 share one preview activity, so the linkClass is passed as
                // "key_material_link_class" for that screen to tell them apart, and the analytics
                // label is chosen from it too.
                62,53->{

                    TDAnalyticsAction.trackSearch(
                        "mode_click",
                        if (it.linkClass==62) "AI\u4fee\u56fe" else "\u9b54\u6cd5\u6ee4\u955c",
                        "${it.report_name}_${it.id}",
                        "${it.type_name}_${it.typefather}",
                    )

                    val data = Bundle().apply {
                        val items = ArrayList<MaterialBean>()
                        items.add(it)
                        putSerializable("extra_data", items)
                        putInt("key_material_link_class",it.linkClass)
                    }
                    LoginLogic.startActivity(this,AIFilterHorizontalPreviewActivity::class.java,data,true)

                }

                60->{

                    TDAnalyticsAction.trackSearch(
                        "mode_click",
                        "\u56fe\u751f\u89c6\u9891",
                        "${it.report_name}_${it.id}",
                        "${it.type_name}_${it.typefather}",
                    )


                    val data = Bundle().apply {
                        val items = ArrayList<MaterialBean>()
                        items.add(it)
                        putSerializable("extra_data", items)
                        // Unlike the other material branches, this one also passes
                        // "type_name_typefather" as "extra_activity_param".
                        putString("extra_activity_param", "${it.type_name}_${it.typefather}")
                    }
                    LoginLogic.startActivity(this,AIVideoHorizontalPreviewActivity::class.java,data,true)
                }
            }
        }

        //观察列表
        viewModel.getTemplateList().observe(this) {
            binding?.let { bind ->
                showSearchResult(bind, it, searchAdapter)
            }
        }

        // This is the second half of a typed search: detection either stops with a dialog or
        // records history and runs the search.
        viewModel.detectionResult.observe(this) { result ->

            result.error?.let {
                showUnsupportedLanguageDialog()
                Logger.wtf("detectionResult Error: $it")
                return@observe // 后序逻辑不处理
            }
            val resultString = buildString {
                append("Language: ${result.languageTag}\n")
                // The confidence is scaled to a percentage, for example 0.873 becomes "87.30%".
                append("Confidence: ${"%.2f".format(result.confidence * 100)}%")
            }
            Logger.wtf("detectionResult success: $resultString")
            keyword = result.keywords
            //保存记录
            SearchHistoryManager.add(result.keywords)
            // History is refreshed first; the search result then replaces the history panel
            // through showSearchResult.
            binding?.let {
                refreshHistoryView(it)
            }

            //搜索
            var language: String? = null
            // The threshold is strict. For example, "en-GB" at 0.9 becomes "en-us", "fr" at 0.9
            // stays "fr", and "digest" or any confidence of 0.4 or lower leaves the language null.
            if (result.confidence>0.4){
                if (result.languageTag.startsWith("en")) {
                    language = "en-us"
                } else if (result.languageTag != "digest") {
                    language = result.languageTag
                }
            }
            // A fresh first-page search, passing false for the AI limit counting flag.
            searchTemplates(true, false,result.keywords,language)
        }

    }

    /**
     * Any state shows the result panel and ends the refresh spinner; the branches then handle the
     * footer and the list.
     */
    private fun showSearchResult(binding: ActivityTemplateSearchBinding, state: ListDataUiState<SearchBean>,adapter:TemplateSearchAdapter) {
        binding.layoutResult.isVisible = true
        binding.layoutHistory.isVisible = false
        binding.refreshLayout.smartRefresh.finishRefresh()

        // Successful states are checked in order: empty first page, refresh, more pages, and
        // otherwise the end of the data.
        if (state.isSuccess){
            if (state.isFirstEmpty){
                binding.tvNoData.isVisible = true
                binding.refreshLayout.refreshContainer.isVisible = false
                return
            }
            if (state.isRefresh){
                binding.tvNoData.isVisible = false
                binding.refreshLayout.refreshContainer.isVisible = true
                // Resets a "no more data" footer left from an earlier search, so load-more works
                // again for the new list.
                binding.refreshLayout.smartRefresh.setNoMoreData(false)
                adapter.submitList(state.listData)
                return
            }
            // Appends the page to the current list instead of replacing it.
            if (state.hasMore){
                adapter.addAll(state.listData)
                binding.refreshLayout.smartRefresh.finishLoadMore()
                return
            }
            binding.refreshLayout.smartRefresh.finishLoadMoreWithNoMoreData()
            return
        }

        // A failed refresh shows the error message in place of the list; a failed load-more keeps
        // the list and marks only the footer as failed.
        if (state.isRefresh){
            binding.tvNoData.isVisible = true
            binding.refreshLayout.refreshContainer.isVisible = false
            binding.tvNoData.text = state.errMessage
        }else{
            binding.refreshLayout.smartRefresh.finishLoadMore(false)//加载更多失败
        }
    }

    /**
     * mid 0, 1 and 2 all load template info and pass mid along, 3 loads materials and 4 loads
     * photo info; other values do nothing. Each request answers through one of the observers
     * above.
     */
    private fun openSearchResult(data: SearchBean) {
        when(data.mid){
            0,1,2->{
                viewModel.loadTemplateInfo(data.mid,data.id)
            }
            3->{
                viewModel.loadMaterials(data.id)
            }
            4->{
                viewModel.loadPhotoInfo(data.id)
            }
        }
    }


    /**
     * History chips are laid out in left-aligned rows that wrap, centred vertically.
     */
    private fun setupHistory(binding: ActivityTemplateSearchBinding) {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW

        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START // 左对齐
        flexboxLayoutManager.alignItems = AlignItems.CENTER // 居中对齐


        binding.rvHistory.layoutManager = flexboxLayoutManager


        binding.rvHistory.adapter = historyAdapter

        // Deletes the entry from both the adapter and the stored history. When none remain, the
        // heading and both edit buttons are hidden.
        historyAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, view, position ->
            val item = historyAdapter.getItem(position) ?: return@addOnItemChildClickListener
            historyAdapter.removeAt(position)
            SearchHistoryManager.remove(item)

            if (historyAdapter.items.isEmpty()) {
                binding.tvRecent.isVisible = false
                binding.ivDeleteHistory.isVisible = false
                binding.tvFinish.isVisible = false
            }
        }

        // A history tap refills the field, records the entry again and searches directly, skipping
        // language detection, so the language is null.
        historyAdapter.setOnItemClickListener { _, _, position ->
            val item = historyAdapter.getItem(position) ?: return@setOnItemClickListener
            binding.etInput.setText(item)
            binding.etInput.setSelection(item.length)
            keyword = item
            SearchHistoryManager.add(item)
            refreshHistoryView(binding)
            searchTemplates(true,false,keyword,null)
        }

        binding.ivDeleteHistory.singleClick {  toggleEditMode(binding) }
        binding.tvFinish.singleClick {  toggleEditMode(binding) }

        refreshHistoryView(binding)
    }

    /**
     * Always hides the result panel; the history panel appears only when stored entries exist.
     */
    private fun refreshHistoryView(binding: ActivityTemplateSearchBinding) {
        val items = SearchHistoryManager.all()
        binding.layoutHistory.isVisible = items.isNotEmpty()
        binding.layoutResult.isVisible = false
        historyAdapter.submitList(items)
    }

    /**
     * Hides the keyboard before every search, whether it comes from paging, history or detection.
     */
    private fun searchTemplates(isRefrehs:Boolean,needToCountAiLimits:Boolean,keyword:String,language:String?){
        binding?.let {    KeyboardInsetsHelper.hideIme(it.etInput)}
        viewModel.searchTemplates(isRefrehs,needToCountAiLimits,keyword,language)
    }

    //不支持的语言提示弹框
    private fun showUnsupportedLanguageDialog() {
        val text = getString(R.string.sorry_we_do_not_support_the_language_you_have_entered)
        // The confirm callback is empty, so the dialog only informs the user.
        val dialog = DialogWarningConfirm.create(text) {}
        dialog.show(supportFragmentManager, "DialogWarningConfirm")
    }

}
