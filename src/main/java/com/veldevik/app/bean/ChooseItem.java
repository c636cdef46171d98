/*
 * Describes one choice entry with an id, title, title colour, title size and icon resource.
 * Because the constructor is private, an entry can only be made through the nested Builder. The
 * Builder's setters return the builder for chaining, and build copies the current values into a
 * new ChooseItem. That item has getters only, so later builder changes do not affect it.
 */
package com.veldevik.app.bean;

public class ChooseItem {
    private int id;
    private String title;
    private int titleColor;
    private int titleSize;
    private int iconRes;

    /**
     * Copies every field from the builder, so any field never set stays 0 or null.
     */
    private ChooseItem(Builder builder) {
        id = builder.id;
        title = builder.title;
        titleColor = builder.titleColor;
        titleSize = builder.titleSize;
        iconRes = builder.iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public static class Builder {
        private int id;
        private String title;
        private int titleColor;
        private int titleSize;
        private int iconRes;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Can be called more than once, each call creating a separate item from the builder's
         * values at that moment; e.g. setId(1).build() followed by setId(2).build() gives two
         * items with ids 1 and 2.
         */
        public ChooseItem build() {
            return new ChooseItem(this);
        }
    }
}
