/*
 * Carries the settings for a material picker: which media kinds to offer, how many items may be
 * picked, video duration limits, display flags and custom texts. Callers chain setters on the
 * nested Builder and call build(), and the constructor copies every builder field into this
 * object. SelectConfig has no setters, so a built config keeps the values it was built with even
 * if the builder is changed later. Values are stored as given, with no range or consistency
 * checks. It implements Serializable, and extraData is typed Serializable so that serializing the
 * config can include it.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

/**
 * 进入素材列表的筛选配置实体类
 */

public class SelectConfig implements Serializable {

    /**
     * 本地图片和视频
     */
    public static final int MODE_ALL_LOCAL = 3;
    /**
     * 仅本地图片
     */
    public static final int MODE_ONLY_LOCAL_IMAGE = 1;
    /**
     * 仅本地视频
     */
    public static final int MODE_ONLY_LOCAL_VIDEO = 2;

    /**
     * Opaque payload copied from the builder; null unless setExtraData was called.
     */
    private Serializable extraData;

    /**
     * Copied from the builder; stays 0 unless aiVideoCutout(int) was called.
     */
    private int aiVideoCutout;
    /**
     * 需要的素材模式，本地视频 本地图片 或 本地 + 视频
     *
     * @see #MODE_ONLY_LOCAL_IMAGE
     * @see #MODE_ONLY_LOCAL_VIDEO
     * @see #MODE_ALL_LOCAL
     */
    private int mode;

    /**
     * Defaults to false because the builder never initializes it.
     */
    private boolean needTextMaterial;

    /**
     * 最大文件数量
     */
    private int materialMaxCount;

    /**
     * 最小文件数量
     */
    private int materialMinCount;

    /**
     * 视频文件最小时长
     */
    private long videoMinDuration;

    /**
     * 视频文件最大时长
     */
    private long videoMaxDuration;
    /**
     * 标识是否显示视频时长,false 隐藏，true 显示,default true
     */
    private boolean isShowTime;

    /**
     * 是否可修改
     */
    private boolean isModify;
    /**
     * 是否只能选择主模板视频
     */
    private boolean isMainVideo;

    /**
     * 是否可以选择gif图
     */
    private boolean hasGif;

    /**
     * 是否需要显示网络素材
     */
    private boolean isNeedNetSource;

    /**
     * 是否跳过素材选择而直接进入编辑
     */
    private boolean jumpDirect;

    /**
     * 从哪里来
     */
    private int fromType;

    /**
     * Defaults to false, unlike hasGif, whose builder default is true.
     */
    private boolean hasWebp;

    /**
     * 自定义选择文件text
     */
    private String multiHintText;
    /**
     * 自定义可选定的提示信息
     */
    private String specialHintText;
    /**
     * 自定义完成按钮文字
     */

    private String multiCompletedText;
    //是否需要开启审核检查，默认不开启
    private boolean needAuditCheck = false;

    /**
     * Copies each builder field once, including needAuditCheck, so the field initializer above is
     * always overwritten. It is public, so it can be called with a Builder directly, with the same
     * result as build(). Fields the caller never set take the builder defaults: materialMinCount
     * 1, isMainVideo, hasGif and isShowTime true, and everything else 0, false or null.
     */
    public SelectConfig(Builder builder) {
        mode = builder.mode;
        materialMaxCount = builder.materialMaxCount;
        materialMinCount = builder.materialMinCount;
        videoMinDuration = builder.videoMinDuration;
        videoMaxDuration = builder.videoMaxDuration;

        isModify = builder.isModify;
        isMainVideo = builder.isMainVideo;
        hasGif = builder.hasGif;
        isNeedNetSource = builder.isNeedNetSource;
        fromType = builder.fromType;
        jumpDirect = builder.jumpDirect;
        needTextMaterial = builder.needTextMaterial;
        hasWebp = builder.hasWebp;
        multiHintText = builder.multiHintText;
        specialHintText = builder.specialHintText;
        multiCompletedText = builder.multiCompletedText;
        isShowTime = builder.isShowTime;
        extraData = builder.extraData;
        needAuditCheck = builder.needAuditCheck;
        aiVideoCutout = builder.aiVideoCutout;
    }

    public int getAiVideoCutout() {
        return aiVideoCutout;
    }

    public Serializable getExtraData() {
        return extraData;
    }

    public int getFromType() {
        return fromType;
    }

    public int getMaterialMaxCount() {
        return materialMaxCount;
    }

    public int getMaterialMinCount() {
        return materialMinCount;
    }

    public int getMode() {
        return mode;
    }

    public String getMultiCompletedText() {
        return multiCompletedText;
    }

    public String getMultiHintText() {
        return multiHintText;
    }

    public String getSpecialHintText() {
        return specialHintText;
    }

    public long getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public long getVideoMinDuration() {
        return videoMinDuration;
    }

    public boolean isHasGif() {
        return hasGif;
    }

    public boolean isHasWebp() {
        return hasWebp;
    }

    public boolean isJumpDirect() {
        return jumpDirect;
    }

    public boolean isMainVideo() {
        return isMainVideo;
    }

    public boolean isModify() {
        return isModify;
    }

    public boolean isNeedAuditCheck() {
        return needAuditCheck;
    }

    public boolean isNeedNetSource() {
        return isNeedNetSource;
    }

    public boolean isNeedTextMaterial() {
        return needTextMaterial;
    }


    public boolean isShowTime() {
        return isShowTime;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, so calls chain. Each
     * build() makes a new config from the current values, so one builder can produce several
     * independent configs. Example: new Builder().mode(MODE_ONLY_LOCAL_IMAGE).maxCount(9).build()
     * gives mode 1, max 9, min 1, hasGif true and isShowTime true.
     */
    public static class Builder {
        private Serializable extraData;

        private int aiVideoCutout;

        private int mode;
        private int materialMaxCount;
        /**
         * Starts at 1, so a config built without minCount still requires at least one item.
         */
        private int materialMinCount = 1;
        private long videoMinDuration;
        private long videoMaxDuration;
        private boolean isModify;
        /**
         * Starts at true, so callers must pass false explicitly to lift the main-video-only
         * restriction.
         */
        private boolean isMainVideo = true;
        private boolean hasGif = true;
        private boolean isNeedNetSource;
        private boolean jumpDirect;
        private int fromType;
        private boolean needTextMaterial;
        private boolean hasWebp;
        private String multiHintText;
        private String specialHintText;
        private String multiCompletedText;
        /**
         * Starts at true, which matches the default stated on the config's isShowTime field.
         */
        private boolean isShowTime = true;
        private boolean needAuditCheck = false;

        public Builder aiVideoCutout(int aiVideoCutout) {
            this.aiVideoCutout = aiVideoCutout;
            return this;
        }

        /**
         * Hands this builder to the public constructor, which reads its fields immediately.
         */
        public SelectConfig build() {
            return new SelectConfig(this);
        }

        public Builder fromType(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder hasGif(boolean hasGif) {
            this.hasGif = hasGif;
            return this;
        }

        public Builder hasWebp(boolean hasWebp) {
            this.hasWebp = hasWebp;
            return this;
        }

        public Builder isMainVideo(boolean isMainVideo) {
            this.isMainVideo = isMainVideo;
            return this;
        }

        public Builder isModify(boolean isModify) {
            this.isModify = isModify;
            return this;
        }

        public Builder isNeedNetSource(boolean isNeedNetSource) {
            this.isNeedNetSource = isNeedNetSource;
            return this;
        }

        public Builder jumpDirect(boolean jumpDirect) {
            this.jumpDirect = jumpDirect;
            return this;
        }

        /**
         * Sets materialMaxCount; it is not compared with materialMinCount, so a maximum below the
         * minimum is kept as given.
         */
        public Builder maxCount(int materialMaxCount) {
            this.materialMaxCount = materialMaxCount;
            return this;
        }

        public Builder minCount(int materialMinCount) {
            this.materialMinCount = materialMinCount;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder needTextMaterial(boolean needTextMaterial) {
            this.needTextMaterial = needTextMaterial;
            return this;
        }

        public Builder setExtraData(Serializable extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setMultiCompletedText(String multiCompletedText) {
            this.multiCompletedText = multiCompletedText;
            return this;
        }

        public Builder setMultiHintText(String multiHintText) {
            this.multiHintText = multiHintText;
            return this;
        }

        public Builder setNeedAuditCheck(boolean needAuditCheck) {
            this.needAuditCheck = needAuditCheck;
            return this;
        }

        /**
         * Writes isShowTime; the builder method name differs from the config getter isShowTime().
         */
        public Builder setShowTime(boolean showTime) {
            isShowTime = showTime;
            return this;
        }

        public Builder setSpecialHintText(String specialHintText) {
            this.specialHintText = specialHintText;
            return this;
        }

        /**
         * Stored without unit conversion or comparison against videoMinDuration; the unit is
         * whatever the reader of getVideoMaxDuration assumes.
         */
        public Builder videoMaxDuration(long videoMaxDuration) {
            this.videoMaxDuration = videoMaxDuration;
            return this;
        }

        public Builder videoMinDuration(long videoMinDuration) {
            this.videoMinDuration = videoMinDuration;
            return this;
        }
    }
}
