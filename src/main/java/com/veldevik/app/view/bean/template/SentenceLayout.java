/*
 * Line arrangements for sentence text: single, double, vertical or multiple lines.
 */
package com.veldevik.app.view.bean.template;

public enum SentenceLayout {
    SingleLine, DoubleLine, VerticalLine, MultiLine
}
