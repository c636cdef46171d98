package com.veldevik.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.ImageBean
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.mvp.contract.AIPhotoContract
import com.veldevik.app.mvp.presenter.AIPhotoPresenter
import com.veldevik.app.ui.activity.AiCommonMakingActivity
import com.veldevik.app.ui.dialog.CertificatePhotoTaskDialog

/**
 * A screen that makes an AI portrait from the user's photos through AIPhotoPresenter. onCreate sets
 * the layout (getLayoutId), reads the parameters (parseArguments; false closes the screen),
 * attaches the presenter and runs initView. A created task is handed to the query service and the
 * making screen.
 */
abstract class AIPhotoBaseMakeActivity : BaseActivity(), AIPhotoContract.View {

    var templateType: IDPhotoTemplateType? = null
    var activityParam: String? = null
    var useFreeTimes = false
    var useMakeTimes = false
    var taskDialog: CertificatePhotoTaskDialog? = null

    lateinit var presenter: AIPhotoContract.Presenter
        private set

    /** Reads the launch parameters; bundle is the saved state. False finishes the screen. */
    protected open fun parseArguments(extras: Bundle?): Boolean = true

    protected open fun initView() {
        if (!isBlankGuideEnabled()) getBlankGuideView()?.visibility = View.GONE
    }

    /** Whether the layout's blank guide view is shown. */
    protected open fun isBlankGuideEnabled(): Boolean = false

    protected open fun getBlankGuideView(): View? = null

    abstract fun takePhoto()

    /** An uploaded photo of the user; screens that show it override this. */
    open fun onImageUploaded(image: ImageBean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseArguments(savedInstanceState)) {
            finish()
            return
        }
        val photoPresenter = AIPhotoPresenter()
        photoPresenter.attachView(this)
        presenter = photoPresenter
        initView()
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) (presenter as AIPhotoPresenter).onDestroy()
        super.onDestroy()
    }

    override fun getHostActivity(): FragmentActivity = this

    override fun showPageLoading() {
        showLoading(null)
    }

    override fun showEmpty(msg: String) {
        hideLoading()
        showToast(msg)
    }

    override fun onTemplateListLoaded(templates: List<IDPhotoTemplateType>) {}

    override fun onFaceCheckPassed() {}

    override fun onResultImage(path: String) {}

    override fun onUploadStart() {}

    override fun onTaskStatusResult(ready: Boolean) {}

    /** A failed check, upload or task: the task dialog closes and the message is shown. */
    override fun onError(error: String) {
        taskDialog?.dismissAllowingStateLoss()
        taskDialog = null
        showToast(error)
    }

    /** The task goes to the query service, and the making screen opens on it. */
    override fun onTaskSuccess(task: AIPhotoTask) {
        Intent("com.veldevik.app.service.advance.queryAIPhotoTask").apply {
            setPackage(packageName)
            putExtra("extra_param_data_key", task)
            startService(this)
        }
        startActivity(Intent(this, AiCommonMakingActivity::class.java).putExtra("extra_param_key", task))
    }
}
