/*
 * Details of a dancing task that are kept as JSON in the task's extraData: template, source image,
 * local media paths and share data. Two helpers read the aspect ratio and check whether the source
 * image is available.
 */
package com.veldevik.app.bean;

import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.NumberUtil;
import android.text.TextUtils;

public class AIDancingTaskExtraData {
    public int typeId; //标签类型id
    public String typeName;   //标签类型名称
    public int templateId;   //模板id
    public String templateCover;  //模板封面地址
    public String templateName;  //模板名
    public String templateRealName;  //真实模板名
    public String templateUrl; //模板地址
    public String imagePath;  // 原始图片路径
    public String videoLocalPath;  //下载好的本地视频路径

    public int useTimes; //一共需要使用的会员次数

    public int addTime;//任务创建时间

    public PushActionData pushActionData;//分享信息

    public String ratio; // 视频比例例如：9:6
    public int materialId;//接口获取的material id
    public String audioLocalPath; //下载的模版音乐地址
    public int likeType = 0;
    public boolean push_make;  //是否显示制作按钮
    public String musicUrl;
    public String request_id;

    public String poseId;
    public int estimatedTime;
    public String errorMsg;

    /**
     * Splits ratio on a colon and divides the first part by the second, so "9:16" gives 0.5625. If
     * ratio is empty, does not have exactly two parts, throws while parsing, or gives a quotient
     * that is not above zero, the method returns 0.56.
     */
    public float getRatioFloat(){
        if(!TextUtils.isEmpty(ratio)){
            try {
                String[] values = ratio.split(":");
                if(values != null && values.length == 2) {
                    float numerator = NumberUtil.parseFloat(values[0]);
                    float denominator = NumberUtil.parseFloat(values[1]);
                    float v = numerator / denominator;
                    if(v > 0){
                        return v;
                    }
                }
            }catch (Exception ignore){

            }
        }
        return 0.56f; //默认9:16
    }

    /**
     * True for a non-null imagePath that starts with http in any letter case, or that
     * FileUtil.isFileExists reports as an existing file.
     */
    public boolean hasOrgImage() {
        return imagePath != null &&( imagePath.toLowerCase().startsWith("http") || FileUtil.isFileExists(imagePath));
    }
}
