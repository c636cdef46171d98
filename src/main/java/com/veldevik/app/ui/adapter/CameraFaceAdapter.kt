package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.CameraFaceBean

/**
 * The user's own face photos of the face-swap screens: one of them selected (framed); in edit mode
 * each shows its delete button (photo_del_im) instead.
 */
class CameraFaceAdapter(faces: List<CameraFaceBean>) : BaseQuickAdapter<CameraFaceBean, QuickViewHolder>(faces) {

    private var editMode = false

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.adapter_ai_dancing_photo, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CameraFaceBean?) {
        item ?: return
        Glide.with(context).load(item.path).placeholder(R.drawable.bg_f2f4f9_round8)
            .into(holder.getView<ImageView>(R.id.photo_album_im))
        holder.setVisible(R.id.photo_selected_frame, !editMode && item.isSelected)
        holder.setGone(R.id.photo_del_im, !editMode)
        holder.setGone(R.id.sample_text_view, true)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        items.forEachIndexed { index, face -> face.isSelected = index == position }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        setSelectedPosition(-1)
    }

    /** The selected face's path, "" when none is. */
    fun getSelect(): String = items.firstOrNull { it.isSelected }?.path ?: ""

    /** Selects the face of that path; its position, -1 when there is none. */
    fun selectByPath(path: String?): Int {
        val position = items.indexOfFirst { it.path == path }
        if (position >= 0) setSelectedPosition(position)
        return position
    }

    /** After a face left the list: the first face is selected when none is. */
    fun updateSelection() {
        if (items.isNotEmpty() && items.none { it.isSelected }) {
            setSelectedPosition(0)
        } else {
            notifyDataSetChanged()
        }
    }
}
