package com.veldevik.app.ui.fragment.media;

import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.bean.event.ChangeDirEvent;
import com.veldevik.app.bean.event.RemoveThumbEvent;
import com.veldevik.app.bean.event.SelectThumbEvent;

/**
 * A page of the picker that shows media: the picker tells it what changed in its tray and folder.
 */
public interface OnMediaParentChange {

    /** An item of the tray was tapped: the page marks it. */
    void onSelectThumb(SelectThumbEvent event);

    /** An item left the tray: the page unmarks it. */
    void onRemoveThumb(RemoveThumbEvent event);

    /** A new item (a photo just taken) joins the page's list. */
    void insertMaterial(VideoTemplateMaterial material);

    /** The page picks the item as if the user had tapped it. */
    void onMaterialPicked(VideoTemplateMaterial material);

    /** The user chose another folder: the page shows its media. */
    void onChangeDir(ChangeDirEvent event);
}
