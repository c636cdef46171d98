/*
 * Serializable record of one AI task: a request id, a status code from the STATUS_ constants, a
 * result, and several extra text fields. Overloaded constructors fill progressively more of these
 * fields, and logStr writes every field on one line.
 */
package com.veldevik.app.bean;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;

public class AiTaskInfo implements Serializable {

    /**
     * These are the codes stored in status; the class accepts any int there without checking it
     * against them.
     */
    public final static int STATUS_FAILED = -1;
    public final static int STATUS_OK = 0 ;
    public final static int STATUS_RUN = 1 ;

    public final static int STATUS_DOWNLOAD = 2 ;

    public  String requestId ;

    public   int status;

    public  String result ;

    public  String info ;

    public String style  = "AIfont-nihong";

    public String text = "";

    public int id ;

    public String cosUrl ;

    public String size;

    public String head;

    public boolean isSelect = false ;



    public AiTaskInfo() {
    }

    public AiTaskInfo(String requestId, int status, String result) {
        this.requestId = requestId;
        this.status = status;
        this.result = result;
    }

    public AiTaskInfo(String requestId, int status, String result, String info) {
        this.requestId = requestId;
        this.status = status;
        this.result = result;
        this.info = info;
    }

    public AiTaskInfo(String requestId, int status, String result, String info, int id) {
        this.requestId = requestId;
        this.status = status;
        this.result = result;
        this.info = info;
        this.id =id;
    }

    /**
     * Logs at error level through LogUtils, and any null field appears as the text null.
     */
    public void logStr(){
        LogUtils.e("requestId:"+requestId +"  status:"+status+"  result:"+result+"  info:"+info
                    + "  head:"+head + "  style:"+style + "  text:"+text
                  + "  id:"+id +  "  cosUrl:"+cosUrl + "  size:"+ size);
    }
}
