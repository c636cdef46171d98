/*
 * Keeps translations in memory, keyed by trimmed source text, with one Value per text holding up
 * to 22 translations, one for each language code in TranslateConstant. All reads and writes go
 * through the single HashMap reached by weakMap. putValue creates or updates the Value for a text,
 * and findValue returns that Value only when the requested language has a non-empty translation.
 * copyTranslation uses findValue to pull that one language into another Value, while
 * getTranslation and setTranslation pick a Value field by code without touching the map. No method
 * removes entries.
 */
package com.veldevik.app.util.cache;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import static com.veldevik.app.util.cache.TranslateConstant.*;

public class TranslateCache {
    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns this
     * one object.
     */
    private static TranslateCache instance = new TranslateCache();

    /**
     * This field holds a strong reference, so the map that weakMap points to stays reachable as
     * long as this cache does.
     */
    private HashMap<String, Value> map = new HashMap<>();
    /**
     * Every lookup and write reaches the map through weakMap.get(). When that returns null,
     * methods give the same result as a miss: null from findValue and false from putValue and
     * copyTranslation.
     */
    private WeakReference<HashMap<String, Value>> weakMap = new WeakReference<>(map);

    private TranslateCache() {

    }

    public static TranslateCache getInstance() {
        return instance;
    }

    /**
     * 获取Value
     */
    public Value findValue(String text, String lang) {
        if (weakMap == null) return null;
        // Empty or null text is a miss.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Trimming matches putValue, which stores its keys trimmed, so "  hello " finds the entry
        // stored for "hello".
        text = text.trim();
        if (weakMap.get() == null) return null;
        // No entry for this text at all is a miss.
        if(weakMap.get().get(text) == null) {
            return null;
        }else {
            String translation;
            // The translation for lang is picked only to test it; the method returns the whole
            // Value, not the string.
            switch (lang) {
                case LANG_EN:
                    translation = weakMap.get().get(text).en;
                    break;
                case LANG_JP:
                    translation = weakMap.get().get(text).jp;
                    break;
                case LANG_WYW:
                    translation = weakMap.get().get(text).wyw;
                    break;
                case LANG_YUE:
                    translation = weakMap.get().get(text).yue;
                    break;
                case LANG_KOR:
                    translation = weakMap.get().get(text).kor;
                    break;
                case LANG_FRA:
                    translation = weakMap.get().get(text).fra;
                    break;
                case LANG_TH:
                    translation = weakMap.get().get(text).th;
                    break;
                case LANG_RU:
                    translation = weakMap.get().get(text).ru;
                    break;
                case LANG_DE:
                    translation = weakMap.get().get(text).de;
                    break;
                case LANG_VIE:
                    translation = weakMap.get().get(text).vie;
                    break;
                case LANG_SPA:
                    translation = weakMap.get().get(text).spa;
                    break;
                case LANG_ARA:
                    translation = weakMap.get().get(text).ara;
                    break;
                case LANG_PT:
                    translation = weakMap.get().get(text).pt;
                    break;
                case LANG_IT:
                    translation = weakMap.get().get(text).it;
                    break;
                case LANG_EL:
                    translation = weakMap.get().get(text).el;
                    break;
                case LANG_NL:
                    translation = weakMap.get().get(text).nl;
                    break;
                case LANG_PL:
                    translation = weakMap.get().get(text).pl;
                    break;
                case LANG_DAN:
                    translation = weakMap.get().get(text).dan;
                    break;
                case LANG_FIN:
                    translation = weakMap.get().get(text).fin;
                    break;
                case LANG_CS:
                    translation = weakMap.get().get(text).cs;
                    break;
                case LANG_SWE:
                    translation = weakMap.get().get(text).swe;
                    break;
                case LANG_HU:
                    translation = weakMap.get().get(text).hu;
                    break;
                default:
                    // An unrecognised code yields "", so findValue returns null for it even when
                    // the text is cached.
                    translation = "";
            }
            // An entry that has the text but no translation in this language counts as a miss. For
            // example, an entry put only for LANG_EN and asked for LANG_JP returns null.
            if (!TextUtils.isEmpty(translation)) {
                return weakMap.get().get(text);
            }
            return null;
        }
    }

    /**
     * True exactly when findValue would return a Value, that is when the trimmed text has a
     * non-empty translation for lang.
     */
    public boolean containsValue(String text, String lang) {
        return findValue(text, lang) != null;
    }

    /**
     * 添加缓存
     */
    public boolean putValue(String text, String transLang, String translation) {
        if (weakMap == null) return false;
        // Empty or null text, or an empty translation, stores nothing and returns false.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (TextUtils.isEmpty(translation)) {
            return false;
        }
        if (weakMap.get() == null) {
            return false;
        }
        // Both strings are stored trimmed, so text " hi " with translation " salut " is kept under
        // key "hi" as "salut".
        text = text.trim();
        translation = translation.trim();
        // Reusing an existing Value merges languages: a later put for LANG_JP keeps the LANG_EN
        // translation stored earlier, while a second put for LANG_EN replaces it.
        Value value = weakMap.get().get(text);

        if (value == null) {
            value = new Value();
        }

        // setValue stores the trimmed text, which is also the map key.
        value.setValue(text);

        switch (transLang) {
            case LANG_EN:
                value.setEn(translation);
                break;
            case LANG_JP:
                value.setJp(translation);
                break;
            case LANG_WYW:
                value.setWyw(translation);
                break;
            case LANG_YUE:
                value.setYue(translation);
                break;
            case LANG_KOR:
                value.setKor(translation);
                break;
            case LANG_FRA:
                value.setFra(translation);
                break;
            case LANG_TH:
                value.setTh(translation);
                break;
            case LANG_RU:
                value.setRu(translation);
                break;
            case LANG_DE:
                value.setDe(translation);
                break;
            case LANG_VIE:
                value.setVie(translation);
                break;
            case LANG_SPA:
                value.setSpa(translation);
                break;
            case LANG_ARA:
                value.setAra(translation);
                break;
            case LANG_PT:
                value.setPt(translation);
                break;
            case LANG_IT:
                value.setIt(translation);
                break;
            case LANG_EL:
                value.setEl(translation);
                break;
            case LANG_NL:
                value.setNl(translation);
                break;
            case LANG_PL:
                value.setPl(translation);
                break;
            case LANG_DAN:
                value.setDan(translation);
                break;
            case LANG_FIN:
                value.setFin(translation);
                break;
            case LANG_CS:
                value.setCs(translation);
                break;
            case LANG_SWE:
                value.setSwe(translation);
                break;
            case LANG_HU:
                value.setHu(translation);
                break;
            // An unknown code sets no translation, but the Value is still stored and true is
            // returned, so the text is cached with no usable language.
            default:
                break;
        }
        // For a new text this adds the Value to the map; for an existing text it puts back the
        // same object already stored.
        weakMap.get().put(text, value);
        return true;
    }

    /**
     * Returns "" for a null Value or an unknown code, but the chosen getter can still return null
     * when that language was never set.
     */
    public String getTranslation(Value value, String transLang) {
        if (value == null) {
            return "";
        }

        switch (transLang) {
            case LANG_EN:
                return value.getEn();
            case LANG_JP:
                return value.getJp();
            case LANG_WYW:
                return value.getWyw();
            case LANG_YUE:
                return value.getYue();
            case LANG_KOR:
                return value.getKor();
            case LANG_FRA:
                return value.getFra();
            case LANG_TH:
                return value.getTh();
            case LANG_RU:
                return value.getRu();
            case LANG_DE:
                return value.getDe();
            case LANG_VIE:
                return value.getVie();
            case LANG_SPA:
                return value.getSpa();
            case LANG_ARA:
                return value.getAra();
            case LANG_PT:
                return value.getPt();
            case LANG_IT:
                return value.getIt();
            case LANG_EL:
                return value.getEl();
            case LANG_NL:
                return value.getNl();
            case LANG_PL:
                return value.getPl();
            case LANG_DAN:
                return value.getDan();
            case LANG_FIN:
                return value.getFin();
            case LANG_CS:
                return value.getCs();
            case LANG_SWE:
                return value.getSwe();
            case LANG_HU:
                return value.getHu();
            default:
                return "";
        }
    }

    /**
     * Writes one language field of value directly, without trimming and without touching the map.
     * A null value or an unknown code does nothing, and a null translation clears that field.
     */
    public void setTranslation(Value value, String lang, String translation) {
        if (value == null) {
            return;
        }
        switch (lang) {
            case LANG_EN:
                value.setEn(translation);
                return;
            case LANG_JP:
                value.setJp(translation);
                return;
            case LANG_WYW:
                value.setWyw(translation);
                return;
            case LANG_YUE:
                value.setYue(translation);
                return;
            case LANG_KOR:
                value.setKor(translation);
                return;
            case LANG_FRA:
                value.setFra(translation);
                return;
            case LANG_TH:
                value.setTh(translation);
                return;
            case LANG_RU:
                value.setRu(translation);
                return;
            case LANG_DE:
                value.setDe(translation);
                return;
            case LANG_VIE:
                value.setVie(translation);
                return;
            case LANG_SPA:
                value.setSpa(translation);
                return;
            case LANG_ARA:
                value.setAra(translation);
                return;
            case LANG_PT:
                value.setPt(translation);
                return;
            case LANG_IT:
                value.setIt(translation);
                return;
            case LANG_EL:
                value.setEl(translation);
                return;
            case LANG_NL:
                value.setNl(translation);
                return;
            case LANG_PL:
                value.setPl(translation);
                return;
            case LANG_DAN:
                value.setDan(translation);
                return;
            case LANG_FIN:
                value.setFin(translation);
                return;
            case LANG_CS:
                value.setCs(translation);
                return;
            case LANG_SWE:
                value.setSwe(translation);
                return;
            case LANG_HU:
                value.setHu(translation);
                return;
            default:
                break;
        }
    }

    /**
     * Fills one language of value from the cached entry for the same source text, and returns
     * whether a non-empty cached translation was found.
     */
    public boolean copyTranslation(Value value, String transLang) {
        // With no map there is nothing to copy from, so the method reports false.
        if (weakMap == null || weakMap.get() == null) return false;

        // The lookup key is value.getValue(), which is trimmed and "" when unset, so a Value
        // without text never matches and the method returns false.
        Value cachedValue = findValue(value.getValue(), transLang);
        if (cachedValue == null) {
            return false;
        }

        // Only the requested language is copied; value's other fields and the cached entry stay as
        // they were. Because findValue already returned null for unknown codes, every code
        // reaching this switch matches a case.
        switch (transLang) {
            case LANG_EN:
                value.setEn(cachedValue.getEn());
                break;
            case LANG_JP:
                value.setJp(cachedValue.getJp());
                break;
            case LANG_WYW:
                value.setWyw(cachedValue.getWyw());
                break;
            case LANG_YUE:
                value.setYue(cachedValue.getYue());
                break;
            case LANG_KOR:
                value.setKor(cachedValue.getKor());
                break;
            case LANG_FRA:
                value.setFra(cachedValue.getFra());
                break;
            case LANG_TH:
                value.setTh(cachedValue.getTh());
                break;
            case LANG_RU:
                value.setRu(cachedValue.getRu());
                break;
            case LANG_DE:
                value.setDe(cachedValue.getDe());
                break;
            case LANG_VIE:
                value.setVie(cachedValue.getVie());
                break;
            case LANG_SPA:
                value.setSpa(cachedValue.getSpa());
                break;
            case LANG_ARA:
                value.setAra(cachedValue.getAra());
                break;
            case LANG_PT:
                value.setPt(cachedValue.getPt());
                break;
            case LANG_IT:
                value.setIt(cachedValue.getIt());
                break;
            case LANG_EL:
                value.setEl(cachedValue.getEl());
                break;
            case LANG_NL:
                value.setNl(cachedValue.getNl());
                break;
            case LANG_PL:
                value.setPl(cachedValue.getPl());
                break;
            case LANG_DAN:
                value.setDan(cachedValue.getDan());
                break;
            case LANG_FIN:
                value.setFin(cachedValue.getFin());
                break;
            case LANG_CS:
                value.setCs(cachedValue.getCs());
                break;
            case LANG_SWE:
                value.setSwe(cachedValue.getSwe());
                break;
            case LANG_HU:
                value.setHu(cachedValue.getHu());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 缓存内容实体
     */
    public static class Value implements Parcelable, Serializable {
        /**
         * Value holds one source text with its translations and can move between Android
         * components as a Parcelable or be serialized. This field is the source text, which is
         * also the key the Value is stored under in the cache map.
         */
        String value;

        /**
         * Each language field stays null until a translation is set; findValue treats null and
         * empty alike as no translation.
         */
        String en;// 英语
        String jp;// 日语
        String kor;// 韩语
        String ru;// 俄语
        String de;// 德语
        String fra;// 法语
        String vie;// 越语
        String wyw;// 文言文
        String pl;// 波兰语
        String nl;// 荷兰语
        String it;// 意大利语
        String cs;// 捷克语
        String hu;// 匈牙利语
        String el;// 希腊语
        String swe;// 瑞典语
        String fin;// 芬兰语
        String dan;// 丹麦语
        String pt;// 葡萄牙语
        String ara;// 阿拉伯语
        String spa;// 西班牙语
        String th;// 泰语
        String yue;// 粤语

        /**
         * Leaves every field null.
         */
        public Value() {

        }

        /**
         * Copy constructor: takes the text and all 22 translations through copyFrom.
         */
        public Value(Value value) {
            this.copyFrom(value);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Changing one order without
         * the other would shift each later field into the wrong language.
         */
        protected Value(Parcel in) {
            value = in.readString();
            en = in.readString();
            jp = in.readString();
            kor = in.readString();
            ru = in.readString();
            de = in.readString();
            fra = in.readString();
            vie = in.readString();
            wyw = in.readString();
            pl = in.readString();
            nl = in.readString();
            it = in.readString();
            cs = in.readString();
            hu = in.readString();
            el = in.readString();
            swe = in.readString();
            fin = in.readString();
            dan = in.readString();
            pt = in.readString();
            ara = in.readString();
            spa = in.readString();
            th = in.readString();
            yue = in.readString();
        }

        public String getSpa() {
            return spa;
        }

        public String getSwe() {
            return swe;
        }

        public String getTh() {
            return th;
        }

        public String getVie() {
            return vie;
        }

        public String getWyw() {
            return wyw;
        }

        public String getYue() {
            return yue;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setAra(String ara) {
            this.ara = ara;
        }

        public void setCs(String cs) {
            this.cs = cs;
        }

        public void setDan(String dan) {
            this.dan = dan;
        }

        public void setDe(String de) {
            this.de = de;
        }

        public void setEl(String el) {
            this.el = el;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setFin(String fin) {
            this.fin = fin;
        }

        public void setFra(String fra) {
            this.fra = fra;
        }

        public void setHu(String hu) {
            this.hu = hu;
        }

        public void setIt(String it) {
            this.it = it;
        }

        public void setJp(String jp) {
            this.jp = jp;
        }

        public void setKor(String kor) {
            this.kor = kor;
        }

        public void setNl(String nl) {
            this.nl = nl;
        }

        public void setPl(String pl) {
            this.pl = pl;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setRu(String ru) {
            this.ru = ru;
        }

        public void setSpa(String spa) {
            this.spa = spa;
        }

        public void setSwe(String swe) {
            this.swe = swe;
        }

        public void setTh(String th) {
            this.th = th;
        }

        public void setVie(String vie) {
            this.vie = vie;
        }

        public void setWyw(String wyw) {
            this.wyw = wyw;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }

        public void copyFrom(Value value) {
            // The text is copied through getValue, so a null source text becomes "" and
            // surrounding spaces are dropped. The translations below are copied as they are, nulls
            // included.
            this.setValue(value.getValue());

            this.setAra(value.getAra());
            this.setCs(value.getCs());
            this.setDan(value.getDan());
            this.setDe(value.getDe());
            this.setEl(value.getEl());
            this.setEn(value.getEn());
            this.setFin(value.getFin());
            this.setFra(value.getFra());
            this.setHu(value.getHu());
            this.setIt(value.getIt());
            this.setJp(value.getJp());
            this.setKor(value.getKor());
            this.setNl(value.getNl());
            this.setPl(value.getPl());
            this.setPt(value.getPt());
            this.setRu(value.getRu());
            this.setSpa(value.getSpa());
            this.setSwe(value.getSwe());
            this.setTh(value.getTh());
            this.setVie(value.getVie());
            this.setWyw(value.getWyw());
            this.setYue(value.getYue());
        }

        public String getValue() {
            // Never returns null: a null or empty text gives "", and any other text is trimmed.
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value.trim();
        }

        public String getAra() {
            return ara;
        }

        public String getCs() {
            return cs;
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        public String getDan() {
            return dan;
        }

        public String getDe() {
            return de;
        }

        public String getEl() {
            return el;
        }

        public String getEn() {
            return en;
        }

        public String getFin() {
            return fin;
        }

        public String getFra() {
            return fra;
        }

        public String getHu() {
            return hu;
        }

        public String getIt() {
            return it;
        }

        public String getJp() {
            return jp;
        }

        public String getKor() {
            return kor;
        }

        public String getNl() {
            return nl;
        }

        public String getPl() {
            return pl;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so an unset text or language shows as null here even though
            // getValue would give "".
            return "Value{" +
                    "value='" + value + '\'' +
                    ", valueEn='" + en + '\'' +
                    ", valueJp='" + jp + '\'' +
                    ", valueKor='" + kor + '\'' +
                    ", valueRu='" + ru + '\'' +
                    ", valueDe='" + de + '\'' +
                    ", valueFra='" + fra + '\'' +
                    ", valueVie='" + vie + '\'' +
                    ", valueWyw='" + wyw + '\'' +
                    ", valuePl='" + pl + '\'' +
                    ", valueNl='" + nl + '\'' +
                    ", valueIt='" + it + '\'' +
                    ", valueCs='" + cs + '\'' +
                    ", valueHu='" + hu + '\'' +
                    ", valueEl='" + el + '\'' +
                    ", valueSwe='" + swe + '\'' +
                    ", valueFin='" + fin + '\'' +
                    ", valueDan='" + dan + '\'' +
                    ", valuePt='" + pt + '\'' +
                    ", valueAra='" + ara + '\'' +
                    ", valueSpa='" + spa + '\'' +
                    ", valueTh='" + th + '\'' +
                    ", valueYue='" + yue + '\'' +
                    '}';
        }

        public String getPt() {
            return pt;
        }

        public String getRu() {
            return ru;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the text and then the 22 languages in the same order that the Parcel
            // constructor reads them.
            dest.writeString(value);
            dest.writeString(en);
            dest.writeString(jp);
            dest.writeString(kor);
            dest.writeString(ru);
            dest.writeString(de);
            dest.writeString(fra);
            dest.writeString(vie);
            dest.writeString(wyw);
            dest.writeString(pl);
            dest.writeString(nl);
            dest.writeString(it);
            dest.writeString(cs);
            dest.writeString(hu);
            dest.writeString(el);
            dest.writeString(swe);
            dest.writeString(fin);
            dest.writeString(dan);
            dest.writeString(pt);
            dest.writeString(ara);
            dest.writeString(spa);
            dest.writeString(th);
            dest.writeString(yue);
        }

        /**
         * Required by the Parcelable contract so that Android can rebuild a Value, or an array of
         * them, from a Parcel.
         */
        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                return new Value(in);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }
}
