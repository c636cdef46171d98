/*
 * Template record with an id, a name, thumbnail and file links, a class flag, a type and a parent
 * category id; Gson's SerializedName maps the JSON key class onto templateClass. It can be sent as
 * a Parcelable or by Java serialization. The parcel form is seven values written by writeToParcel
 * and read back in the same order by the public Parcel constructor, which CREATOR calls.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallShowTemplate implements Serializable, Parcelable {

    /**
     * id : 模板id
     * class : 0:非vip模板(免费) 1:vip模板
     * type : 模板类型:0-片头;1-片尾;2-回铃底;3-背景板
     * pid : 素材分类id
     */

    private int id;
    private String name;
    private String thumbimage;
    private String linkfile;
    /**
     * class is a Java keyword, so SerializedName binds the JSON key class to templateClass;
     * renaming the field keeps the mapping, but changing the annotation breaks it.
     */
    @SerializedName("class")
    private int templateClass;
    private int type;
    private int pid;

    /**
     * The no-argument constructor leaves ints at 0 and strings null, which suits reflective
     * creation such as by Gson.
     */
    public CallShowTemplate() {
    }

    public CallShowTemplate(int id, String name, String thumbimage, String linkfile, int templateClass, int type, int pid) {
        this.id = id;
        this.name = name;
        this.thumbimage = thumbimage;
        this.linkfile = linkfile;
        this.templateClass = templateClass;
        this.type = type;
        this.pid = pid;
    }

    /**
     * Reads id, name, thumbimage, linkfile, templateClass, type and pid in the order writeToParcel
     * writes them; changing one side without the other assigns values to the wrong fields, for
     * example swapping type and pid would give each the other's value.
     */
    public CallShowTemplate(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumbimage = in.readString();
        linkfile = in.readString();
        templateClass = in.readInt();
        type = in.readInt();
        pid = in.readInt();
    }

    public static final Creator<CallShowTemplate> CREATOR = new Creator<CallShowTemplate>() {
        @Override
        public CallShowTemplate createFromParcel(Parcel in) {
            return new CallShowTemplate(in);
        }

        @Override
        public CallShowTemplate[] newArray(int size) {
            return new CallShowTemplate[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public String getLinkfile() {
        return linkfile;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public int getTemplateClass() {
        return templateClass;
    }

    public void setTemplateClass(int templateClass) {
        this.templateClass = templateClass;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Zero: the parcel form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumbimage);
        dest.writeString(linkfile);
        dest.writeInt(templateClass);
        dest.writeInt(type);
        dest.writeInt(pid);
    }
}
