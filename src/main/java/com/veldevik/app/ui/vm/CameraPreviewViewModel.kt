/*
 * Checks that an image file contains an allowed number of faces before passing its path on.
 * checkFace shows a loading dialog, counts faces with detectFaceCount and publishes the path to
 * checkedPath only if every check passes. Otherwise it publishes a handled error to errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.common.ext.detectFaceCount
import com.veldevik.app.net.exception.ExceptionHandler
import kotlinx.coroutines.launch

class CameraPreviewViewModel : BaseViewModel() {
    /**
     * Set only after all checks pass, so observers can treat any value here as an already
     * validated path.
     */
    val checkedPath = MutableLiveData<String>()

    /**
     * count is the largest number of faces allowed. With count 1, two detected faces fail, one
     * face passes and zero faces fail.
     */
    fun checkFace(path: String?, count: Int) {
        viewModelScope.launch {
            // Each failed check throws, so onFailure dismisses the dialog and turns the message
            // into errorLiveData; success dismisses it too.
            runCatching {
                // 检查人脸
                loadingChange.showDialog.value = App.instance.getString(R.string.analyzing_faces)
                if (path == null)
                    throw  RuntimeException(App.instance.getString(R.string.file_no_exit))
                val faceCnt = detectFaceCount(App.instance,path)
                if (faceCnt <= 0)
                    throw  RuntimeException(App.instance.getString(R.string.wsbdrn))
                if (faceCnt>count)
                    throw  RuntimeException(App.instance.getString(R.string.there_can_only_be_d_faces_in_the_image,count))
                return@runCatching path
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                checkedPath.value = it
            }.onFailure {
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(it)
            }
        }
    }
}
