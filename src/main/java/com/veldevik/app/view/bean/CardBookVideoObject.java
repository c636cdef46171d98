/*
 * Models a card book as an ordered list of pages, each a CardBookTitleConfig with a shown image,
 * an original image and its own title events, plus book-wide settings such as backgrounds,
 * colours, background music and a cover title. Page edits go through index-checked methods that
 * silently ignore out-of-range positions, except addPage, which appends instead. getImages derives
 * a flat image list from the pages, and getTitleConfig builds a default title on first use. The
 * class is Serializable, with the derived image list kept transient so it is rebuilt on demand
 * rather than stored.
 */
package com.veldevik.app.view.bean;

import android.graphics.Color;

import com.blankj.utilcode.util.FileUtils;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.event.AddTitleEvent;
import com.veldevik.app.bean.http.ScreenSongBean;
import com.veldevik.app.util.FileUtil;
import android.text.TextUtils;
import com.veldevik.app.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardBookVideoObject extends VideoObject implements Serializable {

    /**
     * These are the values stored in type; only TYPE_ADD makes isAddNew return true, and every new
     * object starts as TYPE_NORMAL.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_NORMAL = 2;
    public ScreenSongBean bgMusic;
    public int id;
    public String thumbImage;
    public String thumbImageLocal;
    public AddTitleEvent titleConfig;
    private long createTime;
    /**
     * Being transient, it is also left out of Java serialization, so it is null after a restore
     * until getImages recreates it.
     */
    private transient List<String> imgs;//不要在gson里面解析
    private boolean isVip;
    private int type = TYPE_NORMAL;
    private String lookBg;
    private String main3DBg;
    private String lookCover;
    private float bgMusicVolume = 0;
    private int bgColor = 0;
    private int thumbImageColor;
    private int lookBgColor;
    private int lookCoverColor;

    private boolean isLookStatus = false;
    private boolean isLookBgColorStatus = false;
    /**
     * Final, so one list lives as long as the object; getPageTextConfigs hands out this live list,
     * and changes made through it edit the book directly.
     */
    public final List<CardBookTitleConfig> pageTextConfigs = new ArrayList<>();

    /**
     * Replaces only the image paths of an existing page and keeps its title events; both image and
     * originImage become pic.
     */
    public void replacePage(int index, String pic) {
        if (index < 0 || index >= pageTextConfigs.size()) {
            return;
        }

        pageTextConfigs.get(index).replaceImage(pic);
    }

    /**
     * Swaps the whole page entry, title events included; an out-of-range index changes nothing.
     */
    public void replacePage(int index, CardBookTitleConfig pic) {
        if (index < 0 || index >= pageTextConfigs.size()) {
            return;
        }

        pageTextConfigs.set(index, pic);
    }

    //添加新的index index后面的自动后延
    public int addPage(int index, String pic) {
        // Any index outside 0..size-1 appends at the end: with 3 pages, index 5 or -1 adds the new
        // page at position 3, while index 1 inserts before the old page 1.
        if (index < 0 || index >= pageTextConfigs.size()) {
            pageTextConfigs.add(new CardBookTitleConfig(pic, pic));
        } else {
            pageTextConfigs.add(index, new CardBookTitleConfig(pic, pic));
        }

        return index;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public ScreenSongBean getBgMusic() {
        return bgMusic;
    }

    public void setBgMusic(ScreenSongBean bgMusic) {
        this.bgMusic = bgMusic;
    }

    public float getBgMusicVolume() {
        return bgMusicVolume;
    }

    public void setBgMusicVolume(float bgMusicVolume) {
        this.bgMusicVolume = bgMusicVolume;
    }

    /**
     * Returns null rather than throwing for an out-of-range page, so callers must handle null.
     */
    public CardBookTitleConfig getConfigByPage(int i) {
        if (i >= 0 && i < pageTextConfigs.size()) {
            return pageTextConfigs.get(i);
        } else {
            return null;
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getImages() {
        // Guarantees at least one page: an empty book gains a blank page here, so calling this
        // getter changes pageTextConfigs.
        if (pageTextConfigs.isEmpty()) {
            pageTextConfigs.add(new CardBookTitleConfig("", ""));
        }

        // The same list instance is kept and refilled from the current pages on every call.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        imgs.clear();
        for (int i = 0; i < pageTextConfigs.size(); i++) {
            imgs.add(pageTextConfigs.get(i).getImage());
        }

        return imgs;
    }

    public String getLookBg() {
        return lookBg;
    }

    public void setLookBg(String lookBg) {
        this.lookBg = lookBg;
    }

    public int getLookBgColor() {
        return lookBgColor;
    }

    public void setLookBgColor(int lookBgColor) {
        this.lookBgColor = lookBgColor;
    }

    public String getLookCover() {
        return lookCover;
    }

    public void setLookCover(String lookCover) {
        this.lookCover = lookCover;
    }

    public int getLookCoverColor() {
        return lookCoverColor;
    }

    public void setLookCoverColor(int lookCoverColor) {
        this.lookCoverColor = lookCoverColor;
    }

    public String getMain3DBg() {
        return main3DBg;
    }

    public void setMain3DBg(String main3DBg) {
        this.main3DBg = main3DBg;
    }

    public List<CardBookTitleConfig> getPageTextConfigs() {
        return pageTextConfigs;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public int getThumbImageColor() {
        return thumbImageColor;
    }

    public void setThumbImageColor(int thumbImageColor) {
        this.thumbImageColor = thumbImageColor;
    }

    public String getThumbImageLocal() {
        return thumbImageLocal;
    }

    public void setThumbImageLocal(String thumbImageLocal) {
        this.thumbImageLocal = thumbImageLocal;
    }

    public AddTitleEvent getTitleConfig() {
        // Built lazily through App.instance: the first call creates a white, bold title from the
        // new-album string resource with the default shadow and contour, and stores it so later
        // calls return the same object.
        if (titleConfig == null) {
            titleConfig = new AddTitleEvent(App.instance.getString(R.string.new_create_album), 50, 0L, 1L, 1L, "", "");
            titleConfig.setColor(Color.WHITE);
            titleConfig.getTextStyleBean().setBold(true);
            titleConfig.setDefaultTextShadowAndContour();
        }
        return titleConfig;
    }

    public void setTitleConfig(AddTitleEvent titleConfig) {
        this.titleConfig = titleConfig;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAddNew() {
        return type == TYPE_ADD;
    }

    public boolean isLookBgColorStatus() {
        return isLookBgColorStatus;
    }

    public void setLookBgColorStatus(boolean lookBgColorStatus) {
        isLookBgColorStatus = lookBgColorStatus;
    }

    public boolean isLookStatus() {
        return isLookStatus;
    }

    public void setLookStatus(boolean lookStatus) {
        isLookStatus = lookStatus;
    }

    /**
     * A page counts as empty only when it exists and has no image, no original image and no title
     * events; an out-of-range page reports false, not empty.
     */
    public boolean isPageEmpty(int page) {
        return pageTextConfigs != null && page < pageTextConfigs.size() && page >= 0 && TextUtils.isEmpty(pageTextConfigs.get(page).getImage()) && TextUtils.isEmpty(pageTextConfigs.get(page).getOriginImage()) && Utils.isEmptyCollection(pageTextConfigs.get(page).getAddTitleEvents());
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void removePage(int currentPosition) {
        // Out-of-range positions do nothing. Only an image path containing FileUtil.getRootPath()
        // is deleted from disk; any other path stays in place and just the entry is dropped.
        if (currentPosition >= 0 && currentPosition < pageTextConfigs.size()) {
            if (pageTextConfigs.get(currentPosition).getImage().contains(FileUtil.getRootPath())) {
                //必须存在本地资源里面
                FileUtils.delete(pageTextConfigs.get(currentPosition).getImage());
            }
            pageTextConfigs.remove(currentPosition);
        }
    }

    /**
     * One page: the image shown, the original image it came from, and the title events drawn on
     * it.
     */
    public static class CardBookTitleConfig implements Serializable {
        public final List<AddTitleEvent> addTitleEvents = new ArrayList<>();

        public String image;

        public String originImage;

        public CardBookTitleConfig() {

        }

        /**
         * Argument order is originImage first, then image.
         */
        public CardBookTitleConfig(String originImage, String image) {
            this.image = image;
            this.originImage = originImage;
        }

        public List<AddTitleEvent> getAddTitleEvents() {
            return addTitleEvents;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Sets both paths to the same value, discarding any edited image that differed from the
         * original.
         */
        public void replaceImage(String originImage) {
            this.originImage = originImage;
            this.image = originImage;
        }

        public String getOriginImage() {
            return originImage;
        }

        public AddTitleEvent getTitleEvent(int current) {
            // Returns null for an index at or past the end; a negative index makes get throw, and
            // the catch also turns that into null.
            try {
                if (current >= addTitleEvents.size()) {
                    return null;
                }
                return addTitleEvents.get(current);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
