/*
 * Turns a stored font path into an Android Typeface. getTypeFace reads only path: an empty path
 * gives the default face, and the Font_clear file or a web URL gives the bold default. Any other
 * path is loaded from app assets or the file system, and a failed load also falls back to the bold
 * default.
 */
package com.veldevik.app.view.bean;

import android.graphics.Typeface;
import android.os.Parcel;
import android.text.TextUtils;

import com.veldevik.app.App;
import com.veldevik.app.view.bean.template.TextFont;

import java.io.Serializable;

public class TextTypeFace implements Serializable {
    private String title;
    public static final String type_normal="type_normal";
    public static final String type_bold="type_bold";
    public static final String type_italic="type_italic";
    public static final String assets_head = "file:///android_asset/";
    private String path;

    public TextTypeFace() {
    }
    public TextTypeFace(String path) {
        this.path=path;
    }

    public TextTypeFace(String title, String path) {
        this.title=title;
        this.path=path;
    }


    /**
     * Reads a single string into path; title stays null.
     */
    protected TextTypeFace(Parcel in) {
        path = in.readString();
    }


    public static Typeface getDefault(){
        return Typeface.DEFAULT;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public Typeface getTypeFace() {
        if (TextUtils.isEmpty(path)) {
            return Typeface.DEFAULT;
        }else if(TextUtils.equals(path, TextFont.Font_clear.getFile())){
            return Typeface.DEFAULT_BOLD;
        }
        if (path.startsWith(assets_head)) {
            String assetPath = path.substring(assets_head.length());
            try {
                // Needs App.instance to be set. A missing or bad asset throws a RuntimeException,
                // which is caught below.
                return Typeface.createFromAsset(App.instance.getAssets(), assetPath);
            }catch (RuntimeException e){
                return Typeface.DEFAULT_BOLD;
            }
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            // remote fonts are not loaded here
            return Typeface.DEFAULT_BOLD;
        } else {
            try {
                return Typeface.createFromFile(path);
            }catch (RuntimeException e){
                return Typeface.DEFAULT_BOLD;
            }
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
