package com.veldevik.app.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.veldevik.app.R
import com.veldevik.app.databinding.ActivityJigsawPuzzleBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import com.veldevik.app.view.bean.SubEditVideoObject
import com.veldevik.app.view.puzzle.JigsawPuzzleView
import com.veldevik.app.view.puzzle.PuzzleTemplate
import com.veldevik.app.view.puzzle.TemplateInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The jigsaw puzzle (home function 81): the photos picked in SelectActivity (the SubEditVideoObject
 * in extra_param_key) fill the cells of a grid in a JigsawPuzzleView, where a photo is moved,
 * pinched, swapped by a long press and the shared sides are dragged. The seek bar sets how far
 * neighbouring photos blend into each other; save puts the picture into the gallery.
 */
class JigsawPuzzleActivity : BaseKotlinVMActivity<SaveImageResultViewModel, ActivityJigsawPuzzleBinding>() {

    companion object {
        /** The long side a photo is decoded at, in pixels. */
        private const val PHOTO_SIZE = 1080

        /**
         * A square grid of count cells: as many columns as the square root of count rounded up,
         * the rows sharing the cells evenly (the first rows take one more). Each side shared with
         * a neighbour blends into it (merge: 1 left, 2 top, 3 right, 4 bottom) and is dragged with
         * the sides on its line (controls: 0 left, 1 top, 2 right, 3 bottom).
         */
        fun gridTemplate(count: Int): PuzzleTemplate {
            val rows = ceil(count / ceil(sqrt(count.toDouble()))).toInt()
            val template = PuzzleTemplate().apply { width = 1f; height = 1f; hollows = ArrayList(); controls = ArrayList() }
            val rowCells = ArrayList<List<Int>>()
            for (r in 0 until rows) {
                val cells = count / rows + if (r < count % rows) 1 else 0
                val top = r.toFloat() / rows
                val bottom = (r + 1f) / rows
                rowCells.add(List(cells) { template.hollows.size + it })
                for (c in 0 until cells) {
                    val left = c.toFloat() / cells
                    val right = (c + 1f) / cells
                    template.hollows.add(PuzzleTemplate.Hollow().apply {
                        vertexs = listOf(PuzzleTemplate.Vertex(left, top), PuzzleTemplate.Vertex(right, top),
                            PuzzleTemplate.Vertex(right, bottom), PuzzleTemplate.Vertex(left, bottom))
                        merge = ArrayList(listOfNotNull(1.takeIf { c > 0 }, 2.takeIf { r > 0 }, 3.takeIf { c < cells - 1 }, 4.takeIf { r < rows - 1 }))
                    })
                    if (c > 0) template.controls.add(listOf(control(rowCells[r][c - 1], 2), control(rowCells[r][c], 0)))
                }
                if (r > 0) template.controls.add(rowCells[r - 1].map { control(it, 3) } + rowCells[r].map { control(it, 1) })
            }
            return template
        }

        private fun control(picture: Int, side: Int) = PuzzleTemplate.PuzzleControl().apply { p = picture; l = side }
    }

    private var videoObject: SubEditVideoObject? = null
    private var puzzleView: JigsawPuzzleView? = null

    override fun inflateBinding() = ActivityJigsawPuzzleBinding.inflate(layoutInflater)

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
        // No part here serves the template and ratio tabs, the edit menu or the template export.
        listOf(binding.puzzleConfigTabLayout, binding.puzzleConfigVp, binding.puzzleEditLayout, binding.btnExportTemp)
            .forEach { it.visibility = View.GONE }
        val paths = videoObject?.videoPath?.map { it.path } ?: emptyList()
        lifecycleScope.launch {
            val photos = withContext(Dispatchers.IO) { paths.mapNotNull { BitmapUtil.decodeBitmap(it, PHOTO_SIZE, PHOTO_SIZE) } }
            if (photos.isEmpty()) {
                showToast(R.string.image_load_failed)
                finish()
                return@launch
            }
            binding.containerLayout.doOnLayout { showPuzzle(gridTemplate(photos.size), photos) }
        }
        binding.btnSave.setOnClickListener { save() }
    }

    override fun observeViewModel() {
        viewModel.saveResult.observe(this) { showToast(R.string.saved_successfully) }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    /** The puzzle as large as the container holds it at the template's ratio. */
    private fun showPuzzle(template: PuzzleTemplate, photos: List<Bitmap>) {
        val provider = TemplateInfoProvider(template)
        val ratio = provider.getJigsawHeightWidthRatio()
        val width = min(binding.containerLayout.width, (binding.containerLayout.height / ratio).toInt())
        val height = (width * ratio).toInt()
        val view = JigsawPuzzleView(this, provider.getIsRegular())
        view.blendStyle = template.style
        view.initPictureModelList(provider.getPictureModelList(photos, width, height))
        binding.puzzleLayout.addView(view, FrameLayout.LayoutParams(width, height))
        puzzleView = view
        binding.blendStrengthSeekbar.progress = (template.strength * binding.blendStrengthSeekbar.max).toInt()
        view.changeBlendStrength(template.strength)
        binding.blendStrengthSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                view.changeBlendStrength(progress / seekBar.max.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** The puzzle as drawn, without the selection, into a file that the gallery gets a copy of. */
    private fun save() {
        val view = puzzleView ?: return
        view.cancelSelectedPuzzle()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val path = FileUtil.getImageDir() + File.separator + "jigsaw_" + System.currentTimeMillis() + ".jpg"
        if (BitmapUtil.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            viewModel.save(false, false, path)
        } else {
            showToast(R.string.saved_fail)
        }
        BitmapUtil.recycle(bitmap)
    }
}
