/*
 * Describes a canvas background, which is a solid colour, a bundled resource id, or a media file
 * whose kind (gif, bitmap or video) the path constructors infer from its suffix. It also stores
 * the alpha, blur, rotation, scale, rectangles, centre and cover image used while the background
 * is edited. The type is decided only in the constructors, so setPath leaves backgroundType
 * unchanged. getBackgroundType maps a null type to color, and getBitmap decodes the path from app
 * assets or the file system. The copy constructor gives an independent copy of the editable
 * geometry.
 */
package com.veldevik.app.view.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.veldevik.app.util.FileUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

public class VideoBackground implements Serializable {
    /**
     * Defaults to color, so a path constructor that receives an empty or null path keeps a colour
     * background.
     */
    BackgroundType backgroundType = BackgroundType.color;
    String Path;
    String thumbPath;
    String maskPath;
    int bgAlpha = 255;//背景透明度
    int color = Color.parseColor("#ECEDEE");
    int resId = 0;
    /**
     * 背景旋转角度
     */
    private float degree = 0f;
    /**
     * 缩放 图片相对画布的大小
     */
    private float scale = 0f;
    private BgRect cavansRect;
    private float blurDegree = 0f;
    private BgRect bgRect;//编辑背景的bgrect
    private BgPoint center;//编辑背景的center
    private String editCoverBase64;//编辑背景保存时的封面图 base64字符串

    public VideoBackground() {
    }

    public VideoBackground(int color) {
        this.color = color;
        this.backgroundType = BackgroundType.color;
    }

    /**
     * Suffix checks are case-sensitive and ignore surrounding spaces. For example, " photo.jpg "
     * is a bitmap, while "photo.JPG" and "clip.mp4" both fall through to video. Path itself is
     * stored untrimmed.
     */
    public VideoBackground(String path, String maskPath) {
        Path = path;
        this.maskPath = maskPath;
        if (!TextUtils.isEmpty(path)) {
            if (path.trim().endsWith(".gif")) {
                this.backgroundType = BackgroundType.gif;
            } else if (path.trim().endsWith(".jpg") || path.trim().endsWith(".jpeg") || path.trim().endsWith(".bmp") || path.trim().endsWith(".png") || path.trim().endsWith(".tiff")) {
                this.backgroundType = BackgroundType.bitmap;
            } else {
                this.backgroundType = BackgroundType.video;
            }
        }
    }

    /**
     * The type is always default_ksong_pic, the image is identified by resId, and Path stays null.
     */
    public VideoBackground(int resId, boolean defaultKsong) {
        this.resId = resId;
        this.backgroundType = BackgroundType.default_ksong_pic;
    }

    /**
     * Takes the given type as is; nothing is inferred from path.
     */
    public VideoBackground(String path, BackgroundType backgroundType) {
        this.Path = path;
        this.backgroundType = backgroundType;
    }

    public VideoBackground(String path, String maskPath, BackgroundType backgroundType) {
        this.Path = path;
        this.maskPath = maskPath;
        this.backgroundType = backgroundType;
    }

    public VideoBackground(String path) {
        Path = path;
        if (!TextUtils.isEmpty(path)) {
            // gif is tested first: either a ".gif" suffix or FileUtil.isGif returning true. Bitmap is
            // tested the same way, with FileUtil.isImageFile.
            if (path.trim().endsWith(".gif") || FileUtil.isGif(path)) {
                this.backgroundType = BackgroundType.gif;
            } else if (path.trim().endsWith(".jpg") || path.trim().endsWith(".jpeg") || path.trim().endsWith(".bmp") || path.trim().endsWith(".png") || path.trim().endsWith(".tiff") || FileUtil.isImageFile(path)) {
                this.backgroundType = BackgroundType.bitmap;
            } else {
                // A path that neither the suffix checks nor FileUtil match as gif or image becomes
                // video.
                this.backgroundType = BackgroundType.video;
            }
        }
    }

    /**
     * The copy gets new BgRect and BgPoint instances, so editing its geometry leaves the source
     * unchanged. A null source gives a default object.
     */
    public VideoBackground(VideoBackground videoBackground) {
        if (videoBackground != null) {
            this.backgroundType = videoBackground.backgroundType;
            this.color = videoBackground.color;
            this.resId = videoBackground.resId;
            this.blurDegree = videoBackground.blurDegree;
            this.Path = videoBackground.Path;
            this.maskPath = videoBackground.maskPath;
            this.scale = videoBackground.scale;
            this.bgAlpha = videoBackground.bgAlpha;
            BgRect bgRect = videoBackground.bgRect;
            if (bgRect != null) {
                this.bgRect = new BgRect(bgRect.left, bgRect.top, bgRect.right, bgRect.bottom);
            }
            BgRect cavansRect = videoBackground.cavansRect;
            if (cavansRect != null) {
                this.cavansRect = new BgRect(cavansRect.left, cavansRect.top, cavansRect.right, cavansRect.bottom);
            }
            if (videoBackground.center != null) {
                BgPoint center = videoBackground.center;
                this.center = new BgPoint(center.x, center.y);
            }
            this.degree = videoBackground.degree;
            this.thumbPath = videoBackground.thumbPath;
            this.editCoverBase64 = videoBackground.editCoverBase64;
        }

    }

    public BackgroundType getBackgroundType() {
        // A type set to null through setBackgroundType reads as color.
        return backgroundType == null ? BackgroundType.color : backgroundType;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public BgRect getBgRect() {
        return bgRect;
    }

    /**
     * Returns null when the path is null (the NullPointerException from contains is caught) or
     * when the file or asset can't be opened. BitmapFactory itself returns null for data it can't
     * decode.
     */
    public Bitmap getBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            if (getPath().contains("file:///android_asset/")) {
                bitmap = BitmapFactory.decodeStream(context.getResources().getAssets().open(getPath()
                        .replace("file:///android_asset/", "")));
            } else {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(getPath()));
            }
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
            }
        } catch (NullPointerException npe) {
            return null;
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    public float getBlurDegree() {
        return blurDegree;
    }

    public BgRect getCavansRect() {
        return cavansRect;
    }

    public BgPoint getCenter() {
        return center;
    }

    public int getColor() {
        return color;
    }

    public float getDegree() {
        return degree;
    }

    /**
     * Returns the base64 string held in editCoverBase64 as is; nothing decodes it here.
     */
    public String getEditCoverBitmap() {
        return editCoverBase64;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public String getPath() {
        return Path;
    }

    public int getResId() {
        return resId;
    }

    public float getScale() {
        return scale;
    }


    public String getThumbPath() {
        return thumbPath;
    }

    public void setBackgroundType(BackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setBgRect(BgRect bgRect) {
        this.bgRect = bgRect;
    }

    public void setBlurDegree(float blurDegree) {
        this.blurDegree = blurDegree;
    }

    public void setCavansRect(BgRect cavansRect) {
        this.cavansRect = cavansRect;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setEditCoverBitmap(String editCoverBitmap) {
        this.editCoverBase64 = editCoverBitmap;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    /**
     * Changes only the path. backgroundType is not re-inferred, so pair this with
     * setBackgroundType when the kind of media changes.
     */
    public void setPath(String path) {
        Path = path;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
