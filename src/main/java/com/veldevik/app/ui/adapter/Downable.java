package com.veldevik.app.ui.adapter;

/**
 * A list item whose resource is downloaded before use: where it is served, where it is kept, and
 * the mark set once it is there.
 */
public interface Downable {
    String getLinkUrl();

    String getLocalPath();

    void setDownloaded(boolean downloaded);
}
