/*
 * Drives the AI hair-style screen: it decides which unlock, ad and credit controls to show, and it
 * starts hair-generation tasks. queryGoldTwoBtnLogic loads the hairstyle materials, then reads the
 * free-save count and gold balance. From those, the user's first entitlement entry and VIP status,
 * it sets the controls' visibility. startMake uploads the portrait, creates a remote hair task and
 * stores it as a local work, then publishes it through m207HairStylesData. Both coroutine methods
 * show a loading dialog first, dismiss it on success and on failure, and report failures through
 * errorLiveData after ExceptionHandler. hasHairWorks reads the same local work store that
 * buildHairData writes to.
 */
package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.bean.TaskInfo
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIHairWorksManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.bindVipButtonStyle
import com.veldevik.app.util.fetchCurrentGold
import com.veldevik.app.util.getFreeSaveInfo
import com.veldevik.app.view.CustomMakeButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGView
import java.io.File

class AIHairViewModel : BaseViewModel() {

    /**
     * Local store of AIHairData works, created on first use. buildHairData inserts into it and
     * hasHairWorks queries it.
     */
    private val hairWorksManager by lazy { AIHairWorksManager() }
    /**
     * Created only on first access; it is internal, so other code in the module can reach it.
     */
    internal val ossManager by lazy { TencentOssManagerKt() }

    /**
     * Receives the newly stored work from a successful startMake.
     */
    val m207HairStylesData = MutableLiveData<AIHairData>()
    /**
     * Filled with the hairstyle materials at the start of each queryGoldTwoBtnLogic run.
     */
    val m207HairStylesListData = MutableLiveData<List<MaterialBean>>()

    /**
     * Every view argument and callback is nullable and updated with safe calls, so a missing
     * control is skipped. View changes are switched to the main dispatcher. customBtnClick is
     * enabled only after the whole query succeeds, so on failure it keeps whatever state it had.
     */
    fun queryGoldTwoBtnLogic(funcType: TargetType, goldType: GoldConfType
                             , tvUnlock: TextView?, tvAd: TextView?, tvContinue: TextView?
                             , tvSingleCredit: View?, pagCreate: PAGView?, lottieBtn: LottieAnimationView?
                             , imgOtherInfo: ImageView?, customBtnClick: CustomMakeButton?,
                             showProgress: ((show: Boolean) -> Unit)? = null,
                             showFreeIconPro: ((show: Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog
                    .setValue(App.instance.getString(com.veldevik.app.R.string.common_loading))
                // The materials load first. If that throws, the gold and entitlement queries never
                // run and the failure path handles it.
                m207HairStylesListData.setValue(loadHairStyleBlock())
                // A positive free-save count is what opens the watch-ad path for non-VIP users in
                // both branches below.
                val needNum = getFreeSaveInfo(funcType.value).free_num

                val first = fetchCurrentGold(goldType.type)
                val points = first.gold_num

                // Only the first entry of type_use_num is read; any later entries are ignored.
                if (first.type_use_num.isNotEmpty()) {
                    //具备权益
                    val interest = first.type_use_num[0]
                    //权值次数
                    val canUseFreeTimes = interest.use_num
                    val canUsePointTimes = interest.play_num

                    // VIP users never see the ad, animation or continue controls, only the
                    // single-credit control.
                    if (LoginLogic.isVip()) {
                        //只展示金币
                        withContext(Dispatchers.Main) {
                            tvAd?.visibility = View.GONE
                            imgOtherInfo?.visibility = View.GONE
                            pagCreate?.visibility = View.GONE
                            lottieBtn?.visibility = View.GONE
                            tvContinue?.visibility = View.GONE
                            tvSingleCredit?.visibility = View.VISIBLE
                            showProgress?.invoke(false)
                        }
                        //可以使用免费次数，也可以使用金币
                        if (canUseFreeTimes in 1..points) {
                            withContext(Dispatchers.Main) {
                                tvUnlock?.visibility = View.VISIBLE
                                tvUnlock?.text = canUseFreeTimes.toString()
                            }
                        } else if (canUseFreeTimes > 0) {
                            withContext(Dispatchers.Main) {
                                showFreeIconPro?.invoke(true)
                                tvUnlock?.visibility = View.VISIBLE
                                tvUnlock?.text = canUseFreeTimes.toString()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                tvUnlock?.visibility = View.GONE
                            }
                        }
                        // Whichever count branch ran, the VIP path ends with the progress shown,
                        // after it was hidden above.
                        withContext(Dispatchers.Main) {
                            showProgress?.invoke(true)
                        }
                    } else {
                        //可以使用免费次数，也可以使用金币
                        if (canUseFreeTimes in 1..points) {
                            withContext(Dispatchers.Main) {
                                tvAd?.visibility = View.GONE
                                imgOtherInfo?.visibility = View.GONE
                                pagCreate?.visibility = View.GONE
                                lottieBtn?.visibility = View.GONE
                                tvUnlock?.visibility = View.VISIBLE
                                tvUnlock?.text = canUseFreeTimes.toString()
                                tvSingleCredit?.visibility = View.VISIBLE
                                tvContinue?.visibility = View.GONE
                                showProgress?.invoke(false)
                            }
                        } else if (needNum > 0) {
                            //广告看完吧
                            withContext(Dispatchers.Main) {
                                showProgress?.invoke(true)
                                bindVipButtonStyle(tvAd, imgOtherInfo, pagCreate, lottieBtn)
                                tvSingleCredit?.visibility = View.GONE
                                tvContinue?.visibility = View.VISIBLE
                            }
                        } else if (canUseFreeTimes > 0) {
                            withContext(Dispatchers.Main) {
                                showProgress?.invoke(false)
                                bindVipButtonStyle(tvAd, imgOtherInfo, pagCreate, lottieBtn)
                                tvSingleCredit?.visibility = View.VISIBLE
                                tvContinue?.visibility = View.GONE
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                tvAd?.visibility = View.VISIBLE
                                tvSingleCredit?.visibility = View.GONE
                                tvContinue?.visibility = View.GONE
                                tvUnlock?.visibility = View.GONE
                                showProgress?.invoke(false)
                            }
                        }
                    }
                } else {

                    // The user has no entitlement entry, so the choice depends only on VIP status
                    // and needNum.
                    if (!LoginLogic.isVip()) {
                        //没有具备免费权益
                        if (needNum > 0) {
                            withContext(Dispatchers.Main) {
                                tvAd?.visibility = View.VISIBLE
                                pagCreate?.visibility = View.GONE
                                tvSingleCredit?.visibility = View.GONE
                                tvContinue?.visibility = View.VISIBLE
                                showProgress?.invoke(true)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                showProgress?.invoke(false)
                                bindVipButtonStyle(tvAd, imgOtherInfo, pagCreate, lottieBtn)
                                tvUnlock?.visibility = View.GONE
                                tvSingleCredit?.visibility = View.GONE
                                tvContinue?.visibility = View.GONE
                            }
                        }
                    } else {
                        // VIP without entitlements: only the single-credit control stays visible.
                        withContext(Dispatchers.Main) {
                            tvAd?.visibility = View.GONE
                            tvUnlock?.visibility = View.GONE
                            tvSingleCredit?.visibility = View.VISIBLE
                            tvContinue?.visibility = View.GONE
                            showProgress?.invoke(false)
                        }
                    }
                }
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    customBtnClick?.isEnabled = true
                }
                loadingChange.dismissDialog.setValue(true)
            }.onFailure {
                // The loading dialog is dismissed here too, after the error is posted.
                errorLiveData.setValue(
                    ExceptionHandler.handleException(
                        it
                    )
                )
                loadingChange.dismissDialog.setValue(true)
            }
        }
    }

    internal fun fileExists(dir: String, fileName: String): Boolean {
        // Checks whether a file or directory exists at dir/fileName.
        return File(dir, fileName).exists()
    }

    /**
     * Mutates the caller's drawParam. intervalTime and requestId are set before Gson serialization
     * so the stored JSON carries them. The returned id is the insert result converted to Int.
     */
    private fun buildHairData(
        drawParam: AIDrawParam,
        taskInfo: TaskInfo
    ): AIHairData {
        //设置下任务间隔
        drawParam.intervalTime = taskInfo.intervalTime
        drawParam.requestId = taskInfo.request_id
        val hairData = AIHairData()
        hairData.createTime = System.currentTimeMillis()
        // A new work starts at task state 0 with zero accelerations.
        hairData.taskState = 0
        hairData.estimateTime = taskInfo.avg_finish_time
        hairData.taskId = taskInfo.taskid
        hairData.accelTimes = 0
        hairData.ratioId = drawParam.ratio
        hairData.styleName = drawParam.styleName
        hairData.userId = LoginLogic.getUserId()
        //这里使用data包含更多的信息，例如，比例id
        hairData.data = Gson().toJson(drawParam)
        hairData.originalPath = drawParam.originalPath
        // The database id is written back onto the same object that is returned and then
        // published.
        hairData.id = hairWorksManager.insertWork(hairData).toInt()
        return hairData
    }

    /**
     * Ends with either m207HairStylesData or errorLiveData being set, never both. The dialog is
     * dismissed first in both cases.
     */
    fun startMake(
        portraitPath: String,
        hairColor: String,
        hairStyle: String,
        param: AIDrawParam,
        material: MaterialBean?
    ) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog
                    .setValue(App.instance.getString(com.veldevik.app.R.string.task_creating))
                // An empty path fails before any upload or network call, with the file-missing
                // message.
                if (portraitPath.isEmpty()) {
                    throw RuntimeException(App.instance.getString(com.veldevik.app.R.string.file_no_exit))
                }
                // Only the first uploaded item's url is sent to the task API. An empty result is
                // treated as an upload failure.
                val result = processImageBlock(portraitPath, param, this@AIHairViewModel)
                if (result.isEmpty()) {
                    throw RuntimeException(App.instance.getString(com.veldevik.app.R.string.img_upload_fail))
                }
                // With no material chosen, id 0 is sent.
                val output = apiService().createHairTask(result[0].url, hairColor, hairStyle, material?.id ?: 0)

                if (!output.isOk()) {
                    // A non-ok response becomes an ApiCodeException carrying the server status and
                    // message, so onFailure reports it.
                    throw ApiCodeException(output.status, output.msg)
                }
                // The local work row is created only after the server accepts the task.
                buildHairData(param, output.result)
            }.onSuccess {
                loadingChange.dismissDialog.setValue(true)
                m207HairStylesData.setValue(it)
            }.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(
                    ExceptionHandler.handleException(
                        it
                    )
                )
            }
        }
    }

    fun hasHairWorks(): Boolean {
        // Only pending tasks for the current user count. The user id is passed to the store as a
        // string.
        return hairWorksManager.hasPendingTask(LoginLogic.getUserId().toString())
    }

}
