/*
 * Finds out, off the main thread, which kinds of saved works the logged-in user has across nine
 * local work stores, and delivers the answers as one TypeDataCheck of flags through
 * typeDataLiveData. Each store manager is created lazily on first use. loadTypeData queries them
 * all, and onCleared closes every one of them when the view model is destroyed.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.viewModelScope

import com.veldevik.app.bean.TypeDataCheck
import com.veldevik.app.db.AIBabyPredictionWorksManager
import com.veldevik.app.db.AIClothesWorksManager
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.db.AIHairWorksManager
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.ui.LoginLogic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyWorksViewModel : BaseViewModel() {
    private val faceSwapTaskManager: AIFaceSwapTaskManager by lazy {
        AIFaceSwapTaskManager()
    }

    private val filterWorksManager: AIFilterWorksManager by lazy {
        AIFilterWorksManager()
    }

    private val photoTaskManager: AIPhotoTaskDBManager by lazy {
        AIPhotoTaskDBManager()
    }

    private val videoTaskManager: AIVideoTaskManager by lazy {
        AIVideoTaskManager()
    }

    private val dancingTaskManager: AIDancingTaskDBManager by lazy {
        AIDancingTaskDBManager()
    }

    private val babyPredictionManager: AIBabyPredictionWorksManager by lazy {
        AIBabyPredictionWorksManager()
    }

    private val hairWorksManager: AIHairWorksManager by lazy {
        AIHairWorksManager()
    }

    private val clothesWorksManager: AIClothesWorksManager by lazy {
        AIClothesWorksManager()
    }

    private val imageWorksManager: AIImageWorksManager by lazy {
        AIImageWorksManager()
    }

    /**
     * Set only when a whole load succeeds; a failed load leaves the last value in place and posts
     * nothing.
     */
    val typeDataLiveData = EventLiveData<TypeDataCheck>()

    /**
     * Each call launches a new coroutine, and calls are not merged, so two quick calls run both
     * queries and set two results in the order they finish. The user id is read again from
     * LoginLogic for every query.
     */
    fun loadTypeData() {
        viewModelScope.launch {
            // Any exception from any single query discards the whole result, because only
            // onSuccess is handled.
            runCatching {
                // The blocking manager queries run on the IO dispatcher. The finished
                // TypeDataCheck returns to viewModelScope's main dispatcher, where setValue is
                // allowed.
                withContext(Dispatchers.IO) {
                    // 统计人脸交换作品查询
                    val hasFaceSwap = faceSwapTaskManager.hasTasksByUserId(LoginLogic.getUserId())
                    // 统计滤镜作品查询
                    val hasFilterWorks = filterWorksManager.hasWorksByUserId(LoginLogic.getUserId())
                    // Type codes 0 and 1 both count toward hasBackground, 2 feeds hasTxt2Image and
                    // 3 feeds hasExpand, so imageWorksManager is queried three times per load.
                    val hasBackground = imageWorksManager.hasWorksOfTypes(
                        LoginLogic.getUserId(),
                        intArrayOf(
                            0, 1
                        )
                    )
                    val hasTxt2Image = imageWorksManager.hasWorksOfTypes(
                        LoginLogic.getUserId(),
                        intArrayOf(2)
                    )
                    val hasExpand = imageWorksManager.hasWorksOfTypes(
                        LoginLogic.getUserId(),
                        intArrayOf(3)
                    )
                    // 统计生成照片作品查询
                    val hasPhotoTasks = photoTaskManager.hasTasksForUser(LoginLogic.getUserId())
                    // 视频任务查询
                    val hasVideoTasks = videoTaskManager.hasTasksForUser(LoginLogic.getUserId())
                    // 跳舞任务查询
                    val hasDancingTasks = dancingTaskManager.hasTasksForUser(LoginLogic.getUserId())
                    // 宝宝预测任务查询
                    val hasBabyPredictionTasks = babyPredictionManager.hasWorks(LoginLogic.getUserId())
                    // 发型作品查询
                    val hasHairWorksTasks = hairWorksManager.hasWorks(LoginLogic.getUserId())
                    // 服装作品查询
                    val hasClothesWorksTasks = clothesWorksManager.hasWorksForUser(LoginLogic.getUserId())
                    // hasAll is the OR of all eleven flags. For example, if only hasExpand is
                    // true, hasAll is still true.
                    TypeDataCheck(
                        hasAll = hasFaceSwap or hasFilterWorks or hasPhotoTasks or hasVideoTasks or hasDancingTasks or hasBabyPredictionTasks or hasHairWorksTasks or hasClothesWorksTasks or hasBackground or hasTxt2Image or hasExpand,
                        hasSwap = hasFaceSwap,
                        hasFilter = hasFilterWorks,
                        hasPhoto = hasPhotoTasks,
                        hasVideo = hasVideoTasks,
                        hasDance = hasDancingTasks,
                        hasBaby = hasBabyPredictionTasks,
                        hasHair = hasHairWorksTasks,
                        hasClothes = hasClothesWorksTasks,
                        hasBackground = hasBackground,
                        hasTxt2Image = hasTxt2Image,
                        hasExpandImg = hasExpand,
                    )
                }
            }.onSuccess { data ->
                typeDataLiveData.setValue(data)
            }
        }
    }

    /**
     * Reading each lazy property here creates any manager that loadTypeData never touched, just
     * before closing it. Some managers expose closeDatabase and others close, so a new manager
     * must be added with the matching call.
     */
    override fun onCleared() {
        super.onCleared()
        faceSwapTaskManager.closeDatabase()
        filterWorksManager.closeDatabase()
        photoTaskManager.closeDatabase()
        videoTaskManager.closeDatabase()
        dancingTaskManager.close()
        babyPredictionManager.close()
        hairWorksManager.close()
        clothesWorksManager.close()
        imageWorksManager.closeDatabase()
    }
}
