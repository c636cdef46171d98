/*
 * Lists ad and template-flow actions, each with an action name and a Chinese description.
 * getEntries hands out one EnumEntries list that is built from values() when the class
 * initializes.
 */
package com.veldevik.app.bean.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdAction {
    ad_request("ad_request", "广告请求"),
    ad_request_success("ad_request_success", "广告请求成功"),
    ad_request_fail("ad_request_fail", "广告请求失败"),
    ad_show_before("ad_show_before", "广告准备展示"),
    ad_show("ad_show", "广告曝光"),
    ad_show_fail("ad_show_fail", "广告曝光失败"),
    ad_click("ad_click", "广告点击"),
    video_start("video_start", "开始播放"),
    video_finish("video_finish", "播放完成"),
    preview("preview", "模版预览"),
    make("make", "模版制作"),
    make_success("make_success", "模版制作成功"),
    save("save", "模板保存");

    /**
     * Built once here, so every getEntries call returns the same list rather than the fresh array
     * copy that each values() call makes.
     */
    private static final EnumEntries<AdAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * For every constant above, actionName equals the constant's own name, so name() and
     * getActionName() agree for the current entries.
     */
    @NotNull
    private final String actionName;

    @NotNull
    private final String des;

    AdAction(String actionName, String des) {
        this.actionName = actionName;
        this.des = des;
    }

    @NotNull
    public static EnumEntries<AdAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getActionName() {
        return actionName;
    }

    @NotNull
    public final String getDes() {
        return des;
    }
}
