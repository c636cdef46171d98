/*
 * Uploads a local video to Tencent COS, registers its URL as a custom template through the API,
 * and publishes the result as LiveData; it also exports a time range of an NvsTimeline to a file.
 * addVideoTemplate runs the upload and then the registration in viewModelScope. It shows a loading
 * dialog, dismisses it on either outcome, and then posts to templateData or errorLiveData. The
 * upload and the API call both run on Dispatchers.IO. compileVideo is separate: it stops the
 * streaming context, sets the compile configuration, then starts compiling with or without a
 * custom output height.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.util.veltatix.VideoCompileUtil
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomVideoTrimViewModel : BaseViewModel() {

    /**
     * Set only after both upload and registration succeed, with local_path set to the source file
     * path.
     */
    val templateData = MutableLiveData<CustomTemplateBean>()

    //是否使用硬编
    public var useHardwareEncoder = VideoCompileUtil.isSoftCodingDevice()
    /**
     * Created on the first upload and reused for the rest of the view model's life.
     */
    private val ossManager: TencentOssManagerKt by lazy {
        createOssManager()
    }

    private fun createOssManager(): TencentOssManagerKt {
        return TencentOssManagerKt()
    }
    fun addVideoTemplate(path :String ,type : Int){
            viewModelScope.launch {
                runCatching {
                    loadingChange.showDialog.setValue(App.instance.getString(R.string.start_upload))

                    var uploadList = uploadVideo(path);
                    // An empty upload result is thrown as an error so that onFailure reports it;
                    // only the first entry's URL is registered.
                    if (uploadList.isEmpty()){
                        throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                    }
                    var customTemplateBean = addVideoInfo(uploadList[0].url,type);
                    customTemplateBean.local_path = path;
                    customTemplateBean;
                }.onSuccess {
                    loadingChange.dismissDialog.setValue(true);
                    templateData.setValue(it)
                }.onFailure {
                    loadingChange.dismissDialog.setValue(true);
                    errorLiveData.setValue(ExceptionHandler.handleException(it))
                }
            }

    }

    /**
     * The manager uploads a batch, so the single path is wrapped in a one-element list.
     */
    private suspend fun uploadVideo(srcPath: String) = withContext(Dispatchers.IO) {
        val uploadFileBeans = ArrayList<UploadFileBean>()
        val uploadFileBean = UploadFileBean(
            0,
            srcPath,
            true
        )
        uploadFileBeans.add(uploadFileBean)
        return@withContext ossManager.uploadFiles(App.instance, uploadFileBeans);
    }
    private suspend fun addVideoInfo(url :String ,type :Int) :CustomTemplateBean = withContext(Dispatchers.IO) {
        var baseResponse = apiService().addCustomTemplate(url,0,type);
        // A status that is not ok becomes an ApiCodeException, which addVideoTemplate passes to
        // ExceptionHandler for errorLiveData.
        if (!baseResponse.isOk()) {
            throw ApiCodeException(baseResponse.status, baseResponse.msg)
        }
        return@withContext baseResponse.result as CustomTemplateBean;

    }
    /**
     * 合成工程
     */
    fun compileVideo(
        timeline: NvsTimeline,
        compileVideoPath: String,
        startTime: Long,
        endTime: Long
    ) {
        val streamingContext = NvsStreamingContext.getInstance() ?: return
        val nvsVideoResolution: NvsVideoResolution = timeline.getVideoRes()

        // A value of -1 means no custom height, which selects the else branch below.
        val customHeight: Int = VideoCompileUtil.getOutputHeight(nvsVideoResolution.imageWidth, nvsVideoResolution.imageHeight)
        // Stops the streaming context before it is reconfigured and used for compilation.
        streamingContext.stop()

        // The encoder choice enters the compile flags as 1 or 0, OR-ed with the fixed flag value
        // in each branch.
        val flag = if (useHardwareEncoder) 1 else 0
        val bitrate = 1


        val hashtable = Hashtable<String, Any>()
        hashtable.put("use operating rate", false)
        // Sets the output to 30 frames per second whatever the source rate.
        hashtable.put("fps", NvsRational(30, 1))
        streamingContext.setCompileConfigurations(hashtable)
        if (customHeight != -1) {
            // The custom height is set before compileTimeline so that it applies to this export.
            streamingContext.setCustomCompileVideoHeight(customHeight)
            //合成指定分辨率的视频
            streamingContext.compileTimeline(
                timeline,
                startTime,
                endTime,
                compileVideoPath,
                256,
                bitrate,
                flag or 0x820
            )
        } else {
            streamingContext.compileTimeline(
                timeline,
                startTime,
                endTime,
                compileVideoPath,
                256,
                bitrate,
                flag or 0x20
            )
        }
    }
}
