/*
 * Describes the layers of a picture template: a parentPath and a map from string keys to Param
 * entries. Each Param holds two paths, a name, cover, font path, type, sort and motion strings,
 * plus an int isCustom. The class and Param are both Serializable, so the whole map travels with
 * the object. getEffects returns the stored map itself, not a copy, so changes made through it
 * alter this object.
 */
package com.veldevik.app.bean.video;

import java.io.Serializable;
import java.util.Map;

public class PictureTemplateLayersParams implements Serializable {

    /**
     * Label constants for element kinds, kept as the literal strings shown. The setters here do
     * not check values against them.
     */
    public final static String TYPE_FRAME = "边框";
    public final static String TYPE_CAPTION = "文字";
    public final static String TYPE_STRICK = "贴纸";
    public final static String TYPE_FILTER = "滤镜";
    public final static String TYPE_EFFECT = "特效";

    private String parentPath;

    /**
     * Null until setEffects is called. Iteration order is whatever the supplied Map provides.
     */
    private Map<String, Param> effects;


    public Map<String, Param> getEffects() {
        return effects;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setEffects(Map<String, Param> effects) {
        this.effects = effects;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }


    /**
     * One effect entry. Every setter stores its value unchecked, so any string field may be null.
     */
    public static class Param implements Serializable {
        private String path;
        private String path2;
        private String name;
        private String cover;

        private String fontPath;
        private String type;

        /**
         * Stored as an int rather than a boolean, and this class gives no meaning to particular
         * values.
         */
        private int isCustom;

        private String sort;

        private String motion;


        public String getCover() {
            return cover;
        }

        public String getFontPath() {
            return fontPath;
        }

        public int getIsCustom() {
            return isCustom;
        }

        public String getMotion() {
            return motion;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getPath2() {
            return path2;
        }

        public String getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFontPath(String fontPath) {
            this.fontPath = fontPath;
        }

        public void setIsCustom(int isCustom) {
            this.isCustom = isCustom;
        }

        public void setMotion(String motion) {
            this.motion = motion;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPath2(String path2) {
            this.path2 = path2;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
