/*
 * Payload serialized into a dynamic photo task's extraData: display labels, template identity, and
 * two lists holding the local image paths and the uploaded image addresses.
 */
package com.veldevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本地动态照片数据
 */
public class AIDynamicPhotoData implements Serializable {

    public String typeName;   //二级标签名称（即最底下哪个动作的名字，为了方便显示）
    public String modelName; //父标签名称（有的二级标签有父标签，没有就算了）
    public String templateName; //模板名字
    public String templateUrl;//模板地址
    public List<String> imagePaths; //图片本地路径
    public List<String> imageUrls; //上传后的图片路径
    public int templateId; //模板id

    public AIDynamicPhotoData() {}

    /**
     * Stores both list references as given, without copying them.
     */
    public AIDynamicPhotoData(List<String> imagePaths, List<String> imageUrls) {
        this.imagePaths = imagePaths;
        this.imageUrls = imageUrls;
    }

}
