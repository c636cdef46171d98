/*
 * Builds the final video file from a timeline through the shared NvsStreamingContext, and reports
 * material usage to the server. compileVideo first stamps a watermark onto the timeline and then
 * compiles it, setting a custom output height when VideoCompileUtil returns one. The low bit of
 * the compile flag word comes from compileFlag, which starts from the device check and can be
 * replaced by setCompileFlag before compiling. uploadEvent picks a material id and table id by
 * task type and hands them to statics, which posts them on the IO dispatcher.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.util.veltatix.VideoCompileUtil
import com.veldevik.app.util.veltatix.watermark.WaterMarkData
import com.veldevik.app.util.veltatix.watermark.WaterMarkUtil
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingleVideoResultViewModel : BaseViewModel() {

    /**
     * Kept as a var so setCompileFlag can replace the device-detected default; it is read only
     * when compileVideo builds its flag word.
     */
    private var compileFlag = VideoCompileUtil.isSoftCodingDevice()

    /**
     * Wraps the single record in a list so the server receives a JSON array, and runs the request
     * on the IO dispatcher; any exception propagates to the calling coroutine.
     */
    private suspend fun statics(id: Int, materialTableId: Int, step : String) {
        val list = ArrayList<MaterialCount>()
        list.add(
            MaterialCount().apply {
                this.id = id
                this.materialTableId = materialTableId
                this.step = step
            }
        )

        withContext(Dispatchers.IO) {
            apiService().reportMaterialCount(GsonUtils.toJson(list))
        }
    }

    fun compileVideo(
        timeline: NvsTimeline,
        compileVideoPath: String,
        startTime: Long,
        endTime: Long,
        data: WaterMarkData?
    ) {
        val streamingContext = NvsStreamingContext.getInstance() ?: return

        // The watermark is added to the timeline itself before compiling, so it is part of what
        // gets written to compileVideoPath.
        WaterMarkUtil.addWaterMark(timeline, data)

        val videoRes = timeline.videoRes
        val resultHeight = VideoCompileUtil.getOutputHeight(videoRes.imageWidth, videoRes.imageHeight)
        Logger.d("resultHeight: $resultHeight")

        // The streaming context is a singleton, so it is stopped and its previous compile
        // configurations are cleared before this compile starts.
        streamingContext.stop()
        streamingContext.setCompileConfigurations(null)

        // E.g. compileFlag true gives 1, so the flags become 0x2821 or 0x2021; false leaves them
        // as written.
        val videoConfigs = if (compileFlag) 1 else 0

        // A result of -1 from getOutputHeight skips the custom height call, and the compile then
        // differs only in its flag word.
        if (resultHeight != -1) {
            streamingContext.setCustomCompileVideoHeight(resultHeight)
            streamingContext.compileTimeline(
                timeline,
                startTime,
                endTime,
                compileVideoPath,
                256,
                2,
                videoConfigs or 0x2820
            )
        } else {
            streamingContext.compileTimeline(
                timeline,
                startTime,
                endTime,
                compileVideoPath,
                256,
                2,
                videoConfigs or 0x2020
            )
        }
    }

    fun setCompileFlag(flag: Boolean) { compileFlag = flag }

    fun uploadEvent(bean: CommonWorkBean?, stepPreserve : String = "preserve") {
        if (bean == null) return

        // Failures while parsing or reporting go to errorLiveData instead of crashing the
        // scope.
        val handler = CoroutineExceptionHandler { _, e ->
            errorLiveData.postValue(ExceptionHandler.handleException(e))
        }

        viewModelScope.launch(handler) {

            // Face swaps report only when swapType is 0; the table id follows mid, e.g. mid 2
            // reports to table 28 and any mid other than 0 or 2 reports to 19.
            if (bean is AIFaceSwapTask) {

                if (bean.swapType != 0) return@launch

                val aiFaceInfo = bean.getAIFaceInfo(Gson()) ?: return@launch
                // A missing material id is reported as 0 rather than skipping the report.
                val materialId = aiFaceInfo.materialId ?: 0
                val materialTableId = when (bean.mid) {
                    0 -> 27
                    2 -> 28
                    else -> 19
                }
                statics(materialId, materialTableId,stepPreserve)

            } else if (bean is AIDancingTask) {

                // Dancing tasks always report to table 25, and nothing is reported when
                // getExtraDataObj returns null.
                val extraDataObj = bean.getExtraDataObj() ?: return@launch
                val materialId = extraDataObj.templateId
                statics(materialId, 25, stepPreserve)

            } else if (bean is AIVideoTask) {

                val aiVideoData = bean.getAiVideoData(Gson()) ?: return@launch
                val materialId = aiVideoData.materialId ?: 0
                statics(materialId, 26, stepPreserve)
            }
        }
    }
}
