/*
 * Gathers the signed-in user's saved works from nine local stores into one list, newest first, for
 * the UI to observe. The stores are created lazily. loadAllData queries them one after another off
 * the main thread, merges and sorts the rows, then publishes the list through allWorks or a mapped
 * error through errorLiveData. Every result type is added to a list of CommonWorkBean, so each one
 * is a subtype of it. onCleared closes all nine stores when the ViewModel ends.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.db.AIBabyPredictionWorksManager
import com.veldevik.app.db.AIClothesWorksManager
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.db.AIHairWorksManager
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIAllWorkViewModel : BaseViewModel() {
    /**
     * Each manager is built on first access, so one that no load has touched is not constructed
     * until onCleared reads it.
     */
    val imageManager by lazy { createImageManager() }
    val hairManager by lazy { createHairManager() }
    val clothesManager by lazy { createClothesManager() }
    val dancingManager by lazy { createDancingManager() }
    val filterManager by lazy { createFilterManager() }
    val babyManager by lazy { createBabyManager() }
    val photoManager by lazy { createPhotoManager() }
    val faceSwapManager by lazy { createFaceSwapManager() }
    val videoManager by lazy { createVideoManager() }

    private fun createImageManager() = AIImageWorksManager()
    private fun createHairManager() = AIHairWorksManager()
    private fun createClothesManager() = AIClothesWorksManager()
    private fun createDancingManager() = AIDancingTaskDBManager()
    private fun createFilterManager() = AIFilterWorksManager()
    private fun createBabyManager() = AIBabyPredictionWorksManager()
    private fun createPhotoManager() = AIPhotoTaskDBManager()
    private fun createFaceSwapManager() = AIFaceSwapTaskManager()
    private fun createVideoManager() = AIVideoTaskManager()

    /**
     * Holds the latest merged list. It has no value until the first successful loadAllData, and
     * each later success replaces the whole list.
     */
    private val allWorks: MutableLiveData<List<CommonWorkBean>> = MutableLiveData<List<CommonWorkBean>>()

    fun getAllWorks(): MutableLiveData<List<CommonWorkBean>> {
        return allWorks
    }

    /**
     * Each loader reads the user id at the moment it runs and does its query on Dispatchers.IO, so
     * the caller's thread is not blocked.
     */
    private suspend fun loadBabyData(): List<AIBabyData> = withContext(Dispatchers.IO) { babyManager.queryByUserId(LoginLogic.getUserId()) }

    private suspend fun loadBgData(): List<AIImageData> = withContext(Dispatchers.IO) { imageManager.listByUserId(LoginLogic.getUserId()) }

    private suspend fun loadClothesData(): List<AIClothesData> = withContext(Dispatchers.IO) { clothesManager.getByUserId(LoginLogic.getUserId()) }

    private suspend fun loadDanceData(): List<AIDancingTask> = withContext(Dispatchers.IO) { dancingManager.getByUserId(LoginLogic.getUserId()) }

    private suspend fun loadFilterData(): List<AIDrawData> = withContext(Dispatchers.IO) { filterManager.getWorksByUserId(LoginLogic.getUserId()) }

    private suspend fun loadHairData(): List<AIHairData> = withContext(Dispatchers.IO) { hairManager.getWorksByUser(LoginLogic.getUserId()) }

    private suspend fun loadPhotoData(): List<AIPhotoTask> = withContext(Dispatchers.IO) { photoManager.queryByUserId(LoginLogic.getUserId()) }

    private suspend fun loadSwapData(): List<AIFaceSwapTask> = withContext(Dispatchers.IO) { faceSwapManager.getTasksByUserId(LoginLogic.getUserId()) }

    private suspend fun loadVideoData(): List<AIVideoTask> = withContext(Dispatchers.IO) { videoManager.queryByUserId(LoginLogic.getUserId()) }

    fun loadAllData() {
        // The nine queries run in sequence, not in parallel, so the total wait is the sum of all
        // of them. If any query throws, the rows already read are discarded, the remaining queries
        // are skipped and only the error is published. Publishing happens after withContext
        // returns, back on the scope's main dispatcher, so assigning value directly is allowed.
        viewModelScope.launch {
            runCatching {
                val dataMFS = loadSwapData()
                val dataMF = loadFilterData()
                val dataMI = loadBgData()
                val dataMB = loadBabyData()
                val dataMH = loadHairData()
                val dataMC = loadClothesData()
                val dataMP = loadPhotoData()
                val dataMV = loadVideoData()
                val dataMD = loadDanceData()
                // The merge order differs from the load order. Because sortByDescending is stable,
                // works with equal createTime keep this order, face swap first and clothes last.
                // For createTime values 5, 9 and 7 the result is 9, 7, 5.
                withContext(Dispatchers.IO) {
                    val list: MutableList<CommonWorkBean> = ArrayList()
                    list.addAll(dataMFS)
                    list.addAll(dataMF)
                    list.addAll(dataMI)
                    list.addAll(dataMB)
                    list.addAll(dataMP)
                    list.addAll(dataMV)
                    list.addAll(dataMD)
                    list.addAll(dataMH)
                    list.addAll(dataMC)
                    // 按时间排序
                    if (list.size > 1) list.sortByDescending { it.createTime }
                    list
                }
            }.onSuccess { list ->
                allWorks.value = list
            }.onFailure { th ->
                errorLiveData.value = ExceptionHandler.handleException(th)
            }
        }
    }

    /**
     * Reading each lazy property here creates any manager not used yet just so it can be closed.
     * Five managers are released through closeDatabase and four through close.
     */
    override fun onCleared() {
        super.onCleared()
        faceSwapManager.closeDatabase()
        filterManager.closeDatabase()
        photoManager.closeDatabase()
        videoManager.closeDatabase()
        dancingManager.close()
        babyManager.close()
        hairManager.close()
        clothesManager.close()
        imageManager.closeDatabase()
    }
}
