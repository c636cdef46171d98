package com.veldevik.app.bean.http;

/**
 * The newest app version the server knows. A versionCode above the installed one offers an update;
 * is_renew above 0 makes it a forced one.
 */
public class VersionBean {
    private int versionCode;
    private int is_renew;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIs_renew() {
        return is_renew;
    }

    public void setIs_renew(int is_renew) {
        this.is_renew = is_renew;
    }
}
