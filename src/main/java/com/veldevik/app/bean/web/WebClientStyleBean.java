package com.veldevik.app.bean.web;

import java.io.Serializable;

/**
 * The look a web page asks of its native screen (the bridge's configClientStyle JSON, or the
 * "client_style" extra): toolbar colour and visibility, dark or light bars, and the colour of the
 * toolbar's title and back arrow.
 */
public class WebClientStyleBean implements Serializable {

    private String toolColor;

    public boolean showTool = true;

    private boolean darkToolBar;

    private String toolPrimaryColor;

    public String getToolColor() {
        return toolColor;
    }

    public boolean isDarkToolBar() {
        return darkToolBar;
    }

    public String getToolPrimaryColor() {
        return toolPrimaryColor;
    }
}
