package com.veldevik.app.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.AIVideoPuzzleCutoutViewModel
import com.veldevik.app.view.bean.SubEditVideoObject
import com.veldevik.app.view.gestureView.gesturenew.StickerView

/**
 * Two photos of an AI video (the SubEditVideoObject in extra_param_key): the person of the second
 * is cut out (AIVideoPuzzleCutoutViewModel) and laid over the first, where it can be moved and
 * sized. Make draws the two into one picture and returns its path (extra_result_key).
 */
class AIVideoPuzzleCutoutActivity : BaseKotlinVMActivity<AIVideoPuzzleCutoutViewModel, ViewBinding>() {

    private var videoObject: SubEditVideoObject? = null
    private var cutout: AIVideoPuzzleCutoutViewModel.CutoutBean? = null
    private lateinit var body: FrameLayout
    private lateinit var background: StickerView<Drawable>
    private lateinit var person: StickerView<Drawable>

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ai_video_puzzle_cutout, null)
        return ViewBinding { root }
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        videoObject = getSerializableParam(bundle, "extra_param_key") as SubEditVideoObject?
        return (videoObject?.videoPath?.size ?: 0) >= 2
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSerializableParam(outState, "extra_param_key", videoObject)
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        body = ViewCompat.requireViewById(root, R.id.fl_body)
        background = StickerView(this)
        person = StickerView(this)
        val fill = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        body.addView(background, fill)
        body.addView(person, ViewGroup.LayoutParams(fill))
        ViewCompat.requireViewById<View>(root, R.id.tv_make).setOnClickListener {
            val pieces = cutout ?: return@setOnClickListener
            viewModel.puzzleImage(body, background, person, pieces.bgPath, pieces.cutoutPath)
        }
        viewModel.cutoutPic(videoObject?.videoPath ?: emptyList())
    }

    override fun observeViewModel() {
        viewModel.cutoutResult.observe(this) {
            cutout = it
            // Sized from the laid-out body at once (the cut-out may come before the first layout)
            // and centred in it.
            body.doOnLayout { _ ->
                background.setImageRes(it.bgPath, false, true, null, false)
                person.setImageRes(it.cutoutPath, false, false, null, false)
                background.resetView()
                person.resetView()
            }
        }
        // puzzleImage answers with the saved picture's path.
        viewModel.savedPath.observe(this) { path ->
            setResult(RESULT_OK, Intent().putExtra("extra_result_key", path))
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }
}
