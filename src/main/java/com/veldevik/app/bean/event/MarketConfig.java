package com.veldevik.app.bean.event;

/**
 * @类说明：营销配置
 */
public class MarketConfig {

    //默认的Tab
    public String playing_tab;

}
