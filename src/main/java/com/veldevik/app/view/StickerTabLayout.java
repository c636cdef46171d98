/*
 * A TabLayout that can block selection of one tab position. selectTab compares each tab's position
 * with the stored disableClickPosition, and on a match it calls the empty public hook
 * disableClickPositionListener instead of selecting, so an override of that hook can react.
 * setDisableClickPosition stores the position, and resetDisableClickPosition puts back -1, the
 * value the field starts with.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

public class StickerTabLayout extends TabLayout {

    public StickerTabLayout(@NonNull @NotNull Context context) {
        super(context);
    }

    public StickerTabLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTabLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private  int disableClickPosition = -1;
    public void disableClickPositionListener(Tab tab) {}
    public void resetDisableClickPosition() {
        disableClickPosition = -1;
    }

    @Override
    public void selectTab(Tab tab) {
        // On a match the normal selection is skipped entirely, so the tab indicator and the
        // selected tab stay unchanged.
        if (tab.getPosition() == disableClickPosition) {
            disableClickPositionListener(tab);
            return;
        }
        super.selectTab(tab);
    }

    public void setDisableClickPosition(int position) {
        disableClickPosition = position;
    }
}
