/*
 * Mutable pair of a materialIds string and a token, read and written through plain getters and
 * setters with no checks.
 */
package com.veldevik.app.bean;

public class TemplateLicParam {

    /**
     * 模板资源id
     */
    private String materialIds;
    private String token;

    public String getMaterialIds() {
        return materialIds;
    }

    public String getToken() {
        return token;
    }

    public void setMaterialIds(String materialIds) {
        this.materialIds = materialIds;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
