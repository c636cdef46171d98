/*
 * One beauty filter entry for a shared config adapter. It supplies the icon and localized label,
 * tracks selection, and carries an adjustable intensity that starts at 0.4. Identity is by filter
 * name alone, so a name-only instance built with create compares equal to a fully built filter
 * with the same name.
 */
package com.veldevik.app.bean.beauty;

import com.veldevik.app.App;
import com.veldevik.app.bean.CommonConfigAdapterBean;

import java.util.Objects;

public class BeautyFilter implements CommonConfigAdapterBean<Integer> {


    public static final float DEFAULT_INTENSITY = 0.4f;
    private String name;
    private int iconId;
    private int nameId;
    /**
     * Public and mutable; the adapter interface also reads and writes it through isSelected and
     * setSelected.
     */
    public boolean selected = false;

    private float intensity = DEFAULT_INTENSITY;

    public BeautyFilter(String name, int iconId, int nameId) {
        this.name = name;
        this.iconId = iconId;
        this.nameId = nameId;
    }

    /**
     * Leaves iconId and nameId at 0 and intensity at DEFAULT_INTENSITY; only the name is set.
     */
    private BeautyFilter(String name) {
        this.name = name;
    }

    public static BeautyFilter create(String filterName) {
        return new BeautyFilter(filterName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Only name is compared, so two filters with the same name but different icons, labels,
        // intensity or selection are equal.
        BeautyFilter filter = (BeautyFilter) o;
        return Objects.equals(name, filter.name);
    }

    @Override
    public Integer imgRes() {
        return iconId;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public boolean isClear() {
        return false;
    }

    @Override
    public String getDesc() {
        // Resolved through App.instance on every call, so nameId must be a valid string resource id.
        return App.instance.getString(nameId);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconId() {
        return iconId;
    }

    public float getIntensity() {
        return intensity;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the equals/hashCode
        // contract; a null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "name='" + name + '\'' +
                ", iconId=" + iconId +
                ", nameId=" + nameId +
                '}';
    }
}
