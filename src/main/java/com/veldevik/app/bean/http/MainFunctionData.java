/*
 * Carries one section of server data in public fields and converts its string fields on demand
 * into numbers, an aspect ratio, a view-type code and a banner list. The numeric getters parse
 * linktype, linkid, cate and categoryId with Integer.parseInt and fall back to 0 or -1 when a
 * value is empty or not an integer. getBannerList decodes each content entry's extend value with
 * Gson once and keeps the result in banners. getItemType picks a layout code from type,
 * displayStyle and the size of content, and the dispatch interface methods expose the link fields.
 */
package com.veldevik.app.bean.http;

import android.util.Log;

import com.google.gson.Gson;
import com.veldevik.app.bean.BannerBean;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;
import com.veldevik.app.util.NumberUtil;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFunctionData implements MainFunctionDispachModelBehavior {
    public String title;
    public String desc;
    public String linktype;
    public String linkurl;
    public String linkid;
    public String type;
    /**
     * Entries whose extend values getBannerList decodes into BannerBean objects; the number of
     * entries also steers getItemType.
     */
    public List<MainFunctionContent> content;
    /**
     * Layout flag read by getItemType, where only the value 2 changes the result.
     */
    public int displayStyle;


    public String cate;
    public String name;
    public int show_tag;
    /**
     * Aspect ratio text in the form width*height, such as 16*9, parsed by getProportionFloat.
     */
    public String proportion;
    public String categoryId;
    public int random;
    /**
     * Cache for getBannerList; once non-null it is returned as is, so later changes to content are
     * not picked up unless this is set back to null.
     */
    public List<BannerBean> banners;

    public float getProportionFloat() {
        // Uses 1 as the fallback, so an absent or unusable proportion gives equal width and
        // height.
        return getProportionFloat(1);
    }

    public float getProportionFloat(float def) {
        if (!TextUtils.isEmpty(proportion)) {
            try {
                // Splits on a literal asterisk, escaped because split takes a regex; any count of
                // parts other than two, as in 16*9*2, falls through to def. For 16*9 the result is
                // 16/9, about 1.78.
                String[] split = proportion.split("\\*");
                if (split != null && split.length == 2) {
                    float v = NumberUtil.parseFloat(split[0]) / NumberUtil.parseFloat(split[1]);
                    // A zero, negative or NaN quotient fails this test and falls back to def.
                    if (v > 0) {
                        return v;
                    }
                }
            } catch (Throwable e) {
            }
        }
        return def;
    }

    public List<BannerBean> getBannerList() {
        //如果content数据为空，返回空集合
        if (content == null) {
            // A fresh empty list on each call, not stored in banners, so content that arrives
            // later is still parsed.
            return new ArrayList<>();
        } else {
            //如果已经解析过就不再解析了
            if (banners != null) {
                return banners;
            }

            List<BannerBean> dataList = new ArrayList<>();
            Gson gson = new Gson();

            for (MainFunctionContent ct : content) {
                // When Gson yields null for an entry, that entry is skipped and logged rather than
                // added.
                BannerBean bannerBean = gson.fromJson(ct.extend, BannerBean.class);
                if (bannerBean != null) {
                    dataList.add(bannerBean);
                    continue;
                }
                Log.e("TAG", "D:" + gson.toJson(ct.extend));
            }
            // Storing the list makes the next call return it without parsing again.
            banners = dataList;
            return dataList;
        }
    }

    @Override
    public int getFunctionType() {
        if (!android.text.TextUtils.isEmpty(linktype))
            try {
                // Text such as abc makes parseInt throw and the method return 0, the same result
                // as an empty linktype.
                return Integer.parseInt(linktype);
            } catch (Exception e) {
                return 0;
            }
        return 0;
    }

    @Override
    public int getFunctionId() {
        if (!android.text.TextUtils.isEmpty(linkid))
            try {
                return Integer.parseInt(linkid);
            } catch (Exception e) {
                return 0;
            }
        return 0;
    }

    /**
     * Parses the same linkid as getFunctionId but reports -1 instead of 0 for empty or non-numeric
     * text, so a missing id differs from a real 0.
     */
    public int getBidType() {
        if (!android.text.TextUtils.isEmpty(linkid))
            try {
                return Integer.parseInt(linkid);
            } catch (Exception e) {
                return -1;
            }
        return -1;
    }

    /**
     * Parses cate, with -1 for empty or non-numeric text.
     */
    public int getBigType() {
        if (!android.text.TextUtils.isEmpty(cate))
            try {
                return Integer.parseInt(cate);
            } catch (Exception e) {
                return -1;
            }
        return -1;
    }


    @Override
    public String getFunctionUrl() {
        return linkurl;
    }

    public int getCategoryId() {
        if (!android.text.TextUtils.isEmpty(categoryId))
            try {
                return Integer.parseInt(categoryId);
            } catch (Exception e) {
                return 0;
            }
        return 0;
    }

    /**
     * Maps type to a view-type code: carousel gives 1 and function gives 5. special gives 4 when
     * content has exactly one entry and displayStyle is 2, else 2. Any other type, null included,
     * gives 4 under the same single-entry rule, 2 when displayStyle is 2 with another content
     * size, and 3 otherwise; for example, type null, two entries and displayStyle 2 give 2.
     */
    public int getItemType() {
        if ("carousel".equals(type)) {
            return 1;
        } else if ("function".equals(type)) {
            return 5;
        } else if ("special".equals(type)) {
            if(content != null && content.size() == 1 && 2 == displayStyle){
                return 4;
            }

            return 2;
        } else {

            if(content != null && content.size() == 1 && 2 == displayStyle){
                return 4;
            }

            if(2 == displayStyle){
                return 2;
            }
            return 3;
        }
    }

    @Override
    public int getLinkId() {
        // Same value as getFunctionId, parsed from linkid with 0 as the fallback.
        return getFunctionId();
    }
}
