/*
 * Shows a promotional pop-up built from a DiscountComboBean and sends taps to a purchase, web,
 * template or material screen based on the bean's jump_type and jump_ext. The bean enters through
 * newInstance arguments, is read back in onViewCreated, and is saved again on rotation. Taps on
 * the image or button go through handleJump, which either navigates directly, calls jumpByExt, or
 * loads material details with getMaterialInfo before picking a preview screen. Every dismissal,
 * from whatever path, ends in onDismiss, which asks MainSceneMQ to show its next item.
 */
package com.veldevik.app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.DiscountComboBean
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.DialogHomeActivityBinding
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.BaseKotlinDialogFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIDanceHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIFilterHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIPhotoPreviewActivity
import com.veldevik.app.ui.activity.AIVideoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.TemplateSwapPreviewActivity
import com.veldevik.app.ui.activity.WebActivity
import com.veldevik.app.ui.mainSceneMQ.MainSceneMQ
import com.veldevik.app.ui.mainSceneMQ.MainSceneMQObserver
import com.veldevik.app.ui.mainSceneMQ.MainSceneMQPojo
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.ui.activity.Member207Activity
import com.veldevik.app.util.NumberUtil
import com.veldevik.app.util.glide.loadImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogHomeActivity : BaseKotlinDialogFragment<DialogHomeActivityBinding>(), MainSceneMQObserver<MainSceneMQPojo> {
    companion object {

        const val EXTRA_ACTIVITY_BEAN = "extra_activity_bean"

        /**
         * The bean is stored as a Serializable under EXTRA_ACTIVITY_BEAN, which is the same key
         * onSaveInstanceState and onViewCreated use, so both restore paths read it the same way.
         */
        fun newInstance(
            bean: DiscountComboBean
        ): DialogHomeActivity {
            val bundle = Bundle().apply {
                putSerializable(EXTRA_ACTIVITY_BEAN, bean)
            }
            return DialogHomeActivity().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Null until onViewCreated runs. If no bean is found, the thumbnail and button get no click
     * handlers and only the close button does anything.
     */
    private var comboBean: DiscountComboBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bean is saved again so a recreated dialog reads it from savedInstanceState rather
        // than depending on arguments alone.
        comboBean?.let { outState.putSerializable(EXTRA_ACTIVITY_BEAN, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over arguments. A missing entry on either path leaves
        // comboBean null.
        comboBean = if (savedInstanceState != null) {
            savedInstanceState.getSerializable(EXTRA_ACTIVITY_BEAN) as DiscountComboBean?
        } else {
            arguments?.getSerializable(EXTRA_ACTIVITY_BEAN) as DiscountComboBean?
        }
        binding?.run {
            comboBean?.run {
                TDAnalyticsAction.trackNamedEvent("pop_show", "pop", title
                )
                ivThumb.loadImage(
                    headfile,
                    CenterCrop(),
                    20.dp
                )
                // TextUtils.isEmpty treats null as empty, so a missing button_text hides both the
                // button and its mask together.
                goBtnLayout.isVisible = !TextUtils.isEmpty(button_text)
                ivMask.isVisible = !TextUtils.isEmpty(button_text)
                goBtn.text = button_text
                // Jump types 0 and 3 get the purchase background plus a start-side corner icon.
                // Every other type gets the template background, and the resource id 0 means no
                // drawable.
                goBtnLayout.setBackgroundResource(
                    if (jump_type == 0 || jump_type == 3) R.mipmap.icon_home_dialog_purchase_btn else R.mipmap.icon_home_dialog_template_make_btn
                )
                goBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (jump_type == 0 || jump_type == 3) R.mipmap.icon_home_dialog_buy_vip_corner else 0,
                    0,
                    0,
                    0
                )
                // The bean is passed explicitly because inside comboBean?.run, this refers to the
                // bean and not the fragment.
                ivThumb.singleClick { handleJump(this) }
                goBtnLayout.singleClick { handleJump(this) }
            }
            // The mask's corners are rounded even when there is no bean. The 20 matches the 20.dp
            // corner passed to the thumbnail loader.
            ivMask.setRoundCorner(20)
            ivClose.singleClick {
                TDAnalyticsAction.trackNamedEvent(
                    "pop_close", "pop",
                    comboBean?.title
                )
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Window settings are applied in onStart because the dialog window exists by then. Assigning
     * the attributes back to the window makes the full-width layout take effect.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.setGravity(Gravity.CENTER)
            window?.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val lp = window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            window?.attributes = lp
        }
    }

    override fun onResume() {
        super.onResume()
        // The pulse starts in onResume and stops in onPause, so it runs only while the dialog is
        // in the foreground.
        binding?.goBtnLayout?.startPulse()
    }

    override fun onPause() {
        super.onPause()
        binding?.goBtnLayout?.stopPulse()
    }

    private fun handleJump(bean: DiscountComboBean) {
        TDAnalyticsAction.trackNamedEvent(
            "pop_click", "pop",
            bean.title
        )
        // For example, jump_type 3 opens Member207Activity and dismisses, 2 opens the web page in
        // expand_url, and 4 defers to jumpByExt, which handles dismissal itself. Unknown types
        // just close the dialog.
        when (bean.jump_type) {
            // Jump types 0 and 3 open the VIP purchase flow
            0, 3 -> {
                Member207Activity.start(
                    requireActivity(),
                    BuyVipEvent("\u9996\u9875\u4f1a\u5458\u5f39\u7a97", "\u9996\u9875\u4f1a\u5458\u5f39\u7a97").apply {
                        pop_name = bean.title
                    })
                dismissAllowingStateLoss()
            }

            2 -> {
                openWebPage(bean.expand_url)
                dismissAllowingStateLoss()
            }

            4 -> {
                jumpByExt(bean)
            }

            else -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun jumpByExt(bean: DiscountComboBean) {
        // expand_url holds a numeric template or material id here, not a web address. Any parsed
        // value of zero or below closes the dialog without navigating.
        val template = NumberUtil.parseInt(bean.expand_url)
        when (bean.jump_ext) {
            // For example, jump_ext 2 with expand_url parsed to 15 passes SingleParam(2, 15) to
            // TemplateSwapPreviewActivity under key_single_param.
            0, 1, 2 -> {
                if (template > 0) {
                    val bundle = Bundle().apply {
                        putSerializable(
                            "key_single_param",
                            TemplateSwapPreviewActivity.SingleParam(bean.jump_ext, template)
                        )
                    }
                    LoginLogic.startActivity(
                        this,
                        TemplateSwapPreviewActivity::class.java,
                        bundle,
                        true
                    )
                    dismissAllowingStateLoss()
                } else {
                    dismissAllowingStateLoss()
                }
            }

            // This branch does not dismiss right away. The dialog stays open while getMaterialInfo
            // fetches the material, and it closes only after a matching linkClass is handled.
            3 -> {
                if (template > 0) {
                    getMaterialInfo(template)
                } else {
                    dismissAllowingStateLoss()
                }
            }

            // A jump_ext value outside 0 to 4 matches no branch, so the dialog stays showing.
            4 -> {
                if (template > 0) {
                    val bundle = Bundle().apply {
                        putInt("extra_template_id", template)
                    }
                    LoginLogic.startActivity(
                        this,
                        AIPhotoPreviewActivity::class.java,
                        bundle,
                        true
                    )
                    dismissAllowingStateLoss()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Returns quietly for a null or finishing activity, because show() would otherwise attach the
     * fragment to a host that is going away.
     */
    override fun showDialog(activity: FragmentActivity?) {
        activity ?: return
        if (activity.isFinishing) return
        show(activity.supportFragmentManager, "dialog_activity")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal, including the dismissAllowingStateLoss calls in the
        // jump paths, so the queue advances no matter which action closed the dialog.
        MainSceneMQ.getInstance().showNext(activity)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogHomeActivityBinding = DialogHomeActivityBinding.inflate(inflater, container, false)

    private fun getMaterialInfo(id: Int) {
        // The coroutine is bound to the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed while the request is in flight.
        lifecycleScope.launch {
            runCatching {
                showLoading(App.instance.getString(R.string.common_loading))
                // The network call runs on the IO dispatcher, and the loading indicator and
                // navigation stay on the main thread.
                val response = withContext(Dispatchers.IO) {
                    apiService().getMaterialById(id)
                }
                // A response that is not OK is turned into an exception, so it reaches onFailure
                // along with transport errors.
                if (!response.isOk) {
                    throw ApiCodeException(response.status, response.msg)
                }
                response.result
            }.onSuccess {
                hideLoading()
                // The material's linkClass selects the preview screen: 53 and 62 open the filter
                // preview and also pass the class, 55 opens dance, and 60 opens video. Each
                // receives the material wrapped in a one-element list under extra_data. Other
                // classes hide the loading indicator and leave the dialog open.
                when (it.linkClass) {
                    53, 62 -> {
                        val bundle = Bundle().apply {
                            putSerializable(
                                "extra_data",
                                arrayListOf(it)
                            )
                            putInt(
                                "key_material_link_class",
                                it.linkClass
                            )
                        }
                        LoginLogic.startActivity(
                            this@DialogHomeActivity,
                            AIFilterHorizontalPreviewActivity::class.java,
                            bundle,
                            true
                        )
                        dismissAllowingStateLoss()
                    }
                    55 -> {
                        val bundle = Bundle().apply {
                            putSerializable(
                                "extra_data",
                                arrayListOf(it)
                            )
                        }
                        LoginLogic.startActivity(
                            this@DialogHomeActivity,
                            AIDanceHorizontalPreviewActivity::class.java,
                            bundle,
                            true
                        )
                        dismissAllowingStateLoss()
                    }
                    60 -> {
                        val bundle = Bundle().apply {
                            putSerializable(
                                "extra_data",
                                arrayListOf(it)
                            )
                        }
                        LoginLogic.startActivity(
                            this@DialogHomeActivity,
                            AIVideoHorizontalPreviewActivity::class.java,
                            bundle,
                            true
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }.onFailure {
                // runCatching also catches coroutine cancellation, so it is rethrown here to keep
                // cancellation working. The loading indicator and toast are skipped in that case.
                if (it is CancellationException) throw it
                hideLoading()
                // ExceptionHandler turns both ApiCodeException and network failures into the
                // message shown in the toast.
                showToast(ExceptionHandler.handleException(it))
            }
        }
    }

    private fun openWebPage(url: String) {
        val bundle = Bundle().apply {
            putString("extra_param_key", url)
        }
        // The web page opens for a result and is tagged with the H5 target function type. It uses
        // the possibly null activity rather than requireActivity.
        LoginLogic.startForResult(
            activity, WebActivity::class.java, bundle, true,
            TargetType.TARGET_H5.functionType
        )
    }

}
