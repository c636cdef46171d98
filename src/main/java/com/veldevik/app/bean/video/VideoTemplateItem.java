package com.veldevik.app.bean.video;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

/**
 * A material-square / material-template item as the dispatcher routes it and the template history
 * (TempHistoryDBManager) keeps it as JSON. linktype is the function it opens, typedef the kind of
 * template; compress is the packed template that is unpacked before use, localPath its local copy.
 */
public class VideoTemplateItem implements Serializable, MainFunctionDispachModelBehavior {

    private int id;
    private String title;
    private int linktype;
    private String linkurl;
    private int typedef;
    private String extend;
    private String compress;
    private String localPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTypedef() {
        return typedef;
    }

    public String getExtend() {
        return extend;
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getCompress() {
        return compress;
    }

    @Override
    public int getFunctionType() {
        return linktype;
    }

    @Override
    public String getFunctionUrl() {
        return linkurl;
    }

    @Override
    public int getFunctionId() {
        return id;
    }
}
