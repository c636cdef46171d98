package com.veldevik.app.ui.fragment.media;

import com.veldevik.app.bean.event.AddThumbEvent;

/**
 * The host of a media list (the picker): it takes the items the user picks into its tray.
 */
public interface OnMediaChange {

    /** Adds the picked item to the tray; false when the host refuses it (the tray is full). */
    boolean onAddThumb(AddThumbEvent event);

    boolean canSelectMore();

    boolean canAddMaterial();
}
