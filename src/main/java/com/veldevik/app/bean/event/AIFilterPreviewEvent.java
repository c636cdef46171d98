/*
 * Serializable holder whose fields are all public. It carries a type name and number, paging state
 * with pageSize defaulting to 10, swap settings, and lists of material, photo-template and
 * template beans.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.bean.http.TemplateBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AIFilterPreviewEvent implements Serializable {
    public String typeName;
    public int type;
    public int index;
    public ArrayList<MaterialBean> mHomeMaterialData;
    public ArrayList<IDPhotoTemplateType> mHomePhotoData;
    public int pageSize=10;
    public int curPage;

    public int swapType =0;
    public int random = 0;
    public int linkClass;
    public ArrayList<TemplateBean> mHomeSwapData;

    /**
     * Joins the name and the number with an underscore, so typeName "x" with type 3 gives "x_3".
     * It returns null whenever typeName is null, whatever type holds.
     */
    public String getTypeAndName() {
        if (typeName == null) return null;
        return typeName + "_" + type;
    }

}
