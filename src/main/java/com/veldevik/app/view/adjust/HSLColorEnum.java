/*
 * Eight colour bands, each with an index, an ARGB swatch colour and a lowercase name that HSLPanel
 * uses as a key prefix.
 */
package com.veldevik.app.view.adjust;

public enum HSLColorEnum {
    RED(0, 0xffd22e4d, "red"),
    ORANGE(1, 0xffef8d57, "orange"),
    YELLOW(2, 0xfff9e466, "yellow"),
    GREEN(3, 0xff85f966, "green"),
    CYAN(4, 0xff00d8ee, "cyan"),
    BLUE(5, 0xff3853a2, "blue"),
    PURPLE(6, 0xffa752f5, "purple"),
    MAGENTA(7, 0xffe845a2, "magenta");


    private int color;
    private String name;
    private int value;

    HSLColorEnum(int value, int color, String name) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
