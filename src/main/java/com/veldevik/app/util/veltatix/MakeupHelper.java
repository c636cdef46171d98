/*
 * String keys for beauty and makeup settings, grouped as public constants for use elsewhere.
 */
package com.veldevik.app.util.veltatix;

/**
 * @desc 美颜设置的 key
 */
public class MakeupHelper {
    public static final String maxFacesRespectMin = "Max Faces Respect Min";
    public static final String unifiedMaxFaces = "Unified Max Faces";
    public static final String useFaceExtraInfo = "Use Face Extra Info";
    public static final String sceneId = "Scene Id";
    public static final String arScene = "AR Scene";
    public static final String makeupCustomEnabledFlag = "Makeup Custom Enabled Flag";
}
