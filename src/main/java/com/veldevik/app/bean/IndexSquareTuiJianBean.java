/*
 * A parcelable container of ten lists, each paired with a display name string. Nine lists hold
 * MaterialResourceBean and one holds IDPhotoTemplateType, and a static helper maps a category
 * label to an integer type code. writeToParcel writes the superclass state, then the ten names,
 * then the ten lists. The Parcel constructor and readFromParcel read back in exactly that order,
 * so a new field must be added at the same position in all three methods or every later value is
 * read from the wrong offset.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.enu.MaterialType;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.bean.http.MaterialResourceBean;

import java.util.ArrayList;
import java.util.List;

public class IndexSquareTuiJianBean extends MaterialResourceBean implements Parcelable {

    /**
     * Each listNName is the label for listN with the same index; nothing in this class ties the
     * two together except that naming.
     */
    private String list0Name;
    private String list1Name;
    private String list2Name;
    private String list3Name;
    private String list4Name;
    private String list5Name;
    private String list6Name;
    private String list7Name;
    private String list8Name;
    private String list9Name;

    /**
     * Declared as ArrayList while the rest are List; createTypedArrayList returns an ArrayList, so
     * the read paths can assign it either way.
     */
    public ArrayList<MaterialResourceBean> list0;
    public List<MaterialResourceBean> list1;
    public List<MaterialResourceBean> list2;
    public List<MaterialResourceBean> list3;
    public List<MaterialResourceBean> list4;
    public List<MaterialResourceBean> list5;
    public List<MaterialResourceBean> list6;
    public List<MaterialResourceBean> list7;
    public List<MaterialResourceBean> list8;
    /**
     * Unlike list0 to list8, this list is written with writeList and read with readArrayList
     * rather than the typed variants, so its elements go through Parcel's generic value encoding.
     */
    public List<IDPhotoTemplateType> list9;// 证件类型模板

    /**
     * Maps a category label to a type code. Most labels return a MaterialType value, two return
     * fixed literals, and the last returns a TargetType value plus 1000. Any unmatched label,
     * including an empty string, returns 0. A null argument throws NullPointerException, because a
     * Java switch on a null String does so.
     */
    public static int getTypeByName(String listName) {
        switch (listName) {
            case "贴纸包":
                return 76;
            case "贴纸单品":
                return MaterialType.MATERIAL_SQUARESINGLE.getValue();
            case "涂鸦笔":
                return MaterialType.MATERIAL_GRAFFITI.getValue();
            case "特效":
                return MaterialType.MATERIAL_SPECIAL.getValue();
            case "模板":
                return MaterialType.MATERIAL_TEMPLATE.getValue();
            case "边框":
                return MaterialType.MATERIAL_FRAME.getValue();
            case "花字":
                return MaterialType.MATERIAL_FONT.getValue();
            case "功能":
                return 91;
            case "滤镜":
                return MaterialType.MATERIAL_FILTER.getValue();
            case "写真":
                // The result is offset by 1000 from the TargetType value. For example, a
                // TargetType value of 3 would give 1003.
                return TargetType.TARGET_AI_PHOTO.getValue() + 1000;
        }
        return 0;
    }


    public String getList0Name() {
        return list0Name;
    }

    public void setList0Name(String list0Name) {
        this.list0Name = list0Name;
    }

    public String getList1Name() {
        return list1Name;
    }

    public void setList1Name(String list1Name) {
        this.list1Name = list1Name;
    }

    public String getList2Name() {
        return list2Name;
    }

    public void setList2Name(String list2Name) {
        this.list2Name = list2Name;
    }

    public String getList3Name() {
        return list3Name;
    }

    public void setList3Name(String list3Name) {
        this.list3Name = list3Name;
    }

    public String getList4Name() {
        return list4Name;
    }

    public void setList4Name(String list4Name) {
        this.list4Name = list4Name;
    }

    public String getList5Name() {
        return list5Name;
    }

    public void setList5Name(String list5Name) {
        this.list5Name = list5Name;
    }

    public String getList6Name() {
        return list6Name;
    }

    public void setList6Name(String list6Name) {
        this.list6Name = list6Name;
    }

    public String getList7Name() {
        return list7Name;
    }

    public void setList7Name(String list7Name) {
        this.list7Name = list7Name;
    }

    public String getList8Name() {
        return list8Name;
    }

    public void setList8Name(String list8Name) {
        this.list8Name = list8Name;
    }

    public String getList9Name() {
        return list9Name;
    }

    public void setList9Name(String list9Name) {
        this.list9Name = list9Name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first; both read paths also call the superclass first, so the
        // three must stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.list0Name);
        dest.writeString(this.list1Name);
        dest.writeString(this.list2Name);
        dest.writeString(this.list3Name);
        dest.writeString(this.list4Name);
        dest.writeString(this.list5Name);
        dest.writeString(this.list6Name);
        dest.writeString(this.list7Name);
        dest.writeString(this.list8Name);
        dest.writeString(this.list9Name);
        // writeTypedList on a null list writes a -1 length marker, and createTypedArrayList turns
        // that back into null, so an unset list round-trips as null rather than empty.
        dest.writeTypedList(this.list0);
        dest.writeTypedList(this.list1);
        dest.writeTypedList(this.list2);
        dest.writeTypedList(this.list3);
        dest.writeTypedList(this.list4);
        dest.writeTypedList(this.list5);
        dest.writeTypedList(this.list6);
        dest.writeTypedList(this.list7);
        dest.writeTypedList(this.list8);
        // writeList writes each element with writeValue, so IDPhotoTemplateType must be a type
        // Parcel can write generically.
        dest.writeList(this.list9);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.list0Name = source.readString();
        this.list1Name = source.readString();
        this.list2Name = source.readString();
        this.list3Name = source.readString();
        this.list4Name = source.readString();
        this.list5Name = source.readString();
        this.list6Name = source.readString();
        this.list7Name = source.readString();
        this.list8Name = source.readString();
        this.list9Name = source.readString();
        // Every element is rebuilt by MaterialResourceBean.CREATOR, so what comes back is a
        // MaterialResourceBean regardless of what was written.
        this.list0 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list1 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list2 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list3 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list4 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list5 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list6 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list7 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list8 = source.createTypedArrayList(MaterialResourceBean.CREATOR);
        // IDPhotoTemplateType's class loader is passed so readArrayList can resolve the element
        // classes that writeList recorded.
        this.list9 = source.readArrayList(IDPhotoTemplateType.class.getClassLoader());
    }

    /**
     * Leaves every name and list null; callers fill them through the setters or the public list
     * fields.
     */
    public IndexSquareTuiJianBean() {
    }

    protected IndexSquareTuiJianBean(Parcel in) {
        super(in);
        this.list0Name = in.readString();
        this.list1Name = in.readString();
        this.list2Name = in.readString();
        this.list3Name = in.readString();
        this.list4Name = in.readString();
        this.list5Name = in.readString();
        this.list6Name = in.readString();
        this.list7Name = in.readString();
        this.list8Name = in.readString();
        this.list9Name = in.readString();
        this.list0 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list1 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list2 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list3 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list4 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list5 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list6 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list7 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list8 = in.createTypedArrayList(MaterialResourceBean.CREATOR);
        this.list9 = in.readArrayList(IDPhotoTemplateType.class.getClassLoader());
    }

    /**
     * Parcel's entry point for recreating instances; createFromParcel defers to the protected
     * Parcel constructor.
     */
    public static final Creator<IndexSquareTuiJianBean> CREATOR = new Creator<IndexSquareTuiJianBean>() {
        @Override
        public IndexSquareTuiJianBean createFromParcel(Parcel source) {
            return new IndexSquareTuiJianBean(source);
        }

        @Override
        public IndexSquareTuiJianBean[] newArray(int size) {
            return new IndexSquareTuiJianBean[size];
        }
    };
}
