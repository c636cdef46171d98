/*
 * Wraps the shared NvsStreamingContext's asset package manager and turns downloaded material zips
 * into the beans the editor uses. The static parse methods unpack a zip next to itself, or into a
 * path the bean supplies, then scan only the top-level files by suffix and copy the matching paths
 * onto ARSceneInfo, PictureEffectBean, TitleTemplateBean or ChartletControlableEvent. The instance
 * methods go through the singleton's streamingContext. They install packages under ids derived
 * from file names, read expression parameters into EffectProperty lists, flatten template footage
 * trees, and query or change template aspect ratios. createFaceBeautyInfo turns a beauty JSON file
 * into skin and shape intensity beans.
 */
package com.veldevik.app.util.veltatix;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.veldevik.app.bean.EffectNvsColor;
import com.veldevik.app.bean.EffectProperty;
import com.veldevik.app.bean.PictureBodyBeautyBean;
import com.veldevik.app.bean.PictureEffectBean;
import com.veldevik.app.bean.PictureSkinBeautyBean;
import com.veldevik.app.bean.http.MaterialResourceBean;
import com.veldevik.app.bean.http.TitleTemplateBean;
import com.veldevik.app.bean.veltatix.ARSceneFaceBeauty;
import com.veldevik.app.bean.veltatix.ARSceneInfo;
import com.veldevik.app.bean.veltatix.PictureFaceBeautyInfo;
import com.veldevik.app.bean.video.MeicamNvsTemplateFootageDesc;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.bean.ChartletControlableEvent;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsExpressionParam;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimelineVideoFx;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.zeroturnaround.zip.ZipUtil;

public class NvAssetManager {
    /**
     * Created lazily by getInstance; every instance method shares this object's streamingContext.
     */
    private static NvAssetManager instance;
    private HashMap<String, List<NvAsset>> assetCache;
    /**
     * Package file and licence installed by getDefaultAssetName; the package id becomes the part
     * of the file name before its first dot.
     */
    private String defaultAnimatedStickerPath = "assets:/sticker/D00F5294-C0A8-4F0D-937A-1F458D340792.1.animatedsticker";
    private String defaultLicPath = "assets:/sticker/D00F5294-C0A8-4F0D-937A-1F458D340792.lic";
    /**
     * Id of the default sticker once it is installed; it stays null after a failed install, so
     * getDefaultAssetName tries again on its next call.
     */
    private String cachedAssetName = null;

    /**
     * Taken once at construction; each package call reads its asset package manager when needed,
     * and most methods return early when that manager is null.
     */
    NvsStreamingContext streamingContext;

    private NvAssetManager(){
        streamingContext = NvsStreamingContext.getInstance();
    }

    /**
     * Builds the single instance on the first call; later calls return the same object.
     */
    public static NvAssetManager getInstance() {
        if(null == instance) {
            instance = new NvAssetManager();
        }
        return instance;
    }

    /**
     * Unpacks the zip into a sibling directory named by FileUtil.getFileName(zip name, false)
     * unless that directory exists, then records the top-level .arscene and .lic files. A missing
     * zip yields an empty ARSceneInfo. When several files share a suffix the last one listed wins,
     * and listFiles gives no fixed order.
     */
    public static ARSceneInfo parseArSceneInfo(String zipPath) {
        ARSceneInfo info = new ARSceneInfo();
        if (FileUtil.isFileExists(zipPath)){
            File zipFile = new File(zipPath);
            File file = new File(zipFile.getParentFile().getAbsolutePath() + File.separator + FileUtil.getFileName(zipFile.getName(), false));
            //判断是否已经解压过了
            if (!FileUtil.isDirectoryExists(file)) {
                // An existing directory is reused as it is, with no check of its contents.
                ZipUtil.unpack(zipFile, file);
            }
            String arScenePath = null;
            String licPath = null;
            String blurPath = null;
            if (FileUtil.isDirectoryExists(file)){
                File[] files = file.listFiles();
                if (null != files && files.length > 0) {
                    for (File child : files) {
                        // Only regular files directly inside the directory are checked; nested
                        // folders are skipped.
                        if (!child.isDirectory()) {
                            if (child.getAbsolutePath().trim().endsWith(".arscene")) {
                                arScenePath = child.getAbsolutePath();
                            } else if (child.getAbsolutePath().trim().endsWith(".lic")) {
                                licPath = child.getAbsolutePath();
                            } else if (child.getAbsolutePath().trim().endsWith("face.json")) {
                                blurPath = child.getAbsolutePath();
                            }
                        }
                    }
                }
            }

            // The scene path is set only when an .arscene was found, while the licence path is set
            // even when it is null.
            if (null != arScenePath) {
                info.setFilePath(arScenePath);
            }
            info.setIlcPath(licPath);
        }

        return info;

    }

    /**
     * 解析字幕素材
     */
    public static TitleTemplateBean parseTitleTemplate(TitleTemplateBean titleTemplate) {
        // Fills the given bean in place and returns that same object; null input gives null.
        if (titleTemplate == null) {
            return null;
        }
        File zipFile = new File(titleTemplate.getLocalPath());
        File file = new File(titleTemplate.getDeCompressPath());
        // Unpacks on every call with no existence check, reading entry names as GBK; an empty
        // result directory returns the bean unchanged.
        ZipUtil.unpack(zipFile, file, Charset.forName("GBK"));
        if (FileUtil.isDirectoryExists(file)) {
            File[] files = file.listFiles();
            if (null == files || files.length <= 0) {
                return titleTemplate;
            }
            for (File child : files) {
                if (!child.isDirectory()) {
                    if (child.getAbsolutePath().trim().endsWith(".captionrenderer")) {
                        titleTemplate.setCaptionRendererPath(child.getAbsolutePath());
                    } else if (child.getAbsolutePath().trim().endsWith(".captioncontext")) {
                        titleTemplate.setCaptionContextPath(child.getAbsolutePath());
                    } else if (child.getAbsolutePath().trim().endsWith(".captionstyle")) {
                        titleTemplate.setStylePath(child.getAbsolutePath());
                    } else if (child.getAbsolutePath().trim().endsWith(".ttf")) {
                        titleTemplate.setFontPath(child.getAbsolutePath());
                    } else if (child.getAbsolutePath().trim().endsWith(".otf")) {
                        titleTemplate.setFontPath(child.getAbsolutePath());
                    } else if (child.getAbsolutePath().trim().endsWith(".lic")) {
                        titleTemplate.setLic(child.getAbsolutePath());
                    }
                }
            }
        }
        return titleTemplate;
    }

    /**
     * 解析美颜相关信息
     */
    public static PictureFaceBeautyInfo createFaceBeautyInfo(String filePath) {
        // Parses the JSON file with Gson into ARSceneFaceBeauty; each call gets a fresh random
        // layer id, so two infos from the same file never share one.
        PictureFaceBeautyInfo pictureFaceBeautyInfo = new PictureFaceBeautyInfo();

        //解析json状态文件
        String json = FileUtil.readFileToString(filePath);
        Gson gson = new Gson();
        ARSceneFaceBeauty faceBeauty = gson.fromJson(json, ARSceneFaceBeauty.class);
        pictureFaceBeautyInfo.setLayerId(UUID.randomUUID().toString());
        // The skin bean is assigned only when the skins list has entries; otherwise skinBeautyBean
        // is not touched here.
        if (null != faceBeauty.skins && !faceBeauty.skins.isEmpty()) {
            PictureSkinBeautyBean pictureSkinBeautyBean = new PictureSkinBeautyBean();
            pictureFaceBeautyInfo.skinBeautyBean = pictureSkinBeautyBean;
            for (ARSceneFaceBeauty.KeyValue skin : faceBeauty.skins) {
                String key = skin.key;
                // Keys not matched are ignored, and a repeated key overwrites the earlier value:
                // blur_level 0.2 followed by blur_level 0.5 ends at 0.5.
                switch (key) {
                    case "blur_level":
                        //初始化美颜磨皮
                        pictureSkinBeautyBean.setBlurIntensity(skin.value);
                        break;
                    case "color_level":
                        //初始化美颜美白
                        pictureSkinBeautyBean.setColorIntensity(skin.value);
                        break;
                    case "red_level": //初始化美颜红润
                        pictureSkinBeautyBean.setRedIntensity(skin.value);
                        break;
                    case "eye_bright":  //初始化美颜亮眼
                        pictureSkinBeautyBean.setEyeBrightIntensity(skin.value);
                        break;
                    case "tooth_whiten":   //初始化美颜美牙
                        pictureSkinBeautyBean.setToothIntensity(skin.value);
                        break;
                    case "remove_pouch_strength":   //初始化美颜祛眼袋
                        pictureSkinBeautyBean.setRemovePouchIntensity(skin.value);
                        break;
                    case "remove_nasolabial_folds_strength":  //初始化美颜祛法令纹
                        pictureSkinBeautyBean.setRemoveLawPatternIntensity(skin.value);
                        break;
                    case "sharpen":   //美颜锐化
                        pictureSkinBeautyBean.setSharpenIntensity(skin.value);
                        break;
                }
            }

        }
        // The shape bean follows the same rules as the skin bean: it is built only for a non-empty
        // list, unmatched keys are skipped, and the last duplicate wins.
        if (faceBeauty.shaps != null && !faceBeauty.shaps.isEmpty()) {
            PictureBodyBeautyBean pictureBodyBeautyBean = new PictureBodyBeautyBean();
            pictureFaceBeautyInfo.bodyBeautyBean = pictureBodyBeautyBean;
            for (ARSceneFaceBeauty.KeyValue shap : faceBeauty.shaps) {
                String key = shap.key;
                switch (key) {
                    case "intensity_canthus":   //眼角
                        pictureBodyBeautyBean.setCanthusIntensity(shap.value);
                        break;
                    case "eye_enlarging":  //大眼
                        pictureBodyBeautyBean.setEyeEnlargingIntensity(shap.value);
                        break;
                    case "cheek_thinning":
                        //瘦脸
                        pictureBodyBeautyBean.setCheekThinningIntensity(shap.value);
                        break;
                    case "cheek_v":  //v脸尖下巴
                        pictureBodyBeautyBean.setCheekVIntensity(shap.value);
                        break;
                    case "cheek_narrow":  //瘦脸的轮廓
                        pictureBodyBeautyBean.setCheekNarrowIntensity(shap.value);
                        break;

                    case "cheek_small":  //缩小脸型
                        pictureBodyBeautyBean.setCheekSmallIntensity(shap.value);
                        break;
                    case "intensity_chin":  //下巴
                        pictureBodyBeautyBean.setChinIntensity(shap.value);
                        break;
                    case "intensity_forehead":  //额头
                        pictureBodyBeautyBean.setForHeadIntensity(shap.value);
                        break;
                    case "intensity_nose":  //瘦鼻
                        pictureBodyBeautyBean.setNoseIntensity(shap.value);
                        break;
                    case "intensity_mouth":  //嘴形
                        pictureBodyBeautyBean.setMouthIntensity(shap.value);
                        break;
                    case "intensity_eye_circle":
                        pictureBodyBeautyBean.setEyeCircleIntensity(shap.value);
                        break;
                    case "intensity_smile":  //微笑嘴角
                        pictureBodyBeautyBean.setSmileIntensity(shap.value);
                        break;
                    case "intensity_long_nose":  //鼻子长短
                        pictureBodyBeautyBean.setLongNoseIntensity(shap.value);
                        break;
                    case "intensity_eye_space":  //眼睛距离
                        pictureBodyBeautyBean.setEyeSpaceIntensity(shap.value);
                        break;
                    case "intensity_philtrum":  //人中
                        pictureBodyBeautyBean.setPhiltrumIntensity(shap.value);
                        break;
                    case "intensity_lower_jaw":  //下颚
                        pictureBodyBeautyBean.setLowerJawIntensity(shap.value);
                        break;
                    case "intensity_cheekbones":  //颧骨
                        pictureBodyBeautyBean.setCheekBonesIntensity(shap.value);
                        break;

                }
            }
        }
        return pictureFaceBeautyInfo;
    }

    /**
     * When the zip exists it is unpacked beside itself if that has not been done, and its
     * top-level .videofx and .lic paths are stored, each null when absent. builtInFilter is stored
     * only when the zip path does not exist, so a downloaded effect takes priority over the
     * built-in name.
     */
    public static PictureEffectBean parsePictureEffectBean(String zipPath, String builtInFilter) {
        PictureEffectBean pictureEffectBean = new PictureEffectBean();
        if (FileUtil.isFileExists(zipPath)){
            File zipFile = new File(zipPath);
            File file = new File(zipFile.getParentFile().getAbsolutePath() + File.separator + FileUtil.getFileName(zipFile.getName(), false));
            //判断是否已经解压过了
            if (!FileUtil.isDirectoryExists(file)) {
                ZipUtil.unpack(zipFile, file);
            }
            // The decompress path is recorded even if unpacking produced no directory.
            pictureEffectBean.setDeCompressPath(file.getAbsolutePath());
            String filePath = null;
            String licPath = null;
            if (FileUtil.isDirectoryExists(file)){
                File[] files = file.listFiles();
                if (null != files) {
                    for (File child : files) {
                        if (!child.isDirectory()) {
                            if (child.getAbsolutePath().trim().endsWith(".videofx")) {
                                filePath = child.getAbsolutePath();
                            } else if (child.getAbsolutePath().trim().endsWith(".lic")) {
                                licPath = child.getAbsolutePath();
                            }
                        }
                    }
                }
            }
            pictureEffectBean.setFilePath(filePath);
            pictureEffectBean.setIlcPath(licPath);
        }else {
            pictureEffectBean.setBuiltInFilter(builtInFilter);
        }
        return pictureEffectBean;

    }

    /**
     * Does nothing when the context has no asset package manager.
     */
    public void setTemplateAspectRatio(String templateId, int aspectRatio){
        NvsAssetPackageManager assetPackageManager = streamingContext.getAssetPackageManager();
        if (assetPackageManager == null) {
            return;
        }
        assetPackageManager.changeTemplateAspectRatio(templateId, aspectRatio);
    }

    /**
     * Returns 0 when no manager is available; otherwise returns the manager's answer for
     * templateId with 0 as the second argument, where getFixedSupportedAspectRatio passes 13.
     */
    public int getSupportedAspectRatio(String templateId){
        NvsAssetPackageManager assetPackageManager = streamingContext.getAssetPackageManager();
        if (assetPackageManager == null) {
            return 0;
        }
        return assetPackageManager.getAssetPackageSupportedAspectRatio(templateId, 0);
    }

    /**
     * Installs the bundled sticker on first use and caches its uuid; while the install keeps
     * failing, each call retries and returns null.
     */
    public String getDefaultAssetName(){
        if (TextUtils.isEmpty(cachedAssetName)){
            NvAsset asset = NvAssetManager.getInstance().installAndDescribeAsset(defaultAnimatedStickerPath, 4, defaultLicPath);
            if (asset != null){
                cachedAssetName = asset.uuid;
            }
        }
        return cachedAssetName;
    }

    /**
     * Same as getEffectPropertiesWithFx with no fx, so float strengths start at their defaults.
     */
    public List<EffectProperty> getEffectProperties(String packageId){
        return getEffectPropertiesWithFx(packageId, null);
    }

    /**
     * Builds one EffectProperty per expression parameter of the package and names each through the
     * package's translation map. An empty package id, or a package with no parameters, yields a
     * single property set up by createIntensity, so the returned list is never empty.
     */
    public List<EffectProperty> getEffectPropertiesWithFx(String packageId, NvsTimelineVideoFx fx){
        List<EffectProperty> propertyList = new ArrayList<>();
        if (TextUtils.isEmpty(packageId)){
            EffectProperty defProperty = new EffectProperty();
            defProperty.createIntensity();
            propertyList.add(defProperty);
            return propertyList;
        }
        //获取参数值
        List<NvsExpressionParam> paramList = streamingContext.getAssetPackageManager().getExpValueList(packageId, 0);
        //获取中文参数数组
        Hashtable<String, String> transMap = streamingContext.getAssetPackageManager().getTranslationMap(packageId, 0);
        if (null != paramList && paramList.size() > 0) {
            for(NvsExpressionParam param : paramList){
                int type = param.getType();
                String key = param.getName();
                // categoryName is null when the translation map has no entry for the key.
                String categoryName = transMap.get(key);
                EffectProperty property = new EffectProperty();
                property.setPackageId(packageId);
                property.setCategoryName(categoryName);
                property.setKey(key);
                property.setType(type);
                // Type 0 copies the int range and default, type 1 the float range, and type 3 a
                // colour. A property of any other type keeps only its package id, key, name and
                // type.
                switch(type){
                    case 0:
                        NvsExpressionParam.IntParam intParam = param.getIntParam();
                        if (null != intParam) {
                            property.setDefVal(intParam.getDefVal());
                            property.setMaxVal(intParam.getMaxVal());
                            property.setMinVal(intParam.getMinVal());
                            // Int strength always starts at the default, even when an fx is given.
                            property.setStrength(intParam.getDefVal());
                        }
                        break;
                    case 1:
                        NvsExpressionParam.FloatParam floatParam = param.getFloatParam();
                        if (null != floatParam) {
                            property.setDefVal(floatParam.getDefVal());
                            property.setMaxVal(floatParam.getMaxVal());
                            property.setMinVal(floatParam.getMinVal());
                            // With an fx, the current value of that expression variable on the fx
                            // is used instead of the default, narrowed from double to float.
                            if (null != fx) {
                                double varStrength = fx.getExprVar(key);
                                property.setStrength((float) varStrength);
                            }else {
                                property.setStrength(floatParam.getDefVal());
                            }
                        }
                        break;
                    case 3:
                        NvsColor color = param.getColor();
                        if (null != color) {
                            property.setColor(new EffectNvsColor(color));
                        }
                        break;
                }
                propertyList.add(property);

            }
        }else {
            EffectProperty defProperty = new EffectProperty();
            defProperty.createIntensity();
            propertyList.add(defProperty);
        }

        return propertyList;
    }

    /**
     * Wraps the package's top-level footage descriptions and flattens them into footages through
     * collectLeafFootages. Any description of type 3 is skipped together with its children, and a
     * package with no footages gives an empty list.
     */
    public List<MeicamNvsTemplateFootageDesc> getTemplateFootages2(String packageId){
        List<MeicamNvsTemplateFootageDesc> footages = new ArrayList<>();
        List<NvsAssetPackageManager.NvsTemplateFootageDesc> nvsTemplateFootageDescs = streamingContext.getAssetPackageManager().getTemplateFootages(packageId);
        if (!Utils.isEmptyCollection(nvsTemplateFootageDescs)) {
            List<MeicamNvsTemplateFootageDesc> meicamNvsTemplateFootageDescs = new ArrayList<>();
            for (NvsAssetPackageManager.NvsTemplateFootageDesc nvsTemplateFootageDesc : nvsTemplateFootageDescs) {
                MeicamNvsTemplateFootageDesc description = new MeicamNvsTemplateFootageDesc();
                description.setNvsTemplateFootageDesc(nvsTemplateFootageDesc);
                meicamNvsTemplateFootageDescs.add(description);
            }
            for (MeicamNvsTemplateFootageDesc meicamNvsTemplateFootageDesc : meicamNvsTemplateFootageDescs) {
                if (isLeafFootage(meicamNvsTemplateFootageDesc)) {
                    collectLeafFootages(footages, meicamNvsTemplateFootageDesc);
                }
            }
        }
        return footages;
    }

    /**
     * Also accepts the wrapper descriptions, since MeicamNvsTemplateFootageDesc is passed where an
     * NvsTemplateFootageDesc is expected; type 3 is the only type rejected.
     */
    private boolean isLeafFootage(NvsAssetPackageManager.NvsTemplateFootageDesc description) {
        return description.type != 3;
    }


    /**
     * Walks depth-first. A description with timeline clip footages is not added itself; instead,
     * the track and clip index of its first corresponding clip are appended to its lists, those
     * lists go to each accepted child, and the walk recurses. A description without children is
     * added when its type is not 3. For nesting A to B to leaf C, C ends with A's indices followed
     * by B's.
     */
    private void collectLeafFootages(List<MeicamNvsTemplateFootageDesc> footages, MeicamNvsTemplateFootageDesc description) {
        if (description.timelineClipFootages != null && description.timelineClipFootages.size() != 0) {
            // Assumes correspondingClipInfos has at least one entry whenever timelineClipFootages
            // is non-empty; get(0) throws otherwise.
            description.addClipTrackIndexInTimeline(description.correspondingClipInfos.get(0).trackIndex);
            description.addClipIndexInTimeline(description.correspondingClipInfos.get(0).clipIndex);
            List<MeicamNvsTemplateFootageDesc> meicamNvsTemplateFootageDescs = new ArrayList<>();
            for (NvsAssetPackageManager.NvsTemplateFootageDesc nvsFootageDesc : description.timelineClipFootages) {
                MeicamNvsTemplateFootageDesc desc = new MeicamNvsTemplateFootageDesc();
                desc.setNvsTemplateFootageDesc(nvsFootageDesc);
                meicamNvsTemplateFootageDescs.add(desc);
            }
            for (int i = 0; i < meicamNvsTemplateFootageDescs.size(); i++) {
                MeicamNvsTemplateFootageDesc meicamNvsTemplateFootageDesc = meicamNvsTemplateFootageDescs.get(i);
                if (isLeafFootage(meicamNvsTemplateFootageDesc)) {
                    meicamNvsTemplateFootageDesc.setClipIndexInTimelineList(description.getClipIndexInTimelineList());
                    meicamNvsTemplateFootageDesc.setClipTrackIndexInTimelineList(description.getClipTrackIndexInTimelineList());
                    collectLeafFootages(footages, meicamNvsTemplateFootageDesc);
                }
            }
        } else if (isLeafFootage(description)) {
            footages.add(description);
        }
    }


    //获取支持的画幅
    public int getFixedSupportedAspectRatio(String packageId){
        // Same query as getSupportedAspectRatio but with 13 as the second argument; returns 0
        // without a manager.
        NvsAssetPackageManager assetPackageManager = streamingContext.getAssetPackageManager();
        if (assetPackageManager == null) {
            return 0;
        }
        return assetPackageManager.getAssetPackageSupportedAspectRatio(packageId, 13);
    }

    /**
     * Derives the package id from the file name up to its first dot, so /a/b/ABC.1.videofx gives
     * ABC, installs the package unless its status is already 2, and returns an NvAsset carrying
     * that id and type. Returns null for an empty name or id, a missing manager, or an install
     * result other than 0 or 2.
     */
    public NvAsset installAndDescribeAsset(String zipPath, int assetType, String licPath) {
        StringBuilder resultOut = new StringBuilder();
        NvAsset asset = new NvAsset();
        // With no slash, lastIndexOf gives -1 and the whole path becomes the name; a path ending
        // in a slash gives an empty name and a null result.
        String assetId = zipPath.substring(zipPath.lastIndexOf("/") + 1);
        if(TextUtils.isEmpty(assetId)) {
            return null;
        }
        asset.assetType = assetType;
        // A name starting with a dot, such as .abc, gives an empty id and a null result.
        asset.uuid = assetId.split("\\.")[0];
        if(TextUtils.isEmpty(asset.uuid)) {
            return null;
        }
        NvsAssetPackageManager assetPackageManager = streamingContext.getAssetPackageManager();

        // Without an asset package manager the asset package status cannot be checked
        if (assetPackageManager == null) {
            return null;
        }
        // Check the status of the asset package.
        // If the asset package is not installed then install the asset package
        if(assetPackageManager.getAssetPackageStatus(asset.uuid, asset.getPackageType()) != 2) {
            // The StringBuilder is passed to the install call; it stays empty when this step is
            // skipped because the status is already 2.
            int ret = assetPackageManager.installAssetPackage(zipPath, licPath, asset.getPackageType(), true, resultOut);
            // Install asset package failed.
            if(ret != 0 && ret != 2) {
                Log.e("TAG", "installAssetPackage:"+ret );
                return null;
            }
        }

        // Get asset package description
        if(asset.assetType == 9) {
            asset.assetDescription = assetPackageManager.getVideoFxAssetPackageDescription(TextUtils.isEmpty(resultOut) ? asset.uuid : resultOut.toString());
        }
        return asset;
    }

    // Uninstall the asset package and install it again.
    public NvAsset reinstallAssetPackage(String zipPath, int assetType, String licPath, NvsAssetPackageManager.AssetPackageManagerCallback callback) {
        // Uninstalls by the derived id with type 13, then installs again, and on result 0 or 2
        // calls the callback itself with the output text. The return value is null on every path,
        // so results arrive only through the callback.
        StringBuilder resultOut = new StringBuilder();
        // Uninstall errors are printed and ignored so that installation still runs.
        try {
            String assetId = zipPath.substring(zipPath.lastIndexOf("/") + 1).split("\\.")[0];
            streamingContext.getAssetPackageManager().uninstallAssetPackage(assetId, 13);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The callback is registered on the shared manager before installing and is not cleared
        // here.
        streamingContext.getAssetPackageManager().setCallbackInterface(callback);
        // assetType is passed straight through as the package type, unlike
        // installAndDescribeAsset, which passes asset.getPackageType().
        int ret = streamingContext.getAssetPackageManager().installAssetPackage(zipPath, licPath, assetType, false, resultOut);
        if(ret == 0 || ret == 2) {
            if(callback != null) {
                callback.onFinishAssetPackageInstallation(resultOut.toString(), zipPath, assetType, ret);
            }
        }

        return null;
    }


    /**
     * Builds a sticker event that starts at 0, ends at Integer.MAX_VALUE and has scale 1, with
     * access flags copied from the bean. If the local file exists it is unpacked next to itself
     * once, and the bean's decompress path is overwritten as a side effect. The event path then
     * switches from the zip to the top-level .animatedsticker when one is found.
     */
    public static ChartletControlableEvent buildChartletEvent(MaterialResourceBean bean) {
        ChartletControlableEvent inputControlableEvent = new ChartletControlableEvent(bean.getLocalPath());
        inputControlableEvent.setGetType(bean.getGetType());
        inputControlableEvent.setIsUnlock(bean.getIsUnlock());
        inputControlableEvent.setIs_vip(bean.getIs_vip());
        inputControlableEvent.setIsCompress(bean.getIsCompress());
        inputControlableEvent.setStartTime(0L);
        inputControlableEvent.setEndTime(Integer.MAX_VALUE);
        inputControlableEvent.setScale(1.0F);
        if (FileUtil.isFileExists(bean.getLocalPath())){
            File zipFile = new File(bean.getLocalPath());
            bean.setDeCompressPath(FileUtil.getParentPath(bean.getLocalPath()) + File.separator + FileUtil.getFileName(bean.getLocalPath(), false));
            File file = new File(bean.getDeCompressPath());
            //判断是否已经解压过了
            if (!FileUtil.isDirectoryExists(file)) {
                ZipUtil.unpack(zipFile, file);
            }

            String filePath = null;
            String licPath = null;

            if (FileUtil.isDirectoryExists(file)){
                File[] files = file.listFiles();
                if (null != files && files.length > 0) {
                    for (File child : files) {
                        if (!child.isDirectory()) {
                            if (child.getAbsolutePath().trim().endsWith(".animatedsticker")) {
                                filePath = child.getAbsolutePath();
                            } else if (child.getAbsolutePath().trim().endsWith(".lic")) {
                                licPath = child.getAbsolutePath();
                            }
                        }
                    }
                }

            }

            if (null != filePath) {
                inputControlableEvent.setPath(filePath);
            }

            // The licence path is set even when it is null.
            inputControlableEvent.setLicPath(licPath);
        }
        return inputControlableEvent;
    }

}
