package com.veldevik.app.bean.event;

/**
 * @类说明：设置国家，地区时变化地区
 */
public class RegionChangeEvent {
}
