/*
 * Lets the user edit image stickers on a timeline preview, keeping a list of StickerInfo records
 * in step with the NvsTimelineAnimatedSticker objects on the timeline. Each sticker is linked to
 * its record by an "id" expression variable that holds the record's random layer id, and every
 * edit finds its record through that id. Touch callbacks from the DrawRect overlay change the
 * current sticker: touch down hit-tests it, drag translates it, pinch scales and rotates it, and
 * touch up deletes it, duplicates it or reports an action. After each edit the matching record is
 * updated, the selection frame is redrawn in view coordinates and the preview is re-seeked.
 * Selection changes, actions and deletions go to a listener, which is the live window's context
 * when that context implements the interface.
 */
package com.veldevik.app.ui.model.veltatix;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.veldevik.app.bean.http.MaterialResourceBean;
import com.veldevik.app.bean.veltatix.StickerInfo;
import com.veldevik.app.bean.veltatix.StickerMaskPath;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.veltatix.JsonParseUtil;
import com.veldevik.app.util.veltatix.TimelineData;
import com.veldevik.app.util.veltatix.TimelineUtil;
import com.veldevik.app.view.veltatix.DrawRect;
import com.meicam.sdk.NvsAnimatedSticker;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PictureStickerEditWindowProxy extends BasePictureEditProxy implements DrawRect.OnTouchListener {

    /**
     * The selected timeline sticker, or null when nothing is selected; each editing method checks
     * it before acting.
     */
    protected NvsTimelineAnimatedSticker currentSticker;
    /**
     * Records searched by layer id; seeded from the constructor argument, replaced wholesale by
     * setStickerInfos and replaceStickers, and appended to by addSticker and addStickerInfo.
     */
    protected ArrayList<StickerInfo> stickerInfos = new ArrayList<>();
    /**
     * Only the records created through addSticker in this proxy; the VIP checks and removal,
     * deletion and getStickerInfoList work on this list, not on stickerInfos.
     */
    protected List<StickerInfo> allStickerInfos = new ArrayList<>();
    protected ViewGroup viewGroup;
    protected OnStickerEditListener editListener;
    /**
     * Next Z value to hand out, starting from TimelineData and incremented once per added sticker,
     * so later stickers get higher Z, which updateCurrentStickerByZ treats as topmost.
     */
    int zValueCounter;
    private DrawRect drawRectView;

    public PictureStickerEditWindowProxy(NvsLiveWindow liveWindow, NvsTimeline timeline, DrawRect drawRect, List<StickerInfo> stickerInfos) {
        super(liveWindow, timeline);
        // When the context does not implement the listener, editListener stays null and every
        // callback below is skipped.
        if (this.liveWindow.getContext() instanceof OnStickerEditListener) {
            editListener = (OnStickerEditListener) this.liveWindow.getContext();
        }
        this.zValueCounter = getInitialZValue();
        this.drawRectView = drawRect;
        if (this.drawRectView != null) {
            this.drawRectView.setOnTouchListener(this);
        }
        // The given list is copied, so it must not be null; later changes to it are not seen here.
        this.stickerInfos.addAll(stickerInfos);
    }

    // 在当前时间点选出 Z 值最大的贴纸作为当前贴纸，没有贴纸时置空
    private void updateCurrentStickerByZ() {
        NvsTimeline tl = timeline;
        if (tl == null) return;
        long stampUs = streamingContext.getTimelineCurrentPosition(tl);
        List<NvsTimelineAnimatedSticker> stickers = timeline.getAnimatedStickersByTimelinePosition(stampUs);
        if (stickers.size() > 0) {
            float maxZ = stickers.get(0).getZValue();
            int bestIndex = 0;
            // Only a strictly larger Z replaces the best, so ties keep the earlier index: Z values
            // 2, 5, 5 select index 1.
            for (int i = 0; i < stickers.size(); i++) {
                float z = stickers.get(i).getZValue();
                if (z > maxZ) {
                    maxZ = z;
                    bestIndex = i;
                }
            }
            currentSticker = stickers.get(bestIndex);
        } else {
            currentSticker = null;
        }
    }

    // 选取当前选中贴纸对应的矩形并刷新 UI（若无选中贴纸，清空）
    private void refreshDrawRectForCurrent() {
        if (drawRectView != null && currentSticker != null) {
            // Goes through updateDrawRect so the vertex swap for horizontally flipped stickers is
            // applied.
            updateDrawRect(currentSticker);
        } else if (drawRectView != null) {
            drawRectView.setDrawRect(null);
        }
    }

    /**
     * 以给定的贴纸信息创建/恢复一个贴纸并返回对应的时间线贴纸对象。
     */
    private NvsTimelineAnimatedSticker createStickerFromInfo(StickerInfo stickerInfo) {
        // Mirrors the record into a bean so addSticker builds a new sticker with the same
        // material, scale and rotation; translation, flip and opacity are not carried over, and
        // the new sticker gets its own layer id.
        MaterialResourceBean bean = new MaterialResourceBean();
        bean.setId(stickerInfo.getId());
        bean.setIsTrends(stickerInfo.isDynamic() ? 1 : 0);
        bean.setLocalPath(stickerInfo.getPath());
        bean.setThumb(stickerInfo.getLayerThumb());
        if (stickerInfo.isVip()) {
            // getType "1" with isUnlock 0 satisfies addSticker's VIP test (non-empty getType and
            // isUnlock other than 1), so the copy of a VIP record is marked VIP too.
            bean.setIs_vip(1);
            bean.setGetType("1");
            bean.setIsUnlock(0);
        } else {
            bean.setIs_vip(0);
        }
        bean.setScale(stickerInfo.getScaleFactor());
        bean.setRotate(stickerInfo.getRotation());
        return addSticker(bean, stickerInfo.getPackageId(), stickerInfo.isCustomSticker());
    }

    /**
     * 将当前贴纸的水平翻转状态同步到存储的 StickerInfo 中。
     */
    private void syncHorizontalFlipToInfo() {
        if (currentSticker != null) {
            // The "id" variable holds the layer id written in addSticker; without it
            // findStickerIndex returns -1 and nothing is synced.
            String id = currentSticker.getExprStringVar("id");
            int idx = findStickerIndex(id);
            if (idx >= 0) {
                StickerInfo info = stickerInfos.get(idx);
                TimelineUtil.updateStickerInfo(timeline, currentSticker, info);
                // Set after the general update, so this field always ends up with the sticker's
                // live value whatever that update wrote.
                info.sethFlip(currentSticker.getHorizontalFlip());
            }
        }
    }

    /**
     * 将当前贴纸的旋转值同步到存储的 StickerInfo 中。
     */
    private void syncRotationToInfo() {
        if (currentSticker != null) {
            String id = currentSticker.getExprStringVar("id");
            int idx = findStickerIndex(id);
            if (idx >= 0) {
                StickerInfo info = stickerInfos.get(idx);
                TimelineUtil.updateStickerInfo(timeline, currentSticker, info);
                info.setRotation(currentSticker.getRotationZ());
            }
        }
    }

    /**
     * 将当前贴纸的垂直翻转状态同步到存储的 StickerInfo 中。
     */
    private void syncVerticalFlipToInfo() {
        if (currentSticker != null) {
            String id = currentSticker.getExprStringVar("id");
            int idx = findStickerIndex(id);
            if (idx >= 0) {
                StickerInfo info = stickerInfos.get(idx);
                TimelineUtil.updateStickerInfo(timeline, currentSticker, info);
                info.setvFlip(currentSticker.getVerticalFlip());
            }
        }
    }

    /**
     * 根据贴纸 id 查找在 stickerInfos 中的下标，未找到返回 -1。
     */
    private int findStickerIndex(String id) {
        // Linear scan returning the first record whose layer id matches; a null id or an empty
        // list gives -1.
        if (id == null) return -1;
        if (stickerInfos == null) return -1;
        final int n = stickerInfos.size();
        for (int i = 0; i < n; i++) {
            if (id.equals(stickerInfos.get(i).getLayerId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 空实现。
     */
    public void onLayoutReady() {
    }

    /** 设置当前贴纸的不透明度并同步到 stickerInfos，然后重绘预览。 */
    public void setStickerOpacity(float value) {
        if (currentSticker != null) {
            currentSticker.setOpacity(value);
        }
        // The preview is re-seeked even when no sticker is selected; the record then takes the
        // opacity read back from the sticker, not the raw argument.
        seekToCurrentFrame(4);
        if (currentSticker != null) {
            String id = currentSticker.getExprStringVar("id");
            int idx = findStickerIndex(id);
            if (idx >= 0) {
                StickerInfo info = stickerInfos.get(idx);
                info.setOpacity(currentSticker.getOpacity());
            }
        }
    }

    /** 根据 UI 传入的 tag 执行对应操作（水平/垂直翻转、旋转等），并更新绘制区域与预览。 */
    public void onTagClicked(String tag) {
        switch (tag) {
            case "tag_hor":
                if (currentSticker != null) {
                    currentSticker.setHorizontalFlip(!currentSticker.getHorizontalFlip());
                    syncHorizontalFlipToInfo();
                }
                break;
            case "tag_ver":
                if (currentSticker != null) {
                    currentSticker.setVerticalFlip(!currentSticker.getVerticalFlip());
                    syncVerticalFlipToInfo();
                }
                break;
            case "tag_right_90":
                if (currentSticker != null) {
                    // Adds 90 and wraps at 360: a rotation of 300 becomes 390 % 360 = 30.
                    currentSticker.setRotationZ((currentSticker.getRotationZ() + 90f) % 360f);
                    syncRotationToInfo();
                }
                break;
            case "tag_left_90":
                if (currentSticker != null) {
                    // Adding 270 turns the sticker 90 degrees the other way while keeping
                    // non-negative angles in range: 30 becomes 300, and 0 becomes 270.
                    currentSticker.setRotationZ((currentSticker.getRotationZ() + 270f) % 360f);
                    syncRotationToInfo();
                }
                break;
            default:
                break;
        }

        // Runs for every tag, including unknown ones; updateDrawRect returns at once when nothing
        // is selected.
        updateDrawRect(currentSticker);
        seekToCurrentFrame(4);
    }

    /** 覆盖内部缓存的贴纸信息列表。 */
    public void setStickerInfos(List<StickerInfo> list) {
        // Replaces only the records; the timeline and allStickerInfos are left as they are.
        this.stickerInfos.clear();
        this.stickerInfos.addAll(list);
    }

    /** 为当前选中贴纸记录擦除路径。 */
    public void setEraserMaskPaths2(List<StickerMaskPath> list) {
        if (currentSticker != null) {
            String id = currentSticker.getExprStringVar("id");
            int idx = findStickerIndex(id);
            if (idx >= 0) {
                // Only the record is changed here; applyEraserRegion is what writes a region to
                // the sticker itself.
                stickerInfos.get(idx).setEraserMaskPaths(list);
            }
        }
    }

    /** 按 layerId 在当前时间点选择对应的贴纸，并绘制边框。 */
    public void selectStickerByLayerId(String layerId) {
        if (TextUtils.isEmpty(layerId) || timeline == null) return;
        long stampUs = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineAnimatedSticker> stickers = timeline.getAnimatedStickersByTimelinePosition(stampUs);
        if (Utils.isEmptyCollection(stickers)) return;
        // Scans from the end without stopping; since addSticker gives each sticker a random UUID,
        // normally at most one sticker matches.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            NvsTimelineAnimatedSticker s = stickers.get(i);
            if (s.getExprStringVar("id").equals(layerId)) {
                List<PointF> rect = mapPointsToView(s.getBoundingRectangleVertices());
                // Uses the raw vertices without the flip swap that updateDrawRect applies.
                drawRectView.setDrawRect(rect);
                currentSticker = s;
                if (editListener != null) editListener.onStickerSelected(s);
            }
        }
    }

    /** 根据触摸点在当前时间点选择贴纸（自上层向下遍历），并绘制边框。 */
    public boolean selectStickerAt(PointF viewPoint) {
        if (timeline == null || drawRectView == null) {
            return false;
        }

        boolean selected = false;
        long stampUs = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineAnimatedSticker> stickers = timeline.getAnimatedStickersByTimelinePosition(stampUs);

        // Scans from the last sticker downward and stops at the first hit, so where stickers
        // overlap the later entry wins; touch coordinates are truncated to int for the test.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            NvsTimelineAnimatedSticker s = stickers.get(i);
            List<PointF> rect = s.getBoundingRectangleVertices();
            rect = mapPointsToView(rect);
            selected = drawRectView.clickPointIsInnerDrawRect(rect, (int) viewPoint.x, (int) viewPoint.y);
            if (selected) {
                drawRectView.setDrawRect(rect);
                currentSticker = s;
                break;
            }
        }

        // A miss clears both the frame and the selection, and the listener is then told the
        // selection is null.
        if (!selected) {
            drawRectView.setDrawRect(null);
            currentSticker = null;
        }
        if (editListener != null) editListener.onStickerSelected(currentSticker);
        return selected;
    }

    /** 设置当前选中的贴纸，并绘制其外包框，同时通知监听器。 */
    public void selectSticker(NvsTimelineAnimatedSticker s) {
        // The sticker and drawRectView must both be non-null here, because neither is checked.
        List<PointF> rect = s.getBoundingRectangleVertices();
        rect = mapPointsToView(rect);
        drawRectView.setDrawRect(rect);
        currentSticker = s;
        if (editListener != null) editListener.onStickerSelected(s);
    }

    /** 将外部传入的路径组合作为当前贴纸的擦除区域写入 SDK 并重绘预览。 */
    public void applyEraserRegion(List<StickerMaskPath> list) {
        if (currentSticker == null || list == null || timeline == null) return;
        // Converts the paths to JSON, then wraps that in a storyboard sized to the timeline's
        // resolution and full duration, so the region covers every frame of the sticker.
        String storyboardString = JsonParseUtil.pathsToJson(list);
        NvsVideoResolution resolution = timeline.getVideoRes();
        storyboardString = JsonParseUtil.buildStoryboardXml(resolution.imageWidth, resolution.imageHeight, timeline.getDuration(), storyboardString);
        // Turns on the region and its reverse flag before setting the description; the paths are
        // not saved into the record here.
        currentSticker.setBooleanVal("Enable Region", true);
        currentSticker.setBooleanVal("Reverse Region", true);
        currentSticker.setStringVal("Region Storyboard Description String", storyboardString);

        seekToCurrentFrame(4);
    }

    /** 将当前贴纸的包围盒映射到视图坐标并刷新绘制框。 */
    public void refreshDrawRectFromCurrent() {
        if (currentSticker != null) {
            List<PointF> rect = currentSticker.getBoundingRectangleVertices();
            rect = mapPointsToView(rect);
            drawRectView.setDrawRect(rect);
        }
    }

    /** 更新绘制框以反映目标贴纸当前的变换与水平翻转。 */
    public void updateDrawRect(NvsAnimatedSticker target) {
        if (target == null || drawRectView == null) return;
        List<PointF> rect = target.getBoundingRectangleVertices();
        // Fewer than four vertices means the quad cannot be drawn, so the old frame is kept.
        if (rect == null || rect.size() < 4) return;

        boolean xflip = target.getHorizontalFlip();
        if (xflip) {
            // 水平翻转时交换顶点顺序：0<->3, 1<->2
            Collections.swap(rect, 0, 3);
            // The two swaps reverse the order, so vertices [a, b, c, d] become [d, c, b, a].
            Collections.swap(rect, 1, 2);
        }
        rect = mapPointsToView(rect);
        drawRectView.setDrawRect(rect);
    }

    /**
     * 替换本地贴纸信息列表，并交由 TimelineUtil 应用到时间线，最后刷新预览画面。
     */
    public void replaceStickers(List<StickerInfo> list) {
        this.stickerInfos.clear();
        this.stickerInfos.addAll(list);
        // Both the records and the timeline stickers are replaced, but allStickerInfos is left
        // unchanged, so VIP checks still see only stickers added through addSticker.
        TimelineUtil.replaceAllStickers(timeline, list);
        seekToCurrentFrame(4);
    }

    /** 向本地存储的 stickerInfos 列表追加一条贴纸基础信息（不操作时间线）。 */
    public void addStickerInfo(StickerInfo stickerInfo) {
        // Adds the record only; no timeline sticker, Z value or layer id is created for it.
        if (stickerInfos == null) {
            stickerInfos = new ArrayList<>();
        }
        stickerInfos.add(stickerInfo);
    }

    /** 将素材添加为时间线上的动画贴纸（支持自定义），并初始化变换，返回创建的对象。 */
    public NvsTimelineAnimatedSticker addSticker(MaterialResourceBean sticker, String packageId, boolean isCustomSticker) {
        // Returns null without a timeline or package id; every new sticker spans from 0 to
        // getStickerDuration.
        if (timeline == null || packageId == null) return null;
        NvsTimelineAnimatedSticker animSticker;
        if (isCustomSticker) {
            // The sticker starts at time 0 and lasts getStickerDuration.
            animSticker = timeline.addCustomAnimatedSticker(0, getStickerDuration(), packageId, sticker.getLocalPath());
        } else {
            animSticker = timeline.addAnimatedSticker(0, getStickerDuration(), packageId);
        }
        if (animSticker == null) {
            Log.e("TAG", "NvsTimelineAnimatedSticker error");
            return null;
        }
        List<PointF> rect = animSticker.getBoundingRectangleVertices();
        // Fits the sticker into a third of the window width and half its height: in a 1080x1920
        // window a 720x2400 sticker first gets 360/720 = 0.5, but its height of 1200 is over 960,
        // so the scale becomes 960/2400 = 0.4.
        float maxWidth = liveWindow.getWidth() / 3f;
        float maxHeight = liveWindow.getHeight() / 2f;
        float scale = 1.0f;
        // A non-default scale from the bean takes precedence over this fitting, which is how
        // createStickerFromInfo keeps the original size.
        if (sticker != null && sticker.getScale() != 1.0f) {
            scale = sticker.getScale();
        } else if (rect != null && rect.size() > 3 && maxWidth > 0 && maxHeight > 0) {
            RectF stickerRect = getQuadBounds(rect);
            if (stickerRect.width() > 0 && stickerRect.height() > 0) {
                scale = maxWidth / stickerRect.width();
                if (stickerRect.height() * scale > maxHeight) {
                    scale = maxHeight / stickerRect.height();
                }
            }
        }
        // Post-increment: this sticker takes the current counter value and the next one is placed
        // higher.
        animSticker.setZValue(zValueCounter++);

        StickerInfo ssinfo = new StickerInfo();
        // 用于贴纸定位的唯一 id
        ssinfo.setLayerId(UUID.randomUUID().toString());
        // VIP when the bean has a getType and is not unlocked; a plain bean from the store with
        // isUnlock 1 is not VIP.
        boolean vip = !TextUtils.isEmpty(sticker.getGetType()) && sticker.getIsUnlock() != 1;
        ssinfo.setVip(vip);

        // Scale and rotation are written only when they differ from the defaults, leaving the
        // record's own defaults otherwise.
        if (scale != 1.0f) {
            animSticker.setScale(scale);
            ssinfo.setScaleFactor(scale);
        }
        if (sticker.getRotate() != 0) {
            animSticker.setRotationZ(sticker.getRotate());
            ssinfo.setRotation(sticker.getRotate());
        }
        ssinfo.setDeCompressPath(sticker.getDeCompressPath());
        ssinfo.setInPoint(animSticker.getInPoint());
        ssinfo.setOutPoint(animSticker.getOutPoint());
        ssinfo.sethFlip(animSticker.getHorizontalFlip());
        ssinfo.setvFlip(animSticker.getVerticalFlip());
        // Translation is stored in normalized form rather than pixels, matching the form used by
        // onDrag and onScaleAndRotate.
        ssinfo.setTranslation(TimelineUtil.pixelToNormalized(timeline, animSticker.getTranslation()));
        ssinfo.setId(sticker.getId());
        ssinfo.setCustomSticker(isCustomSticker);
        ssinfo.setPackageId(packageId);
        ssinfo.setDynamic(sticker.getIsTrends() > 0);
        ssinfo.setLayerZVal((int) animSticker.getZValue());
        if (TextUtils.isEmpty(sticker.getThumb())) {
            ssinfo.setLayerThumb(sticker.getLocalPath());
        } else {
            ssinfo.setLayerThumb(sticker.getThumb());
        }
        // This link between the sticker and its record is what every lookup through
        // findStickerIndex relies on.
        animSticker.setExprStringVar("id", ssinfo.getLayerId());
        if (isCustomSticker) {
            ssinfo.setPath(sticker.getLocalPath());
        }
        stickerInfos.add(ssinfo);
        allStickerInfos.add(ssinfo);
        // The new sticker becomes the selection, which needs drawRectView to be non-null.
        selectSticker(animSticker);
        return animSticker;
    }

    /** 将视图坐标转换为规范坐标后平移当前贴纸，并更新该贴纸信息。 */
    @Override
    public void onDrag(PointF startPoint, PointF endPoint) {
        // 引擎处于播放状态（3）时先停止
        if (streamingContext.getStreamingEngineState() == 3) {
            streamingContext.stop();
        }
        PointF s = liveWindow.mapViewToCanonical(startPoint);
        PointF e = liveWindow.mapViewToCanonical(endPoint);
        // Each call moves the sticker by the canonical distance between the two points, so
        // repeated drag events add up step by step.
        PointF p = new PointF(e.x - s.x, e.y - s.y);
        if (currentSticker != null) {
            currentSticker.translateAnimatedSticker(p);
            updateDrawRect(currentSticker);
            int idx = findStickerIndex(currentSticker.getExprStringVar("id"));
            if (idx >= 0) {
                StickerInfo info = stickerInfos.get(idx);
                PointF trans = currentSticker.getTranslation();
                TimelineUtil.updateStickerInfo(timeline, currentSticker, info);
                // The translation is read before updateStickerInfo and stored afterwards in
                // normalized form.
                info.setTranslation(TimelineUtil.pixelToNormalized(timeline, trans));
            }
            seekToCurrentFrame(4);
        }
    }

    /** 以转换后的中心点缩放与旋转当前贴纸，限制极小缩放，并与贴纸信息同步。 */
    @Override
    public void onScaleAndRotate(float scale, PointF center, float rotation) {
        PointF nc = liveWindow.mapViewToCanonical(center);
        if (currentSticker != null) {
            try {
                // Scaling is about the touch centre mapped to canonical coordinates; the 0.05
                // floor is applied after scaling, so the sticker can never end up smaller.
                currentSticker.scaleAnimatedSticker(scale, nc);
                currentSticker.rotateAnimatedSticker(rotation);
                // 缩放不小于0.05
                if (currentSticker.getScale() < 0.05) {
                    currentSticker.setScale(0.05f);
                }
                updateDrawRect(currentSticker);
                // The preview is re-seeked before the record is updated, so the record takes the
                // clamped scale and the final rotation.
                seekToCurrentFrame(4);
                int idx = findStickerIndex(currentSticker.getExprStringVar("id"));
                if (idx >= 0) {
                    StickerInfo info = stickerInfos.get(idx);
                    TimelineUtil.updateStickerInfo(timeline, currentSticker, info);
                    info.setTranslation(TimelineUtil.pixelToNormalized(timeline, currentSticker.getTranslation()));
                    info.setScaleFactor(currentSticker.getScale());
                    info.setRotation(currentSticker.getRotationZ());
                }
            } catch (Throwable ignore) {
            }

        }
    }

    /** 单击回调，不消费事件。 */
    @Override
    public boolean onSingleTapUp(PointF point) {
        // Returning false leaves the tap unconsumed.
        return false;
    }

    /** 触摸按下回调，将命中测试委托给 {@link #selectStickerAt(PointF)}。 */
    @Override
    public boolean onTouchDown(PointF point) {
        // Returns whether a sticker was hit; a miss also clears the selection.
        return selectStickerAt(point);
    }

    /**
     * 触摸抬起回调。类型 6 时删除当前选中的贴纸；
     * 类型 8 时通知监听器；类型 7 时按当前贴纸的信息再添加一个贴纸。
     */
    @Override
    public void onTouchUp(int touchType, PointF point) {
        if (touchType == 6 && currentSticker != null) {
            deleteCurrentSticker();
        } else if (touchType == 8) {
            if (editListener != null) editListener.onStickerActionClicked(currentSticker);
        } else if (touchType == 7) {
            // The copy goes through addSticker, so it gets a new layer id and the next Z, and it
            // becomes the selection.
            int index = findStickerIndex(currentSticker.getExprStringVar("id"));
            if (index >= 0) {
                StickerInfo oldInfo = stickerInfos.get(index);
                createStickerFromInfo(oldInfo);
            }
        }
    }

    /**
     * 从时间线和贴纸列表中移除所有 VIP 贴纸。若当前被选中的贴纸即为 VIP，则清除选中状态。
     */
    public void removeVipStickers() {
        List<StickerInfo> removeInfos = new ArrayList<>();
        List<String> removeIds = new ArrayList<>();
        // Only records added through addSticker are considered; stickers that exist only in
        // stickerInfos are never removed here.
        for (StickerInfo st : allStickerInfos) {
            if (st.isVip()) {
                removeInfos.add(st);
                removeIds.add(st.getLayerId());
            }
        }
        NvsTimelineAnimatedSticker animatedSticker = timeline.getFirstAnimatedSticker();
        // Walks the timeline's sticker chain; removeAnimatedSticker's return value is used as the
        // next sticker, so removal does not skip the following entry.
        while (animatedSticker != null) {
            String id = animatedSticker.getExprStringVar("id");
            if (!TextUtils.isEmpty(id) && removeIds.contains(id)) {
                if (currentSticker == animatedSticker) {
                    currentSticker = null;
                    // 当前选中的贴纸被移除时，清理绘制矩形
                    if (drawRectView != null) {
                        drawRectView.setDrawRect(null);
                    }
                    // 通知监听器当前无选中贴纸
                    if (editListener != null) editListener.onStickerSelected(null);
                }
                animatedSticker = timeline.removeAnimatedSticker(animatedSticker);
            } else {
                animatedSticker = timeline.getNextAnimatedSticker(animatedSticker);
            }
        }
        // Removed records leave allStickerInfos but stay in stickerInfos.
        allStickerInfos.removeAll(removeInfos);
    }

    /** 清除当前选中的贴纸，并隐藏 DrawRect 选择框（保持时间线上的贴纸不变）。 */
    public void clearSelection() {
        // Unlike selectStickerAt, no listener callback is made here.
        currentSticker = null;
        if (drawRectView != null) {
            drawRectView.setDrawRect(null);
        }
    }

    /** 从时间线中删除当前选中的贴纸，并将其从本地列表中移除，同时刷新 UI。 */
    public void deleteCurrentSticker() {
        if (currentSticker != null) {
            int index = findStickerIndex(currentSticker.getExprStringVar("id"));
            if (index >= 0) {
                StickerInfo info = stickerInfos.get(index);
                // The record stays in stickerInfos but is disabled, while it is dropped from
                // allStickerInfos so it no longer counts for VIP checks.
                info.setEnable(false);
                allStickerInfos.remove(info);
            }
            timeline.removeAnimatedSticker(currentSticker);
            currentSticker = null;
            // 删除后根据当前位置选择最上层贴纸并刷新 DrawRect
            updateCurrentStickerByZ();
            refreshDrawRectForCurrent();
            seekToCurrentFrame(4);
            if (editListener != null) editListener.onStickerDeleted();
        }
    }

    /** 新贴纸的初始 Z 值（由 TimelineData 提供）。 */
    protected int getInitialZValue() {
        // Called from the constructor to seed zValueCounter; subclasses can override it.
        return TimelineData.getInstance().nextZVal();
    }

    /**
     * 返回当前选中贴纸对应的信息，没有时返回 null。
     */
    public StickerInfo getCurrentStickerInfo() {
        if (currentSticker == null) return null;
        int index = findStickerIndex(currentSticker.getExprStringVar("id"));
        if (index >= 0) {
            return stickerInfos.get(index);
        } else {
            return null;
        }
    }

    /** 返回本次添加的贴纸信息列表的引用（不拷贝）。 */
    public List<StickerInfo> getStickerInfoList() {
        // The live list is returned, so changes made by the caller affect the VIP checks and
        // removal.
        return allStickerInfos;
    }

    // 返回当前保存的贴纸信息
    public ArrayList<StickerInfo> getStickerInfos() {
        if (stickerInfos == null) {
            return new ArrayList<>();
        }
        return stickerInfos;
    }

    protected long getStickerDuration() {
        // Every new sticker spans this whole duration from TimelineData, starting at 0.
        return TimelineData.getInstance().getDuration();
    }

    /** 列表中是否存在 VIP 贴纸。 */
    public boolean hasVipSticker() {
        // Looks only at stickers added through addSticker that have not yet been deleted or
        // removed.
        for (StickerInfo info : allStickerInfos) {
            if (info.isVip()) {
                return true;
            }
        }
        return false;
    }

    /** 清空 DrawRect 的选择框。 */
    public void clearDrawRect() {
        // Hides the frame but keeps currentSticker, so later edits still apply to the selected
        // sticker.
        if (drawRectView != null) {
            drawRectView.setDrawRect(null);
        }
    }

    // 用于同步当前选中贴纸状态到外部的监听
    public interface OnStickerEditListener {
        void onStickerDeleted();
        /**
         * 通知当前选中的时间线贴纸已更改。传入 null 表示取消选择。
         */
        void onStickerSelected(NvsAnimatedSticker sticker);

        /**
         * Called for touch-up type 8 with the current sticker, which may be null when nothing is
         * selected.
         */
        void onStickerActionClicked(NvsAnimatedSticker sticker);

    }
}
