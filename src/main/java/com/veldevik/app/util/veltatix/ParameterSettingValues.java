/*
 * Holds the app's editing and export settings as one shared Serializable object. getSavedInstance
 * loads it once through SpUtil under the key "paramter", or builds defaults when nothing is
 * stored. Setters change only that object in memory, and save writes it back under the same key.
 * getInstance returns whatever was last loaded or set, which is null before the first
 * getSavedInstance or setInstance call.
 */
package com.veldevik.app.util.veltatix;

import com.veldevik.app.App;

import java.io.Serializable;

public class ParameterSettingValues implements Serializable {
    /**
     * Shared by every static accessor; setInstance can replace it, and calling save on a replaced
     * object stores that one.
     */
    private static ParameterSettingValues instance;
    private int frameRate = 3;
    private boolean autoSave = true;
    private int previewHeight = 720;
    /**
     * Has no setter here; it changes only when a loaded object carries another value.
     */
    private int bitDepth = 0;
    private double volume = 0.0;
    private boolean hardwareEncode = false;
    private boolean showWatermark = false;
    private boolean muteAudio = false;
    private boolean loopPlayback = false;
    private boolean fullScreen = false;
    private int filterLevel = 0;
    private int bitrateLevel = 0;
    private String exportFormat = "none";
    private boolean showGuide = false;
    private float speed = 1.0f;
    private boolean autoCaption = false;

    /**
     * Replaces the shared object without saving it.
     */
    public static void setInstance(ParameterSettingValues instance) {
        ParameterSettingValues.instance = instance;
    }

    /**
     * Does not load anything; returns null until getSavedInstance or setInstance has run.
     */
    public static ParameterSettingValues getInstance() {
        return instance;
    }

    /**
     * Loads only when nothing is held yet, so a later stored change made elsewhere is not re-read.
     */
    public static ParameterSettingValues getSavedInstance() {
        if (instance == null) {
            instance = loadSaved();
        }
        return getInstance();
    }

    /**
     * Reads the stored object for App.instance through SpUtil, falling back to a new object with
     * the field defaults above when nothing comes back.
     */
    private static ParameterSettingValues loadSaved() {

        if (instance == null) {
            synchronized (ParameterSettingValues.class) {

                instance = (ParameterSettingValues) SpUtil.getObject(App.instance, "paramter");
                if (instance == null) {
                    instance = new ParameterSettingValues();

                }
            }
        }
        return instance;
    }

    public boolean getAutoSave() {
        return autoSave;
    }

    public boolean getLoopPlayback() {
        return loopPlayback;
    }

    public void setLoopPlayback(boolean loopPlayback) {
        this.loopPlayback = loopPlayback;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }


    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    /**
     * Bits per colour channel of edit resolutions; 0 is the default 8 bits.
     */
    public int getBitDepth() {
        return bitDepth;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public boolean getHardwareEncode() {
        return hardwareEncode;
    }

    public void setHardwareEncode(boolean hardwareEncode) {
        this.hardwareEncode = hardwareEncode;
    }

    public boolean getShowWatermark() {
        return showWatermark;
    }

    public void setShowWatermark(boolean showWatermark) {
        this.showWatermark = showWatermark;
    }

    public boolean getMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public int getFilterLevel() {
        return filterLevel;
    }

    public void setFilterLevel(int level) {
        filterLevel = level;
    }

    public int getBitrateLevel() {
        return bitrateLevel;
    }

    public void setBitrateLevel(int level) {
        bitrateLevel = level;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getExportFormat() {
        return exportFormat;
    }

    public void setExportFormat(String exportFormat) {
        this.exportFormat = exportFormat;
    }

    public boolean getShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public boolean getAutoCaption() {
        return autoCaption;
    }

    public void setAutoCaption(boolean autoCaption) {
        this.autoCaption = autoCaption;
    }

    /**
     * Saves this instance. Setters change only memory
     * until this runs.
     */
    public void save() {
        SpUtil.getInstance(App.instance).putObject(App.instance, this, "paramter");
    }
}
