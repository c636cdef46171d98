/*
 * Holds one effect layer of a picture project: its effect name, adjustable properties, nested
 * custom filters and asset identifiers, on top of the layer fields kept by PictureBaseDataBean.
 * generate builds an instance from a timeline video fx. It reads properties either from the
 * built-in effect through getBuildInEffect or from NvAssetManager by package id, then makes sure
 * an intensity entry exists and takes name and motion from template parameters when they match.
 * clone deep-copies the property and filter lists, so edits to the copy leave the source's lists
 * untouched. The Parcel constructor and readFromParcel read fields in exactly the order
 * writeToParcel writes them, after the base class's fields.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.veltatix.CustomEffectBean;
import com.veldevik.app.bean.veltatix.VideoClipFxInfo;
import com.veldevik.app.bean.video.PictureTemplateLayersParams;
import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.veltatix.NvAssetManager;
import com.meicam.sdk.NvsTimelineVideoFx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 特效 数据
 */
public class PictureEffectBean extends PictureBaseDataBean implements Serializable, Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, so the field order there is the
     * contract for every parcel this class writes.
     */
    public static final Parcelable.Creator<PictureEffectBean> CREATOR = new Parcelable.Creator<PictureEffectBean>() {
        @Override
        public PictureEffectBean createFromParcel(Parcel in) {
            return new PictureEffectBean(in);
        }

        @Override
        public PictureEffectBean[] newArray(int size) {
            return new PictureEffectBean[size];
        }
    };

    public String effectName;
    /**
     * Adjustable parameters of the effect; generate appends one built by createIntensity when none
     * has the key fxIntensity.
     */
    public List<EffectProperty> properties;
    /**
     * Nested custom effects; clone copies each element through its own clone.
     */
    public List<CustomEffectBean> filters;
    public String effectMark;
    protected String packageId;
    protected String builtInFilter;
    /**
     * Both flags start true for a new bean, are copied by clone and travel through the parcel as
     * one byte each.
     */
    protected boolean isStrokenOnly = true;
    protected boolean isGrayScale = true;
    public int effectId;
    public int isUnlock;
    protected String filePath;//路径
    protected String ilcPath;//ilc文件路径
    private boolean isCustom;//是否是自定义的
    /**
     * Optional; clone copies it only when non-null, so a copy made by the no-argument clone keeps
     * null here.
     */
    private VideoClipFxInfo clipFxInfo;

    public PictureEffectBean() {
    }

    @Override
    public PictureEffectBean clone(){
        PictureEffectBean bean = new PictureEffectBean();
        return clone(bean);
    }

    /**
     * Copies the base layer fields first via super.clone, then every field of this class into the
     * given target, and returns it. Lists are rebuilt element by element, so the copy shares no
     * list or element with the source. A null properties or filters list becomes an empty list in
     * the copy. Subclasses can pass their own instance to reuse this copying.
     */
    public PictureEffectBean clone(PictureEffectBean bean){
        super.clone(bean);
        bean.setEffectName(effectName);
        List<EffectProperty> pros = new ArrayList<>();
        if (properties != null) {
            for (EffectProperty pro : properties) {
                pros.add(pro.clone(new EffectProperty()));
            }
        }
        bean.setProperties(pros);
        bean.setEffectMark(effectMark);
        bean.setPackageId(packageId);
        bean.setBuiltInFilter(builtInFilter);
        bean.setStrokenOnly(isStrokenOnly);
        bean.setGrayScale(isGrayScale);
        bean.setEffectId(effectId);
        bean.setIsUnlock(isUnlock);
        bean.setFilePath(filePath);
        bean.setIlcPath(ilcPath);
        bean.setCustom(isCustom);
        List<CustomEffectBean> customEffectBeans = new ArrayList<>();
        if (filters != null) {
            for (CustomEffectBean filter : filters) {
                customEffectBeans.add(filter.clone());
            }
        }
        bean.setFilters(customEffectBeans);
        // When clipFxInfo is null the target's existing value is left as it was, which matters
        // when a caller passes a target that already holds one.
        if (clipFxInfo != null) {
            bean.setClipFxInfo(clipFxInfo.clone());
        }
        return bean;
    }

    /**
     * Builds an effect layer from a timeline fx: a fresh random layer id, the given layer type and
     * z value, the fx's package id, in and out points, and its properties. type and zval are
     * stored as given without checks. params may be null, in which case name and motion stay
     * unset.
     */
    public static PictureEffectBean generate(NvsTimelineVideoFx fx, int type, PictureTemplateParams params, int zval) {
        PictureEffectBean data = new PictureEffectBean();
        data.setLayerId(UUID.randomUUID().toString());
        data.setLayerType(type);
        data.setPackageId(fx.getTimelineVideoFxPackageId());
        data.setInPoint(fx.getInPoint());
        data.setOutPoint(fx.getOutPoint());

        // A blank package id marks a built-in effect, whose parameters are read by key from the
        // fx; otherwise the asset manager derives them from the package.
        if (Utils.isBlank(data.getPackageId())) {  //内置特效
            data.setProperties(getBuildInEffect(fx));
        } else { //获取特效的属性参数
            data.setProperties(NvAssetManager.getInstance().getEffectPropertiesWithFx(data.getPackageId(), fx));
        }

        boolean first = false;
        // The loop does not stop at the first match, so every property keyed fxIntensity receives
        // the fx's filter intensity.
        for (EffectProperty property : data.getProperties()) {
            // fxIntensity 这个是强度
            if ("fxIntensity".equals(property.getKey())) {
                property.setStrength(fx.getFilterIntensity());
                first = true;
            }
        }

        // Every generated layer ends up with an intensity value. For example, a Vignette fx yields
        // only Degree from getBuildInEffect and finds no fxIntensity key, so it gets a second,
        // non-adjustable property holding the filter intensity.
        if (!first) {// 没有强度属性时添加一个不可调的强度
            EffectProperty property = new EffectProperty();
            property.createIntensity();
            property.setStrength(fx.getFilterIntensity());
            property.setAllowAdjust(false);
            data.getProperties().add(property);
        }

        data.setLayerZVal(zval);

        // Template parameters are looked up by the fx package id first; a hit sets dynamic and
        // name and returns, skipping the replace-id lookup.
        if (params != null && params.getLayerTypeParam() != null && params.getLayerTypeParam().getEffects() != null) {
            Map<String, PictureTemplateLayersParams.Param> effectParamsMap = params.getLayerTypeParam().getEffects();
            PictureTemplateLayersParams.Param param = effectParamsMap.get(fx.getTimelineVideoFxPackageId());
            if (param != null) {
                // Any motion value other than the string "0", including null, marks the layer
                // dynamic.
                data.setDynamic(!"0".equals(param.getMotion()));
                data.setEffectName(param.getName());
                return data;
            }

            // 按模板替换 id 查找
            param = effectParamsMap.get(fx.getTemplateAttachment("MSTemplate-ReplaceId"));
            if (param != null) {
                data.setDynamic(!"0".equals(param.getMotion()));
                data.setEffectName(param.getName());
            }
        }

        return data;
    }

    // 获取内置特效的属性
    public static List<EffectProperty> getBuildInEffect(NvsTimelineVideoFx fx) {
        List<String> keys = new ArrayList<>();
        if ("BasicImageAdjust".equals(fx.getBuiltinTimelineVideoFxName())) {
            // 基础
            keys.add("Blackpoint");
            keys.add("Shadow");
            keys.add("Highlight");
            keys.add("Saturation");
            keys.add("Contrast");
            keys.add("Exposure");
            keys.add("Brightness");
        } else if ("Tint".equals(fx.getBuiltinTimelineVideoFxName())) { //色调与色彩
            // 色调与色彩
            keys.add("Tint");
            keys.add("Temperature");
        } else if ("Sharpen".equals(fx.getBuiltinTimelineVideoFxName())) {
            // 锐化
            keys.add("Radius");
            keys.add("Amount");
        } else if ("Vignette".equals(fx.getBuiltinTimelineVideoFxName())) {
            // 暗角
            keys.add("Degree");
        }
        List<EffectProperty> propertyList = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            EffectProperty property = new EffectProperty();
            property.setKey(keys.get(i));
            property.setType(1); // 属性和属性值得类型 这里只有float
            property.setStrength((float) fx.getFloatVal(keys.get(i)));
            propertyList.add(property);
        }
        return propertyList;
    }


    /**
     * Reads the base fields via super, then this class's fields in the same order writeToParcel
     * writes them; any change to one side must be mirrored here and in readFromParcel.
     */
    protected PictureEffectBean(Parcel in) {
        super(in);
        effectName = in.readString();
        properties = in.createTypedArrayList(EffectProperty.CREATOR);
        filters = in.createTypedArrayList(CustomEffectBean.CREATOR);
        effectMark = in.readString();
        packageId = in.readString();
        builtInFilter = in.readString();
        isStrokenOnly = in.readByte() != 0;
        isGrayScale = in.readByte() != 0;
        effectId = in.readInt();
        isUnlock = in.readInt();
        filePath = in.readString();
        ilcPath = in.readString();
        isCustom = in.readByte() != 0;
        // Uses VideoClipFxInfo's class loader so the nested parcelable type can be resolved.
        clipFxInfo = in.readParcelable(VideoClipFxInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the constructor and readFromParcel call super before
        // reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(effectName);
        dest.writeTypedList(properties);
        dest.writeTypedList(filters);
        dest.writeString(effectMark);
        dest.writeString(packageId);
        dest.writeString(builtInFilter);
        // Booleans are written as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        dest.writeByte((byte) (isStrokenOnly ? 1 : 0));
        dest.writeByte((byte) (isGrayScale ? 1 : 0));
        dest.writeInt(effectId);
        dest.writeInt(isUnlock);
        dest.writeString(filePath);
        dest.writeString(ilcPath);
        dest.writeByte((byte) (isCustom ? 1 : 0));
        dest.writeParcelable(clipFxInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Same read sequence as the Parcel constructor, for refilling an existing instance; both
        // must keep matching writeToParcel.
        super.readFromParcel(in);
        effectName = in.readString();
        properties = in.createTypedArrayList(EffectProperty.CREATOR);
        filters = in.createTypedArrayList(CustomEffectBean.CREATOR);
        effectMark = in.readString();
        packageId = in.readString();
        builtInFilter = in.readString();
        isStrokenOnly = in.readByte() != 0;
        isGrayScale = in.readByte() != 0;
        effectId = in.readInt();
        isUnlock = in.readInt();
        filePath = in.readString();
        ilcPath = in.readString();
        isCustom = in.readByte() != 0;
        clipFxInfo = in.readParcelable(VideoClipFxInfo.class.getClassLoader());
    }

    @Override
    public String getName() {
        return effectName;
    }

    public String getEffectName() {
        return effectName;
    }

    public List<EffectProperty> getProperties() {
        return properties;
    }

    public String getEffectMark() {
        return effectMark;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getBuiltInFilter() {
        return builtInFilter;
    }

    public int getEffectId() {
        return effectId;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public boolean isStrokenOnly() {
        return isStrokenOnly;
    }

    public boolean isGrayScale() {
        return isGrayScale;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIlcPath() {
        return ilcPath;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public List<CustomEffectBean> getFilters() {
        return filters;
    }

    public VideoClipFxInfo getClipFxInfo() {
        return clipFxInfo;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setProperties(List<EffectProperty> properties) {
        this.properties = properties;
    }

    public void setFilters(List<CustomEffectBean> filters) {
        this.filters = filters;
    }

    public void setEffectMark(String effectMark) {
        this.effectMark = effectMark;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setBuiltInFilter(String builtInFilter) {
        this.builtInFilter = builtInFilter;
    }

    public void setStrokenOnly(boolean strokenOnly) {
        isStrokenOnly = strokenOnly;
    }

    public void setGrayScale(boolean grayScale) {
        isGrayScale = grayScale;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIlcPath(String ilcPath) {
        this.ilcPath = ilcPath;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setClipFxInfo(VideoClipFxInfo clipFxInfo) {
        this.clipFxInfo = clipFxInfo;
    }
}
