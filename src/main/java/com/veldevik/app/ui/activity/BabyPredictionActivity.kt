/*
 * Collects a father's and a mother's photo, a skin colour and an optional gender, then starts a
 * baby prediction. Picked photos first go through viewModel.checkPicture. Only the answer on
 * pictureCheckResult fills fatherPath or motherPath and the preview. make hands the start of the
 * task to checkGoldAndRun. The result on resultData goes to WorksTaskAdvanceService, then the
 * works tab opens and this screen closes.
 */
package com.veldevik.app.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.Constant
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.BabyPredictionViewModel
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.releaseGoldLogic

/**
 * The baby prediction make (BabyPredictionViewModel): a father's and a mother's photo, each
 * checked for exactly one face and cropped to it, a skin colour (the config's colours) and
 * optionally the gender; once the gold rule allows it, the task is created and the works show.
 */
class BabyPredictionActivity : BaseKotlinVMActivity<BabyPredictionViewModel, ViewBinding>() {

    /**
     * Filled only from pictureCheckResult, so a photo that the view model rejects never reaches
     * make.
     */
    private var fatherPath: String? = null
    private var motherPath: String? = null
    /**
     * Colour names in the same order as the radio buttons added in initView, so a button's child
     * index is its colour's index.
     */
    private val colours = ArrayList<String>()

    companion object {
        // Tell apart which parent a picked photo is for.
        private const val REQUEST_FATHER = 201
        private const val REQUEST_MOTHER = 202
    }

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_baby_prediction, null)
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_back).setOnClickListener { finish() }
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_father).setOnClickListener { selectImage(this, SelectImageParamBean(), REQUEST_FATHER) }
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_mother).setOnClickListener { selectImage(this, SelectImageParamBean(), REQUEST_MOTHER) }
        val colourGroup = ViewCompat.requireViewById<RadioGroup>(binding.root, R.id.rg_colour)
        // A null colour map adds no buttons, and make then sends an empty colour. The first colour
        // starts checked.
        Constant.babyPredictionColours?.keys?.forEachIndexed { index, name ->
            colours.add(name)
            colourGroup.addView(RadioButton(this).apply {
                id = View.generateViewId()
                text = name
                isChecked = index == 0
            })
        }
        ViewCompat.requireViewById<View>(binding.root, R.id.tv_make).setOnClickListener { make() }
        ViewCompat.requireViewById<View>(binding.root, R.id.tv_works).setOnClickListener { openMainWorks(TargetType.TARGET_BABY_PREDICTION.value) }
        // Evaluated once here; works made later are not reflected until the screen is created
        // again.
        ViewCompat.requireViewById<View>(binding.root, R.id.tv_works).visibility = if (viewModel.hasPredictionWorks()) View.VISIBLE else View.GONE
    }

    private fun make() {
        // The father is checked before the mother; the number passed to the message marks which
        // one is missing.
        val father = fatherPath ?: return showToast(getString(R.string.please_select_role_image, 1))
        val mother = motherPath ?: return showToast(getString(R.string.please_select_role_image, 2))
        val colourGroup = ViewCompat.requireViewById<RadioGroup>(binding.root, R.id.rg_colour)
        // With nothing checked, findViewById(-1) finds no view and indexOfChild gives -1. This
        // relies on the group holding only the added buttons.
        val checked = colourGroup.indexOfChild(colourGroup.findViewById(colourGroup.checkedRadioButtonId))
        // An index outside colours, including -1, sends an empty colour.
        val colour = colours.getOrNull(checked) ?: ""
        // Neither gender button checked sends null.
        val gender = when (ViewCompat.requireViewById<RadioGroup>(binding.root, R.id.rg_gender).checkedRadioButtonId) {
            R.id.rb_boy -> "boy"
            R.id.rb_girl -> "girl"
            else -> null
        }
        // The make itself is the block passed to checkGoldAndRun, together with the target type,
        // the gold type and a BuyVipEvent.
        checkGoldAndRun(TargetType.TARGET_BABY_PREDICTION, GoldConfType.BABY_PREDICTION, {
            val param = AIDrawParam().apply {
                fatherPath = father
                motherPath = mother
                // The father's photo also serves as originalPath.
                originalPath = father
            }
            viewModel.startMake(father, mother, colour, param, MaterialBean(), gender)
        }, BuyVipEvent("宝宝预测", "宝宝预测"))
    }

    override fun observeViewModel() {
        // The flag says which parent the checked photo belongs to; its path is stored and shown in
        // that parent's slot.
        viewModel.pictureCheckResult.observe(this) { (isMother, path) ->
            if (isMother) motherPath = path else fatherPath = path
            Glide.with(this).load(path).into(ViewCompat.requireViewById<ImageView>(binding.root, if (isMother) R.id.iv_mother else R.id.iv_father))
        }
        // Only the message part of makeError is shown.
        viewModel.makeError.observe(this) { (_, msg) -> showToast(msg) }
        viewModel.resultData.observe(this) {
            // The service gets the result before the works tab opens.
            WorksTaskAdvanceService.advanceWork(this, WorksTaskAdvanceService.ACTION_QUERY_AI_BABY_TASK, it)
            openMainWorks(TargetType.TARGET_BABY_PREDICTION.value)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or an unreadable result leaves the current photos unchanged.
        if (resultCode != RESULT_OK) return
        val path = pickedImagePath(data) ?: return
        when (requestCode) {
            // The request code becomes the isMother flag that comes back in pictureCheckResult.
            REQUEST_FATHER -> viewModel.checkPicture(path, false)
            REQUEST_MOTHER -> viewModel.checkPicture(path, true)
        }
    }

    override fun onDestroy() {
        releaseGoldLogic()
        super.onDestroy()
    }
}
