/*
 * Installs template packages through NvAssetManager and reports the outcome to a listener, which
 * receives the template id on success. The static getTemplateClips flattens a template's
 * replaceable footages into a sorted list of TemplateClip, one per corresponding clip.
 * DynamicPhotoExportVideo.exportTemplate uses that list to assign user media. matchesAspect is a
 * separate bit-mask test.
 */
package com.veldevik.app.util.veltatix;

import android.util.Log;

import com.veldevik.app.bean.veltatix.AspectRatio;
import com.veldevik.app.bean.video.MeicamNvsTemplateFootageDesc;
import com.veldevik.app.bean.video.TemplateClip;
import com.veldevik.app.util.Utils;
import com.meicam.sdk.NvsAssetPackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FBOTemplateExportVideo {

    OnExportVideoListener listener;

    public FBOTemplateExportVideo(OnExportVideoListener listener) {
        this.listener = listener;
    }

    public FBOTemplateExportVideo() {
    }

    public interface OnExportVideoListener {
        void onExportFinished(String draftId);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * Returns an empty list when NvAssetManager has no footages for the id. Footages that cannot
     * be replaced, or that have null clip infos, are skipped. A footage with two or more clip
     * infos is marked as grouped and increments groupIndex, and other footages carry the current
     * value. Example: footages with 1, 3 and 2 clips get group indexes -1, 0 and 1, with hasGroup
     * false, true and true. The result is ordered by TemplateClip's Comparable ordering.
     */
    public static List<TemplateClip> getTemplateClips(String templateId) {
        List<TemplateClip> mTemplateClips = new ArrayList<>();
        List<MeicamNvsTemplateFootageDesc> templateFootages =
                NvAssetManager.getInstance().getTemplateFootages2(templateId);
        if (templateFootages != null) {
            boolean hasGroup;
            int groupIndex = -1;
            for (MeicamNvsTemplateFootageDesc nvsTemplateFootageDesc : templateFootages) {
                if (!nvsTemplateFootageDesc.canReplace) {
                    continue;
                }
                hasGroup = false;
                ArrayList<NvsAssetPackageManager.NvsTemplateFootageCorrespondingClipInfo> correspondingClipInfos = nvsTemplateFootageDesc.correspondingClipInfos;
                if (!Utils.isEmptyCollection(correspondingClipInfos)) {
                    if (correspondingClipInfos.size() >= 2) {
                        hasGroup = true;
                        //记录占位视频片段的组别分组下标
                        groupIndex++;
                    }
                }
                if (correspondingClipInfos == null) {
                    continue;
                }
                for (NvsAssetPackageManager.NvsTemplateFootageCorrespondingClipInfo nvsTemplateFootageCorrespondingClipInfo : correspondingClipInfos) {
                    Log.e("TAG", "aiDancingExportTemplate=" + "setDuration:" + (nvsTemplateFootageCorrespondingClipInfo.outpoint - nvsTemplateFootageCorrespondingClipInfo.inpoint) +
                            " setTrimDuration:" + (nvsTemplateFootageCorrespondingClipInfo.trimOut - nvsTemplateFootageCorrespondingClipInfo.trimIn));
                    // Duration is outpoint minus inpoint, and trim duration is trimOut minus
                    // trimIn, both from the corresponding clip info.
                    TemplateClip mTemplateClip = new TemplateClip()
                            .setDuration(nvsTemplateFootageCorrespondingClipInfo.outpoint - nvsTemplateFootageCorrespondingClipInfo.inpoint)
                            .setTrimDuration(nvsTemplateFootageCorrespondingClipInfo.trimOut - nvsTemplateFootageCorrespondingClipInfo.trimIn)
                            .setInPoint(nvsTemplateFootageCorrespondingClipInfo.inpoint)
                            .setNeedReverse(nvsTemplateFootageCorrespondingClipInfo.needReverse)
                            .setTrackIndex(nvsTemplateFootageCorrespondingClipInfo.trackIndex)
                            .setType(nvsTemplateFootageDesc.type)
                            .setHasGroup(hasGroup)
                            .setGroupIndex(groupIndex)
                            .setClipIndex(nvsTemplateFootageCorrespondingClipInfo.clipIndex)
                                .setClipIndexInTimelineList(nvsTemplateFootageDesc.getClipIndexInTimelineList())
                                .setClipTrackIndexInTimelineList(nvsTemplateFootageDesc.getClipTrackIndexInTimelineList())
                            .setFootageId(nvsTemplateFootageDesc.id);
                    mTemplateClips.add(mTemplateClip);
                }
            }
            Collections.sort(mTemplateClips);
        }

        return mTemplateClips;
    }

    /**
     * True when every bit of the ratio's aspect is set in flags. Example: aspect 0x2 with flags
     * 0x6 gives true, and with flags 0x4 gives false. An aspect of 0 always matches.
     */
    public static boolean matchesAspect(AspectRatio ratio, int flags) {
        return (flags & ratio.getAspect()) == ratio.getAspect();
    }


    /**
     * Install error codes 0 and 2 count as success, and any other code reports error 101. The
     * callback reads the listener field when it fires, so a listener set later still receives the
     * result.
     */
    public void installTemplate(String templatePath, String templateId) {
        NvAssetManager.getInstance().reinstallAssetPackage(templatePath, 13, templateId, new NvsAssetPackageManager.AssetPackageManagerCallback() {
            @Override
            public void onFinishAssetPackageInstallation(String templateId, String templatePath, int nvsAssetPackageType, int errorCode) {

                if (errorCode != 0 && errorCode != 2) {
                    if (listener != null) {
                        listener.onError(101, "模板错误");
                    }
                } else {
                    if (listener != null) {
                        listener.onExportFinished(templateId);
                    }
                }
            }

            @Override
            public void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error) {

            }
        });
    }

    /**
     * The listener is assigned before installing so that the callback, which reads the field when
     * it fires, reports to it.
     */
    public void setListenerAndInstall(String templatePath, String templateId, OnExportVideoListener listener) {
        this.listener = listener;
        NvAssetManager.getInstance().reinstallAssetPackage(templatePath, 13, templateId,
                new NvsAssetPackageManager.AssetPackageManagerCallback() {
                    @Override
                    public void onFinishAssetPackageInstallation(String templateId, String templatePath, int nvsAssetPackageType, int errorCode) {

                        if (errorCode != 0 && errorCode != 2) {
                            if (FBOTemplateExportVideo.this.listener != null) {
                                FBOTemplateExportVideo.this.listener.onError(101, "模板错误");
                            }
                        } else {
                            if (FBOTemplateExportVideo.this.listener != null) {
                                FBOTemplateExportVideo.this.listener.onExportFinished(templateId);
                            }
                        }
                    }

                    @Override
                    public void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error) {

                    }
                });
    }

}
