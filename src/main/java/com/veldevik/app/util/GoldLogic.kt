package com.veldevik.app.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.FreeSaveBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.CurrentGoldBean
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.common.abtest.ABTestManager
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.ui.activity.GoldCenterActivity
import com.veldevik.app.ui.activity.Member207Activity
import com.veldevik.app.ui.dialog.DialogCoinNotEnough
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.view.CustomMakeButton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

/** The user's gold and, per kind of work, the gold a make costs (use_num) and makes so far (play_num). */
suspend fun fetchCurrentGold(type: Int?, aiVideoType: String? = null, tid: Int? = null): CurrentGoldBean =
    apiService().goldSuspend(type, aiVideoType, tid).result

/** The free makes/saves the server still grants for a function (linktype = TargetType value). */
suspend fun getFreeSaveInfo(linktype: Int): FreeSaveBean =
    apiService().getFreeSaveInfo(linktype).result

/** Asks the server and applies [goldGate]; cost defaults to the server's price for the kind. */
suspend fun checkGoldGate(targetType: TargetType, goldType: GoldConfType, cost: Int? = null): GoldGate {
    val free = getFreeSaveInfo(targetType.value).free_num
    if (free > 0) return GoldGate.FREE
    val gold = fetchCurrentGold(goldType.type)
    return goldGate(0, gold.gold_num, cost ?: priceOf(gold))
}

/** The server's price for one make of the kind asked for (0 when it names none). */
private fun priceOf(gold: CurrentGoldBean): Int = gold.type_use_num.firstOrNull()?.use_num ?: 0

private var goldJob: Job? = null
private var buttonJob: Job? = null

/**
 * Runs onMake when the free count or the gold allows the make. Otherwise a VIP user lacks gold:
 * the "not enough gold" dialog opens (the gold centre straight away when showDialog is false);
 * anyone else is offered VIP. A failed check (network) shows its error and does neither.
 */
fun SimpleActivity.checkGoldAndRun(
    targetType: TargetType,
    goldType: GoldConfType,
    onMake: () -> Unit,
    vipEvent: BuyVipEvent,
    cost: Int? = null,
    showDialog: Boolean = true,
) {
    goldJob?.cancel()
    goldJob = lifecycleScope.launch {
        val gate = try {
            checkGoldGate(targetType, goldType, cost)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showToast(ExceptionHandler.handleException(e))
            return@launch
        }
        // Waits for RESUMED, so no dialog is committed after the state was saved.
        withResumed {
            when {
                gate != GoldGate.PAY -> onMake()
                !LoginLogic.isVip() -> Member207Activity.start(this@checkGoldAndRun, vipEvent)
                showDialog -> DialogCoinNotEnough.newInstance(vipEvent).show(supportFragmentManager, "DialogCoinNotEnough")
                else -> GoldCenterActivity.start(this@checkGoldAndRun, vipEvent)
            }
        }
    }
}

/**
 * Shows on the make button (the seven views of [CustomMakeButton.mBind] and the button) what a make
 * of this kind takes, as the server answers, by the rule of [checkGoldAndRun]:
 * - gold for the price (cost, else the server's price), or a VIP user: "create now" with the price;
 *   a VIP user short of gold is sent to the gold centre (cbGold(true));
 * - anyone else short of gold: the "unlock VIP" look (cb(true));
 * - the free button (tvFreeCreate) shows while the server grants free makes.
 * When the screen is back from a purchase page (fromPurchase) and the gold is still short, the
 * "not enough gold" dialog is shown once: cbDialog(true) tells the screen not to show it again.
 * A failed query leaves the plain "create now" button, whose make [checkGoldAndRun] checks again.
 */
fun SimpleActivity.initGoldMakeButton(
    targetType: TargetType,
    goldType: GoldConfType,
    tvGoldNum: TextView?,
    tvMake: TextView?,
    tvFreeCreate: TextView?,
    startMakeBtn: View?,
    pagMemberBtn: PAGView?,
    lottieBtn: LottieAnimationView?,
    ivMakeBtnBg: ImageView?,
    makeLayout: CustomMakeButton?,
    cost: Int? = null,
    fromPurchase: Boolean = false,
    showDialog: Boolean = true,
    cb: ((Boolean) -> Unit)?,
    cbGold: ((Boolean) -> Unit)?,
    cbDialog: ((Boolean) -> Unit)? = null,
) {
    buttonJob?.cancel()
    buttonJob = lifecycleScope.launch {
        try {
            val free = getFreeSaveInfo(targetType.value).free_num
            val gold = fetchCurrentGold(goldType.type)
            val price = cost ?: priceOf(gold)
            val short = price > gold.gold_num
            if (short && !LoginLogic.isVip()) {
                cb?.invoke(true)
                bindVipButtonStyle(tvMake, ivMakeBtnBg, pagMemberBtn, lottieBtn)
                tvGoldNum?.isGone = true
                startMakeBtn?.setRoundCorner(31)
                tvFreeCreate?.isVisible = free > 0
            } else {
                resetToCreateNow(tvMake, ivMakeBtnBg, pagMemberBtn, lottieBtn, tvGoldNum, price, startMakeBtn, tvFreeCreate, cb)
                if (free > 0) {
                    pagMemberBtn?.visibility = View.VISIBLE
                    startMakeBtn?.setRoundCorner(31)
                    tvFreeCreate?.visibility = View.VISIBLE
                }
                cbGold?.invoke(short)
                if (short && fromPurchase && showDialog) {
                    withResumed { DialogCoinNotEnough.newInstance(null).show(supportFragmentManager, "DialogCoinNotEnough") }
                    cbDialog?.invoke(true)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            resetToCreateNow(tvMake, ivMakeBtnBg, pagMemberBtn, lottieBtn, tvGoldNum, null, startMakeBtn, tvFreeCreate, cb)
        }
        makeLayout?.mBind?.root?.visibility = View.VISIBLE
    }
}

/**
 * The plain button: black "create now" with no VIP marks, the free button hidden; the count shows
 * the price (hidden when null). Reports false to the callback.
 */
private fun resetToCreateNow(
    tvCreateNow: TextView?,
    ivCreateNowReward: ImageView?,
    pagView: PAGView?,
    lottie: LottieAnimationView?,
    tvCount: TextView?,
    count: Int?,
    flCreate: View?,
    tvFreeCreate: TextView?,
    onResult: ((Boolean) -> Unit)?,
) {
    tvCreateNow?.setTextColor(Color.parseColor("#000000"))
    tvCreateNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    ivCreateNowReward?.isGone = true
    pagView?.isGone = true
    lottie?.isGone = true
    // Resource id 0 clears any reward background.
    ivCreateNowReward?.setBackgroundResource(0)
    tvCreateNow?.text = App.instance.getString(R.string.create_now)
    tvCount?.text = count?.toString()
    tvCount?.isVisible = count != null
    flCreate?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvFreeCreate?.isGone = true
    onResult?.invoke(false)
}

/** Stops a gold check or button query still running (the screen is closing). */
fun releaseGoldLogic() {
    goldJob?.cancel()
    goldJob = null
    buttonJob?.cancel()
    buttonJob = null
}

private fun playScanLine(pagBtnImage: PAGView?) {
    try {
        val relativePath = "pag/member_btn_scan_line.pag"
        // Any load or play error is swallowed, leaving the view without animation and the
        // caller unaffected.
        val pagFile: PAGFile = PAGFile.Load(
            App.instance.resources.assets, relativePath
        )
        pagBtnImage?.setComposition(pagFile)
        pagBtnImage?.setScaleMode(1)
        pagBtnImage?.setRepeatCount(-1)
        pagBtnImage?.play()
    } catch (e: Exception) {
    }
}

/**
 * 绑定按钮的VIP图标视图显示状态
 */
fun bindVipButtonStyle(
    vipInfoTextView: TextView?,
    vipInfoImageView: ImageView?,
    vipInfoAnimView: PAGView?,
    vipInfoLottieAnimView: LottieAnimationView?
) {
    // 绑定VIP按钮的视图状态
    val version207 =
        ABTestManager.getVersionConfig("207") as ABTestManager.Version207?
    version207?.let { version ->
        // 绑定VIP按钮的视图状态
        vipInfoTextView?.setTextColor(
            if (version.functionMakeBtnUIChange) Color.parseColor("#ffffff") else Color.parseColor("#000000")
        )
        // A non-null config of another type makes the cast above throw ClassCastException.
        vipInfoTextView?.text =
            if (version.functionMakeBtnUIChange) {
                App.instance
                    .getString(com.veldevik.app.R.string.unlock_all)
            } else {
                App.instance
                    .getString(com.veldevik.app.R.string.unlock_veldevik_vip)
            }
        // Passing 0 as the start drawable clears any icon set by an earlier call.
        vipInfoTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (version.functionMakeBtnUIChange)
                com.veldevik.app.R.mipmap.icon_unlock_vip_btn_mark else 0, 0, 0, 0
        )
        vipInfoTextView?.compoundDrawableTintList =
            ColorStateList.valueOf(
                if (version.functionMakeBtnUIChange) Color.parseColor("#ffffff") else Color.parseColor("#000000")
            )
        vipInfoImageView?.apply {
            visibility = if (version.functionMakeBtnUIChange)
                View.VISIBLE
            else View.GONE
            // Resource 0 removes the background, so switching back to the old UI leaves no
            // leftover image.
            setBackgroundResource(
                if (version.functionMakeBtnUIChange)
                    com.veldevik.app.R.mipmap.icon_member_new_purchase_btn_bg
                else 0
            )
        }

        vipInfoAnimView?.visibility =
            if (version.functionMakeBtnUIChange)
                View.VISIBLE
            else View.GONE
        // The scan line plays only in the changed UI, where the PAG view is visible. The
        // Lottie view below is shown in the opposite case.
        if (version.functionMakeBtnUIChange) {
            playScanLine(vipInfoAnimView)
        }
        vipInfoLottieAnimView?.visibility =
            if (version.functionMakeBtnUIChange)
                View.GONE
            else View.VISIBLE
    } ?: run {
        // Without a config only the text is reset; colours, icons and the visibility of the
        // other views keep their previous state.
        vipInfoTextView?.text = App.instance.getString(com.veldevik.app.R.string.unlock_veldevik_vip)
    }
}
