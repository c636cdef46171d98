/*
 * Composes the photos into one bitmap off the main thread, then shows it in a FIT_CENTER preview.
 * Both make buttons save that bitmap as a JPEG and return its path. compose walks the template's
 * hollows, giving hollow i the photo at index i. puzzle holds the result, and save does nothing
 * until it is set.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.veldevik.app.R
import com.veldevik.app.databinding.ActivityJigsawPuzzle2AiVideoBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.AiVideoPuzzleViewModel
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.view.bean.SubEditVideoObject
import com.veldevik.app.view.puzzle.PuzzleTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Puts the photos of an AI video (the SubEditVideoObject in extra_param_key) into one picture, one
 * photo per cell of the view model's default template, each filling its cell. Make saves it and
 * returns its path (extra_result_key) for the video's first frame.
 */
class AiVideoPuzzleActivity : BaseKotlinVMActivity<AiVideoPuzzleViewModel, ActivityJigsawPuzzle2AiVideoBinding>() {

    companion object {
        /** The long side of the picture, in pixels. */
        private const val OUTPUT_SIZE = 1440
    }

    private var videoObject: SubEditVideoObject? = null
    /**
     * Set when the coroutine in initView finishes; null before, so an early tap on either button
     * does nothing.
     */
    private var puzzle: Bitmap? = null

    override fun inflateBinding() = ActivityJigsawPuzzle2AiVideoBinding.inflate(layoutInflater)

    /**
     * False when the object or its path list is missing or empty.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        videoObject = getSerializableParam(bundle, "extra_param_key") as SubEditVideoObject?
        return !videoObject?.videoPath.isNullOrEmpty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSerializableParam(outState, "extra_param_key", videoObject)
    }

    override fun initView() {
        initBinding(binding)
        binding.backBtn.setOnClickListener { finish() }
        // The blend strength controls are hidden here.
        binding.blendStrengthLayout.visibility = View.GONE
        val preview = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        binding.puzzleLayout.addView(preview, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val paths = videoObject?.videoPath?.map { it.path } ?: emptyList()
        // compose runs on Dispatchers.Default; lifecycleScope resumes on the main thread to set
        // the preview and is cancelled if the screen is destroyed first.
        lifecycleScope.launch {
            puzzle = withContext(Dispatchers.Default) { compose(viewModel.createDefaultTemplate(), paths) }
            preview.setImageBitmap(puzzle)
        }
        binding.startMakeBtn.setOnClickListener { save() }
        binding.btnSave.setOnClickListener { save() }
    }

    /** Each cell of the template gets the next photo, scaled to cover the cell's bounds. */
    private fun compose(template: PuzzleTemplate, paths: List<String>): Bitmap {
        // Scales the template so its longer side is OUTPUT_SIZE: a 3 by 4 template gives scale 360
        // and a 1080 by 1440 bitmap.
        val scale = OUTPUT_SIZE / maxOf(template.width, template.height)
        val width = (template.width * scale).toInt()
        val height = (template.height * scale).toInt()
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Hollows beyond the number of photos stay empty, transparent in the ARGB bitmap; photos
        // beyond the number of hollows are unused.
        template.hollows.forEachIndexed { index, hollow ->
            val path = paths.getOrNull(index) ?: return@forEachIndexed
            // The cell is the bounding box of the hollow's vertices, whose coordinates are
            // fractions of the bitmap's width and height.
            val cell = Rect(
                (hollow.vertexs.minOf { it.x } * width).toInt(), (hollow.vertexs.minOf { it.y } * height).toInt(),
                (hollow.vertexs.maxOf { it.x } * width).toInt(), (hollow.vertexs.maxOf { it.y } * height).toInt(),
            )
            val photo = viewModel.loadBitmap(path, cell.width(), cell.height())
            // The larger ratio makes the photo cover the cell, and the source rect is a centred
            // crop. Example: a 720 by 720 cell and a 1000 by 500 photo give cover 1.44, source 500
            // by 500, left 250, top 0.
            val cover = maxOf(cell.width().toFloat() / photo.width, cell.height().toFloat() / photo.height)
            val srcWidth = (cell.width() / cover).toInt()
            val srcHeight = (cell.height() / cover).toInt()
            val left = (photo.width - srcWidth) / 2
            val top = (photo.height - srcHeight) / 2
            canvas.drawBitmap(photo, Rect(left, top, left + srcWidth, top + srcHeight), cell, null)
        }
        return result
    }

    private fun save() {
        val bitmap = puzzle ?: return
        // A timestamped file name in the app's image directory.
        val path = FileUtil.getImageDir() + File.separator + "puzzle_" + System.currentTimeMillis() + ".jpg"
        // On failure the screen stays open with a toast and no result.
        if (!BitmapUtil.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            showToast(R.string.saved_fail)
            return
        }
        setResult(RESULT_OK, Intent().putExtra("extra_result_key", path))
        finish()
    }
}
