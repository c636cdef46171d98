/*
 * Pairs a makeup name with its public sticker list, which stays null until something assigns it.
 */
package com.veldevik.app.bean.veltatix;

import com.veldevik.app.bean.MakeupSticker;

import java.util.List;

/**
 * 妆容item（每个妆容或手动添加项）
 */
public class MakeupInfo {
    public List<MakeupSticker> makeupStickerList;
    private String makeupName;

    public String getMakeupName() {
        return makeupName;
    }

    public void setMakeupName(String makeupName) {
        this.makeupName = makeupName;
    }
}
