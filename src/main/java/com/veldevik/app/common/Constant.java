package com.veldevik.app.common;

import java.util.List;
import java.util.Map;

/**
 * App-wide constants and the settings the server's system config hands out (written when the config
 * is applied at start or login).
 */
public class Constant {

    /** When the process loaded this class. */
    public static final long INIT_TIME = System.currentTimeMillis();

    /** Editor materials (animations, colours, gradients) that are for VIP members. */
    public static final boolean MATERIAL_VIP = true;

    // ---- from the system config ----
    public static int adMarkIn;
    public static String contactH5;
    public static List<String> customExampleImg;
    public static long interstitialInterval;
    public static boolean showVipTips;
    public static long splashAdInterval;
    public static long splashAdTimeout;
    public static boolean aiDrawMode;
    public static boolean screenCenterPage;
    public static Map<String, String> babyPredictionColours;

    /** Results are saved without the save dialog (set from the home config). */
    public static boolean saveDirect;

    /** The user was a VIP member before (checked for the expiry notice). */
    public static boolean wasVip;
}
