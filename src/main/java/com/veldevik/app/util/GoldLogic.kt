package com.veldevik.app.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.FreeSaveBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.CurrentGoldBean
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.ui.vm.apiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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
    val price = cost ?: gold.type_use_num.firstOrNull()?.use_num ?: 0
    return goldGate(0, gold.gold_num, price)
}

private var goldJob: Job? = null

/**
 * Runs onMake when the free count or the gold allows the make; otherwise opens the VIP page with
 * the event. A failed check (network) does neither.
 */
fun checkGoldAndRun(
    activity: FragmentActivity,
    targetType: TargetType,
    goldType: GoldConfType,
    onMake: () -> Unit,
    vipEvent: BuyVipEvent,
    cost: Int? = null,
) {
    goldJob?.cancel()
    goldJob = activity.lifecycleScope.launch {
        val gate = runCatching { checkGoldGate(targetType, goldType, cost) }.getOrNull() ?: return@launch
        if (gate == GoldGate.PAY) openVipPage(activity, vipEvent) else onMake()
    }
}

/** Stops a gold check still running (the screen is closing). */
fun releaseGoldLogic() {
    goldJob?.cancel()
    goldJob = null
}

/** Opens the membership page (Member207Activity) for a result under the event's request code. */
fun openVipPage(activity: Activity, vipEvent: BuyVipEvent) {
    val intent = Intent().setClassName(activity, "com.veldevik.app.ui.activity.Member207Activity")
        .putExtra("extra_param_key", vipEvent)
    activity.startActivityForResult(intent, vipEvent.memberRequestCode)
}
