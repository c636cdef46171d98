package com.veldevik.app.bean;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;

public class AiClothingTaskInfo implements Serializable{

    /**
     * status values: 0 running, 1 done, 2 downloading, -1 failed.
     */
    public static final int STATUS_RUN = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_DOWNLOAD = 2;
    public static final int STATUS_FAILED = -1;

    public String requestId;  //请求id

    public String chooseModelUrl;  //返回的模特图片地址
    public String chooseDressUrl;  //返回的连衣裙地址
    public String chooseUpperUrl;  //返回的上装地址
    public String chooseLowerUrl;  //返回的下装地址

    public String chooseModelUrlPre;  //缓存的模特图片地址
    public String chooseDressUrlPre;  //缓存的连衣裙地址
    public String chooseUpperUrlPre;  //缓存的上装地址
    public String chooseLowerUrlPre;  //缓存的下装地址

    public int status; //状态

    /**
     * Progress is kept on a 1 to 100 scale.
     */
    public int progress;//进度1-100

    public String result; // status!=-1时，result = ""

    /**
     * Builds one line from requestId, status, result and the four returned URLs, and passes it to
     * LogUtils.e. progress and the *Pre fields are not included.
     */
    public void logStr() {
        LogUtils.e("requestId:" + requestId + "  status:" + status + "  result:" + result + "  chooseModelUrl:" + chooseModelUrl +
                "  chooseDressUrl:" + chooseDressUrl + "  chooseUpperUrl:" + chooseUpperUrl + "  chooseLowerUrl:" + chooseLowerUrl);
    }

}
