/*
 * Lists the feature types used when ad events are tagged, each with a function name and a
 * description. getEntries returns one cached EnumEntries list built from values().
 */
package com.veldevik.app.bean.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdFuncType {

    default_("default_","default_"),
    launch("launch", "启动"),
    ai_video("图生视频", "图生视频"),
    template_face_swap("模版换脸", "模版换脸"),
    diy_face_swap("自定义换脸", "自定义换脸"),
    photo_dace("照片跳舞", "照片跳舞"),
    ai_photo("图片写真", "图片写真"),
    magic_fillter("魔法滤镜", "魔法滤镜"),
    custom_video("自定义视频", "自定义视频"),
    baby("宝宝预测", "宝宝预测"),
    ai_fitting("AI试衣", "AI试衣"),
    ai_hair("AI发型", "AI发型"),
    ai_image("AI修图", "AI修图"),
    ai_background("AI背景", "AI背景"),
    ai_image_expansion("AI扩图", "AI扩图"),
    ai_text_to_image("文生图", "文生图");

    /**
     * Created once when the class initializes, so getEntries never copies the array the way
     * values() does.
     */
    private static final EnumEntries<AdFuncType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Only default_ and launch use their constant name as funcName. Every other constant uses the
     * same Chinese text as its des, so code that matches on funcName must not assume it equals
     * name().
     */
    @NotNull
    private final String funcName;

    @NotNull
    private final String des;

    AdFuncType(@NotNull String funcName, @NotNull String des) {
        this.funcName = funcName;
        this.des = des;
    }

    @NotNull
    public static EnumEntries<AdFuncType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDes() {
        return des;
    }

    @NotNull
    public final String getFuncName() {
        return funcName;
    }
}
