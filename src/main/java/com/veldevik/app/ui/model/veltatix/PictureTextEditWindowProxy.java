/*
 * Edits the captions of a timeline shown in a live window: it adds, restyles, recolours, re-fonts,
 * moves, scales, rotates, duplicates and deletes captions, and keeps a parallel list of
 * CaptionInfo records in step. Each timeline caption carries an "id" expression variable equal to
 * its record's layer id, and that id is the only link used to find the matching record.
 * currentCaption is the shared selection: DrawRect touch callbacks set it, the editing methods act
 * on it, and most edits end by re-seeking the frame and redrawing the selection rectangle in view
 * coordinates. addedCaptions separately tracks the records created through this class.
 */
package com.veldevik.app.ui.model.veltatix;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.TitleTemplateBean;
import com.veldevik.app.bean.veltatix.CaptionInfo;
import android.text.TextUtils;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.veltatix.ColorUtil;
import com.veldevik.app.util.veltatix.NvAsset;
import com.veldevik.app.util.veltatix.NvAssetManager;
import com.veldevik.app.util.veltatix.TimelineData;
import com.veldevik.app.util.veltatix.TimelineUtil;
import com.veldevik.app.view.veltatix.DrawRect;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsFontInfo;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PictureTextEditWindowProxy extends BasePictureEditProxy implements DrawRect.OnTouchListener {

    private String logTag = "PictureTextEditWindowProxy";
    /**
     * Taken from TimelineData in the constructor; records are appended here and found by layer id
     * through indexOfLayerId.
     */
    protected ArrayList<CaptionInfo> captionInfos;
    /**
     * Set only when the live window's context implements OnCaptionEditListener, so it can stay
     * null and every call site checks it first.
     */
    OnCaptionEditListener editListener;
    DrawRect drawRect;
    NvsTimelineCaption currentCaption;
    /**
     * Next Z value for a caption added here; it starts at TimelineData.nextZVal() and is
     * post-incremented, so each caption added through this class gets a larger Z than the one
     * before it.
     */
    int zCounter;

    /**
     * Records created by addEmptyCaption and addCaptionInfo; entries leave it when their caption
     * is deleted or reset by removeVipCaptions.
     */
    List<CaptionInfo> addedCaptions = new ArrayList<>();

    public PictureTextEditWindowProxy(NvsLiveWindow liveWindow, NvsTimeline timeline, DrawRect drawRect) {
        super(liveWindow, timeline);
        this.captionInfos = TimelineData.getInstance().getCaptions();

        if (this.liveWindow.getContext() instanceof OnCaptionEditListener) {
            editListener = (OnCaptionEditListener) this.liveWindow.getContext();
        }
        this.drawRect = drawRect;
        if (drawRect != null) {
            // Routes drag, scale/rotate and tap events from the overlay to this object's
            // OnTouchListener methods.
            drawRect.setOnTouchListener(this);
        }

        zCounter = TimelineData.getInstance().nextZVal();
    }

    public void onStateChanged(int state) {

    }

    /**
     * Takes the caption's bounding vertices in timeline space, maps them to view space and hands
     * them to the overlay; with fewer than four vertices the previous rectangle stays as it is.
     */
    public void updateDrawRect(NvsTimelineCaption caption) {
        if (caption == null) {
            return;
        }

        if (drawRect != null) {
            List<PointF> pointFs = caption.getBoundingRectangleVertices();
            if (pointFs != null && pointFs.size() >= 4) {
                List<PointF> screenPointFs = mapPointsToView(pointFs);
                drawRect.setDrawRect(screenPointFs);
            }
        }
    }

    public void refreshDrawRect() {
        if (drawRect != null) {
            if (currentCaption != null) {
                updateDrawRect(currentCaption);
            } else {
                // With no selection the overlay rectangle is cleared rather than left on a caption
                // that is no longer selected.
                drawRect.setDrawRect(null);
            }
        }
    }

    @Override
    public void seekToCurrentFrame(int seekFlag) {
        super.seekToCurrentFrame(seekFlag);
        play();
    }

    /**
     * Returns null without touching any state if there is no timeline or the SDK refuses the
     * caption.
     */
    public NvsTimelineCaption addEmptyCaption(String textContent) {
        if (timeline == null) {
            return null;
        }
        long duration = TimelineData.getInstance().getDuration();
        // Empty input shows the R.string.djxzwa placeholder on screen, while the record below
        // keeps the raw textContent, so the placeholder is never saved as caption text; for
        // example addEmptyCaption("") displays the placeholder but stores "".
        String displayText = TextUtils.isEmpty(textContent) ? App.instance.getString(R.string.djxzwa) : textContent;
        // The caption spans the whole timeline, from 0 to TimelineData's duration.
        NvsTimelineCaption caption = timeline.addCaption(displayText, 0, duration, null);
        if (caption == null) {
            return null;
        }
        play();
        caption.setZValue(zCounter++);

        CaptionInfo captionInfo = new CaptionInfo();
        // A fresh random layer id is written both to the record and to the caption's "id" variable
        // below, which is how every later lookup pairs the two.
        captionInfo.setLayerId(UUID.randomUUID().toString());
        captionInfo.setInPoint(0);
        captionInfo.setOutPoint(duration);
        captionInfo.setText(textContent);
        // Position is stored normalized via TimelineUtil.pixelToNormalized, not in SDK pixel
        // units.
        captionInfo.setTranslation(TimelineUtil.pixelToNormalized(timeline, caption.getCaptionTranslation()));
        captionInfo.setCaptionColorAlpha(100);
        caption.setExprStringVar("id", captionInfo.getLayerId());
        caption.setWeight(400);

        captionInfos.add(captionInfo);
        addedCaptions.add(captionInfo);

        Log.e("TAG","caption Weight:" + caption.getWeight());

        // The new caption becomes the selection, so later style, colour and text calls apply to
        // it.
        currentCaption = caption;
        updateDrawRect(currentCaption);
        return caption;
    }

    // 设置当前字幕的样式
    public void setTemplate(TitleTemplateBean styleInfo) {
        // With a selection the template is applied to it; otherwise an empty caption is created
        // first, and the template is applied only if that creation succeeded.
        if (currentCaption != null) {
            applyTemplate(styleInfo);
            return;
        }
        addEmptyCaption("");
        if (currentCaption != null) {
            applyTemplate(styleInfo);
        }
    }

    // 应用模板
    private void applyTemplate(TitleTemplateBean styleInfo) {
        // The traditionCaption flag is written to the record at the end; b holds the unlock result
        // before it is inverted into the VIP flag.
        boolean b = false;
        boolean traditionCaption = false;

        // This may swap currentCaption for a new caption of the other kind, so the caption is read
        // from the field only after this call.
        replaceCaption(currentCaption, styleInfo);
        NvsTimelineCaption caption = currentCaption;
        // An id of -1 clears the context, renderer and style packages and marks the caption
        // traditional; otherwise the first non-blank path among context, renderer and style wins,
        // and that package is applied while the other two are cleared.
        if (styleInfo.getId() == -1) {
            caption.applyModularCaptionContext("");
            caption.applyModularCaptionRenderer("");
            caption.applyCaptionStyle("");

            traditionCaption = true;
        } else if (!Utils.isBlank(styleInfo.getCaptionContextPath())) {
            // The package is installed from the template path with its lic, and the returned uuid
            // is applied; the text colour is then cleared.
            NvAsset sticker = NvAssetManager.getInstance().installAndDescribeAsset(styleInfo.getCaptionContextPath(), 19, styleInfo.getLic());
            caption.applyModularCaptionContext(sticker.uuid);
            caption.applyModularCaptionRenderer("");
            caption.applyCaptionStyle("");

            caption.setTextColor(null);
            traditionCaption = false;
        } else if (!Utils.isBlank(styleInfo.getCaptionRendererPath())) {
            NvAsset sticker = NvAssetManager.getInstance().installAndDescribeAsset(styleInfo.getCaptionRendererPath(), 18, styleInfo.getLic());
            caption.applyModularCaptionRenderer(sticker.uuid);
            caption.applyModularCaptionContext("");
            caption.applyCaptionStyle("");

            caption.setTextColor(null);
            traditionCaption = false;
        } else if (!Utils.isBlank(styleInfo.getStylePath())) {
            NvAsset sticker = NvAssetManager.getInstance().installAndDescribeAsset(styleInfo.getStylePath(), 3, styleInfo.getLic());
            caption.applyModularCaptionRenderer("");
            caption.applyModularCaptionContext("");
            caption.applyCaptionStyle(sticker.uuid);

            caption.setTextColor(null);
            traditionCaption = true;
        }

        // A template font is registered with the streaming context and the registered family name
        // is applied.
        if (!Utils.isBlank(styleInfo.getFontPath())) {
            String fontFile = streamingContext.registerFontByFilePath(styleInfo.getFontPath());
            caption.setFontFamily(fontFile);
        } else {
            caption.setFontFamily("");
        }

        // Package ids are read back from the caption, not from the template, so the record holds
        // exactly what was applied.
        CaptionInfo currentCaptionInfo = findCurrentCaptionInfo();
        if (currentCaptionInfo != null) {
            currentCaptionInfo.setTraditionCaption(traditionCaption);
            currentCaptionInfo.setRichWordUuid(caption.getModularCaptionRendererPackageId());
            currentCaptionInfo.setBubbleUuid(caption.getModularCaptionContextPackageId());
            currentCaptionInfo.setCaptionStyleUuid(caption.getCaptionStylePackageId());
            currentCaptionInfo.setDynamic(styleInfo.getIsTrends() > 0);
            currentCaptionInfo.setId(styleInfo.getId());
            currentCaptionInfo.setCaptionFont(styleInfo.getFontPath());
            currentCaptionInfo.setHint(styleInfo.getName());
            // The decompress path follows the same context, renderer, style priority as the
            // branches above.
            if (!Utils.isBlank(styleInfo.getCaptionContextPath())) {
                currentCaptionInfo.setDeCompressPath(styleInfo.getCaptionContextPath());
            } else if (!Utils.isBlank(styleInfo.getCaptionRendererPath())) {
                currentCaptionInfo.setDeCompressPath(styleInfo.getCaptionRendererPath());
            } else if (!Utils.isBlank(styleInfo.getStylePath())) {
                currentCaptionInfo.setDeCompressPath(styleInfo.getStylePath());
            }

            // With no user text, the caption shows the template name stored as hint, or else the
            // placeholder; the record's text stays empty.
            if (TextUtils.isEmpty(currentCaptionInfo.getText())) {
                if (!TextUtils.isEmpty(currentCaptionInfo.getHint())) {
                    caption.setText(currentCaptionInfo.getHint());
                } else {
                    caption.setText(App.instance.getString(R.string.djxzwa));
                }
            }
            // Free when getType is empty or isUnlock equals 1; VIP is the inverse, so getType "x"
            // with isUnlock 0 gives vip true.
            b = android.text.TextUtils.isEmpty(styleInfo.getGetType()) || styleInfo.getIsUnlock() == 1;
            currentCaptionInfo.setVip(!b);
        }
        // Style changes can change the caption's bounds, so the frame is re-seeked and the
        // rectangle redrawn.
        seekToCurrentFrame(2);
        refreshDrawRect();
    }

    // 设置字幕的颜色
    public void setCaptionColor(int color) {
        if (currentCaption != null) {
            // Each ARGB channel is scaled to 0–1, e.g. 0xFF804000 gives r≈0.502, g≈0.251, b=0,
            // a=1.
            float r = (float) Color.red(color) / 255;
            float g = (float) Color.green(color) / 255;
            float b = (float) Color.blue(color) / 255;
            float a = (float) Color.alpha(color) / 255;
            // The renderer package is removed from the caption, and the record's rich-word uuid is
            // emptied to match.
            currentCaption.applyModularCaptionRenderer("");
            NvsColor nvsColor = new NvsColor(r, g, b, a);
            currentCaption.setTextColor(nvsColor);
            CaptionInfo captionInfo = findCurrentCaptionInfo();
            if (captionInfo != null) {
                captionInfo.setRichWordUuid("");
                captionInfo.setUsedColorFlag(CaptionInfo.ATTRIBUTE_USED_FLAG);
                captionInfo.setCaptionColor(ColorUtil.toHexString(nvsColor));
            }
            seekToCurrentFrame(2);
        }
    }

    // 设置字幕的文字
    public void setCaptionText(String text) {
        // The record always stores the raw text, even when empty; the caption shows the text, else
        // the hint, else the placeholder.
        if (currentCaption != null) {
            CaptionInfo captionInfo = findCurrentCaptionInfo();
            if (captionInfo != null) {
                captionInfo.setText(text);
                if (TextUtils.isEmpty(text)) {
                    if (TextUtils.isEmpty(captionInfo.getHint())) {
                        currentCaption.setText(App.instance.getString(R.string.djxzwa));
                    } else {
                        currentCaption.setText(captionInfo.getHint());
                    }
                } else {
                    currentCaption.setText(text);
                }
            } else {
                // Without a matching record there is no hint, so empty text falls straight back to
                // the placeholder.
                if (TextUtils.isEmpty(text)) {
                    currentCaption.setText(App.instance.getString(R.string.djxzwa));
                } else {
                    currentCaption.setText(text);
                }
            }
            // The new text can change the caption's size, so the rectangle is redrawn.
            updateDrawRect(currentCaption);
            seekToCurrentFrame(2);
        }
    }

    // 替换字幕
    public void replaceCaption(NvsTimelineCaption originCaption, TitleTemplateBean styleInfo) {
        // A new caption is built only when the kind must change: a modular caption with a style
        // template becomes a plain caption, and a plain caption with a context template becomes a
        // modular one; in every other case nothing happens.
        if (originCaption == null) {
            return;
        }

        // This local shadows the field; this.currentCaption below refers to the selection.
        NvsTimelineCaption currentCaption = null;
        if (originCaption.isModular() && !Utils.isBlank(styleInfo.getStylePath())) {
            currentCaption = timeline.addCaption(originCaption.getText(), originCaption.getInPoint(), originCaption.getOutPoint(), null);
        } else if (!originCaption.isModular() && !Utils.isBlank(styleInfo.getCaptionContextPath())) {
            currentCaption = timeline.addModularCaption(originCaption.getText(), originCaption.getInPoint(), originCaption.getOutPoint());
        }

        // Font, colour, scale, rotation, translation, Z and the "id" variable are copied so the
        // record link and the on-screen look survive the swap.
        if (currentCaption != null) {
            currentCaption.setFontFamily(originCaption.getFontFamily());
            currentCaption.setTextColor(originCaption.getTextColor());
            currentCaption.setScaleY(originCaption.getScaleY());
            currentCaption.setScaleX(originCaption.getScaleX());
            currentCaption.setRotationZ(originCaption.getRotationZ());
            currentCaption.setCaptionTranslation(originCaption.getCaptionTranslation());
            currentCaption.setZValue(originCaption.getZValue());
            // A weight is copied only when positive.
            if (originCaption.getWeight() > 0) {
                currentCaption.setWeight(originCaption.getWeight());
            }
            currentCaption.setExprStringVar("id", originCaption.getExprStringVar("id"));

            // The selected caption is removed from the timeline before the field is pointed at the
            // copy.
            this.timeline.removeCaption(this.currentCaption);
            this.currentCaption = currentCaption;
        }
    }

    // 设置当前字幕字体
    public void setCaptionFont(String path) {
        // Does nothing without a selection.
        if (currentCaption != null) {
            // The font is registered by path, and the first NvsFontInfo for that path supplies the
            // weight (applied only if positive) and the italic flag.
            String ttf = streamingContext.registerFontByFilePath(path);
            List<NvsFontInfo> fontAllInfo = streamingContext.getFontInfoByFilePath(path);
            if (fontAllInfo != null && !fontAllInfo.isEmpty()) {
                NvsFontInfo nvsFontInfo = fontAllInfo.get(0);
                int weight = nvsFontInfo.weight;
                if (weight > 0) {
                    currentCaption.setWeight(weight);
                }
                currentCaption.setItalic(nvsFontInfo.isItalic);
            }
            currentCaption.setFontFamily(ttf);
            seekToCurrentFrame(2);

            CaptionInfo captionInfo = findCurrentCaptionInfo();
            if (captionInfo != null) {
                // The record stores the file path, not the registered family name.
                captionInfo.setCaptionFont(path);
            }
        }
    }

    // 重置当前位置所有会员字幕的素材信息
    public void removeVipCaptions() {
        // Works in two passes: first it collects enabled VIP records by layer id, then it resets
        // only the captions under the playhead whose id matches. VIP records whose captions are
        // not at the current position are left unchanged.
        if (captionInfos == null) {
            return;
        }

        HashMap<String, CaptionInfo> vipCaptionsToDisable = new HashMap<>();
        List<CaptionInfo> resetCaptions = new ArrayList<>();
        for (CaptionInfo captionInfo : captionInfos) {
            if (captionInfo.isEnable() && captionInfo.isVip()) {
                vipCaptionsToDisable.put(captionInfo.getLayerId(), captionInfo);
            }
        }

        List<NvsTimelineCaption> captionsByTimelinePosition = timeline.getCaptionsByTimelinePosition(streamingContext.getTimelineCurrentPosition(timeline));
        for (NvsTimelineCaption caption : captionsByTimelinePosition) {
            String id = caption.getExprStringVar("id");
            // Captions without an id have no record and are skipped.
            if (android.text.TextUtils.isEmpty(id)) {
                continue;
            }
            if (vipCaptionsToDisable.containsKey(id)) {
                CaptionInfo captionInfo = vipCaptionsToDisable.get(id);
                // All three packages are cleared, and the record is turned back into a plain
                // caption with id -1 and VIP off.
                caption.applyModularCaptionContext("");
                caption.applyModularCaptionRenderer("");
                caption.applyCaptionStyle("");

                captionInfo.setTraditionCaption(true);
                captionInfo.setRichWordUuid(null);
                captionInfo.setBubbleUuid(null);
                captionInfo.setCaptionStyleUuid(null);
                captionInfo.setDynamic(false);
                captionInfo.setCaptionFont(null);
                captionInfo.setId(-1);
                captionInfo.setHint(null);
                captionInfo.setVip(false);
                resetCaptions.add(captionInfo);
                // A caption left with no user text gets the placeholder, because its hint has just
                // been cleared.
                if (TextUtils.isEmpty(captionInfo.getText())) {
                    caption.setText(App.instance.getString(R.string.djxzwa));
                }

                // When the reset caption is the selected one, an empty TitleTemplateBean is posted
                // on the default EventBus.
                if (caption == currentCaption) {
                    EventBus.getDefault().post(new TitleTemplateBean());
                }
            }
        }

        // Reset records are dropped from addedCaptions, though they stay in captionInfos.
        addedCaptions.removeAll(resetCaptions);

        seekToCurrentFrame(2);
        updateDrawRect(currentCaption);
    }

    @Override
    public void onDrag(PointF lastPoint, PointF curPoint) {
        // When the engine reports state 3, streaming is stopped before the caption is moved.
        if (streamingContext.getStreamingEngineState() == 3) {
            streamingContext.stop();
        }
        // Both points are mapped to canonical space and the caption moves by their difference; a
        // canonical move from (10,20) to (15,18) translates it by (5,-2).
        PointF lastP = liveWindow.mapViewToCanonical(lastPoint);
        PointF curP = liveWindow.mapViewToCanonical(curPoint);
        PointF p = new PointF(curP.x - lastP.x, curP.y - lastP.y);
        if (currentCaption != null) {
            currentCaption.translateCaption(p);
            updateDrawRect(currentCaption);
            seekToCurrentFrame(2);

            int index = indexOfLayerId(currentCaption.getExprStringVar("id"));
            if (index >= 0) {
                // The record gets the used-translation flag and the new position in normalized
                // form.
                captionInfos.get(index).setUsedTranslationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG);
                captionInfos.get(index).setTranslation(TimelineUtil.pixelToNormalized(timeline, currentCaption.getCaptionTranslation()));
            }
        }
    }

    @Override
    public void onScaleAndRotate(float sacle, PointF centerPoint, float rotateAngle) {
        // The pivot is mapped to canonical space; the caption is scaled and then rotated around
        // it.
        PointF p = liveWindow.mapViewToCanonical(centerPoint);
        if (currentCaption != null) {
            currentCaption.scaleCaption(sacle, p);
            currentCaption.rotateCaption(rotateAngle, p);
            float scaleX = currentCaption.getScaleX();
            float scaleY = currentCaption.getScaleY();
            // The clamp applies only when both axes are at or below 0.05; scaleX 0.04 with scaleY
            // 0.06 is left as it is.
            if (scaleX <= 0.05f && scaleY <= 0.05f) {
                currentCaption.setScaleX(0.05f);
                currentCaption.setScaleY(0.05f);
            }

            updateDrawRect(currentCaption);
            seekToCurrentFrame(2);

            int index = indexOfLayerId(currentCaption.getExprStringVar("id"));
            if (index >= 0) {
                captionInfos.get(index).setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG);
                captionInfos.get(index).setScaleFactorX(currentCaption.getScaleX());
                captionInfos.get(index).setScaleFactorY(currentCaption.getScaleY());
                captionInfos.get(index).setAnchor(currentCaption.getAnchorPoint());
                captionInfos.get(index).setRotation(currentCaption.getRotationZ());
                // Scaling about a pivot also moves the caption, so the translation is saved along
                // with scale, anchor and rotation.
                PointF translation = currentCaption.getCaptionTranslation();
                captionInfos.get(index).setTranslation(TimelineUtil.pixelToNormalized(timeline, translation));
            }
        }
    }

    @Override
    public boolean onSingleTapUp(PointF point) {
        return false;
    }

    @Override
    public boolean onTouchDown(PointF point) {
        // Returns true only when the touch landed on a caption and selected it.
        return selectCaptionAt(point);
    }

    @Override
    public void onTouchUp(int action, PointF point) {
        // Action 6 with a selection deletes the caption and notifies the listener; action 8
        // reports the current selection, which may be null, for editing; action 7 duplicates the
        // selected caption's record.
        if (action == 6 && currentCaption != null) {
            removeCurrentCaption();
            if (editListener != null) {
                editListener.onCaptionDeleted();
            }
        } else if (action == 8) {
            if (editListener != null) {
                editListener.onCaptionEdit(currentCaption);
            }
        } else if (action == 7) {
            if (currentCaption != null) {
                String id = currentCaption.getExprStringVar("id");
                for (int i = 0; i < captionInfos.size(); i++) {
                    CaptionInfo captionInfo = captionInfos.get(i);
                    if (captionInfo.getLayerId().equals(id)) {
                        // A clone of the record is added as a new caption that addCaptionInfo
                        // offsets vertically from the original.
                        addCaptionInfo(captionInfo.clone());
                        break;
                    }
                }
            }
        }
    }

    private void removeCurrentCaption() {
        if (currentCaption == null) {
            return;
        }
        int index = indexOfLayerId(currentCaption.getExprStringVar("id"));
        // The record is disabled rather than removed, so isEnable checks in hasVipCaption and
        // removeVipCaptions skip it; it does leave addedCaptions.
        if (index >= 0) {
            CaptionInfo captionInfo = captionInfos.get(index);
            captionInfo.setEnable(false);
            addedCaptions.remove(captionInfo);
        }
        timeline.removeCaption(currentCaption);

        currentCaption = null;
        // After a deletion the selection moves to the topmost caption under the playhead, if there
        // is one.
        selectTopmostCaptionAtPlayhead();
        refreshDrawRect();
        seekToCurrentFrame(2);
    }

    /**
     * Picks the caption with the highest Z at the playhead; the strict comparison keeps the
     * earliest index on ties, so Z values [3,7,7] select index 1, and an empty list leaves no
     * selection.
     */
    private void selectTopmostCaptionAtPlayhead() {
        if (timeline == null) {
            return;
        }
        long pos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCaption> captions = timeline.getCaptionsByTimelinePosition(pos);
        if (captions.size() > 0) {
            int selIndex = 0;
            float zVal = captions.get(0).getZValue();
            for (int i = 0; i < captions.size(); i++) {
                float val = captions.get(i).getZValue();
                if (val > zVal) {
                    zVal = val;
                    selIndex = i;
                }
            }
            currentCaption = captions.get(selIndex);
        } else {
            currentCaption = null;
        }
    }

    /**
     * Hit-tests captions at the playhead in list order, and the first one whose view-space
     * rectangle contains the point wins, whatever its Z value.
     */
    public boolean selectCaptionAt(PointF point) {
        if (timeline == null || drawRect == null) {
            return false;
        }

        long pos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCaption> captions = timeline.getCaptionsByTimelinePosition(pos);
        boolean selectedCaption = false;
        NvsTimelineCaption foundCaption = null;
        for (int i = 0; i < captions.size(); i++) {
            foundCaption = captions.get(i);
            List<PointF> points = foundCaption.getBoundingRectangleVertices();
            List<PointF> rectVertices = mapPointsToView(points);
            if (drawRect.clickPointIsInnerDrawRect(rectVertices, (int) point.x, (int) point.y)) {
                selectedCaption = true;
                drawRect.setDrawRect(rectVertices);
                break;
            }
        }

        // A miss clears both the rectangle and the selection, and the listener is still notified,
        // with null.
        if (!selectedCaption) {
            foundCaption = null;
            drawRect.setDrawRect(null);
        }

        currentCaption = foundCaption;
        if (editListener != null) {
            editListener.onCaptionSelected(currentCaption);
        }
        return currentCaption != null;
    }

    /**
     * Returns null when nothing is selected or no record carries the selected caption's id.
     */
    private CaptionInfo findCurrentCaptionInfo() {
        if (currentCaption == null) {
            return null;
        }
        String id = currentCaption.getExprStringVar("id");
        int index = indexOfLayerId(id);
        if (index < 0) {
            return null;
        }
        return captionInfos.get(index);
    }

    /**
     * Linear search by layer id; a null id always gives -1.
     */
    private int indexOfLayerId(String id) {
        for (int i = 0, size = captionInfos.size(); i < size; i++) {
            if (id != null && id.equals(captionInfos.get(i).getLayerId())) {
                return i;
            }
        }
        return -1;
    }

    private NvsTimelineCaption addCaptionInfo(CaptionInfo info) {
        boolean flagHint = false;
        // When both text and hint are empty, the placeholder is set temporarily so the caption is
        // created with visible text, and it is blanked again before the record is stored.
        if (TextUtils.isEmpty(info.getText()) && TextUtils.isEmpty(info.getHint())) {
            flagHint = true;
            info.setText(App.instance.getString(R.string.djxzwa));
        }

        info.setUsedTranslationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG);
        // A new layer id keeps a duplicated record from sharing its id with the original caption.
        info.setLayerId(UUID.randomUUID().toString());
        NvsTimelineCaption caption = TimelineUtil.addCaption(timeline, info);
        if (caption == null) {
            return null;
        }

        List<PointF> pointFS = caption.getBoundingRectangleVertices();
        pointFS = mapPointsToView(pointFS);
        // The offset is the caption's view-space height (vertex 2 minus vertex 0 in y) plus 10, or
        // 60 when fewer than four vertices come back.
        float dValue = 60;
        if (pointFS.size() > 3) {
            dValue = pointFS.get(2).y - pointFS.get(0).y + 10;
        }

        // add translation if not set yet
        PointF translation = info.getTranslation();
        if (translation == null) {
            translation = TimelineUtil.pixelToNormalized(timeline, caption.getCaptionTranslation());
            info.setTranslation(translation);
        }
        float y = translation.y;
        // The normalized y moves toward zero by 2·dValue/imageHeight; with dValue 50 and
        // imageHeight 1000 a y of -0.3 becomes -0.2 and 0.3 becomes 0.2, while a y of exactly 0
        // becomes 0.1.
        if (y <= 0) {
            y = y + dValue * 2 / timeline.getVideoRes().imageHeight;
            translation.y = y;
        } else {
            y = y - dValue * 2 / timeline.getVideoRes().imageHeight;
            translation.y = y;
        }
        caption.setCaptionTranslation(TimelineUtil.normalizedToPixel(timeline, translation));

        // save current translation as normalized position.
        info.setTranslation(TimelineUtil.pixelToNormalized(timeline, caption.getCaptionTranslation()));
        play();
        // The copy gets the next Z value, so it is placed above the captions added earlier here.
        caption.setZValue(zCounter++);
        // The placeholder is removed from the record so it is never stored as text.
        if (flagHint) {
            info.setText("");
        }
        captionInfos.add(info);
        addedCaptions.add(info);

        // select added caption
        currentCaption = caption;
        updateDrawRect(currentCaption);
        return caption;
    }

    /**
     * Returns the field itself, so callers see and change the same list.
     */
    public ArrayList<CaptionInfo> getCaptionInfos() {
        return captionInfos;
    }

    public NvsTimelineCaption getCurrentCaption() {
        return currentCaption;
    }

    public List<CaptionInfo> getAddedCaptions() {
        return addedCaptions;
    }

    // 是否存在VIP字幕
    public boolean hasVipCaption() {
        if (captionInfos == null) {
            return false;
        }

        for (CaptionInfo captionInfo : captionInfos) {
            if (captionInfo.isEnable() && captionInfo.isVip()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The rectangle is drawn for a match in every case; the flag only controls the listener call.
     */
    public void selectCaptionById(String captionId, boolean showDrawRectAndNotify) {
        if (Utils.isBlank(captionId)) {
            return;
        }

        long pos = streamingContext.getTimelineCurrentPosition(timeline);
        List<NvsTimelineCaption> captions = timeline.getCaptionsByTimelinePosition(pos);
        // The walk runs from the end and does not stop at a match, so when several captions share
        // the id, the lowest-index one is selected last.
        for (int i = captions.size() - 1; i >= 0; i--) {
            NvsTimelineCaption caption = captions.get(i);
            String id = caption.getExprStringVar("id");
            if (id.equals(captionId)) {
                List<PointF> points = caption.getBoundingRectangleVertices();
                List<PointF> rectVertices = mapPointsToView(points);
                drawRect.setDrawRect(rectVertices);

                currentCaption = caption;
                if (showDrawRectAndNotify && editListener != null) {
                    editListener.onCaptionEdit(currentCaption);
                }
            }
        }
    }

    /**
     * Implemented by the live window's host context to hear about selection, deletion and edit
     * requests.
     */
    public interface OnCaptionEditListener {

        void onCaptionSelected(NvsTimelineCaption caption);

        void onCaptionDeleted();

        void onCaptionEdit(NvsTimelineCaption caption);
    }
}
