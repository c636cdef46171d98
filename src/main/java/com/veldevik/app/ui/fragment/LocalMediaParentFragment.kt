/*
 * Hosts up to two LocalMediaFragment children, one per media kind, in a single container and shows
 * one at a time. onViewCreated derives the kinds from the SELECT_MODE bit mask, adds a child per
 * kind with copied duration, GIF and audit arguments, and shows the first; the tab buttons call
 * show to switch. Selection, removal and folder changes go to every child, while an inserted or
 * picked material goes only to the child of its kind. Children are found again by tag, so the tags
 * tie adding, showing and forwarding together.
 */
package com.veldevik.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.veldevik.app.R
import com.veldevik.app.bean.SelectConfig
import com.veldevik.app.bean.VideoTemplateMaterial
import com.veldevik.app.bean.event.ChangeDirEvent
import com.veldevik.app.bean.event.RemoveThumbEvent
import com.veldevik.app.bean.event.SelectThumbEvent
import com.veldevik.app.ui.fragment.media.OnMediaParentChange

/**
 * The picker's album page: one LocalMediaFragment per kind of media that SELECT_MODE allows
 * (photos 1, videos 2, both 3), with a switch between them when there are two. The picker's tray
 * and folder changes go on to them.
 */
class LocalMediaParentFragment : Fragment(), OnMediaParentChange {

    private var kinds: List<Int> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_local_media_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val mode = args.getInt("SELECT_MODE", SelectConfig.MODE_ALL_LOCAL)
        // Keeps photo, then video, when its bit is set in mode. For example, mode 3 gives [photo,
        // video] and mode 2 gives [video]. Mode 0 gives none, in which case no child is added and
        // nothing is shown.
        kinds = listOf(LocalMediaFragment.MEDIA_TYPE_PHOTO, LocalMediaFragment.MEDIA_TYPE_VIDEO).filter { mode and it != 0 }
        // Only on a first creation: after recreation the child fragment manager restores the
        // children under their tags, and adding them again would stack duplicates in the
        // container.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            kinds.forEach { kind ->
                val child = LocalMediaFragment()
                child.arguments = Bundle().apply {
                    putInt(LocalMediaFragment.MEDIA_TYPE_KEY, kind)
                    putLong(LocalMediaFragment.MAX_DURATION_KEY, args.getLong("MAX_DURATION"))
                    putLong(LocalMediaFragment.MIN_DURATION_KEY, args.getLong("MIN_DURATION"))
                    putBoolean(LocalMediaFragment.HAS_GIF_KEY, args.getBoolean("HAS_GIF"))
                    putBoolean(LocalMediaFragment.NEED_AUDIT_CHECK_KEY, args.getBoolean("need_Audit_Check"))
                }
                transaction.add(R.id.fragment_container, child, tag(kind))
            }
            // commitNow runs the adds at once, so the show call below finds the children by tag.
            transaction.commitNow()
        }
        // The tab switch appears only when both kinds are present; with one there is nothing to
        // choose.
        if (kinds.size > 1) {
            ViewCompat.requireViewById<View>(view, R.id.tab_layout).visibility = View.VISIBLE
            ViewCompat.requireViewById<View>(view, R.id.choose_photo).setOnClickListener { show(LocalMediaFragment.MEDIA_TYPE_PHOTO) }
            ViewCompat.requireViewById<View>(view, R.id.choose_video).setOnClickListener { show(LocalMediaFragment.MEDIA_TYPE_VIDEO) }
        }
        kinds.firstOrNull()?.let { show(it) }
    }

    private fun tag(kind: Int) = "local_media_$kind"

    /**
     * childFragmentManager throws once the fragment is not attached, so a forward that arrives
     * then finds no child and does nothing.
     */
    private fun child(kind: Int): LocalMediaFragment? =
        if (isAdded) childFragmentManager.findFragmentByTag(tag(kind)) as LocalMediaFragment? else null

    private fun children(): List<LocalMediaFragment> = kinds.mapNotNull { child(it) }

    private fun show(kind: Int) {
        val transaction = childFragmentManager.beginTransaction()
        kinds.forEach { other ->
            val child = child(other) ?: return@forEach
            // Hides every other child instead of replacing it, so each list keeps its loaded state
            // while out of view.
            if (other == kind) transaction.show(child) else transaction.hide(child)
        }
        transaction.commitNow()
        view?.findViewById<View>(R.id.choose_photo)?.isSelected = kind == LocalMediaFragment.MEDIA_TYPE_PHOTO
        view?.findViewById<View>(R.id.choose_video)?.isSelected = kind == LocalMediaFragment.MEDIA_TYPE_VIDEO
    }

    /** The list of the material's kind. */
    private fun childFor(material: VideoTemplateMaterial?): LocalMediaFragment? =
        child(if (material?.isImg == true) LocalMediaFragment.MEDIA_TYPE_PHOTO else LocalMediaFragment.MEDIA_TYPE_VIDEO)

    override fun onSelectThumb(event: SelectThumbEvent?) {
        // Every child gets selections and removals so both lists keep the same marks.
        children().forEach { it.onSelectThumb(event) }
    }

    override fun onRemoveThumb(event: RemoveThumbEvent?) {
        children().forEach { it.onRemoveThumb(event) }
    }

    override fun insertMaterial(material: VideoTemplateMaterial?) {
        // A null material, or one that is not an image, goes to the video list; if that kind was
        // not added, the call is dropped.
        childFor(material)?.insertMaterial(material)
    }

    override fun onMaterialPicked(material: VideoTemplateMaterial?) {
        childFor(material)?.onMaterialPicked(material)
    }

    override fun onChangeDir(event: ChangeDirEvent?) {
        children().forEach { it.onChangeDir(event) }
    }
}
