/*
 * One generated pose image entry, shared by status-query replies and by the results list that
 * AIPhotoTask stores in its data. It adds a local download path and a selection flag that the
 * server does not send.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

/**
 * 生成AI姿势图片的返回数据
 */
//这个是查询任务状态 的数据
//还有提交任务返回的数据（只包含了res_img，也就是name）
//AIPhotoTask中存储了这个数据，存储在它的data中
public class AIPhotoTaskQueryResult implements Serializable {
    public String res_img;
    public String err_msg;
    public int status;

    //这个是任务中提交的拍照id
    public int id;

    //这个是姿势风格id
    public int reals_id;

    //这个是数据类型
    public int mtype;

    //这个是imgFn返回的数据
    public int cover_w;
    public int cover_h;

    //这个是下载任务存储的本地路径
    public String localPath;

    //这个是界面点选状态
    public boolean isSelected = false;

    public AIPhotoTaskQueryResult() {
    }

    public AIPhotoTaskQueryResult(String res_img) {
        this.res_img = res_img;
    }
}
