/*
 * Holds one proportion category for puzzle templates: a width ratio, a height ratio, a display
 * name and the PuzzleTemplate styles belonging to it. Plain getters and setters expose the fields,
 * and the class is Serializable so it can be passed whole.
 */
package com.veldevik.app.view.puzzle;

import java.io.Serializable;
import java.util.List;

public class PuzzleProportionBean implements Serializable {
    float ratio_w;
    float ratio_h;
    List<PuzzleTemplate> styles;
    String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public float getRatio_h() {
        return ratio_h;
    }

    public float getRatio_w() {
        return ratio_w;
    }

    public List<PuzzleTemplate> getStyles() {
        return styles;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRatio_h(float ratio_h) {
        this.ratio_h = ratio_h;
    }

    public void setRatio_w(float ratio_w) {
        this.ratio_w = ratio_w;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getStyles.
     */
    public void setStyles(List<PuzzleTemplate> styles) {
        this.styles = styles;
    }
}
