/*
 * Collects three inputs: portraitPath from the picker result, a style index in StyleAdapter and a
 * colour index in ColorAdapter. make() checks them in that order before running the gold check.
 * The colours come from a comma-separated string stored under KEY_AI_HAIR_COLOR, and the styles
 * arrive through m207HairStylesListData. When the view model publishes the created work, the
 * activity hands it to WorksTaskAdvanceService, opens the works tab for the hair target and
 * finishes. The gold-button setup in initView is paired with releaseGoldLogic in onDestroy.
 */
package com.veldevik.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.databinding.ActivityAiHairBinding
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.AIHairViewModel
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.releaseGoldLogic

/**
 * The AI hairstyle make (AIHairViewModel): a portrait, a hairstyle (the hair materials) and a hair
 * colour (the config's colours); the make button shows what the make costs and, once the gold rule
 * allows it, creates the hair task and shows the works. The "?" opens the photo tips.
 */
class AIHairActivity : BaseKotlinVMActivity<AIHairViewModel, ActivityAiHairBinding>() {

    /**
     * Stays null until a picked image comes back in onActivityResult; make() refuses to run while
     * it is null.
     */
    private var portraitPath: String? = null
    private val styleAdapter = StyleAdapter()
    private val colorAdapter = ColorAdapter()

    override fun inflateBinding() = ActivityAiHairBinding.inflate(layoutInflater)

    override fun initView() {
        initBinding(binding)
        binding.title.tvTitle.setText(R.string.ai_hair)
        binding.title.backBtn.setOnClickListener { finish() }
        binding.title.rightIvBtn.setOnClickListener { startActivity(Intent(this, AIHairTipsActivity::class.java)) }
        // One listener serves both the upload text and the change icon, so both open the same
        // picker. The result returns under REQUEST_SELECT_IMAGE.
        val pick = View.OnClickListener { selectImage(this, SelectImageParamBean()) }
        binding.tvUploadPic.setOnClickListener(pick)
        binding.ivChange.setOnClickListener(pick)
        binding.rvHairStyle.layoutManager = GridLayoutManager(this, 3)
        binding.rvHairStyle.adapter = styleAdapter
        binding.rvHairColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHairColor.adapter = colorAdapter
        // Tapping the chosen item again clears the choice (see select).
        styleAdapter.setOnItemClickListener { _, _, position -> styleAdapter.select(position) }
        colorAdapter.setOnItemClickListener { _, _, position -> colorAdapter.select(position) }
        // -1 never equals a real position, so this always ends with nothing chosen. It also does
        // so when nothing was chosen, because -1 == chosen gives -1 again.
        binding.ivHairClear.setOnClickListener { styleAdapter.select(-1) }
        binding.ivColorClear.setOnClickListener { colorAdapter.select(-1) }
        // Items are split on commas and blank pieces are dropped. For example, "#aa0000,,#00aa00"
        // gives two colours. The pieces are not trimmed.
        colorAdapter.submitList(MMKVUtils.getString("KEY_AI_HAIR_COLOR").split(",").filter { it.isNotBlank() })
        // The make button starts disabled; its click listener is still set on the next line.
        binding.makeLayout.isEnabled = false
        binding.makeLayout.setOnClickListener { make() }
        val button = binding.makeLayout.mBind
        // Binds the make button's views to the gold config of the hair target. tvGoldNum is passed
        // both as tvUnlock and as tvSingleCredit.
        viewModel.queryGoldTwoBtnLogic(
            TargetType.TARGET_AI_HAIR, GoldConfType.AI_HAIR,
            tvUnlock = button.tvGoldNum, tvAd = button.tvMake, tvContinue = button.tvFreeCreate,
            tvSingleCredit = button.tvGoldNum, pagCreate = button.pagMemberBtn, lottieBtn = button.lottieBtn,
            imgOtherInfo = button.ivMakeBtnBg, customBtnClick = binding.makeLayout,
        )
    }

    private fun make() {
        // make() returns Unit, so `return showToast(...)` both shows the message and leaves. The
        // first failing check (portrait, then running task, then selection) stops the make.
        val path = portraitPath ?: return showToast(R.string.please_select_image)
        if (viewModel.hasHairWorks()) return showToast(R.string.has_task_running_tip)
        val style = styleAdapter.selected()
        val color = colorAdapter.selected()
        // One of the two is enough: a style only, a colour only, or both.
        if (style == null && color == null) return showToast(R.string.please_select_template)
        checkGoldAndRun(TargetType.TARGET_AI_HAIR, GoldConfType.AI_HAIR, {
            val param = AIDrawParam().apply { styleName = style?.name; this.color = color }
            // A missing colour or style becomes an empty string in the first two arguments. The
            // param keeps null for it, and style itself may be passed as null.
            viewModel.startMake(path, color ?: "", style?.name ?: "", param, style)
        }, BuyVipEvent("AI发型", "AI发型"))
    }

    override fun observeViewModel() {
        viewModel.m207HairStylesListData.observe(this) { styleAdapter.submitList(it) }
        viewModel.m207HairStylesData.observe(this) {
            // Each created work is handed to the background service before the works tab opens and
            // this page closes.
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_HAIR_TASK, it)
            openMainWorks(TargetType.TARGET_AI_HAIR.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        val path = pickedImagePath(data) ?: return
        portraitPath = path
        // The upload prompt is hidden once a portrait is shown; ivChange remains the way to pick
        // another one.
        binding.tvUploadPic.visibility = View.GONE
        Glide.with(this).load(path).into(binding.ivPortrait)
    }

    override fun onDestroy() {
        // The gold logic is released before the base class tears down.
        releaseGoldLogic()
        super.onDestroy()
    }

    /** The hairstyles; one or none chosen. */
    private class StyleAdapter : BaseQuickAdapter<MaterialBean, QuickViewHolder>() {
        /**
         * Index into items, or -1 for none.
         */
        var chosen = -1

        fun select(position: Int) {
            // A toggle: with chosen 2, tapping 2 gives -1, and tapping 4 gives 4.
            chosen = if (position == chosen) -1 else position
            // Every row is redrawn because the alpha of all rows depends on chosen.
            notifyDataSetChanged()
        }

        /**
         * getOrNull gives null for -1, and also for an index past the end after a shorter list has
         * been submitted.
         */
        fun selected(): MaterialBean? = items.getOrNull(chosen)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_ai_hair_style, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MaterialBean?) {
            item ?: return
            holder.setText(R.id.tv_title, item.name)
            Glide.with(holder.itemView).load(item.thumb).into(holder.getView<ImageView>(R.id.iv_thumb))
            holder.itemView.isSelected = position == chosen
            // With nothing chosen every row is fully opaque; otherwise the unchosen rows drop to
            // half opacity.
            holder.itemView.alpha = if (chosen == -1 || position == chosen) 1f else 0.5f
        }
    }

    /** The hair colours ("#rrggbb"); one or none chosen. */
    private class ColorAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
        var chosen = -1

        fun select(position: Int) {
            chosen = if (position == chosen) -1 else position
            notifyDataSetChanged()
        }

        fun selected(): String? = items.getOrNull(chosen)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_ai_hair_color, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            item ?: return
            // A string that Color.parseColor rejects shows gray instead of throwing.
            holder.getView<View>(R.id.view_bg).setBackgroundColor(runCatching { Color.parseColor(item) }.getOrDefault(Color.GRAY))
            // Unchosen colours dim to 0.4 while a choice exists.
            holder.itemView.alpha = if (chosen == -1 || position == chosen) 1f else 0.4f
        }
    }
}
