/*
 * Builds a custom AI video from one picked photo, a typed prompt and a chosen quality. The photo
 * picker's result fills photoPath and the preview. Make only asks the view model for gold info.
 * The answer on goldLiveData decides between the coin dialog and createAIVideoTask. The created
 * task, arriving on taskLiveData, is handed to WorksTaskAdvanceService before the works tab opens
 * and this screen closes.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.SelectConfig
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.dialog.DialogCoinNotEnough
import com.veldevik.app.ui.vm.AIVideoDiyViewModel
import com.veldevik.app.util.GoldGate
import com.veldevik.app.util.goldGate
import com.veldevik.app.view.bean.SubEditVideoObject

/**
 * The custom AI video (AIVideoDiyViewModel): a photo (the picker with fromType 97), a prompt and a
 * quality. Make asks for the free count and the gold (queryGold); when the gold rule allows it the
 * video task is created and the works show, else the user is sent to get gold.
 */
class AIVideoDiyActivity : BaseKotlinVMActivity<AIVideoDiyViewModel, ViewBinding>() {

    /**
     * Null until a picked photo comes back in onActivityResult; Make refuses to go on while it is
     * null.
     */
    private var photoPath: String? = null

    companion object {
        /**
         * Request code for the photo picker, checked in onActivityResult so other results are
         * ignored.
         */
        private const val REQUEST_PHOTO = 301
    }

    /**
     * A bare ViewBinding around the inflated layout; every view is then looked up by id with
     * requireViewById, which throws if the id is missing from the layout.
     */
    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_video_diy, null)
        return ViewBinding { root }
    }

    /**
     * Read from the radio group at every use: rb_high gives "high", any other state, including
     * nothing checked, gives "normal". Because it is read again when the gold answer arrives, the
     * task gets whatever is checked then.
     */
    private val quality get() = if (ViewCompat.requireViewById<RadioGroup>(binding.root, R.id.rg_quality).checkedRadioButtonId == R.id.rb_high) "high" else "normal"

    override fun initView() {
        initBinding(binding)
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_back).setOnClickListener { finish() }
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_select_photo).setOnClickListener {
            // Asks for exactly one photo (min and max count 1), without GIFs, tagged with the
            // custom AI video target type.
            val config = SelectConfig.Builder()
                .mode(1)
                .minCount(1)
                .maxCount(1)
                .hasGif(false)
                .fromType(TargetType.TARGET_DIY_AI_VIDEO.value)
                .jumpDirect(true)
                .build()
            val intent = Intent(this, SelectActivity::class.java)
                .putExtra("EXTRA_KEY_CONFIG", config)
            startActivityForResult(intent, REQUEST_PHOTO)
        }
        ViewCompat.requireViewById<View>(binding.root, R.id.tv_make).setOnClickListener {
            // The photo is checked before the prompt; a blank prompt shows the field's own hint as
            // the toast.
            if (photoPath == null) return@setOnClickListener showToast(R.string.please_select_reference_pic)
            val prompt = ViewCompat.requireViewById<EditText>(binding.root, R.id.et_prompt)
            if (prompt.text.isBlank()) return@setOnClickListener showToast(prompt.hint?.toString())
            // Nothing is created here; the task is only made once goldLiveData answers.
            viewModel.queryGold(TargetType.TARGET_DIY_AI_VIDEO, quality)
        }
    }

    override fun observeViewModel() {
        viewModel.goldLiveData.observe(this) { info ->
            info ?: return@observe
            val gold = info.currentGoldBean
            // The cost is the use_num of the AI_VIDEO_NORMAL entry; if none matches, the first
            // entry's; an empty list gives 0.
            val cost = (gold.type_use_num.firstOrNull { it.type == GoldConfType.AI_VIDEO_NORMAL.type.toString() }
                ?: gold.type_use_num.firstOrNull())?.use_num ?: 0
            // Only a PAY answer from goldGate, given the free count, the gold balance and the
            // cost, shows the coin dialog; any other answer creates the task.
            if (goldGate(info.freeSaveBean.free_num, gold.gold_num, cost) == GoldGate.PAY) {
                DialogCoinNotEnough.newInstance(BuyVipEvent("自定义AI视频", "自定义AI视频"))
                    .show(supportFragmentManager, "coin_not_enough")
            } else {
                // The prompt is trimmed here, although the blank check above ran on the untrimmed
                // text.
                viewModel.createAIVideoTask(ViewCompat.requireViewById<EditText>(binding.root, R.id.et_prompt).text.toString().trim(), quality, photoPath, null)
            }
        }
        viewModel.taskLiveData.observe(this) {
            // A null task returns before advanceWork runs, so nothing opens and the screen stays.
            // Otherwise the service gets the task first, then the works tab opens.
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_VIDEO_TASK, it ?: return@observe)
            openMainWorks(TargetType.TARGET_DIY_AI_VIDEO.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this screen's own picker request with RESULT_OK is handled.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return
        @Suppress("DEPRECATION")
        val assets = data?.getSerializableExtra("RESULT_ASSETS") as? SubEditVideoObject ?: return
        // The first entry of videoPath is taken as the photo; a missing object or an empty list
        // leaves the previous choice in place.
        val path = assets.videoPath.firstOrNull()?.path ?: return
        photoPath = path
        // The preview is loaded into the select button itself.
        Glide.with(this).load(path).into(ViewCompat.requireViewById<ImageView>(binding.root, R.id.iv_select_photo))
    }
}
