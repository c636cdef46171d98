/*
 * Carries one discount offer: display text, an image file reference, jump settings, a weight, a
 * close-time value and the list of combos it offers. Getters and setters pass values through
 * unchanged, and nothing validates or derives values, so callers get whatever was set, including
 * null strings and lists.
 */
package com.veldevik.app.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the combos list along with the scalar fields, so serializing succeeds
 * only if the list and every ComboBeans.ComboBean in it are serializable.
 */
public class DiscountComboBean implements Serializable {

    private int id;
    private String headfile;
    private String title;
    private String describe;
    private int type;
    private int jump_type;
    /**
     * Starts at -1 instead of 0, so an instance whose jump_ext was never set reports -1, which
     * callers can tell apart from an explicit 0.
     */
    private int jump_ext = -1;
    private String expand_url;
    private int weight;
    private String button_text;
    /**
     * Kept as a single string, separate from the combos list; nothing here parses it or keeps the
     * two in step.
     */
    private String relation_combos;
    private int popup_close_time;
    private List<ComboBeans.ComboBean> combos;

    public String getButton_text() {
        return button_text;
    }

    /**
     * Returns the stored reference, so changes a caller makes to the list show up in this bean.
     */
    public List<ComboBeans.ComboBean> getCombos() {
        return combos;
    }

    public String getDescribe() {
        return describe;
    }

    public String getExpand_url() {
        return expand_url;
    }

    public String getHeadfile() {
        return headfile;
    }

    public int getId() {
        return id;
    }

    public int getJump_ext() {
        return jump_ext;
    }

    public int getJump_type() {
        return jump_type;
    }

    public int getPopup_close_time() {
        return popup_close_time;
    }

    public String getRelation_combos() {
        return relation_combos;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public void setCombos(List<ComboBeans.ComboBean> combos) {
        this.combos = combos;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setExpand_url(String expand_url) {
        this.expand_url = expand_url;
    }

    public void setHeadfile(String headfile) {
        this.headfile = headfile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJump_ext(int jump_ext) {
        this.jump_ext = jump_ext;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setPopup_close_time(int popup_close_time) {
        this.popup_close_time = popup_close_time;
    }

    public void setRelation_combos(String relation_combos) {
        this.relation_combos = relation_combos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
