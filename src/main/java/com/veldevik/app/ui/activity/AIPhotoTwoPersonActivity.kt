/*
 * Runs a screen where the user fills two person slots with photos and then asks for an AI photo
 * made from both and a template. Tapping a slot stores its number in personIndex and opens the
 * image picker. The chosen or captured path comes back through onActivityResult to showTaskDialog,
 * which shows a loading dialog and asks the presenter to check the face and upload. The callbacks
 * onImageUploaded and onResultImage then place the photo into the slot that personIndex named when
 * the pick began. submitMake sends both photos to AIPhotoPresenter, and a successful task closes
 * the screen.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoImage
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.ImageBean
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.ext.openCamera
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.mvp.presenter.AIPhotoPresenter
import com.veldevik.app.ui.dialog.CertificatePhotoTaskDialog
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.ui.AIPhotoBaseMakeActivity

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AIPhotoTwoPersonActivity : AIPhotoBaseMakeActivity(){

    /**
     * These keys are used both for the incoming extras in parseArguments and for the saved state
     * in onSaveInstanceState, so the two must stay the same.
     */
    companion object{
        const val freeTimesKeyName = "EXTRA_USE_FREE_TIMES_KEY"
        const val makeTimesKeyName = "EXTRA_USE_MAKE_TIMES_KEY"
    }


    var createBtnBg: ImageView? = null
    var startCreateBtn: View? = null
    var firstPersonImage: ImageView? = null
    var secondPersonImage: ImageView? = null
    var secondPersonAddIm: ImageView? = null
    var firstPersonAddIm: ImageView? = null
    var topBg: ImageView? = null
    var firstPersonSwitch: View? = null
    var secondPersonSwitch: View? = null
    var makeText: TextView? = null
    var goldNumText: TextView? = null
    var blackGuideView: View? = null

    /**
     * 0 means the first slot and any other value means the second. It is set before the picker
     * opens and read only when a photo comes back, so a second pick started before the first
     * returns would put both photos into the same slot.
     */
    var personIndex = 0

    /**
     * Both stay null until a photo arrives for that slot, and submitMake will not go on while
     * either one is null.
     */
    private var firstPersonPhoto: AIPhotoImage? = null
    private var secondPersonPhoto: AIPhotoImage? = null

    override fun getLayoutId(): Int {
        return R.layout.acivity_ai_photo_two_person
    }
    override fun onTemplateListLoaded(templates: List<IDPhotoTemplateType>) {

    }
    override fun onError(error: String) {
        super.onError(error)
        hideLoading()
    }
    override fun isBlankGuideEnabled(): Boolean {
        return true
    }
    override fun getBlankGuideView(): View {
        // This relies on initViews having run from initView.
        return blackGuideView!!
    }
    /**
     * Returns false when no template came with the extras. The two flags keep their current values
     * when their keys are missing.
     */
    override fun parseArguments(extras: Bundle?): Boolean {
        templateType = getSerializableParam(extras,"extra_param_key") as IDPhotoTemplateType?
        activityParam = getStringParam(extras,"extra_activity_param")
        useFreeTimes = getBooleanParam(extras,freeTimesKeyName, useFreeTimes)
        useMakeTimes = getBooleanParam(extras,makeTimesKeyName, useMakeTimes)
        return templateType!=null
    }

    override fun initView() {
        super.initView()
        initViews()
        startCreateBtn?.let { it.setRoundCorner(31) }
        //开始动图
        Glide.with(this).asGif().load(R.mipmap.member_btn_bg).centerCrop().into(createBtnBg!!)

        try {
            // Scales from full size down to 90% around the view's centre and back again, 1200 ms
            // each way, repeating without end, so the button pulses.
            val scaleAnimation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
            scaleAnimation.repeatCount = Animation.INFINITE
            scaleAnimation.repeatMode = Animation.REVERSE
            scaleAnimation.duration = 1200
            scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
            startCreateBtn!!.animation = scaleAnimation
        } catch (ex: Exception) {
        }
    }
    /**
     * Wraps the uploaded image's URL, not a local path, and shows it in the slot chosen by
     * personIndex.
     */
    override fun onImageUploaded(image: ImageBean) {
        val photo = AIPhotoImage(image.url,true)
        showPersonImage(photo)
    }

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    override fun takePhoto() {
        openCamera(this, 102)
    }

    /**
     * Dismisses the task dialog and clears the reference first, so the next showTaskDialog starts
     * from a new dialog and this one is never dismissed twice.
     */
    override fun onResultImage(resultPath: String) {
        taskDialog?.apply {
            dismissAllowingStateLoss()
            taskDialog = null
        }
        val photo = AIPhotoImage(resultPath,true)
        showPersonImage(photo)
    }

    override fun onTaskSuccess(task: AIPhotoTask) {
        super.onTaskSuccess(task)
        hideLoading()
        finish()
    }

    override fun onActivityResult( requestCode: Int, rawResultCode: Int,  data: Intent?) {
        var resultCode = rawResultCode
        // Picker and camera results are both routed through showTaskDialog. The result code is
        // then changed to RESULT_CANCELED, so super.onActivityResult never sees these two requests
        // as successful.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("result_media")) {
                val media = data.getParcelableExtra<CursorData>("result_media")
                val selectCroppedImagePath = media!!.path

                showTaskDialog(selectCroppedImagePath)
            }
            resultCode = RESULT_CANCELED
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("take_photo_path")) {
                // A missing extra becomes an empty path, which fails the existence check and shows
                // the same toast as having no extra at all.
                val cameraImagePath = data.getStringExtra("take_photo_path") ?: ""
                if (FileUtil.isFileExists(cameraImagePath)) {
                    showTaskDialog(cameraImagePath)
                } else {
                    showToast(R.string.captured_image_not_exist)
                }
            } else {
                showToast(R.string.captured_image_not_exist)
            }
            resultCode = RESULT_CANCELED
        } else if(requestCode == 105 && resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun selectPersonImage(personNum: Int){
        personIndex = personNum
        selectImage(this, SelectImageParamBean(maxCount = 1, exitAfterCut = true))

    }

    /**
     * The slot's photo field, the index written onto the image (1 or 2) and the visible views all
     * change together. The add icon is hidden, the switch control is shown, and the image is
     * centre-cropped and rounded to 8 dp.
     */
    private fun showPersonImage(image: AIPhotoImage){
        if(personIndex == 0){
            firstPersonPhoto = image
            image.index = 1
            firstPersonAddIm!!.visibility = View.GONE
            firstPersonSwitch!!.visibility = View.VISIBLE
            Glide.with(this).load(image.path)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(ScreenUtils.dp2px(8f), 0)
                    )
                    )
                )
                .into((firstPersonImage)!!)
        }else{
            secondPersonPhoto = image
            image.index = 2
            secondPersonAddIm!!.visibility = View.GONE
            secondPersonSwitch!!.visibility = View.VISIBLE
            Glide.with(this).load(image.path)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                        RoundedCornersTransformation(ScreenUtils.dp2px(8f), 0)
                    )
                    ))
                .into((secondPersonImage)!!)
        }
    }

    /**
     * The dialog is kept in taskDialog so that onResultImage can dismiss it. It is shown in its
     * loading state before the face check and upload start.
     */
    private fun showTaskDialog(localPath: String){
        val dialog = CertificatePhotoTaskDialog()
        taskDialog = dialog
        dialog.setImagePath(localPath)
        dialog.setLoadingState(true)
        dialog.show(supportFragmentManager,"task_dialog")
        presenter.checkFaceAndUpload(localPath)
    }

    /**
     * Must run before anything that uses the view fields with !!, including getBlankGuideView and
     * showPersonImage.
     */
    private fun initViews(){
         createBtnBg = findViewById(R.id.create_btn_bg)
         startCreateBtn = findViewById(R.id.start_create_btn)
         firstPersonImage = findViewById(R.id.first_person_image)
         secondPersonImage = findViewById(R.id.second_person_image)
         secondPersonAddIm = findViewById(R.id.second_person_add_im)
         firstPersonAddIm = findViewById(R.id.first_person_add_im)
         topBg = findViewById(R.id.top_bg)
         firstPersonSwitch = findViewById(R.id.first_person_switch)
         secondPersonSwitch = findViewById(R.id.second_person_switch)
         makeText = findViewById(R.id.tv_make)
         goldNumText = findViewById(R.id.tv_gold_num)
         blackGuideView = findViewById(R.id.blank_guide_view)

        findViewById<View>(R.id.back_btn).setOnClickListener(this::onClick)
        findViewById<View>(R.id.first_person_layout).setOnClickListener(this::onClick)
        findViewById<View>(R.id.second_person_layout).setOnClickListener(this::onClick)
        startCreateBtn?.setOnClickListener(this::onClick)
    }

    /**
     * Checks run in this order: first whether each slot has a photo, then whether each path exists
     * as a file. The number passed to the message (1 or 2) names the slot that failed.
     */
    private fun submitMake() {
        if(firstPersonPhoto == null){
            showToast(getString(R.string.please_select_role_image,1))
            return
        }
        if(secondPersonPhoto == null){
            showToast(getString(R.string.please_select_role_image,2))
            return
        }

        if (!FileUtil.isFileExists(firstPersonPhoto!!.path)) {
            showToast(getString(R.string.role_image_not_exit,1))
            return
        }

        if (!FileUtil.isFileExists(secondPersonPhoto!!.path)) {
            showToast(getString(R.string.role_image_not_exit,2))
            return
        }

        // Reports the template as its report name, an underscore and its id. For example, a name
        // of "x" and an id of 5 give "x_5".
        templateType?.let {
            //模板点击上报
            TDAnalyticsAction.trackAiPhoto("make_click", activityParam, it.getReport_name()+"_"+it.id, null, null, 0.0,  it.getAdd_time())
        }
        showLoading(R.string.common_loading)

        // The first person is always added before the second, which matches the index values 1 and
        // 2 set in showPersonImage.
        val imageList = ArrayList<AIPhotoImage>()
        imageList.add(firstPersonPhoto!!)
        imageList.add(secondPersonPhoto!!)

        TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.make, AdFuncType.ai_photo, templateType!!.getReport_name() + "_" + templateType!!.id))
        (presenter as AIPhotoPresenter).generateFromImages(imageList, templateType!!, useMakeTimes, useFreeTimes)
        // Reports one use of this template's material with the action "employ" after generation
        // has been requested.
        presenter.reportMaterialCount(templateType!!.id,"employ")
    }

    /**
     * The repeated-click guard comes before the switch, so a fast second tap on any button,
     * including back, only shows a toast.
     */
    fun onClick(view: View) {
        //防止重复点击
        if (Utils.isRepeatedClick()) {
            showToast(R.string.djtkl)
            return
        }
        when(view.id){
            R.id.back_btn ->{
                onBackPressed()
            }
            R.id.first_person_layout ->{
                selectPersonImage(0)
            }
            R.id.second_person_layout ->{
                selectPersonImage(1)
            }
            R.id.start_create_btn -> {
                submitMake()
            }
        }
    }
    /**
     * The template is written only when it is present. The string and both flags are always
     * written, under the same keys that parseArguments reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (templateType != null) {
            outState.putSerializable("extra_param_key", (templateType)!!)
        }
        outState.putString("extra_activity_param", activityParam)
        outState.putBoolean(freeTimesKeyName, useFreeTimes)
        outState.putBoolean(makeTimesKeyName, useMakeTimes)
        super.onSaveInstanceState(outState)
    }


}
