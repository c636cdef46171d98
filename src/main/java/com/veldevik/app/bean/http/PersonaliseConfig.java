/*
 * Carries a single int flag, enabled, with no behaviour attached.
 */
package com.veldevik.app.bean.http;

/**
 * 个性化设置
 */
public class PersonaliseConfig {
    public int enabled;
}
