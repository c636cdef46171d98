/*
 * Lists tracked app events, each pairing an event code with a readable Chinese description.
 * getEntries exposes all constants as a Kotlin EnumEntries list.
 */
package com.veldevik.app.bean.enu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdjustEvents {
    VIP_PAY_SUCCESS("", "会员支付成功"),
    WEEK_VIP_PAY_SUCCESS("33date", "周会员支付成功"),
    MONTH_VIP_PAY_SUCCESS("jbrl77", "连续包月会员支付成功"),
    YEAR_VIP_PAY_SUCCESS("9cowvr", "连续包年会员支付成功"),
    LIFETIME_VIP_PAY_SUCCESS("e710iq", "永久会员支付成功"),
    hc_channel_success("uavoux", "归因成功"), hc_login_success("kcuvqv", "登录成功"),
    go_vip_center("oe7xg5", "进入支付页");

    @NotNull
    private final String code;
    @NotNull
    private final String des;

    @NotNull
    private static final EnumEntries<AdjustEvents> ENTRIES = EnumEntriesKt.enumEntries(AdjustEvents.values());

    private AdjustEvents(String code, String des) {
        this.code = code;
        this.des = des;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public static EnumEntries<AdjustEvents> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getDes() {
        return this.des;
    }
}
