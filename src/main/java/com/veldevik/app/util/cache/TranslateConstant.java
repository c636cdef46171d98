/*
 * Defines the language codes that callers pass to TranslateCache, where each code is a switch
 * label that picks the matching Value field; LANG_EN, for example, selects en. Adding a language
 * needs a new constant, a new Value field with accessors, and a new case in every TranslateCache
 * switch, plus entries in Value's parcel, copy and toString code.
 */
package com.veldevik.app.util.cache;

/**
 * Codes are matched by switch on String, so matching is exact and case-sensitive: "EN" does not
 * match LANG_EN.
 */
public class TranslateConstant {

    /**
     * 英语
     */
    public static final String LANG_EN = "en";
    /**
     * 日语
     */
    public static final String LANG_JP = "jp";
    /**
     * 文言文
     */
    public static final String LANG_WYW = "wyw";
    /**
     * 粤语
     */
    public static final String LANG_YUE = "yue";
    /**
     * 韩语
     */
    public static final String LANG_KOR = "kor";
    /**
     * 法语
     */
    public static final String LANG_FRA = "fra";
    /**
     * 泰语
     */
    public static final String LANG_TH = "th";
    /**
     * 俄语
     */
    public static final String LANG_RU = "ru";
    /**
     * 德语
     */
    public static final String LANG_DE = "de";
    /**
     * 越语
     */
    public static final String LANG_VIE = "vie";
    /**
     * 西班牙语
     */
    public static final String LANG_SPA = "spa";
    /**
     * 阿拉语
     */
    public static final String LANG_ARA = "ara";
    /**
     * 葡萄牙语
     */
    public static final String LANG_PT = "pt";

    /**
     * 意大利语
     */
    public static final String LANG_IT = "it";

    /**
     * 希腊语
     */
    public static final String LANG_EL = "el";

    /**
     * 荷兰语
     */
    public static final String LANG_NL = "nl";

    /**
     * 波兰语
     */
    public static final String LANG_PL = "pl";

    /**
     * 丹麦语
     */
    public static final String LANG_DAN = "dan";

    /**
     * 芬兰语
     */
    public static final String LANG_FIN = "fin";

    /**
     * 捷克语
     */
    public static final String LANG_CS = "cs";

    /**
     * 瑞典语
     */
    public static final String LANG_SWE = "swe";

    /**
     * 匈牙利语
     */
    public static final String LANG_HU = "hu";

}
