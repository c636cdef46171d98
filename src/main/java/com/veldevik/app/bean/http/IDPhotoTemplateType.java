/*
 * Describes one template type, extending ExtendData so that id, tpl_gold and is_collect come from
 * the shared base fields. Gson maps JSON keys onto the fields, and the key class goes to
 * typeClass. Besides plain accessors, isFixNew and isNewTag turn numeric codes into booleans, and
 * getThumbRatio returns a fixed value.
 */
package com.veldevik.app.bean.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class IDPhotoTemplateType extends ExtendData implements Serializable {
    private String name;
    private int gender;
    private int enabled;
    private int sort;
    private String thumb;
    private String real_img;
    private String cover_dose;
    private String type_name;
    private ArrayList<String> detail_img;
    //模板类型
    @SerializedName("class")
    private int typeClass;
    private int tag;
    //是否后端配置证件固定新
    private int new_tag_fixed;
    private int add_time;
    private String report_name;

    public int getAdd_time() {
        return add_time;
    }

    /**
     * cover_dose and detail_img stay null when never set, so callers need to check them before
     * use.
     */
    @Nullable
    public String getCover_dose() {
        return cover_dose;
    }

    @Nullable
    public ArrayList<String> getDetail_img() {
        return detail_img;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Reads the id field inherited from ExtendData, and setId writes that same field, so the base
     * and subclass views share one value.
     */
    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getName() {
        return name;
    }

    public int getNew_tag_fixed() {
        return new_tag_fixed;
    }

    public String getReal_img() {
        return real_img;
    }

    public String getReport_name() {
        return report_name;
    }

    public int getSort() {
        return sort;
    }

    public int getTag() {
        return tag;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Returns 0.75 for every instance, whatever the fields hold.
     */
    @NotNull
    public float getThumbRatio() {
        return 0.75f;
    }

    public int getTpl_gold() {
        return tpl_gold;
    }

    public int getTypeClass() {
        return typeClass;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isFixNew(){
        // Only 1 counts; 0, 2 or any other value gives false.
        return new_tag_fixed == 1;
    }

    public boolean isNewTag(){
        // Only tag 2 gives true; for example, tag 1 reports false.
        return tag == 2;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public void setCover_dose(String cover_dose) {
        this.cover_dose = cover_dose;
    }

    public void setDetail_img(ArrayList<String> detail_img) {
        this.detail_img = detail_img;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_tag_fixed(int new_tag_fixed) {
        this.new_tag_fixed = new_tag_fixed;
    }

    public void setReal_img(String real_img) {
        this.real_img = real_img;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTpl_gold(int tpl_gold) {
        this.tpl_gold = tpl_gold;
    }

    public void setTypeClass(int typeClass) {
        this.typeClass = typeClass;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

}
