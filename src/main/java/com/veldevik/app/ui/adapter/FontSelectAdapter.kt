/*
 * Shows each font file's name in its own typeface. Rows are plain TextViews built in code, with no
 * layout file. Each bind loads the face from the file's path, falling back to the default face.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.common.ext.dp
import com.veldevik.app.ui.activity.FontSelectActivity

/**
 * The font files of FontSelectActivity, each shown by its name in its own face.
 */
class FontSelectAdapter(fonts: List<FontSelectActivity.FileBean>?) :
    BaseQuickAdapter<FontSelectActivity.FileBean, QuickViewHolder>(fonts ?: emptyList()) {

    /**
     * Each row is 48dp tall, with 16dp side padding and 16sp text centered vertically.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
            setPadding(16.dp, 0, 16.dp, 0)
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
        })

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FontSelectActivity.FileBean?) {
        val text = holder.itemView as TextView
        text.text = item?.fileName
        // A path that cannot be loaded as a font makes createFromFile throw; runCatching turns
        // that into Typeface.DEFAULT so the name still shows.
        text.typeface = runCatching { Typeface.createFromFile(item?.filePath) }.getOrDefault(Typeface.DEFAULT)
    }
}
