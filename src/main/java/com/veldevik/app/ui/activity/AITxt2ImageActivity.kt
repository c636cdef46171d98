/*
 * The view model loads the example materials into a three-column grid. A tap copies the example's
 * content, or its name when content is null, into the prompt and remembers the material so its
 * name is sent as styleName. Make trims the prompt, and when it is empty the prompt's hint is
 * shown as a toast. The created work goes to WorksTaskAdvanceService, the works tab opens and the
 * page finishes.
 */
package com.veldevik.app.ui.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.AITxt2ImageViewModel

/**
 * Text to image (AITxt2ImageViewModel): a prompt, with the example pictures (materials of class
 * 63) to start from; a tapped example takes its prompt. The task is created and the works show.
 */
class AITxt2ImageActivity : BaseKotlinVMActivity<AITxt2ImageViewModel, ViewBinding>() {

    private val examples = ExampleAdapter()
    /**
     * Stays set even when the prompt is edited afterwards, so the example's name is still sent as
     * styleName.
     */
    private var example: MaterialBean? = null

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_txt2image, null)
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        val prompt = ViewCompat.requireViewById<EditText>(root, R.id.et_prompt)
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = examples
        examples.setOnItemClickListener { _, _, position ->
            example = examples.getItem(position)?.also { prompt.setText(it.content ?: it.name) }
        }
        ViewCompat.requireViewById<View>(root, R.id.tv_make).setOnClickListener {
            val text = prompt.text.toString().trim()
            // A prompt of only spaces trims to empty and is refused.
            if (text.isEmpty()) return@setOnClickListener showToast(prompt.hint?.toString())
            viewModel.createAIFilterTask(AIDrawParam().apply {
                this.prompt = text
                styleName = example?.name
            })
        }
        // Runs after the adapter is attached; the results arrive through materials.
        viewModel.loadExampleImages()
    }

    override fun observeViewModel() {
        viewModel.materials.observe(this) { examples.submitList(it) }
        viewModel.imageData.observe(this) {
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_IMAGE_TASK, it)
            openMainWorks(TargetType.TARGET_AI_TXT2IMAGE.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private class ExampleAdapter : BaseQuickAdapter<MaterialBean, QuickViewHolder>() {
        /**
         * Reuses the hairstyle item layout, which has tv_title and iv_thumb.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_ai_hair_style, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MaterialBean?) {
            item ?: return
            holder.setText(R.id.tv_title, item.name)
            Glide.with(holder.itemView).load(item.thumb).into(holder.getView<ImageView>(R.id.iv_thumb))
        }
    }
}
