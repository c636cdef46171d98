/*
 * Serializable record describing one purchase prompt: where it came from (source, entrance), which
 * function and material triggered it, optional counts and banner data, and a set of strings for
 * the stages of the purchase flow. Constructors fill only source plus, optionally, entrance and
 * the function and material fields. Everything else is set afterwards through setters, so unset
 * strings stay null, ints stay 0 and booleans false.
 */
package com.veldevik.app.bean;

import androidx.annotation.Nullable;

import com.veldevik.app.bean.event.BannerVipEvent;

import java.io.Serializable;

public class BuyVipEvent implements Serializable {
    /** 来源 **/
    private String source;

    /** 入口类型 **/
    private String entrance;

    /** 功能名称（具体功能名称，比如动画模板，消除功能） **/
    private String functionName;

    /** 素材名称 **/
    private String materialName;

    /** 素材ID **/
    private int materialId;

    /**素材次数*/
    private  MaterialCount materialCount ;

    /**
     * A free string set only through setTypeAndName; no constructor or other method touches it.
     */
    private String typeAndName;

    public String getTypeAndName() {
        return typeAndName;
    }

    public void setTypeAndName(String typeAndName) {
        this.typeAndName = typeAndName;
    }

    /** 查看广告的方式 **/
    private  boolean watchADVideo;

    public boolean getWatchADVideo() {
        return watchADVideo;
    }

    public void setWatchADVideo(boolean watchADVideo) {
        this.watchADVideo = watchADVideo;
    }


    /** 加送的时长  **/
    private  int addTime;

    /**
     * mid is separate from materialId; this class keeps no link between the two ints.
     */
    public int getMid(){
        return mid;
    }
    public void setMid(int id){
        this.mid = id;
    }
    private int mid;




    /** 默认false **/
    private  boolean  showDialog = false;

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Starts at 0 and changes only through setMemberRequestCode.
     */
    public int getMemberRequestCode() {
        return memberRequestCode;
    }

    public void setMemberRequestCode(int code) {
        this.memberRequestCode = code;
    }

    private int memberRequestCode = 0;


    private String modeName; //功能模块

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }


    /**
     * Holds whatever string is passed in; this class only stores these strings and never fills any
     * of them itself.
     */
    public String getPopVipPage() {
        return popVipPage;
    }
    public void setPopVipPage(String event) {
        this.popVipPage = event;
    }
    private String popVipPage;

    public String getPopGoVip() {
        return popGoVip;
    }
    public void setPopGoVip(String event) {
        this.popGoVip = event;
    }
    private String popGoVip;

    public String getPopBuySuccess() {
        return popBuySuccess;
    }
    public void setPopBuySuccess(String event) {
        this.popBuySuccess = event;
    }
    private String popBuySuccess;

    public String getPop_name() {
        return pop_name;
    }

    public void setPop_name(String pop_name) {
        this.pop_name = pop_name;
    }

    private String  pop_name;


    public String getVipPageGoVip() {
        return vipPageGoVip;
    }
    public void setVipPageGoVip(String event) {
        this.vipPageGoVip = event;
    }
    private String vipPageGoVip;




    /**
     * The deprecated accessors for goVip and goVipSuccess still read and write their fields
     * normally.
     */
    @Deprecated
    public String getGoVip() {
        return goVip;
    }
    @Deprecated
    public void setGoVip(String event) {
        this.goVip = event;
    }
    private String goVip;


    @Deprecated
    public String  getGoVipSuccess() {
        return goVipSuccess;
    }
    @Deprecated
    public void setGoVipSuccess(String event) {
        this.goVipSuccess = event;
    }
    private String goVipSuccess;



    public String  getMemberBuySuccess() {
        return memberBuySuccess;
    }
    public void setMemberBuySuccess(String event) {
        this.memberBuySuccess = event;
    }
    private String memberBuySuccess;



    public String  getMemberBuyFailed() {
        return memberBuyFailed;
    }
    public void setMemberBuyFailed(String event) {
        this.memberBuyFailed = event;
    }
    private String memberBuyFailed;

    /**
     * The constructors differ only in which of source, entrance, functionName, materialName and
     * materialId they set; every one of them sets source.
     */
    public BuyVipEvent(String source, String entrance){
        this.source = source;
        this.entrance = entrance;
    }
    public BuyVipEvent(String source){
        this.source = source;
    }
    /**
     * The five-argument form sets the same fields as the four-argument one, plus entrance.
     */
    public BuyVipEvent(String source, String functionName, String materialName, int materialId, String entrance){
        this.source = source;
        this.functionName = functionName;
        this.materialName = materialName;
        this.materialId = materialId;
        this.entrance = entrance;
    }
    public BuyVipEvent(String source, String functionName, String materialName, int materialId){
        this.source = source;
        this.functionName = functionName;
        this.materialName = materialName;
        this.materialId = materialId;
    }
    public BuyVipEvent(String source, String functionName, String materialName){
        this.source = source;
        this.functionName = functionName;
        this.materialName = materialName;
    }

    /**
     * addTime stays 0 unless set here; nothing in the class derives it.
     */
    public int getAddTime() {
        return addTime;
    }
    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getSource() {
        return source;
    }

    /**
     * Replaces the value set by the constructor; null is accepted.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Never returns null: a null functionName comes back as the fixed string 其他, while an empty
     * string is returned unchanged.
     */
    public String getFunctionName() {
        return functionName == null ? "其他" : functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * Unlike getFunctionName, this returns materialName with no default, so it can be null.
     */
    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    /**
     * May be null, as the annotations on its accessors declare; callers must check before use.
     */
    private BannerVipEvent bannerVipEvent ;

    @Nullable
    public BannerVipEvent getBannerVipEvent() {
        return bannerVipEvent;
    }

    public void setBannerVipEvent(@Nullable BannerVipEvent bannerVipEvent) {
        this.bannerVipEvent = bannerVipEvent;
    }

    /**
     * Has no default and is null until setMaterialCount is called.
     */
    public MaterialCount getMaterialCount() {
        return materialCount;
    }

    public void setMaterialCount(MaterialCount materialCount) {
        this.materialCount = materialCount;
    }
}
