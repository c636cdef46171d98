/*
 * Describes one file to upload, with its id and local path plus bucketName, serverDir, allUrl, url
 * and two temporary flags, all mutable through setters. The five constructors differ only in which
 * of id, path, url and the flags they take. Their explicit false assignments give the same values
 * Java defaults would give. Fields are package-private, so code in the same package can read and
 * write them without the accessors.
 */
package com.veldevik.app.bean;

public class UploadFileBean {

    /**
     * None of the constructors sets bucketName, serverDir or allUrl; they stay null until their
     * setters are called.
     */
    int id;
    String path;
    String bucketName;
    String serverDir;
    String allUrl;
    boolean isTemporary;
    boolean isTemporary7;
    String url;

    public UploadFileBean() {
        isTemporary=false;
        isTemporary7=false;
    }

    public UploadFileBean(int id, String path) {
        isTemporary=false;
        isTemporary7=false;
        this.id = id;
        this.path = path;
    }

    public UploadFileBean(int id, String path, String url) {
        isTemporary=false;
        isTemporary7=false;
        this.id = id;
        this.path = path;
        this.url=url;
    }

    /**
     * Takes isTemporary from the caller but forces isTemporary7 to false and leaves url null.
     */
    public UploadFileBean(int id, String path, boolean isTemporary) {
        isTemporary7=false;
        this.id = id;
        this.path = path;
        this.isTemporary = isTemporary;
    }

    /**
     * The only constructor that sets both flags from arguments; url stays null.
     */
    public UploadFileBean(int id, String path, boolean isTemporary, boolean isTemporary7) {
        this.id = id;
        this.path = path;
        this.isTemporary = isTemporary;
        this.isTemporary7=isTemporary7;
    }

    public String getAllUrl() {
        return allUrl;
    }

    public void setAllUrl(String allUrl) {
        this.allUrl = allUrl;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getServerDir() {
        return serverDir;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public boolean isTemporary7() {
        return isTemporary7;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServerDir(String serverDir) {
        this.serverDir = serverDir;
    }

    public void setTemporary(boolean temporary) {
        isTemporary = temporary;
    }

    public void setTemporary7(boolean temporary7) {
        isTemporary7 = temporary7;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
