/*
 * Lists the ad placement scenes, each with a scene name and a Chinese description. The names are
 * exposed through getters, and getEntries returns a cached EnumEntries list built from values().
 */
package com.veldevik.app.bean.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdScene {
    launch("launch", "冷启动插屏"),
    hot_launch("hot_launch", "热启动插屏"),
    cumulative_duration("cumulative_duration", "累计浏览时长插屏"),
    preview_template("preview_template", "预览模板插屏"),
    free_gold_video("free_gold_video", "免费领金币激励视频"),
    free_make_video("free_make_video", "免费模板制作激励视频"),
    member_back("member_back", "会员页返回"),

    /**
     * The scene names from here on end in _video. For save and clear_watermark this makes
     * sceneName differ from name(): save reports "save_video", not "save".
     */
    save("save_video", "保存"),
    clear_watermark("clear_watermark_video", "去水印"),
    accelerate_make_video("accelerate_make_video", "加速制作");

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<AdScene> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String sceneName;

    @NotNull
    private final String des;

    AdScene(String sceneName, String des) {
        this.sceneName = sceneName;
        this.des = des;
    }

    @NotNull
    public static EnumEntries<AdScene> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDes() {
        return des;
    }

    @NotNull
    public final String getSceneName() {
        return sceneName;
    }
}
