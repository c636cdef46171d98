/*
 * Image path with an index and a noCheck flag; the two-argument constructor sets the path and flag
 * and leaves index at 0.
 */
package com.veldevik.app.bean;

public class AIPhotoImage {
    public String path;
    public int index;
    public boolean noCheck = false;

    public AIPhotoImage() {
    }

    public AIPhotoImage(String path, boolean noCheck) {
        this.path = path;
        this.noCheck = noCheck;
    }
}
