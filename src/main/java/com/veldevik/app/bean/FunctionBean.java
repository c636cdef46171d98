/*
 * One launchable entry that routes either to an in-app native target or to a web page, and that
 * exposes type, id and url through MainFunctionDispachModelBehavior. The string type is parsed
 * with NumberUtil.parseInt, which falls back to 0. Each routing check derives from that number:
 * isJumpNative, isJumpH5 and isJumpContact classify it, getFunctionType normalizes native and H5
 * to TargetType values, and getFunctionUrl picks functionName or h5Url. Gson SerializedName
 * annotations map the lowercase and snake_case JSON keys onto the camelCase fields.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;
import com.veldevik.app.util.NumberUtil;

public class FunctionBean implements MainFunctionDispachModelBehavior {
    private int id;
    private int iconRes;
    private int visible;
    @SerializedName("versioncode")
    private int versionCode;
    private String title;
    @SerializedName("functionname")
    private String functionName;
    private String type;
    @SerializedName("event_tracking")
    private String eventTracking;
    private String externalType;
    @SerializedName("thumbimage")
    private String thumbImage;

    @SerializedName("h5url")
    private String h5Url;

    /**
     * Kept as the raw int from JSON. getIsNeedLogin treats only 1 as true.
     */
    @SerializedName("is_login")
    private int isNeedLogin;

    public FunctionBean(int id, int iconRes, String title, int visible) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.visible = visible;
    }

    public FunctionBean(String title, String functionName, String type, String thumbImage, String h5Url) {
        this.title = title;
        this.functionName = functionName;
        this.type = type;
        this.thumbImage = thumbImage;
        this.h5Url = h5Url;
    }

    public FunctionBean(int iconRes, String title, String functionName) {
        this.iconRes = iconRes;
        this.title = title;
        this.functionName = functionName;
    }

    public String getEventTracking() {
        return eventTracking;
    }

    public String getExternalType() {
        return externalType;
    }

    /**
     * Always returns 0, whatever the id field holds.
     */
    @Override
    public int getFunctionId() {
        return 0;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Native is tested before H5, so a value matching both rules counts as native. Example: type
     * "0" returns TARGET_NATIVE's value rather than 0, and type "1" returns TARGET_H5's value. Any
     * other number passes through unchanged.
     */
    @Override
    public int getFunctionType() {
        if (isJumpNative()) {
            return TargetType.TARGET_NATIVE.getValue();
        } else if (isJumpH5()) {
            return TargetType.TARGET_H5.getValue();
        }
        return NumberUtil.parseInt(type, 0);
    }

    /**
     * Native and contact entries carry their target in functionName. Everything else, including H5
     * and unknown types, returns h5Url.
     */
    @Override
    public String getFunctionUrl() {
        if (isJumpNative() || isJumpContact()) {
            return getFunctionName();
        } else {
            return getH5Url();
        }
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    /**
     * Only 1 means login is needed; 0 or any other value returns false.
     */
    public boolean getIsNeedLogin() {
        return this.isNeedLogin == 1;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw parsed type without the normalization in getFunctionType, so "0" yields 0
     * here but TARGET_NATIVE's value there.
     */
    public int getType() {
        return NumberUtil.parseInt(type, 0);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * True for the two TargetType contact targets, which getFunctionUrl also routes through
     * functionName.
     */
    public boolean isJumpContact() {
        int ty = NumberUtil.parseInt(type, 0);
        return ty == TargetType.TARGET_QQGROUP.getValue() || ty == TargetType.TARGET_WXCONTACT.getValue();
    }

    /**
     * TextUtils.equals compares strings with null handling, so only exactly "1" gives true and a
     * null externalType gives false.
     */
    public boolean isJumpExternalWeb() {
        return TextUtils.equals(this.externalType, "1");
    }

    /**
     * Accepts both the literal 1, matching TYPE_H5, and TARGET_H5's value.
     */
    public boolean isJumpH5() {
        final int ty = NumberUtil.parseInt(type, 0);
        return ty == 1 || ty == TargetType.TARGET_H5.getValue();
    }

    /**
     * Accepts both the literal 0, matching TYPE_NATIVE, and TARGET_NATIVE's value, so an
     * unparseable type that falls back to 0 counts as native.
     */
    public boolean isJumpNative() {
        int ty = NumberUtil.parseInt(type, 0);
        return ty == 0 || ty == TargetType.TARGET_NATIVE.getValue();
    }

    public void setEventTracking(String eventTracking) {
        this.eventTracking = eventTracking;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNeedLogin(int isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * Raw type codes. isJumpNative and isJumpH5 test the same numbers as literals, so changing
     * these constants alone does not change routing.
     */
    public static final int TYPE_NATIVE = 0;
    public static final int TYPE_H5 = 1;
}
