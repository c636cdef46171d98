/*
 * Generic summary of a directory: its name, an item count, a thumbnail path string and a payload
 * of type D supplied by the caller.
 */
package com.veldevik.app.bean;

public class DirInfo<D> {

    private String dirName;
    private int size;
    private String thumb;
    private D data;

    public DirInfo(String dirName, int size, String thumb,D data) {
        this.dirName = dirName;
        this.size = size;
        this.thumb = thumb;
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Prints name, size and thumb only. The data payload is left out, so D needs no usable
     * toString.
     */
    @Override
    public String toString() {
        return "DirInfo{" +
                "dirName='" + dirName + '\'' +
                ", size=" + size +
                ", thumb='" + thumb + '\'' +
                '}';
    }
}
