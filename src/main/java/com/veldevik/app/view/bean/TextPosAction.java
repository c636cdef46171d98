/*
 * Two text position choices, left and right, usable in serialized objects.
 */
package com.veldevik.app.view.bean;

import java.io.Serializable;

public enum TextPosAction implements Serializable {

    left,
    right
}
