package com.veldevik.app.ui.fragment.home

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.mvp.view.BaseView
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIFilterSpecialActivity
import com.veldevik.app.ui.activity.AIHairActivity
import com.veldevik.app.ui.activity.AITxt2ImageActivity
import com.veldevik.app.ui.activity.AIVideoDiyActivity
import com.veldevik.app.ui.activity.BabyPredictionActivity
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior
import com.veldevik.app.ui.model.MainFunctionJumpDispatcher

/**
 * Opens a function of a home tab: the dispatcher's routes first; the function types it leaves to
 * its caller (it answers false) open the make pages here, and the DIY face swap runs onCustomSwap.
 * The magic filter, whose dispatcher branch opens nothing, opens the filters of the function's
 * category. False when no one knows the type.
 */
fun <T> T.openHomeFunction(
    dispatcher: MainFunctionJumpDispatcher,
    model: MainFunctionDispachModelBehavior,
    onCustomSwap: () -> Unit,
): Boolean where T : Fragment, T : BaseView {
    if (model.functionType == TargetType.TARGET_AI_FILTER.value) {
        LoginLogic.startActivity(this, AIFilterSpecialActivity::class.java, bundleOf("extra_param_key" to model.linkId), true)
        return true
    }
    if (dispatcher.dispatch(this, model)) return true
    val page = when (model.functionType) {
        TargetType.TARGET_AI_HAIR.value -> AIHairActivity::class.java
        TargetType.TARGET_BABY_PREDICTION.value -> BabyPredictionActivity::class.java
        TargetType.TARGET_AI_TXT2IMAGE.value -> AITxt2ImageActivity::class.java
        TargetType.TARGET_DIY_AI_VIDEO.value -> AIVideoDiyActivity::class.java
        TargetType.TARGET_AI_FACE_CUSTOM_SWAP.value -> {
            onCustomSwap()
            return true
        }
        else -> return false
    }
    LoginLogic.startActivity(this, page, null, true)
    return true
}
