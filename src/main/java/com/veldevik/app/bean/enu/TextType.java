/*
 * Constants name text rendering styles; they carry no data, so only identity and ordinal matter.
 */
package com.veldevik.app.bean.enu;

public enum TextType {
    text, textGradual, textGradualHoriz, textColorful, stroke, shadow, bg, alpha;
}
