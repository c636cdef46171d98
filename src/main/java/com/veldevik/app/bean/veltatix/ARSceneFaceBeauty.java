package com.veldevik.app.bean.veltatix;

import java.util.List;

/**
 * The face JSON of an AR scene package: skin settings ("skins") and face-shape settings
 * ("shaps"), each a list of key/value pairs.
 */
public class ARSceneFaceBeauty {
    public List<KeyValue> skins;
    public List<KeyValue> shaps;

    public static class KeyValue {
        public String key;
        public double value;
    }
}
