/*
 * Two focus positions, top or middle, with no behaviour of their own.
 */
package com.veldevik.app.view.bean.template;

public enum MultiFocus {
    TOP, MIDDLE
}
