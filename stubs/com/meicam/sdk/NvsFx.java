// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// Base of every effect, sticker and caption: plain maps of parameters, expression variables and
// attachments that read back what was written. Nothing is rendered.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Every parameter setter writes into one map, so a later value of another type under the same key
 * replaces the earlier one. For example, after setFloatVal("k", 2) then setBooleanVal("k", true),
 * getFloatVal("k") reads 0.
 */
public class NvsFx {
    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, Object> exprVars = new HashMap<>();
    private final Map<String, Object> attachments = new HashMap<>();
    private final Map<String, String> templateAttachments = new HashMap<>();
    private float filterIntensity = 1f;
    private boolean filterMask;

    public void setFloatVal(String key, double value) {
        params.put(key, value);
    }

    public double getFloatVal(String key) {
        Object value = params.get(key);
        return value instanceof Double ? (Double) value : 0;
    }

    public void setBooleanVal(String key, boolean value) {
        params.put(key, value);
    }

    public void setStringVal(String key, String value) {
        params.put(key, value);
    }

    public void setMenuVal(String key, String value) {
        params.put(key, value);
    }

    public void setColorVal(String key, NvsColor value) {
        params.put(key, value);
    }

    public void setExprVar(String name, double value) {
        exprVars.put(name, value);
    }

    public double getExprVar(String name) {
        Object value = exprVars.get(name);
        return value instanceof Double ? (Double) value : 0;
    }

    public void setExprObjectVar(String name, Object value) {
        exprVars.put(name, value);
    }

    public void setExprStringVar(String name, String value) {
        exprVars.put(name, value);
    }

    /** An unset variable reads as "". */
    public String getExprStringVar(String name) {
        Object value = exprVars.get(name);
        return value instanceof String ? (String) value : "";
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterMask(boolean mask) {
        filterMask = mask;
    }

    public void setAttachment(String key, Object value) {
        attachments.put(key, value);
    }

    public Object getAttachment(String key) {
        return attachments.get(key);
    }

    public void setTemplateAttachment(String key, String value) {
        templateAttachments.put(key, value);
    }

    public String getTemplateAttachment(String key) {
        return templateAttachments.get(key);
    }
}
