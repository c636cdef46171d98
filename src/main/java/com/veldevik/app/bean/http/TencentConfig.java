/*
 * Holds a storage configuration: bucket, region, a base directory, three directory names of
 * differing lifetimes, an expiry value, a request id and a nested TencentCredentials. The fields
 * are public, and the getters only return them.
 */
package com.veldevik.app.bean.http;

/**
 * 腾讯云上传文件配置
 */
public class TencentConfig {

    public String dir;
    public long ExpiredTime;
    public String bucket;
    public String region;

    public String half_year;      //半年有效目录
    public String temp_7day;   //7天有效目录
    public String temp_dir;   //3天有效目录
    public String RequestId;
    public TencentCredentials Credentials;

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }

    public long getExpiredTime() {
        return ExpiredTime;
    }

    public String getHalf_year() {
        return half_year;
    }

    public String getRegion() {
        return region;
    }

    public String getRequestId() {
        return RequestId;
    }

    /**
     * Despite its name, this returns temp_7day, and getThree_day likewise returns temp_dir.
     */
    public String getSeven_day() {
        return temp_7day;
    }

    public String getThree_day() {
        return temp_dir;
    }

}
