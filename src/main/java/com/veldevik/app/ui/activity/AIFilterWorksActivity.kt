/*
 * Shows the filter works in a list and reacts to the presenter's callbacks. loadWorks fills the
 * adapter once, and each later callback about a single work (task failure, template failure,
 * export, resubmission) swaps that work's row in place. A tap branches on taskState: a negative
 * state resubmits through the presenter, a positive one opens the result, and zero does nothing.
 * After a resubmission the activity stamps the work with its new task id, state 0 and time, stores
 * it through the presenter, and only then restarts polling.
 */
package com.veldevik.app.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.mvp.contract.AIFilterWorksContract
import com.veldevik.app.mvp.presenter.AIFilterWorksPresenter
import com.veldevik.app.ui.BaseMvpKotlinActivity

/**
 * The magic-filter works (AIFilterWorksPresenter): the user's filter works; the first one still
 * running is polled, its result downloaded and, when its filter has a template, compiled into a
 * video by the video SDK. A failed work is submitted again when tapped, a finished one opens in
 * AIFilterResultNewActivity. The special filter page and the filter preview open it after a make.
 */
class AIFilterWorksActivity : BaseMvpKotlinActivity<ViewBinding, AIFilterWorksPresenter>(), AIFilterWorksContract.View {

    /**
     * Filled by onWorksLoaded; replace only updates rows that are already in this list.
     */
    private val adapter = WorksAdapter()

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_filter_works, null)
        // ViewBinding has a single method, so the lambda just returns the inflated root. Views are
        // then found by id rather than through generated fields.
        return ViewBinding { root }
    }

    override fun createPresenter() {
        presenter = AIFilterWorksPresenter()
    }

    override fun initView() {
        val root = binding.root
        // requireViewById throws if the layout lacks the id.
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val work = adapter.getItem(position) ?: return@setOnItemClickListener
            // State 0 is shown as loading and takes no action here. A tap while a task runs
            // neither resubmits nor opens anything.
            if (work.taskState < 0) getPresenter().submitDraw(work)
            else if (work.taskState > 0) startActivity(Intent(this, AIFilterResultNewActivity::class.java).putExtra("extra_param_key", work))
        }
        // Called after the adapter is attached, so the first list goes straight into the
        // RecyclerView.
        getPresenter().loadWorks()
    }

    override fun getContext(): Context = this

    override fun onWorksLoaded(works: List<AIDrawData>) {
        adapter.submitList(works)
    }

    override fun onTaskFailed(work: AIDrawData, msg: String) {
        showToast(msg)
        // The presenter hands back the work with its changed state, so replacing the row redraws
        // its label.
        adapter.replace(work)
    }

    override fun onTemplateFailed(work: AIDrawData) {
        adapter.replace(work)
    }

    override fun onExportSuccess(work: AIDrawData, path: String) {
        adapter.replace(work)
    }

    override fun onSubmitFailed(msg: String) {
        showToast(msg)
    }

    override fun onDrawSubmitted(work: AIDrawData, response: AIDrawTaskResponse) {
        // The fields are set before updateDrawData so that the stored copy already carries the new
        // task id and state 0.
        work.taskId = response.task_id
        work.taskState = 0
        work.createTime = System.currentTimeMillis()
        getPresenter().updateDrawData(work)
        // The row is refreshed before polling starts, so it shows loading at once.
        adapter.replace(work)
        getPresenter().pollTaskResult(work, 0)
    }

    private class WorksAdapter : BaseQuickAdapter<AIDrawData, QuickViewHolder>() {
        fun replace(work: AIDrawData) {
            // Matches by id, not by position or object identity. A work missing from the list
            // gives -1 and is ignored, so replace never adds a row.
            val index = items.indexOfFirst { it.id == work.id }
            if (index >= 0) set(index, work)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_ai_hair_style, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AIDrawData?) {
            item ?: return
            // The order of checks decides the label. A failure wins even over an export result,
            // and an export result wins over the style name. For example, taskState 2 with an
            // empty exportResult shows styleName.
            val state = when {
                item.taskState < 0 -> context.getString(R.string.production_failed)
                !item.exportResult.isNullOrEmpty() -> item.exportResult
                item.taskState > 0 -> item.styleName
                else -> context.getString(R.string.common_loading)
            }
            holder.setText(R.id.tv_title, state)
            // Prefers the local copy and falls back to the original photo.
            Glide.with(holder.itemView).load(item.localPath ?: item.originalPath).into(holder.getView<ImageView>(R.id.iv_thumb))
        }
    }
}
