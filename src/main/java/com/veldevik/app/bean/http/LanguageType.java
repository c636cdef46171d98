/*
 * Maps locale tags to supported app languages. Each constant keeps its own tags. fromTag scans the
 * constants in declaration order and returns the first one with a tag that prefixes the lowercased
 * input, or EN if none does.
 */
package com.veldevik.app.bean.http;

import androidx.annotation.NonNull;

public enum LanguageType {
    CN("zh-cn","zh-hans"),
    TC("zh-tw","zh-hk","zh-mo","zh-sg","zh-hant"),
    SG("en-us"),
    EN("en-us"),
    KO("ko"),
    MY("ms-my"),
    JP("ja"),
    VI("vi"),
    DE("de"),
    ES("es"),
    FR("fr"),
    PT("pt"),
    RU("ru"),
    ID("id"),
    TH("th"),
    TR("tr");
    private final String[] tags;

    LanguageType(String... tags) {
        this.tags = tags;
    }

    /**
     * 按声明顺序返回第一个与标签相同或为其前缀的语言类型，未匹配时返回 EN
     */
    @NonNull
    public static LanguageType fromTag(String tag) {
        if (tag == null) {
            return EN; // fallback
        }
        // Lowercasing lets "zh-TW" match "zh-tw". Prefix matching means "pt-br" gives PT, but "ms"
        // alone does not start with "ms-my" and so falls back to EN.
        String lower = tag.toLowerCase();

        for (LanguageType lang : values()) {
            if (lang == SG) continue; // SG shares EN's tag, so a tag resolves to EN
            for (String t : lang.tags) {
                if (lower.equals(t) || lower.startsWith(t)) {
                    return lang;
                }
            }
        }
        return EN;
    }

    public String getValue(){
        if (tags == null || tags.length == 0) return "";
        // The first tag is the canonical value; for example, TC gives "zh-tw".
        return tags[0];
    }
}
