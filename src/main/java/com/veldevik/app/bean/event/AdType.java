/*
 * Lists the three ad formats, each with a type name equal to its constant name and a Chinese
 * description. getEntries exposes a cached EnumEntries list.
 */
package com.veldevik.app.bean.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdType {

    splash_ad("splash_ad", "开屏广告"),
    Interstitial_ad("Interstitial_ad", "插页广告"),
    rewarded_ad("rewarded_ad", "激励广告");

    /**
     * Created once when the class initializes, so callers share one list instead of copying the
     * array that values() returns.
     */
    private static final EnumEntries<AdType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String typeName;

    @NotNull
    private final String des;

    AdType(@NotNull String typeName, @NotNull String des) {
        this.typeName = typeName;
        this.des = des;
    }

    @NotNull
    public static EnumEntries<AdType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDes() {
        return des;
    }

    @NotNull
    public final String getTypeName() {
        return typeName;
    }
}
