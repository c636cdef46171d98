/*
 * Shows a generated baby-prediction image next to the two parent photos and lets the user save or
 * share it, with or without a watermark. Both buttons first ask for storage permission. Logged-in
 * users then save directly, while others may first see a rewarded ad when the remote config
 * enables saveReward. The view model does the actual save and publishes a result, which either
 * opens a share dialog or shows a toast. The watermarkVisible flag is passed into each save, so
 * hiding the mark changes the file that is written.
 */
package com.veldevik.app.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.RewardAdEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.AppFunctionSwitch
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.common.ad.MaxRewardManager
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.reportMaterialStep
import com.veldevik.app.common.ext.showTargetDialog
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityBabyPredictionResultBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.dialog.DialogCloseWatermark
import com.veldevik.app.ui.dialog.DialogShare
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.NumberUtil
import com.veldevik.app.util.PermissionUtil
import com.veldevik.app.util.glide.loadImage
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import com.hjq.permissions.permission.PermissionLists
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BabyPredictionResultActivity : BaseKotlinVMActivity<SaveImageResultViewModel, ActivityBabyPredictionResultBinding>() {

    /**
     * Nullable draw settings; when absent, the title, parent photos, material reporting and
     * analytics fields are left empty or sent as null.
     */
    private var drawParam: AIDrawParam? = null
    private var imagePath: String? = null
    private var backWorksPage: Boolean = false
    /**
     * Created lazily by ensureRewardManager and shared by the save flow and the watermark-removal
     * flow.
     */
    private var rewardManager: MaxRewardManager? = null
    /**
     * Starts true and is reset from the global switch in setupWatermarkView; it becomes false once
     * the mark is removed.
     */
    private var watermarkVisible = true

    override fun inflateBinding(): ActivityBabyPredictionResultBinding {
        return ActivityBabyPredictionResultBinding.inflate(layoutInflater)
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        imagePath = getStringParam(bundle, "extra_param_key")
        // A missing value casts to null, but a stored value of another type would throw here.
        drawParam = getSerializableParam(bundle, "extra_data") as AIDrawParam?
        backWorksPage = getBooleanParam(bundle, EXTRA_BACK_WORKS_PAGE_KEY, false)
        return super.parseArguments(bundle)
    }

    override fun initView() {
        super.initView()
        // If the binding is absent, no view is set up and no listeners are attached.
        val binding = binding ?: return
        initBinding(binding)
        trackEvent("save_show")

        // Runs in lifecycleScope, so the target dialog is dropped if the activity is destroyed
        // within the one-second delay.
        startDiyDialogTimer()

        binding.title.backBtn.singleClick {
            onBackPressed()
        }
        binding.title.rightIvBtn.visibility = View.VISIBLE
        binding.title.rightIvBtn.setImageResource(R.mipmap.icon_share_btn)
        binding.title.tvTitle.text = drawParam?.styleName

        binding.ivResult.loadImage(imagePath, FitCenter(), 20.dp)
        drawParam?.let {
            binding.ivFather.loadImage(it.fatherPath, CenterCrop(), 6.dp)
            binding.ivMother.loadImage(it.motherPath, CenterCrop(), 6.dp)
        }

        setupWatermarkView()

        // Passing true routes the saved file to the share dialog instead of a toast.
        binding.title.rightIvBtn.setOnClickListener {
            requestSaveOrSharePermissions(true)
        }

        binding.tvSave.singleClick {
            requestSaveOrSharePermissions(false)
        }
    }

    private fun setupWatermarkView() {
        val binding = binding ?: return
        // With noWatermark on, both the mark and its delete button are hidden, and saves are made
        // without a watermark.
        binding.ivMark.visibility = if (AppFunctionSwitch.noWatermark) View.GONE else View.VISIBLE
        binding.ivMarkDelete.visibility = if (AppFunctionSwitch.noWatermark) View.GONE else View.VISIBLE
        watermarkVisible = !AppFunctionSwitch.noWatermark

        binding.ivMarkDelete.singleClick {
            trackEvent("watermark_click")
            // Logged-in users remove the mark at once; everyone else goes through the dialog or
            // the membership page.
            if (LoginLogic.isLogin()) {
                watermarkVisible = false
                binding.ivMark.visibility = View.GONE
                binding.ivMarkDelete.visibility = View.GONE
            } else {
                showWatermarkCloseDialog()
            }
        }
    }

    override fun observeViewModel() {
        // Each save result from the view model is forwarded with its output path and its share
        // flag.
        viewModel.saveResult.observe(this) { data ->
            showSaveResult(data.outputPath, data.isShare)
        }
    }

    private fun requestSaveOrSharePermissions(showShareDialog: Boolean) {
        PermissionUtil.request(this, PermissionLists.getWriteExternalStoragePermission()) { granted ->
            if (granted && !isDestroyed) {
                performSaveOrShare(showShareDialog)
            }
        }
    }

    private fun performSaveOrShare(isShared: Boolean) {
        trackEvent(if (isShared) "share_click" else "save_click")
        if (LoginLogic.isLogin()) {
            saveOrShareImage(isShared)
            return
        }
        // Either a missing manager or a missing config is treated as "no reward ad", because of
        // the == true comparison.
        val config = GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()
        if (config?.saveReward == true) {
            ensureRewardManager()
            // The reward and the failure callbacks both save, so an ad that cannot load never
            // blocks the save.
            rewardManager?.requestAndShow(
                onReward = { saveOrShareImage(isShared) },
                onFail = { saveOrShareImage(isShared) },
                event = RewardAdEvent(AdAction.ad_request, AdScene.save, AdFuncType.baby)
            )
        } else {
            saveOrShareImage(isShared)
        }
    }

    private fun ensureRewardManager() {
        // Only one manager is ever built; each request passes its own event, so the watermark flow
        // reports its own scene.
        if (rewardManager == null) {
            rewardManager = MaxRewardManager(
                this,
                RewardAdEvent(AdAction.ad_request, AdScene.save, AdFuncType.baby)
            )
        }
    }

    private fun saveOrShareImage(isShared: Boolean) {
        // When the image file is missing, a toast is shown and no save or material step is
        // reported.
        if (FileUtil.isFileExists(imagePath)) {
            viewModel.save(isShared, watermarkVisible, imagePath)
            drawParam?.let {
                // Reported only after a save has been started and only when draw settings exist.
                reportMaterialStep(it.styleId.toInt(), 23, "preserve")
            }
        } else {
            showToast(getString(R.string.file_no_exit))
        }
    }

    private fun showSaveResult(path: String, isShared: Boolean) {
        // Share results open DialogShare on the saved path; plain saves end the loading state and
        // confirm with a toast.
        if (isShared) {
            DialogShare.newInstance(path).show(supportFragmentManager, "DialogShare")
        } else {
            hideLoading()
            showToast(getString(R.string.saved_successfully))
        }
    }

    private fun showWatermarkCloseDialog() {
        val config = GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()
        // With watermarkReward on, the user chooses between watching an ad and the membership
        // page; otherwise they go straight to the membership page.
        if (config?.watermarkReward == true) {
            DialogCloseWatermark.newInstance(
                onCloseWatermark = { saveWithGoldLogic() },
                onWatchAdClick = {
                    ensureRewardManager()
                    rewardManager?.requestAndShow(
                        onReward = { binding?.let { hideWatermark(it) } },
                        onFail = { binding?.let { hideWatermark(it) } },
                        event = RewardAdEvent(AdAction.ad_request, AdScene.clear_watermark, AdFuncType.baby)
                    )
                }
            ).show(supportFragmentManager, "DialogCloseWatermark")
        } else {
            saveWithGoldLogic()
        }
    }

    private fun saveWithGoldLogic() {
        // Opens Member207Activity with an event that describes this watermark removal.
        Member207Activity.start(this, buildBuyVipEvent())
    }

    private fun hideWatermark(binding: ActivityBabyPredictionResultBinding) {
        watermarkVisible = false
        binding.ivMark.visibility = View.GONE
        binding.ivMarkDelete.visibility = View.GONE
    }

    private fun buildBuyVipEvent(): BuyVipEvent {
        // For reportName "A" and styleId "7" the first field is "去水印_宝宝预测_A-7"; with no draw
        // settings the templates and toString() produce "null" text.
        return BuyVipEvent(
            "去水印_宝宝预测_${drawParam?.reportName}-${drawParam?.styleId}",
            "宝宝预测",
            drawParam?.reportName.toString(),
            NumberUtil.parseInt(drawParam?.styleId),
            "去水印"
        ).apply {
            // addTime falls back to 0 when there are no draw settings.
            addTime = drawParam?.addTime ?: 0
            memberRequestCode = 104
        }
    }

    private fun startDiyDialogTimer(): Job = lifecycleScope.launch {
        delay(1000)
        showTargetDialog(
            TargetType.TARGET_AI_FILTER,
            { trackEvent("pop_click") },
            { trackEvent("pop_close") }
        )
    }

    /**
     * Every action goes to trackSave; only "save_click" is also sent as an ad event.
     */
    private fun trackEvent(action: String) {
        TDAnalyticsAction.trackSave(
            action,
            null,
            "宝宝预测",
            drawParam?.modelName,
            drawParam?.addTime,
            drawParam?.requestId
        )
        if (action == "save_click") {
            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.save, AdFuncType.baby, drawParam?.modelName))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys that parseArguments reads, so the path, draw parameters and back flag
        // survive recreation only while the two sides stay in sync.
        outState.putSerializable("extra_data", drawParam)
        outState.putString("extra_param_key", imagePath)
        outState.putBoolean(EXTRA_BACK_WORKS_PAGE_KEY, backWorksPage)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * parseArguments and onSaveInstanceState both use this key, and callers must use it too.
         */
        const val EXTRA_BACK_WORKS_PAGE_KEY = "EXTRA_BACK_WORKS_PAGE"
    }
}
