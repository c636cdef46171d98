/*
 * Holds a list of materials together with a list of type tabs.
 */
package com.veldevik.app.bean.http;

import java.util.List;

public class MaterialGroup {


    public List<MaterialBean> materialList;
    public List<MaterialTypeTab> typeTabs;
}
