package com.veldevik.app.view.bean.template;

import java.io.Serializable;

/**
 * The colourful text fill of a text style (colour direction 3); while one is set the text is
 * drawn without a gradient shader.
 */
public class ColorfulBean implements Serializable {
}
