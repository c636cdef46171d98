/*
 * Installs a template package, builds a timeline for it in an auxiliary streaming context with
 * every replaceable footage pointed at one file, turns its animated stickers into StickerInfo
 * beans, and applies them to the main timeline before playing. Bean in/out points and z values are
 * normalised first, and the auxiliary timeline is removed before the beans are applied. Sticker
 * beans take their file paths, in order, from matterEvents, so setMatterEvents must run before the
 * install callback applies the beans. auxContext is created lazily and destroyed by
 * releaseAuxContext, which clearWindow calls.
 */
package com.veldevik.app.ui.model.veltatix;

import androidx.annotation.NonNull;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.event.MatterEvent;
import com.veldevik.app.bean.veltatix.StickerInfo;
import com.veldevik.app.bean.video.MeicamNvsTemplateFootageDesc;
import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.bean.video.TemplateClip;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.veltatix.NvAssetManager;
import com.veldevik.app.util.veltatix.TimelineUtil;
import com.veldevik.app.view.veltatix.DrawRect;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a free puzzle from a template package. Stickers added through addSticker take z values
 * from 1 and last 5000000 µs.
 */
public class PictureFreePuzzleWindowProxy extends PictureStickerEditWindowProxy {
    private static final String TAG = "PictureFreePuzzleWindowProxy";
    /**
     * Paths handed out in order to sticker beans; stickers beyond its size are not added.
     */
    List<MatterEvent> matterEvents;
    /**
     * Created on first getAuxContext and reused until releaseAuxContext.
     */
    protected NvsStreamingContext auxContext;

    public PictureFreePuzzleWindowProxy(NvsLiveWindow liveWindow, NvsTimeline timeline, DrawRect viewDrawRect) {
        super(liveWindow, timeline, viewDrawRect, new ArrayList<>());
    }

    private void addBeansAndPlay(List<PictureBaseDataBean> beans) {
        addBeansToTimeline(beans);
        play();
    }

    /**
     * eventIndex advances only on stickers, so layer beans never use up an event. Example: beans
     * sticker, layer, sticker, sticker with two events gives the first two stickers the events'
     * paths, applies the layer, and drops the last sticker.
     */
    private void addBeansToTimeline(List<PictureBaseDataBean> beans) {
        int eventIndex = 0;
        // An empty list keeps the size check valid and means no sticker gets added.
        if (matterEvents == null) {
            matterEvents = new ArrayList<>();
        }
        for (int i = 0; i < beans.size(); i++) {
            PictureBaseDataBean bean = beans.get(i);
            if (bean instanceof StickerInfo) {
                if (eventIndex < matterEvents.size()) {
                    ((StickerInfo) bean).setCustomSticker(true);
                    ((StickerInfo) bean).setPath(matterEvents.get(eventIndex).getPath());
                    eventIndex++;
                    TimelineUtil.addSticker(timeline, (StickerInfo) bean);
                    addStickerInfo((StickerInfo) bean);
                }
            } else {
                TimelineUtil.applyLayer(timeline, bean, false);
            }
        }
    }

    /**
     * Sorts the caller's list in place by ascending z value, so layers are applied lowest first;
     * null is ignored.
     */
    public void sortAndApply(List<PictureBaseDataBean> beans) {
        if (beans != null) {
            Collections.sort(beans, (layerBean1, layerBean2) -> layerBean1.getLayerZVal() - layerBean2.getLayerZVal());
            addBeansAndPlay(beans);
        }
    }

    /**
     * Every call after the first returns the same context until it is released.
     */
    public NvsStreamingContext getAuxContext() {
        if (auxContext == null) {
            auxContext = NvsStreamingContext.getInstance().createAuxiliaryStreamingContext(1);
        }
        return auxContext;
    }

    /**
     * The context is destroyed through the main context, and the field is cleared in either case
     * so the next getAuxContext makes a new one.
     */
    public void releaseAuxContext() {
        if (auxContext != null) {
            if (streamingContext != null) {
                streamingContext.destoryAuxiliaryStreamingContext(auxContext);
            }
            auxContext = null;
        }

    }

    /**
     * Reinstalls the package and does all further work in the install callback, reading params and
     * filePath from there.
     */
    public void installTemplate(PictureTemplateParams params, String filePath) {
        NvAssetManager.getInstance().reinstallAssetPackage(params.getTemplatePath(), 13, params.getLicenseFilePath(), new NvsAssetPackageManager.AssetPackageManagerCallback() {
            @Override
            public void onFinishAssetPackageInstallation(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error) {
                // A callback that arrives after clearWindow has nulled the window does nothing.
                if (liveWindow == null || params == null) {
                    return;
                }
                // Only error codes 0 and 2 lead on; any other code leaves the timeline unchanged.
                if (error == 0 || error == 2) {
                    NvsTimeline auxTimeline = null;
                    try {
                        List<MeicamNvsTemplateFootageDesc> footageDescs = NvAssetManager.getInstance().getTemplateFootages2(assetPackageId);
                        if (footageDescs != null) {
                            List<PictureBaseDataBean> dataBeanList = new ArrayList<>();
                            footageDescs.size();
                            // Each replaceable footage is backed by the same filePath, per
                            // getTemplateFootages.
                            auxTimeline = getAuxContext().createTimeline(assetPackageId, getTemplateFootages(footageDescs, filePath));
                            if (auxTimeline != null) {
                                // Walks first/next until null, turning every animated sticker of
                                // the auxiliary timeline into a bean.
                                NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = auxTimeline.getFirstAnimatedSticker();
                                if (nvsTimelineAnimatedSticker != null) {
                                    dataBeanList.add(StickerInfo.generate(nvsTimelineAnimatedSticker, auxTimeline, params));
                                    do {
                                        nvsTimelineAnimatedSticker = auxTimeline.getNextAnimatedSticker(nvsTimelineAnimatedSticker);
                                        if (nvsTimelineAnimatedSticker != null) {
                                            dataBeanList.add(StickerInfo.generate(nvsTimelineAnimatedSticker, auxTimeline, params));
                                            nvsTimelineAnimatedSticker.getAnimatedStickerPackageId();
                                        }

                                    } while (nvsTimelineAnimatedSticker != null);
                                }
                                // Beans last at least 5000000 µs: an auxiliary timeline of 3000000
                                // µs gives 5000000, one of 8000000 keeps 8000000.
                                long durationUs = auxTimeline.getDuration() >= 5000000L ? auxTimeline.getDuration() : 5000000L;
                                for (PictureBaseDataBean bean : dataBeanList) {
                                    bean.setTemplateResource(true);
                                    bean.setInPoint(0);
                                    bean.setOutPoint(durationUs);
                                    // Beans hidden in the layer list are never marked VIP; the
                                    // rest take the template's VIP flag.
                                    if (bean.isHideInLayerList()) {
                                        bean.setTemplateVip(false);
                                    } else {
                                        bean.setTemplateVip(params.isVip());
                                    }
                                }
                                // Sorts by the template's z values and renumbers from 20 while
                                // keeping relative order, e.g. 5, 2, 9 become 21, 20, 22.
                                Collections.sort(dataBeanList, (bean1, bean2) -> bean1.getLayerZVal() - bean2.getLayerZVal());
                                for (int j = 0; j < dataBeanList.size(); j++) {
                                    int zval = j + 20;
                                    dataBeanList.get(j).setLayerZVal(zval);
                                }
                                // The beans already hold the data, so the auxiliary timeline is
                                // removed before applying; nulling the local stops the catch block
                                // from removing it twice.
                                if (auxContext != null) {
                                    auxContext.removeTimeline(auxTimeline);
                                }
                                auxTimeline = null;
                                // Applies the beans to the main timeline and starts playback.
                                sortAndApply(dataBeanList);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building beans removes the auxiliary timeline if it
                        // was created, and nothing is applied.
                        e.printStackTrace();
                        if (auxTimeline != null && auxContext != null) {
                            auxContext.removeTimeline(auxTimeline);
                        }
                    }
                }

            }

            @Override
            public void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error) {
            }
        });
    }

    /**
     * Makes one TemplateClip per corresponding clip of each replaceable footage, so a footage with
     * several clips yields several entries with the same footage id. A footage with two or more
     * clips raises groupIndex and is marked grouped; others keep the current groupIndex with
     * hasGroup false. Example: footage A with two clips, then B with one, gives A's clips group 1
     * grouped and B's clip group 1 ungrouped.
     */
    @NonNull
    private List<NvsStreamingContext.templateFootageInfo> getTemplateFootages(List<MeicamNvsTemplateFootageDesc> footageDescs, String filePath) {
        int groupIndex = 0;
        ArrayList<TemplateClip> templateClips = new ArrayList<>();
        for (MeicamNvsTemplateFootageDesc desc : footageDescs) {
            if (!desc.canReplace) {
                continue;
            }
            ArrayList<NvsAssetPackageManager.NvsTemplateFootageCorrespondingClipInfo> correspondingClipInfos = desc.correspondingClipInfos;
            boolean hasGroup = !Utils.isEmptyCollection(correspondingClipInfos) && correspondingClipInfos.size() >= 2;
            if (hasGroup) {
                groupIndex++;
            }
            for (NvsAssetPackageManager.NvsTemplateFootageCorrespondingClipInfo clipInfo : correspondingClipInfos) {
                TemplateClip templateClip = new TemplateClip().setDuration(clipInfo.outpoint - clipInfo.inpoint)
                        .setTrimDuration(clipInfo.trimOut - clipInfo.trimIn)
                        .setInPoint(clipInfo.inpoint)
                        .setNeedReverse(clipInfo.needReverse)
                        .setTrackIndex(clipInfo.trackIndex).setType(desc.type)
                        .setHasGroup(hasGroup)
                        .setGroupIndex(groupIndex)
                        .setClipIndex(clipInfo.clipIndex)
                        .setClipIndexInTimelineList(desc.getClipIndexInTimelineList())
                        .setClipTrackIndexInTimelineList(desc.getClipTrackIndexInTimelineList())
                        .setFootageId(desc.id);
                templateClips.add(templateClip);
            }
        }
        // Output order follows TemplateClip's own ordering, not the descriptor order.
        Collections.sort(templateClips);
        List<NvsStreamingContext.templateFootageInfo> templateFootageInfos = new ArrayList<>();
        for (TemplateClip templateClip : templateClips) {
            // Each entry uses the one filePath and no reverse file.
            NvsStreamingContext.templateFootageInfo templateFootageInfo = new NvsStreamingContext.templateFootageInfo();
            templateFootageInfo.footageId = templateClip.getFootageId();
            templateFootageInfo.filePath = filePath;
            templateFootageInfo.reverseFilePath = null;
            templateFootageInfos.add(templateFootageInfo);
        }
        return templateFootageInfos;
    }

    /**
     * Stores the given list itself; addBeansToTimeline reads it when the beans are applied.
     */
    public void setMatterEvents(List<MatterEvent> matterEvents) {
        this.matterEvents = matterEvents;
    }

    /**
     * The auxiliary context is destroyed first, while the main streaming context is still held,
     * and later install callbacks then stop at the null window check.
     */
    @Override
    public void clearWindow() {
        releaseAuxContext();
        super.clearWindow();
        liveWindow = null;
    }

    /**
     * Stickers added through addSticker are numbered from 1, below the template beans renumbered
     * from 20.
     */
    @Override
    protected int getInitialZValue() {
        return 1;
    }

    @Override
    protected long getStickerDuration() {
        return 5000000;
    }
}
