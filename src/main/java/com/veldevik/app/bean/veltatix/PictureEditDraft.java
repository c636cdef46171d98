/*
 * Represents a saved picture edit: the file path, original path and size inherited from
 * VideoObject, a selected template id, a thumbnail and the list of picture data layers. clone()
 * builds a copy whose layers are cloned one by one.
 */
package com.veldevik.app.bean.veltatix;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.view.bean.VideoObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureEditDraft extends VideoObject implements Cloneable, Serializable {

    private ArrayList<PictureBaseDataBean> m_dataArray = new ArrayList<>();
    private int templateId;//已选择的模板id
    private String thumb;

    public PictureEditDraft() {

    }

    @Override
    public PictureEditDraft clone() {
        PictureEditDraft editDraft = new PictureEditDraft();
        editDraft.setFilePath(this.getFilePath());
        editDraft.setOriginalPath(this.getOriginalPath());
        editDraft.setWidth(this.getWidth());
        editDraft.setHeight(this.getHeight());
        editDraft.setThumb(this.thumb);
        editDraft.setTemplateId(this.getTemplateId());
        ArrayList<PictureBaseDataBean> clones = new ArrayList<>();
        // A null layer list copies to an empty list, so the copy's getDataArray() is not null
        // right after clone().
        if (m_dataArray != null) {
            for (PictureBaseDataBean bean : m_dataArray) {
                clones.add(bean.clone());
            }
        }
        editDraft.setDataArray(clones);
        return editDraft;
    }


    /**
     * Returns the live list, not a copy, so changes made through it alter this draft.
     */
    public ArrayList<PictureBaseDataBean> getDataArray() {
        return m_dataArray;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setDataArray(ArrayList<PictureBaseDataBean> m_dataArray) {
        this.m_dataArray = m_dataArray;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
