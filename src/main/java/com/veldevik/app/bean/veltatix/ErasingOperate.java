/*
 * Holds one erasing action: a list of integer ids, a path and an integer model.
 */
package com.veldevik.app.bean.veltatix;

import java.util.List;

/**
 * 消除行为
 */
public class ErasingOperate {
   public  List<Integer>  ids = null;
    public String path;

    public int model;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
