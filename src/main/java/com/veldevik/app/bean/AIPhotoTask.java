/*
 * Records one pose photo task on top of the inherited work-bean fields. Submitted results are kept
 * as a JSON string in data, and template details are kept as JSON in extra; two helpers decode
 * them.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class AIPhotoTask extends CommonWorkBean implements Serializable {
    public static final int TYPE_RAP = 1;
    public String name;  //姿势模板显示名字，如：摇
    public int taskId;  //任务id
    public int type;//操作类型，1查询姿势 2提交 3查询 4下载 6加速
    public int gender;  // 性别（0男1女
    /**
     * Defaults to 8 seconds until the server supplies an estimate.
     */
    public int estimateTime = 8;  //预估完成时间，单位秒
    public List<AIPhotoTaskQueryResult> results;
    public String data;  //用来存储AIPhotoTaskQueryResult[]
    public int typeId; //模板id（相当于type了）
    public int isRead=1; //是否已经获取了这个数据，0未获取，1已经获取了
    public String coverPath; //封面的地址
    public String extra;  //存储了这个模板的数据
    public String orgPath; //原图路径
    public String orgPath2;  //原图路径2
    public int accelerate=0; //加速了么，0未加速，1加速了
    public int accelTimes;//加速次数 0:默认 1手动加速 2自动加速

    /**
     * Parses extra with GsonUtils. A null extra gives null, and a parse error is printed and also
     * gives null. Nothing is cached, so each call parses again.
     */
    public @Nullable AIPhotoExtraInfo getAIPhotoExtraInfoBean(){
        AIPhotoExtraInfo extraInfo = null;
        try {
            if(extra != null){
                extraInfo = GsonUtils.fromJson(extra, AIPhotoExtraInfo.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return extraInfo;
    }

    /**
     * Decodes data into results only while results is null, then keeps the list. Empty data leaves
     * results null, and a malformed data string throws out of Gson to the caller.
     */
    public  List<AIPhotoTaskQueryResult> getResultList(){
        //data由 提交请求返回的提交成功数据中的results 存入
        if(results == null && !TextUtils.isEmpty(data)){
            Gson gson = new Gson();
            Type type = new TypeToken<List<AIPhotoTaskQueryResult>>() {}.getType();
            this.results = gson.fromJson(data, type);
        }
        return results;
    }
}
