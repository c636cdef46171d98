/*
 * Alignment choices for sentence text, covering horizontal, vertical and start, center or end
 * positions.
 */
package com.veldevik.app.view.bean.template;

public enum SentenceAlign {
    Left, VerticalCenter, HorizCenter, Right, Top, Bottom, Start, Center, End
}
