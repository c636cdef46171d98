/*
 * Pairs a SkySmearView.SkySmearSize with a selected flag that stays mutable through setters. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.veldevik.app.bean;

import com.veldevik.app.view.SkySmearView;

import java.io.Serializable;

public class SkySmearSizeBean implements Serializable {

    private static final long serialVersionUID = 6429431834851654469L;

    private SkySmearView.SkySmearSize radius;

    private boolean selected;

    /**
     * Leaves selected at false; use the two-argument constructor to start the item selected.
     */
    public SkySmearSizeBean(SkySmearView.SkySmearSize radius) {
        this.radius = radius;
    }

    public SkySmearSizeBean(SkySmearView.SkySmearSize radius, boolean selected) {
        this.radius = radius;
        this.selected = selected;
    }

    public SkySmearView.SkySmearSize getRadius() {
        return radius;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setRadius(SkySmearView.SkySmearSize radius) {
        this.radius = radius;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
