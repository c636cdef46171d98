/*
 * Four gradient directions as an enum, with a Kotlin EnumEntries list built once from values() and
 * returned by getEntries.
 */
package com.veldevik.app.view.border;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GradientOrientation {
    LEFT_TO_RIGHT, // 从左到右
    TOP_TO_BOTTOM, // 从上到下
    DIAGONAL_LEFT_TOP_TO_RIGHT_BOTTOM, // 左上角到右下角
    DIAGONAL_LEFT_BOTTOM_TO_RIGHT_TOP; // 左下角到右上角

    private static final EnumEntries<GradientOrientation> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GradientOrientation> getEntries() {
        return ENTRIES;
    }
}
