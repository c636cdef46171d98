/*
 * Holds one frame layer of a picture edit: the base picture effect data plus a 2D transform
 * (translation, scale, rotation, opacity, anchor) and an aspect-ratio id. generate builds a fresh
 * instance from a timeline video fx, fits its scale to the fx's preset resolution and reads a
 * motion flag from the template. clone makes a copy with its own property list. The Parcel
 * constructor, readFromParcel and writeToParcel move the same fields in one fixed order, after the
 * superclass's own fields.
 */
package com.veldevik.app.bean.veltatix;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.veldevik.app.bean.EffectProperty;
import com.veldevik.app.bean.PictureEffectBean;
import com.veldevik.app.bean.video.PictureTemplateLayersParams;
import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import android.text.TextUtils;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.veltatix.NvAssetManager;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FrameInfo extends PictureEffectBean {
    public static final Parcelable.Creator<FrameInfo> CREATOR = new Parcelable.Creator<FrameInfo>() {
        @Override
        public FrameInfo createFromParcel(Parcel source) {
            return new FrameInfo(source);
        }

        @Override
        public FrameInfo[] newArray(int size) {
            return new FrameInfo[size];
        }
    };
    /**
     * A new instance starts with an identity transform: no offset, no rotation, unit scale and
     * full opacity.
     */
    private float transX;
    private float transY;
    private float scaleX = 1.0f;
    private float scaleY=1.0f;
    private float rotation;
    private float opacity=1.0f;
    private float anchorX;
    private float AnchorY;
    /**
     * Stays -1 until set; generate replaces it with the id from NvAssetManager, and an id of 0
     * there means no scale is fitted.
     */
    private int makeRatio=-1;
    /**
     * Builds the copy's property list element by element with EffectProperty.clone, so editing the
     * copy's properties leaves this instance's list untouched; a null list here becomes an empty
     * list in the copy. super.clone copies the base fields first, then the listed fields are set
     * again.
     */
    @NonNull
    @Override
    public FrameInfo clone() {
        FrameInfo info = new FrameInfo();
        super.clone(info);
        info.setEffectName(effectName);
        List<EffectProperty> properties = new ArrayList<EffectProperty>();
        if (this.properties != null) {
            for (EffectProperty p : this.properties) {
                properties.add(p.clone(new EffectProperty()));
            }
        }
        info.setProperties(properties);
        info.setEffectMark(effectMark);
        info.setPackageId(packageId);
        info.setBuiltInFilter(builtInFilter);
        info.setVip(isVip);
        info.setEffectId(effectId);
        info.setIsUnlock(isUnlock);
        info.setFilePath(filePath);
        info.setIlcPath(ilcPath);
        info.setTransX(transX);
        info.setTransY(transY);
        info.setScaleX(scaleX);
        info.setScaleY(scaleY);
        info.setRotation(rotation);
        info.setOpacity(opacity);
        info.setAnchorX(anchorX);
        info.setAnchorY(AnchorY);
        info.setMakeRatio(makeRatio);
        return info;
    }

    public FrameInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other shifts
     * every later value.
     */
    protected FrameInfo(Parcel in) {
        super(in);
        this.transX = in.readFloat();
        this.transY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotation = in.readFloat();
        this.opacity = in.readFloat();
        this.anchorX = in.readFloat();
        this.AnchorY = in.readFloat();
        this.makeRatio = in.readInt();
    }

    /**
     * Gives the layer a random UUID id, takes the package id and in and out points from the fx,
     * and uses type as its z value. Scale is fitted only when the package has a nonzero aspect id
     * and path names an existing file; otherwise both scales stay 1.0.
     */
    public static FrameInfo generate(NvsTimelineVideoFx fx, PictureTemplateParams pictureTemplateParams, String path, String timeStamp, int type) {
        FrameInfo frameInfo=new FrameInfo();
        frameInfo.setLayerId(UUID.randomUUID().toString());
        frameInfo.setLayerType(LAYER_FRAME);
        frameInfo.setPackageId(fx.getTimelineVideoFxPackageId());
        frameInfo.setInPoint(fx.getInPoint());
        frameInfo.setOutPoint(fx.getOutPoint());
        frameInfo.setLayerZVal(type);
       int makeRatio= NvAssetManager.getInstance().getSupportedAspectRatio(fx.getTimelineVideoFxPackageId());
       frameInfo.setMakeRatio(makeRatio);
       if(frameInfo.getMakeRatio()!=0){
           NvsVideoResolution videoResolution=Utils.presetResolutionForAspectId(frameInfo.getMakeRatio());
           int makeWidth=videoResolution.imageWidth;
           int makeHeight=videoResolution.imageHeight;
           float frameRatio =makeWidth*1.0f/makeHeight;
           if(FileUtil.isFileExists(path)){
               Rect rect= BitmapUtil.getImageSize(path);
               int imageWidth=rect.width();
               int imageHeight=rect.height();
               float imageRatio=imageWidth*1.0f/imageHeight;
               float scaleX=1.0f;
               // Scale the image so that it covers the frame, shrinking oversized images first
               if(imageRatio<frameRatio){
                   if(imageHeight>makeHeight){
                       int newWidth=(int)(imageWidth*makeHeight*1.0f/imageHeight);
                       imageWidth=newWidth;
                       imageHeight=makeHeight;
                   }
                   scaleX=makeWidth*1.0f/imageWidth;
               }else if(imageRatio>frameRatio){
                   if(imageWidth>makeWidth){
                       int newHeight=(int)(imageHeight*makeWidth*1.0f/imageWidth);
                       imageHeight=newHeight;
                       imageWidth=makeWidth;
                   }
                   scaleX=makeHeight*1.0f/imageHeight;
               }
               // Using one factor for both axes keeps the image's aspect ratio.
               frameInfo.setScaleX(scaleX);
               frameInfo.setScaleY(scaleX);
           }
       }
        TextUtils.isEmpty(timeStamp);
        // The effect map is looked up by this fx's package id; with no template, map or matching
        // entry, the dynamic flag keeps the value the base class gives it.
        if(pictureTemplateParams!=null&&pictureTemplateParams.getLayerTypeParam()!=null&&pictureTemplateParams.getLayerTypeParam().getEffects()!=null) {
           PictureTemplateLayersParams.Param param = pictureTemplateParams.getLayerTypeParam().getEffects().get(fx.getTimelineVideoFxPackageId());
            if (param != null) {
                if ("true".equals(param.getMotion())) {
                    frameInfo.setDynamic(true);
                } else if ("false".equals(param.getMotion())) {
                    frameInfo.setDynamic(false);
                } else {
                    // Any other value, including null or "1", marks the layer dynamic; only "0"
                    // and "false" mark it static.
                    frameInfo.setDynamic(!"0".equals(param.getMotion()));
                }
            }
        }
        return frameInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return AnchorY;
    }

    public int getMakeRatio() {
        return makeRatio;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    /**
     * Does for an existing instance what the Parcel constructor does, so it must keep the same
     * field order as writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.transX = in.readFloat();
        this.transY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotation = in.readFloat();
        this.opacity = in.readFloat();
        this.anchorX = in.readFloat();
        this.AnchorY = in.readFloat();
        this.makeRatio = in.readInt();
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public void setAnchorY(float anchorY) {
        AnchorY = anchorY;
    }

    public void setMakeRatio(int makeRatio) {
        this.makeRatio = makeRatio;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setTransX(float transX) {
        this.transX = transX;
    }

    public void setTransY(float transY) {
        this.transY = transY;
    }

    /**
     * Writes the base fields first, then these nine values; both readers depend on this exact
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.transX);
        dest.writeFloat(this.transY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.opacity);
        dest.writeFloat(this.anchorX);
        dest.writeFloat(this.AnchorY);
        dest.writeInt(this.makeRatio);
    }


}
