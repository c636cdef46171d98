/*
 * Holds one picture effect, one sticker list and one scale value behind a lazily created,
 * process-wide instance, so any caller can store and read them back.
 */
package com.veldevik.app.util.veltatix;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.PictureEffectBean;
import com.veldevik.app.bean.veltatix.StickerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BackupData {

    /**
     * The field is volatile so that the double-checked creation in getInstance publishes a fully
     * built instance.
     */
    private static volatile BackupData instance;
    private PictureEffectBean effect;
    private List<StickerInfo> stickers;
    private float scale;

    public static BackupData getInstance() {
        if (instance == null) {
            synchronized (BackupData.class) {
                if (instance == null) {
                    instance = new BackupData();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the instance lazily like getInstance but skips the synchronized block.
     */
    public static BackupData getInstanceNoLock() {
        if (instance == null) {
            instance = new BackupData();
        }
        return instance;
    }

    /**
     * Clears the sticker list in place and zeroes scale, and keeps effect. A sticker list must
     * already be set, because clear is called without a null check.
     */
    public void reset() {
        stickers.clear();
        scale = 0.0F;
    }

    public void clearStickers() {
        if (this.stickers != null) {
            this.stickers.clear();
        }
    }

    /**
     * Returns the clone() of each non-null sticker, sorted by ascending layer Z value. The sort is
     * stable, so equal Z values keep their list order. With no list set, it returns a new empty
     * list.
     */
    public List<StickerInfo> getSortedStickerCopies() {
        if (this.stickers == null) {
            return new ArrayList<>();
        } else {
            ArrayList<StickerInfo> list = new ArrayList<>();
            for (int index = 0; index < this.stickers.size(); ++index) {
                StickerInfo info = this.stickers.get(index);
                if (info != null) {
                    list.add(info.clone());
                }
            }
            Collections.sort(list, new Comparator<PictureBaseDataBean>() {
                public int compare(PictureBaseDataBean o1, PictureBaseDataBean o2) {
                    return o1.getLayerZVal() - o2.getLayerZVal();
                }
            });
            return list;
        }
    }

    public PictureEffectBean getEffect() {
        return this.effect;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<StickerInfo> getStickers() {
        return this.stickers;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Stores the caller's list reference, which clearStickers and reset later clear in place.
     */
    public void setStickers(List<StickerInfo> stickers) {
        this.stickers = stickers;
    }

    public void setEffect(PictureEffectBean effect) {
        this.effect = effect;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

}
