/*
 * Supplies images for the AI video puzzle screen and builds a default two-cell puzzle template
 * from inline JSON. Image loading falls back in steps: a sized decode, then a halved or full
 * decode, then a placeholder.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.view.puzzle.PuzzleTemplate

/**
 * AI 视频拼图页 ViewModel，负责图片素材加载和默认模板解析。
 */
class AiVideoPuzzleViewModel : BaseViewModel() {

    /**
     * 加载图片，大图时降采样解码。失败时返回白色占位图。
     */
    fun loadBitmap(path: String, width: Int, height: Int): Bitmap {
        BitmapUtil.decodeBitmap(path, width, height)?.let { return it }
        // Reached only when the sized decode returned null; the file's own dimensions then choose
        // the next decode.
        try {
            val rect = BitmapUtil.getImageSize(path)
            var bitmap: Bitmap? = null
            // For example, a 4000×3000 file has 12,000,000 pixels, above 3,686,400, so it is
            // decoded at 2000×1500.
            if (rect.width() * rect.height() > 3840 * 960) {
                bitmap = BitmapUtil.decodeBitmap(
                    path, rect.width() / 2, rect.height() / 2
                )
            }
            bitmap = bitmap ?: BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                return bitmap
            }
        } catch (e: Exception) {
            // Only thrown exceptions post this message; a plain null decode reaches the
            // placeholder without an error.
            errorLiveData.setValue("图片加载失败")
        }
        // 加载不出图时返回白色占位图
        return BitmapUtil.drawColorBitmap(-1, width, height)
    }

    /**
     * 硬编码的默认两联拼图模板（左右各半）。
     */
    fun createDefaultTemplate(): PuzzleTemplate {
        val json = """{
                "hollows":[
                    {"vertexs":[{"x":0,"y":0},{"x":0.5,"y":0},{"x":0.5,"y":1},{"x":0,"y":1}],"merge":[3]},
                    {"vertexs":[{"x":0.5,"y":0},{"x":1.0,"y":0},{"x":1.0,"y":1},{"x":0.5,"y":1}],"merge":[1]}
                ],
                "des":"左1右1均分"
            }"""
        val template = Gson().fromJson(json, PuzzleTemplate::class.java)
        // The JSON carries no size, so width and height are set after parsing; every vertex
        // coordinate in it lies between 0 and 1.
        template.width = 4f
        template.height = 3f
        return template
    }
}
