/*
 * Defines the font choices, here a single default entry that pairs a display title with a font
 * file name and a vip flag; the setters change that one shared constant for the whole process.
 */
package com.veldevik.app.view.bean.template;

public enum TextFont {
    Font_clear(false, "微软雅黑", "default_bold");
    private boolean vip;
    private String title;
    private String file;

    TextFont(boolean vip, String title,String file) {
        this.title = title;
        this.file = file;
        this.vip = vip;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
