/*
 * Extends the media layer with 3D model data: the model's file name and directory, rotation about
 * X and Y, scale and translation along Z, and an animation path, file name, directory, show flag
 * and start time. scaleZ starts at 1 and isShowAnim at true; every other field starts at zero,
 * false or null. The class only stores values and checks none of them.
 */
package com.veldevik.app.view.surface.bean;

public class Layer3DModelBean extends LayerMediaBean {
    private String fileName;//模型文件名
    private String fileDir;//模型文件目录

    private float rotateY;//Y轴旋转
    private float rotateX;//X轴旋转
    private float scaleZ = 1;//Z轴拉伸
    private float transZ;//Z轴位移
    private String animPath;//动画文件所在的路径
    private String animFileName;//动画代码的文件名称
    private String animDir;//动画文件目录
    private boolean isShowAnim = true;//当前动画是否显示
    private long startAnimTime;//开始动画的时刻

    public String getAnimDir() {
        return animDir;
    }

    public void setAnimDir(String animDir) {
        this.animDir = animDir;
    }

    public boolean isShowAnim() {
        return isShowAnim;
    }

    public void setShowAnim(boolean showAnim) {
        isShowAnim = showAnim;
    }

    public long getStartAnimTime() {
        return startAnimTime;
    }

    public void setStartAnimTime(long startAnimTime) {
        this.startAnimTime = startAnimTime;
    }

    public float getRotateY() {
        return rotateY;
    }

    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
    }

    public float getRotateX() {
        return rotateX;
    }

    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
    }

    public float getScaleZ() {
        return scaleZ;
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    /**
     * These override the parent's accessors and use this class's own fileName field, so calls made
     * through a LayerMediaBean reference read and write this field.
     */
    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public float getTransZ() {
        return transZ;
    }

    public void setTransZ(float transZ) {
        this.transZ = transZ;
    }

    public String getAnimPath() {
        return animPath;
    }

    public void setAnimPath(String animPath) {
        this.animPath = animPath;
    }

    public String getAnimFileName() {
        return animFileName;
    }

    public void setAnimFileName(String animFileName) {
        this.animFileName = animFileName;
    }

}
