/*
 * Models one home-screen function entry, filled by Gson from server JSON with most ids and types
 * kept as strings. Accessors parse those strings to ints, falling back on fixed values. The raw
 * extend JSON is turned on demand into a typed ExtendData, chosen by its "mid" value and cached in
 * extendData. Custom writeObject and readObject carry extend through Java serialisation as JSON
 * text.
 */
package com.veldevik.app.bean.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class MainFunctionContent implements MainFunctionDispachModelBehavior , Serializable {
    public String thumbimages;//图标地址
    public String title;//标题
    public String related_id;
    public String categoryId; //分类id
    public String linkfile; //视频/gif  地址
    public String linkid;//对应tab bid
    public String linktype;//跳转类型
    public String cate;//大分类
    public String desc;//副标题
    public String icon_color;//icon 前面空心图标
    public String hot_icon;//hot 火焰icon
    public String type;
    public boolean isPlaying; //视频是否播放
    public int is_fixed;//是否固定
    public String linkurl;
    public List<MainFunctionContent> moreFunc; // 更多
    public JsonObject extend;// 各种模板
    public MaterialBean tempMaterialBean;
    public TemplateBean tempTemplateBean;
    @Nullable
    private ExtendData extendData;
    public IDPhotoTemplateType tempIDPhotoTemplateType; //证件照模板
    public String videoUrl;
    public MainFunctionContent() {

    }

    // mid 0-2 为 TemplateBean，3 为 MaterialBean，4 为 IDPhotoTemplateType
    private ExtendData parseExtend(JsonObject jsonElement) {
        // A missing "mid" returns null. A non-numeric mid or a Gson failure is caught, its stack
        // trace is printed, and the result is also null.
        try {
            if (!jsonElement.has("mid")) return null;
            int mid = jsonElement.get("mid").getAsInt();
            switch (mid) {
                case 0:
                case 1:
                case 2:
                    return new Gson().fromJson(jsonElement, TemplateBean.class);
                case 3:
                    return new Gson().fromJson(jsonElement, MaterialBean.class);
                case 4:
                    return new Gson().fromJson(jsonElement, IDPhotoTemplateType.class);
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public MainFunctionContent(List<MainFunctionContent> moreFunc) {
        this.moreFunc = moreFunc;
    }

    // extend 以 JSON 文本形式写入
    private void writeObject(ObjectOutputStream out) throws IOException {
        // extend is cleared only while defaultWriteObject runs, and the finally block restores it
        // even if writing fails, so the live object keeps its JSON. The text form, or null, then
        // follows as an extra object, which readObject must read at this same position.
        JsonObject saved = extend;
        extend = null;
        try {
            out.defaultWriteObject();
        } finally {
            extend = saved;
        }
        out.writeObject(saved == null ? null : saved.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        extend = json == null ? null : new Gson().fromJson(json, JsonObject.class);
    }

    @Nullable
    public ExtendData getExtendData() {
        // Only a non-null parse result is kept. If parseExtend returns null, every call parses
        // extend again.
        if (extendData == null && extend != null) {
            extendData = parseExtend(extend);
        }
        return extendData;
    }

    public String getId() {
        if (extend != null && extend.has("id")) {
            try {
                // For example, {"id": 12} yields "12", while an id that cannot be read as an int,
                // or no id at all, yields "0".
                return extend.get("id").getAsInt() + "";
            } catch (Exception e) {
                return 0 + "";
            }
        }
        return 0 + "";
    }

    public int getCategoryId() {
        if (TextUtils.isEmpty(categoryId)) return 0;
        try {
            return Integer.parseInt(categoryId);
        } catch (Exception e) {
            return 0;
        }
    }

    @Nullable
    public TemplateBean getSwapTemplate() {
        if (extend == null) return null;
        try {
            // If mid selected a different type, the ClassCastException is caught and the method
            // returns null instead.
            return (TemplateBean) getExtendData();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public Special getBannerSpecial() {
        if (extend == null) return null;
        try {
            // Parses the whole extend object as a Special on each call, without looking at mid or
            // using the cached extendData.
            return new Gson().fromJson(extend, Special.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike getFunctionType and getFunctionId, this method and getBidType return -1 for empty or
     * non-numeric input. For example, linkid "x" gives -1 from getBidType but 0 from
     * getFunctionId.
     */
    public int getBigType() {
        if (TextUtils.isEmpty(cate)) return -1;
        try {
            return Integer.parseInt(cate);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getBidType() {
        if (TextUtils.isEmpty(linkid)) return -1;
        try {
            return Integer.parseInt(linkid);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int getLinkId() {
        return getFunctionId();
    }

    @Override
    public int getFunctionType() {
        if (TextUtils.isEmpty(linktype)) return 0;
        try {
            return Integer.parseInt(linktype);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getFunctionId() {
        if (TextUtils.isEmpty(linkid)) {
            return 0;
        }
        try {
            return Integer.parseInt(linkid);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getFunctionUrl() {
        return linkurl;
    }

    @Nullable
    public MaterialBean getMaterialBean() {
        if (extend == null) return null;
        try {
            return (MaterialBean) getExtendData();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public IDPhotoTemplateType getIDPhotoTemplate() {
        if (extend == null) return null;
        try {
            return (IDPhotoTemplateType) getExtendData();
        } catch (Exception e) {
            return null;
        }
    }

}
