/*
 * Holds one shared picture-editing timeline: a list of typed layers, an index of layers by id,
 * layer groups, and project settings such as resolution, duration, frame rate, output path and
 * cache folder. Each layer has a layer type and a z value. The eight types in layerTypes have a
 * fixed stacking order taken from their array index, and any other type draws increasing z values
 * from a counter that starts at 20. The typed getters scan the list, keep enabled (often also
 * shown) layers of one type, and most return clones sorted by ascending z. The set methods swap
 * out every layer of a type at once. Only addLayer, addLayers and replaceLayer update the id
 * index.
 */
package com.veldevik.app.util.veltatix;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.PictureMattingDataBean;
import com.veldevik.app.bean.veltatix.BackGroundInfo;
import com.veldevik.app.bean.veltatix.CaptionInfo;
import com.veldevik.app.bean.veltatix.EditColorItemInfo;
import com.veldevik.app.bean.veltatix.EditCutClipInfo;
import com.veldevik.app.bean.veltatix.FrameInfo;
import com.veldevik.app.bean.veltatix.MagicSkyInfo;
import com.veldevik.app.bean.veltatix.PictureDyeHairBean;
import com.veldevik.app.bean.veltatix.PictureErasingBrushBean;
import com.veldevik.app.bean.veltatix.PictureFaceBeautyInfo;
import com.veldevik.app.bean.veltatix.PortraitMakeupBean;
import com.veldevik.app.bean.veltatix.StickerInfo;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.veltatix.watermark.WaterMarkData;
import com.meicam.sdk.NvsVideoResolution;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Class: TimelineData
 */
public class TimelineData {
    // Layer types with a fixed stacking order; the array index is the order
    public static int[] layerTypes = {PictureBaseDataBean.LAYER_EDIT, PictureBaseDataBean.LAYER_ERASING_BRUSH, PictureBaseDataBean.LAYER_MATTING, PictureBaseDataBean.LAYER_BACKGROUND, PictureBaseDataBean.LAYER_MAGIC_SKY, PictureBaseDataBean.LAYER_COLOR, PictureBaseDataBean.LAYER_MAKEUP, PictureBaseDataBean.LAYER_DYE_HAIR};

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to an
     * instance that is not fully built.
     */
    private static volatile TimelineData instance;
    /**
     * Picks the cache folder in getCacheDir: 0 means the shared "tmp" folder, and any other value
     * becomes the folder name.
     */
    int cacheId;
    /**
     * Maps each type in layerTypes to its array index. It is filled once in the constructor and
     * drives hasLayerType, getLayerOrder and LayerComparator.
     */
    HashMap<Integer, Integer> layerTypeOrder = new HashMap<>();
    /**
     * Master list of layers in insertion order. It is only reordered by sortAllLayers, and
     * replaceLayersOfType appends new layers at the end.
     */
    private ArrayList<PictureBaseDataBean> layers;
    private NvsVideoResolution resolution;
    private long duration;
    private String outputPath;
    private boolean locked;
    private String projectName;
    private List<List<? extends PictureBaseDataBean>> groups;
    /**
     * addLayers records a copy of every batch it adds here, so each entry is a snapshot of the
     * list it was given, not a live view of it.
     */
    private List<List<? extends PictureBaseDataBean>> auxGroups;
    private int frameRate;

    private WaterMarkData waterMark;

    /**
     * Id index used by findLayer, getLayerById, removeLayer and replaceLayer. replaceLayersOfType
     * and reset change only the list, so layers that come in through the set methods cannot be
     * found by id.
     */
    private HashMap<String, PictureBaseDataBean> layersById;

    /**
     * Source of z values for layer types outside layerTypes. It starts at 20 so these values stay
     * above the fixed orders 1 to 8 that resetZValues gives the listed types.
     */
    private int zValueCounter;

    private TimelineData() {
        // Default duration, which reset restores as 5_000_000.
        duration = 5000000;
        cacheId = 0;
        layers = new ArrayList<>();
        resolution = new NvsVideoResolution();
        groups = new ArrayList<>();
        auxGroups = new ArrayList<>();
        layersById = new HashMap<>();

        zValueCounter = 20;

        locked = false;

        // Records each type's stacking order, so LAYER_EDIT maps to 0 and LAYER_DYE_HAIR to 7. If
        // two constants shared a value, the later index would win.
        for (int i = 0; i < layerTypes.length; i++) {
            layerTypeOrder.put(layerTypes[i], i);
        }
    }

    /**
     * Lazy singleton. The unlocked check keeps later calls cheap, and the second check inside the
     * lock stops two threads from both building an instance.
     */
    public static TimelineData getInstance() {
        if (instance == null) {
            synchronized (TimelineData.class) {
                if (instance == null) {
                    instance = new TimelineData();
                }
            }
        }

        return instance;
    }

    public String getCacheDir() {
        String cacheDir;

        // cacheId 0 selects a shared "tmp" folder; any other value names the folder, e.g. cacheId
        // 3 gives FileUtil.getCacheDir() + "/3".
        if (cacheId == 0) {
            cacheDir = FileUtil.getCacheDir() + File.separator + "tmp";
        } else {
            cacheDir = FileUtil.getCacheDir() + File.separator + cacheId;
        }

        return cacheDir;
    }

    /**
     * Returns the stored dye-hair objects themselves, not clones, keeping only those that are both
     * enabled and shown. They are sorted by ascending z; the subtraction comparator assumes z
     * values far enough from the int limits not to overflow.
     */
    public ArrayList<PictureDyeHairBean> getDyeHairLayers() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<PictureDyeHairBean> infoList = new ArrayList<>();
        for (PictureBaseDataBean info : layers) {
            if (info.isEnable() && info.isShow()) {
                if (info.getLayerType() == PictureBaseDataBean.LAYER_DYE_HAIR && info instanceof PictureDyeHairBean) {
                    infoList.add((PictureDyeHairBean) info);
                }
            }
        }

        Collections.sort(infoList, (lhs, rhs) -> lhs.getLayerZVal() - rhs.getLayerZVal());

        return infoList;
    }


    /**
     * Unlike getVisibleCutClips, this keeps cut clips whatever their enable or show flags are, and
     * returns the live objects, so changes made to them alter the timeline.
     */
    public ArrayList<EditCutClipInfo> getCutClipLayers() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<EditCutClipInfo> cutClipInfos = new ArrayList<>();

        for (PictureBaseDataBean info : layers) {
            if (info.getLayerType() == PictureBaseDataBean.LAYER_EDIT) {
                if (info instanceof EditCutClipInfo) {
                    cutClipInfos.add((EditCutClipInfo) info);
                }
            }
        }

        Collections.sort(cutClipInfos, new Comparator<PictureBaseDataBean>() {
            @Override
            public int compare(PictureBaseDataBean lhs, PictureBaseDataBean rhs) {
                return lhs.getLayerZVal() - rhs.getLayerZVal();
            }
        });

        return cutClipInfos;
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * If several enabled dye-hair layers exist, the last one in list order wins, and a clone is
     * returned so the caller cannot change the stored layer. The single-layer getters below work
     * the same way unless noted.
     */
    public PictureDyeHairBean getDyeHair() {
        if (layers == null) {
            return null;
        }

        PictureDyeHairBean hairInfo = null;

        for (PictureBaseDataBean layerInfo : layers) {
            if (layerInfo.isEnable()) {
                int layerType = layerInfo.getLayerType();
                if (layerType == PictureBaseDataBean.LAYER_DYE_HAIR && layerInfo instanceof PictureDyeHairBean) {
                    hairInfo = (PictureDyeHairBean) layerInfo;
                }
            }
        }

        if (hairInfo == null) {
            return null;
        }

        return hairInfo.clone();
    }

    public PictureErasingBrushBean getErasingBrush() {
        if (layers == null) {
            return null;
        }

        PictureErasingBrushBean brushInfo = null;

        for (PictureBaseDataBean layerInfo : layers) {
            if (layerInfo.isEnable()) {
                int layerType = layerInfo.getLayerType();
                if (layerType == PictureBaseDataBean.LAYER_ERASING_BRUSH && layerInfo instanceof PictureErasingBrushBean) {
                    brushInfo = (PictureErasingBrushBean) layerInfo;
                }
            }
        }

        if (brushInfo == null) {
            return null;
        }

        return brushInfo.clone();
    }

    /**
     * Matches on the Java class alone, not on a layer type, so any enabled PictureFaceBeautyInfo
     * counts and the last one in the list wins.
     */
    public PictureFaceBeautyInfo getFaceBeauty() {
        if (layers == null) {
            return null;
        }

        PictureFaceBeautyInfo faceBeautyInfo = null;

        for (PictureBaseDataBean layerInfo : layers) {
            if (layerInfo.isEnable()) {
                if (layerInfo instanceof PictureFaceBeautyInfo) {
                    faceBeautyInfo = (PictureFaceBeautyInfo) layerInfo;
                }
            }
        }

        if (faceBeautyInfo == null) {
            return null;
        }

        return faceBeautyInfo.clone();
    }

    public MagicSkyInfo getMagicSky() {
        if (layers == null) {
            return null;
        }

        MagicSkyInfo magicSkyInfo = null;

        for (PictureBaseDataBean layerInfo : layers) {
            if (layerInfo.isEnable()) {
                int layerType = layerInfo.getLayerType();
                if (layerType == PictureBaseDataBean.LAYER_MAGIC_SKY && layerInfo instanceof MagicSkyInfo) {
                    magicSkyInfo = (MagicSkyInfo) layerInfo;
                }
            }
        }

        if (magicSkyInfo == null) {
            return null;
        }

        return magicSkyInfo.clone();
    }

    /**
     * Unlike the other single-layer getters, this returns the stored makeup object rather than a
     * clone, so edits to it change the timeline directly.
     */
    public PortraitMakeupBean getPortraitMakeup() {
        if (layers == null) {
            return null;
        }

        PortraitMakeupBean makeupInfo = null;

        for (PictureBaseDataBean info : layers) {
            if (info.isEnable()) {
                int layerType = info.getLayerType();
                if (layerType == PictureBaseDataBean.LAYER_MAKEUP && info instanceof PortraitMakeupBean) {
                    makeupInfo = (PortraitMakeupBean) info;
                }
            }
        }

        if (makeupInfo == null) {
            return null;
        }

        return makeupInfo;
    }

    public PictureMattingDataBean getMatting() {
        if (layers == null) {
            return null;
        }

        PictureMattingDataBean mattingInfo = null;

        for (PictureBaseDataBean info : layers) {
            if (info.isEnable()) {
                int layerType = info.getLayerType();
                if (layerType == PictureBaseDataBean.LAYER_MATTING && info instanceof PictureMattingDataBean) {
                    mattingInfo = (PictureMattingDataBean) info;
                }
            }
        }

        if (mattingInfo == null) {
            return null;
        }

        return mattingInfo.clone();
    }

    public NvsVideoResolution getResolution() {
        return resolution;
    }

    public String getProjectName() {
        return projectName;
    }

    public List<List<? extends PictureBaseDataBean>> getGroups() {
        return groups;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public long getDuration() {
        return duration;
    }

    public List<List<? extends PictureBaseDataBean>> getAuxGroups() {
        return auxGroups;
    }

    public NvsVideoResolution getResolutionInfo() {
        return resolution;
    }

    public WaterMarkData getWaterMark() {
        return waterMark;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * True only for the eight fixed types in layerTypes. Every other type, such as captions or
     * stickers, gets its z value from the counter instead.
     */
    public boolean hasLayerType(int layerType) {
        return layerTypeOrder.containsKey(layerType);
    }

    public BackGroundInfo getBackground() {
        if (layers == null) {
            return null;
        }

        BackGroundInfo backGroundInfo = null;

        for (PictureBaseDataBean layerInfo : layers) {
            if (layerInfo.isEnable()) {
                int layerType = layerInfo.getLayerType();
                if (layerType == PictureBaseDataBean.LAYER_BACKGROUND && layerInfo instanceof BackGroundInfo) {
                    backGroundInfo = (BackGroundInfo) layerInfo;
                }
            }
        }

        if (backGroundInfo == null) {
            return null;
        }

        return backGroundInfo.clone();
    }

    /**
     * Sorts by stacking order first and by z second. For example, a background (order 3) goes
     * before a color item (order 5), every caption (unlisted, order 99) goes after all fixed
     * types, and two captions are ordered by their z values.
     */
    public void sortLayers(List<PictureBaseDataBean> layers) {
        Collections.sort(layers, new LayerComparator());
    }

    /**
     * Works only for layers that are in the id index. A layer that was added through a set method
     * is left in the list.
     */
    public void removeLayer(String layerId) {
        if (layersById.containsKey(layerId)) {
            PictureBaseDataBean layer = layersById.get(layerId);
            if (layer != null) {
                layers.remove(layer);
                layersById.remove(layerId);
            }
        }
    }

    /**
     * Gives each fixed type its order plus one as z, so a matting layer gets 3. The counter
     * restarts at 20 before the loop, so other layers get 20, 21 and so on in list order.
     */
    public void resetZValues() {
        if (layers == null) {
            return;
        }

        zValueCounter = 20;
        for (PictureBaseDataBean l : layers) {
            if (hasLayerType(l.getLayerType())) {
                l.setLayerZVal(getLayerOrder(l.getLayerType()) + 1);
            } else {
                l.setLayerZVal(TimelineData.getInstance().nextZVal());
            }
        }
    }

    public void setBackgrounds(List<BackGroundInfo> backgrounds) {
        replaceLayersOfType(backgrounds, PictureBaseDataBean.LAYER_BACKGROUND);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setCaptions(List<CaptionInfo> captions) {
        replaceLayersOfType(captions, PictureBaseDataBean.LAYER_CAPTION);
    }

    /**
     * Wraps the single layer in a list, so it replaces every existing layer of that type.
     */
    public <T extends PictureBaseDataBean> void putLayer(T layer, int layerType) {
        List<T> ls = new ArrayList<>();
        ls.add(layer);
        replaceLayersOfType(ls, layerType);
    }

    public void addLayer(PictureBaseDataBean layer) {
        layers.add(layer);
        layersById.put(layer.getLayerId(), layer);
    }

    /**
     * Removes every layer of the given type and then appends newLayers at the end of the list.
     * Passing an empty list just removes the type. The list is not re-sorted and the id index is
     * not updated.
     */
    public <T extends PictureBaseDataBean> void replaceLayersOfType(List<T> newLayers, int layerType) {
        List<PictureBaseDataBean> delLayers = new ArrayList<>();
        for (PictureBaseDataBean l : layers) {
            if (l.getLayerType() == layerType) {
                delLayers.add(l);
            }
        }
        layers.removeAll(delLayers);
        layers.addAll(newLayers);
    }

    public void addGroup(List<? extends PictureBaseDataBean> m) {
        groups.add(m);
    }

    public void setCacheId(int cacheId) {
        this.cacheId = cacheId;
    }

    public void addAuxGroup(List<? extends PictureBaseDataBean> m) {
        auxGroups.add(m);
    }

    public void setColorItems(List<EditColorItemInfo> colorItems) {
        replaceLayersOfType(colorItems, PictureBaseDataBean.LAYER_COLOR);
    }

    public void clearWaterMark() {
        waterMark = null;
    }

    public void setCutClips(List<EditCutClipInfo> cutClips) {
        replaceLayersOfType(cutClips, PictureBaseDataBean.LAYER_EDIT);
    }

    /**
     * Clears the layers and restores the defaults, but sets resolution to null, so getResolution
     * and copyResolution return null until setResolution is called. Groups, aux groups, the id
     * index, cacheId, projectName, frameRate and the watermark are kept.
     */
    public void reset() {
        if (layers != null) {
            layers.clear();
        }

        resolution = null;
        outputPath = null;
        duration = 5_000_000;
        zValueCounter = 20;
        locked = false;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void clearGroups() {
        groups.clear();
    }

    /**
     * Appends the batch, indexes each layer by id (a repeated id replaces the earlier map entry),
     * and saves a copy of the batch as a new aux group.
     */
    public void addLayers(List<PictureBaseDataBean> layers) {
        this.layers.addAll(layers);
        for (PictureBaseDataBean layer : layers) {
            layersById.put(layer.getLayerId(), layer);
        }
        addAuxGroup(new ArrayList<>(layers));
    }

    /**
     * Returns clones of captions that are both enabled and shown, sorted by ascending z. The list
     * getters below use the same pattern, and the caller can edit the clones without touching the
     * timeline.
     */
    public ArrayList<CaptionInfo> getCaptions() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<CaptionInfo> captionInfoList = new ArrayList<>();
        for (PictureBaseDataBean layerInfo : layers) {
            if (layerInfo.isEnable() && layerInfo.isShow()) {
                if (layerInfo.getLayerType() == PictureBaseDataBean.LAYER_CAPTION && layerInfo instanceof CaptionInfo) {
                    CaptionInfo captionInfo = (CaptionInfo) layerInfo;
                    captionInfoList.add(captionInfo.clone());
                }
            }
        }

        Collections.sort(captionInfoList, new Comparator<PictureBaseDataBean>() {
            @Override
            public int compare(PictureBaseDataBean lhs, PictureBaseDataBean rhs) {
                return lhs.getLayerZVal() - rhs.getLayerZVal();
            }
        });

        return captionInfoList;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Filters on enabled only, so a hidden color item is still returned, unlike captions and
     * stickers.
     */
    public ArrayList<EditColorItemInfo> getColorItems() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<EditColorItemInfo> colorItems = new ArrayList<>();
        for (PictureBaseDataBean info : layers) {
            if (info.isEnable()) {
                if (info.getLayerType() == PictureBaseDataBean.LAYER_COLOR) {
                    if (info instanceof EditColorItemInfo) {
                        EditColorItemInfo colorItem = (EditColorItemInfo) info;
                        colorItems.add(colorItem.clone());
                    }
                }
            }
        }

        Collections.sort(colorItems, new Comparator<PictureBaseDataBean>() {
            @Override
            public int compare(PictureBaseDataBean lhs, PictureBaseDataBean rhs) {
                return lhs.getLayerZVal() - rhs.getLayerZVal();
            }
        });

        return colorItems;
    }

    public void setMattings(List<PictureMattingDataBean> mattings) {
        replaceLayersOfType(mattings, PictureBaseDataBean.LAYER_MATTING);
    }

    public ArrayList<EditCutClipInfo> getVisibleCutClips() {

        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<EditCutClipInfo> cutClipInfos = new ArrayList<>();
        for (PictureBaseDataBean info : layers) {
            if (info.isEnable() && info.isShow()) {
                if (info.getLayerType() == PictureBaseDataBean.LAYER_EDIT) {
                    if (info instanceof EditCutClipInfo) {
                        EditCutClipInfo cutClipInfo = (EditCutClipInfo) info;
                        cutClipInfos.add(cutClipInfo.clone());
                    }
                }
            }
        }

        Collections.sort(cutClipInfos, new Comparator<PictureBaseDataBean>() {
            @Override
            public int compare(PictureBaseDataBean lhs, PictureBaseDataBean rhs) {
                return lhs.getLayerZVal() - rhs.getLayerZVal();
            }
        });

        return cutClipInfos;
    }

    public void setStickers(List<StickerInfo> stickers) {
        replaceLayersOfType(stickers, PictureBaseDataBean.LAYER_STICKER);
    }

    /**
     * Like getColorItems, this ignores the show flag and keeps every enabled frame layer.
     */
    public ArrayList<FrameInfo> getFrames() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<FrameInfo> frames = new ArrayList<>();
        for (PictureBaseDataBean l : layers) {
            if (l.isEnable() && l.getLayerType() == PictureBaseDataBean.LAYER_FRAME) {
                if (l instanceof FrameInfo) {
                    FrameInfo frameInfo = (FrameInfo) l;
                    frames.add(frameInfo.clone());
                }
            }
        }

        Collections.sort(frames, (lhs, rhs) -> lhs.getLayerZVal() - rhs.getLayerZVal());

        return frames;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public ArrayList<StickerInfo> getStickers() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<StickerInfo> stickerInfoList = new ArrayList<>();
        for (PictureBaseDataBean info : layers) {
            if (info.isEnable() && info.isShow()) {
                if (info.getLayerType() == PictureBaseDataBean.LAYER_STICKER) {
                    if (info instanceof StickerInfo) {
                        StickerInfo stickerInfo = (StickerInfo) info;
                        stickerInfoList.add(stickerInfo.clone());
                    }
                }
            }
        }

        Collections.sort(stickerInfoList, new Comparator<PictureBaseDataBean>() {
            @Override
            public int compare(PictureBaseDataBean lhs, PictureBaseDataBean rhs) {
                return lhs.getLayerZVal() - rhs.getLayerZVal();
            }
        });

        return stickerInfoList;
    }

    public void setResolution(NvsVideoResolution resolution) {
        this.resolution = resolution;
    }

    /**
     * Copies only imageWidth and imageHeight into a new object, so changing the copy does not
     * change the timeline's resolution.
     */
    public NvsVideoResolution copyResolution() {
        if (this.resolution == null) {
            return null;
        }

        NvsVideoResolution newResolution = new NvsVideoResolution();
        newResolution.imageWidth = resolution.imageWidth;
        newResolution.imageHeight = resolution.imageHeight;

        return newResolution;
    }

    public void setWaterMark(WaterMarkData waterMark) {
        this.waterMark = waterMark;
    }

    /**
     * Unlisted types get 99, which is above every fixed index, so LayerComparator places them
     * after all fixed types and then orders them by z among themselves.
     */
    public int getLayerOrder(int layerType) {
        if (layerTypeOrder.containsKey(layerType)) {
            return layerTypeOrder.get(layerType);
        } else {
            return 99;
        }
    }

    /**
     * Swaps the layer into the same list position as the layer with the same id. It does nothing
     * if the id is not indexed or the old object is no longer in the list.
     */
    public void replaceLayer(PictureBaseDataBean layer) {
        PictureBaseDataBean oldLayer = layersById.get(layer.getLayerId());
        if (oldLayer != null) {
            int idx = layers.indexOf(oldLayer);
            if (idx >= 0) {
                layers.set(idx, layer);
                layersById.put(layer.getLayerId(), layer);
            }
        }
    }

    public ArrayList<PictureBaseDataBean> getLayers() {
        return layers;
    }

    /**
     * Also sets every layer's out point to the new duration, so all layers end at the same time as
     * the timeline.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        for (PictureBaseDataBean layer : layers) {
            layer.setOutPoint(duration);
        }
    }

    /**
     * Same filter as getEnabledLayers, but the clones are sorted by ascending z rather than left
     * in list order.
     */
    public List<PictureBaseDataBean> getClonedEnabledLayers() {
        if (layers == null) {
            return new ArrayList<>();
        }

        List<PictureBaseDataBean> result = new ArrayList<>();
        for (PictureBaseDataBean pictureBaseDataBean : layers) {
            if (pictureBaseDataBean.isEnable()) {
                result.add(pictureBaseDataBean.clone());
            }
        }

        Collections.sort(result, (lhs, rhs) -> lhs.getLayerZVal() - rhs.getLayerZVal());

        return result;
    }

    public void sortAllLayers() {
        if (layers == null) {
            return;
        }

        sortLayers(layers);
    }

    public ArrayList<PictureBaseDataBean> getEnabledLayers() {
        if (layers == null) {
            return new ArrayList<>();
        }

        ArrayList<PictureBaseDataBean> result = new ArrayList<>();
        for (PictureBaseDataBean pictureBaseDataBean : layers) {
            if (pictureBaseDataBean.isEnable()) {
                result.add(pictureBaseDataBean.clone());
            }
        }

        return result;
    }

    /**
     * Returns a clone, so changes must be written back through replaceLayer. findLayer returns the
     * live indexed object instead.
     */
    public PictureBaseDataBean getLayerById(String layerId) {
        if (layerId == null) {
            return null;
        }

        PictureBaseDataBean layer = layersById.get(layerId);
        if (layer == null) {
            return null;
        }
        return layer.clone();
    }

    /**
     * Post-increment: the first call after a reset returns 20 and leaves the counter at 21.
     */
    public int nextZVal() {
        return zValueCounter++;
    }

    /**
     * Fixed types return their index without side effects. Any other type uses up one counter
     * value on each call, so repeated calls give different numbers.
     */
    public int getOrCreateLayerOrder(int layerType) {
        if (layerTypeOrder.containsKey(layerType)) {
            return layerTypeOrder.get(layerType);
        } else {
            return nextZVal();
        }
    }

    public PictureBaseDataBean findLayer(String layerId) {
        if (layerId == null) {
            return null;
        }
        return layersById.get(layerId);
    }

    /**
     * Returns the live layers of the type in list order, with no flag filter and no sort.
     */
    public List<PictureBaseDataBean> getLayersOfType(int layerType) {
        if (layers == null) {
            return new ArrayList<>();
        }
        List<PictureBaseDataBean> layersOfType = new ArrayList<>();
        for (PictureBaseDataBean layer : layers) {
            if (layer.getLayerType() == layerType) {
                layersOfType.add(layer);
            }
        }
        return layersOfType;
    }

    public List<PictureBaseDataBean> getVisibleLayersOfType(int layerType) {
        if (layers == null) {
            return new ArrayList<>();
        }
        List<PictureBaseDataBean> layersOfType = new ArrayList<>();
        for (PictureBaseDataBean layer : layers) {
            if (layer.getLayerType() == layerType) {
                if (layer.isShow() && layer.isEnable()) {
                    layersOfType.add(layer);
                }
            }
        }
        return layersOfType;
    }

    public HashMap<String, PictureBaseDataBean> getLayersById() {
        return layersById;
    }

    /**
     * Compares two layers through the singleton's type order first and breaks ties by z. Both
     * layers have unlisted types share order 99, so their z values decide.
     */
    private class LayerComparator implements Comparator<PictureBaseDataBean> {
        @Override
        public int compare(PictureBaseDataBean o1, PictureBaseDataBean o2) {
            int layerOrderO1 = TimelineData.getInstance().getLayerOrder(o1.getLayerType());
            int layerOrderO2 = TimelineData.getInstance().getLayerOrder(o2.getLayerType());
            if (layerOrderO1 == layerOrderO2) {
                return o1.getLayerZVal() - o2.getLayerZVal();
            } else {
                return layerOrderO1 - layerOrderO2;
            }
        }
    }
}
