/*
 * Lists the filters of one category in a four-column grid and turns a picked photo and one chosen
 * filter into a draw request. A VIP starts the task directly. Other users first fetch their free
 * count for TARGET_AI_FILTER; they either start the task as a free use or load the function combo,
 * whose observer opens a DiscountComboDialog. When the view model reports a started task, an
 * AIDrawData record is built from the server result and the request, saved through the view model,
 * and AIFilterWorksActivity opens. The photo path is held in a field and the chosen filter in the
 * adapter.
 */
package com.veldevik.app.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.veldevik.app.R
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.dialog.DiscountComboDialog
import com.veldevik.app.ui.vm.AIFilterSpecialViewModel
import com.veldevik.app.ui.vm.ResultState
import com.veldevik.app.util.getFreeSaveInfo
import kotlinx.coroutines.launch

/**
 * The magic filters of one category (AIFilterSpecialViewModel, "extra_param_key" the category
 * id): a photo and a filter. VIP members make at once; others spend a free use, and without one
 * they are offered the function's VIP combo. The work is recorded and the filter works
 * (AIFilterWorksActivity) take it from there, compiling the filter's template if it has one.
 */
class AIFilterSpecialActivity : BaseKotlinVMActivity<AIFilterSpecialViewModel, ViewBinding>() {

    private var photoPath: String? = null
    private val filters = FilterAdapter()

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_filter_special, null)
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_back).setOnClickListener { finish() }
        // The picker is opened with default parameters, without the showCamera = true that the
        // other make screens pass.
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_select_photo).setOnClickListener { selectImage(this, SelectImageParamBean()) }
        val list = ViewCompat.requireViewById<RecyclerView>(binding.root, R.id.rv_list)
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = filters
        filters.setOnItemClickListener { _, _, position -> filters.select(position) }
        ViewCompat.requireViewById<View>(binding.root, R.id.tv_make).setOnClickListener { make() }
        // A true result only adds a tip; the filters load either way.
        if (viewModel.ensureWorksAccess()) showToast(R.string.has_task_running_tip)
        // The category is read straight from the intent, defaulting to 0 when the extra is absent.
        viewModel.getAIFilter(intent.getIntExtra("extra_param_key", 0))
    }

    private fun make() {
        // showToast returns Unit, so return-ing its result ends make() right after the prompt.
        val path = photoPath ?: return showToast(R.string.please_select_image)
        val filter = filters.selected() ?: return showToast(R.string.please_select_template)
        // The checkbox is read at tap time and handed to startTask unchanged.
        val highQuality = ViewCompat.requireViewById<CheckBox>(binding.root, R.id.cb_high_quality).isChecked
        val param = AIDrawParam().apply {
            imagePath = path
            originalPath = path
            style = filter.modelName
            styleName = filter.title
            // templateUrl carries the filter's file, and originalPath repeats the picked photo so
            // the saved record keeps it.
            templateUrl = filter.file
        }
        viewModel.uploadEvent(filter.id, "employ")
        // The last argument tells startTask whether this run spends a free use. Members pass
        // false.
        if (LoginLogic.isVip()) return viewModel.startTask(filter, param, highQuality, false)
        lifecycleScope.launch {
            val free = runCatching { getFreeSaveInfo(TargetType.TARGET_AI_FILTER.value).free_num }
                .getOrElse { return@launch showToast(it.message) }
            // With 0 or fewer free uses, the combo is loaded instead, and its observer shows the
            // offer.
            if (free > 0) viewModel.startTask(filter, param, highQuality, true) else viewModel.loadFunctionCombo()
        }
    }

    override fun observeViewModel() {
        viewModel.materialsLiveData.observe(this) { state ->
            when (state) {
                is ResultState.Success -> filters.submitList(state.data)
                is ResultState.Error -> showToast(state.error)
                else -> {}
            }
        }
        viewModel.comboLiveData.observe(this) { state ->
            if (state is ResultState.Error) return@observe showToast(state.error)
            // Only the first combo and its first option are shown. An empty or missing list shows
            // nothing.
            val combo = (state as? ResultState.Success)?.data?.firstOrNull() ?: return@observe
            DiscountComboDialog().apply {
                discountComboBean = combo
                comboBean = combo.combos?.firstOrNull()
            }.show(supportFragmentManager, "discount_combo")
        }
        viewModel.successLiveData.observe(this) { done ->
            val work = AIDrawData().apply {
                createTime = System.currentTimeMillis()
                // A new record starts in state 0, with the server's average finish time as its
                // estimate.
                taskState = 0
                estimateTime = done.result.avg_finish_time
                taskId = done.result.task_id
                styleName = done.param.styleName
                userId = LoginLogic.getUserId()
                // The whole request, including templateUrl and originalPath, is stored in the
                // record as JSON.
                data = Gson().toJson(done.param)
                originalPath = done.param.originalPath
            }
            // saveWorkRecord's result is narrowed to Int with toInt() to become the record's id.
            work.id = viewModel.saveWorkRecord(work).toInt()
            startActivity(Intent(this, AIFilterWorksActivity::class.java))
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        val path = pickedImagePath(data) ?: return
        photoPath = path
        Glide.with(this).load(path).into(ViewCompat.requireViewById<ImageView>(binding.root, R.id.iv_select_photo))
    }

    private class FilterAdapter : BaseQuickAdapter<MaterialBean, QuickViewHolder>() {
        /**
         * -1 means no choice yet: every cell draws at full opacity and selected() returns null.
         */
        var chosen = -1

        fun select(position: Int) {
            chosen = position
            // A full refresh is needed because both the old cell and the new cell change opacity.
            notifyDataSetChanged()
        }

        /**
         * getOrNull turns -1, or an index beyond a shorter list, into null instead of throwing.
         */
        fun selected(): MaterialBean? = items.getOrNull(chosen)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_ai_hair_style, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MaterialBean?) {
            item ?: return
            holder.setText(R.id.tv_title, item.title)
            Glide.with(holder.itemView).load(item.thumb).into(holder.getView<ImageView>(R.id.iv_thumb))
            // For example, with chosen = 2, cell 2 stays at alpha 1 and every other cell is dimmed
            // to 0.5.
            holder.itemView.alpha = if (chosen == -1 || position == chosen) 1f else 0.5f
        }
    }
}
