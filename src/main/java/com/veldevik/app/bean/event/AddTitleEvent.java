/*
 * Describes a title overlay by extending SentenceText. Text, start, end, size and colour live in
 * the parent and are reached through alias accessors such as getTitle and getStart. Alpha, stroke
 * and projection also pass through the parent's text style bean. On top of that it keeps its own
 * layout, template, handwriting and animation fields. It can travel in a Parcel: the parent writes
 * its part first, then writeToParcel appends this class's fields in a fixed order that the Parcel
 * constructor reads back in the same order. resId, bindTouchViewIndex and titleTouchView are not
 * parcelled, so a parcelled copy holds 0, 0 and null there.
 */
package com.veldevik.app.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.HandWritingBean;
import com.veldevik.app.bean.HandWritingConfigBean;
import com.veldevik.app.view.bean.BgPoint;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.template.TemplateExtraBean;
import com.veldevik.app.view.gestureView.TitleTouchView2;

import java.io.Serializable;

public class AddTitleEvent extends SentenceText implements Serializable , Parcelable {

    private int resId;
    private String hint = "   ";
    private int hintColor;
    private String bindActionView;
    /**
     * Transient and also absent from writeToParcel, so after Java serialization or a Parcel round
     * trip the index is 0 and the view is null; a caller has to bind them again.
     */
    private transient int bindTouchViewIndex;
    private transient TitleTouchView2 titleTouchView;
    /**
     * Parcelled with writeIntArray, so a null array comes back as null and a non-null one comes
     * back as a fresh array with the same values.
     */
    private int[] gradientColors;
    private  String template; //属于哪个动态水印的
    private  String titleStyleEnum;
    private  String bitmap;
    private  TemplateExtraBean extraBean;
    private  int dazzlingTitleEffectId;
    private HandWritingBean handWritingPath;//手写路径
    private HandWritingBean handWritingEffect;//手写动效
    private HandWritingConfigBean handWritingEffectConfig;//手写动效
    private  float lineSpace = 3.0F;
    private  int  multiLines = 2; //是否是多行文本
    private  int  notePressColor = -1;//提醒文本框靠近中的颜色
    private  boolean  notePhantom = true;
    private  float  noteSize = 1.0F;

    /**
     * Reached only through getmScael and setmScael; in the Parcel it sits right after noteSize.
     */
    private float mScale;
    private BgPoint center;
    private long currentMarqueeProgress;//漫游动画当前进度
    private float degree;
    private int parentWidth;
    private int parentHeight;
    private int align = 1;
    /**
     * Kept in this class rather than in the parent; the overriding getDuration returns this field.
     */
    private long duration;
    private String path;//蒙版贴纸路径
    private String maskPath;//过度效果遮罩路径

    /**
     * Public and mutable, with defaults 0, 0 and 360; these three are the first fields of this
     * class written to the Parcel, right after the parent's part.
     */
    public int dazzlingTitleTranslate = 0;
    public int dazzlingTitleTranslate2 = 0;
    public int dazzlingTitleTranslate3 = 360;

    /**
     * Fills the parent's content, start, end and text size directly and binds by action view name,
     * leaving bindTouchViewIndex at 0. This overload and the next differ only in their last
     * parameter, so a call that passes null there picks this String form.
     */
    public AddTitleEvent(String text, int size, long start, long end, long duration, String hint, String bindActionView) {
        setContent(text);
        setStartTime(start);
        setTextSize(size);
        this.duration = duration;
        setEndTime(end);
        this.hint = hint;
        this.bindActionView = bindActionView;
    }

    /**
     * Gives the same result as the String constructor except that the binding is an int index and
     * bindActionView stays null; setTitle, setStart, setSize and setEnd forward to the same parent
     * setters.
     */
    public AddTitleEvent(String title, int size, long start, long end, long duration, String hint, int bindTouchViewIndex) {
        setTitle(title);
        setStart(start);
        setSize(size);
        this.duration = duration;
        setEnd(end);
        this.hint = hint;
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    /**
     * Same as the first constructor, plus the mask sticker path returned by getPath.
     */
    public AddTitleEvent(String text, int size, long start, long end, long duration, String hint, String bindActionView, String path) {
        setContent(text);
        setStartTime(start);
        setTextSize(size);
        this.duration = duration;
        setEndTime(end);
        this.hint = hint;
        this.bindActionView = bindActionView;
        this.path = path;
    }


    public String getHint() {
        return hint;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getBindActionView() {
        return bindActionView;
    }
    /**
     * getTitle/setTitle, getStart/setStart, getEnd/setEnd, getSize/setSize and getColor/setColor
     * hold no state of their own; each forwards to the matching parent accessor, so for example
     * setTitle("A") makes getContent() return "A".
     */
    public String getTitle() {
        return super.getContent();
    }

    public void setTitle(String title) {
        super.setContent(title);
    }

    public long getStart() {
        return super.getStartTime();
    }

    public void setStart(long start) {
        super.setStartTime(start);
    }

    public long getEnd() {
        return super.getEndTime();
    }

    public void setEnd(long end) {
        super.setEndTime(end);
    }

    /**
     * Returns this class's duration field, set by the constructors, setDuration or the Parcel, not
     * a value read from the parent.
     */
    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getAlpha() {
        return super.getAlpha();
    }

    /**
     * Writes the value into both the parent and its text style bean so the two copies agree, while
     * getAlpha reads only the parent copy; throws NullPointerException if getTextStyleBean()
     * returns null.
     */
    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        getTextStyleBean().setAlpha(alpha);

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSize() {
        return super.getTextSize();
    }

    public void setSize(int size) {
        super.setTextSize(size);
    }

    public void setBindActionView(String bindActionView) {
        this.bindActionView = bindActionView;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public int getColor() {
        return super.getTextColor();
    }

    public void setColor(int color) {
        super.setTextColor(color);
    }
    /**
     * The projection and stroke accessors keep no local copy. Each reads or writes the parent's
     * text style bean, so each throws NullPointerException when getTextStyleBean() returns null.
     */
    public int getProjectionColor(){
       return super.getTextStyleBean().getProjectionColor();
    }
    public int getStrokeWidth(){
        return  super.getTextStyleBean().getStrokeWidth();
    }
    public void setStrokeWidth(int width){
        super.getTextStyleBean().setStrokeWidth(width);
    }
    public int  getStrokeColor(){
        return  super.getTextStyleBean().getStrokeColor();
    }
    public void setProjectionColor(int projectionColor){
        super.getTextStyleBean().setProjectionColor(projectionColor);
    }
    public void setStrokeColor(int strokeColor){
        super.getTextStyleBean().setStrokeColor(strokeColor);
    }

    /**
     * Any exception, such as one caused by getTextTypeFace() returning null, is caught, and the
     * caller gets "" instead.
     */
    public String getFontPath() {
        try {
            return super.getTextTypeFace().getPath();
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Failures are caught and ignored: when the typeface is missing, the path is not stored
     * anywhere and getFontPath then returns "".
     */
    public void setFontPath(String typeFacePath) {
        try {
            super.getTextTypeFace().setPath(typeFacePath);
        }catch (Exception e){

        }

    }

    public int getBindTouchViewIndex() {
        return bindTouchViewIndex;
    }

    public void setBindTouchViewIndex(int bindTouchViewIndex) {
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    public TitleTouchView2 getTitleTouchView() {
        return titleTouchView;
    }

    public void setTitleTouchView(TitleTouchView2 titleTouchView) {
        this.titleTouchView = titleTouchView;
    }

    public float getmScael() {
        return mScale;
    }

    public void setmScael(float mScael) {
        this.mScale = mScael;
    }

    /**
     * Creates a default BgPoint on first read, so this getter does not return null even after
     * setCenter(null). writeToParcel reads the field directly, so a center that was never read or
     * set is parcelled as null.
     */
    public BgPoint getCenter() {
        if (center == null) {
            center = new BgPoint();
        }
        return center;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }



    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public TemplateExtraBean getExtraBean() {
        return extraBean;
    }

    public void setExtraBean(TemplateExtraBean extraBean) {
        this.extraBean = extraBean;
    }

    public String getTitleStyleEnum() {
        return titleStyleEnum;
    }

    public void setTitleStyleEnum(String titleStyleEnum) {
        this.titleStyleEnum = titleStyleEnum;
    }

    public  String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public int getDazzlingTitleEffectId() {
        return dazzlingTitleEffectId;
    }

    public void setDazzlingTitleEffectId(int dazzlingTitleEffectId) {
        this.dazzlingTitleEffectId = dazzlingTitleEffectId;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public int getMultiLines() {
        return multiLines;
    }

    public void setMultiLines(int multiLines) {
        this.multiLines = multiLines;
    }

    public int getNotePressColor() {
        return notePressColor;
    }

    public void setNotePressColor(int notePressColor) {
        this.notePressColor = notePressColor;
    }

    public float getNoteSize() {
        return noteSize;
    }

    public void setNoteSize(float noteSize) {
        this.noteSize = noteSize;
    }

    public boolean isNotePhantom() {
        return notePhantom;
    }

    public void setNotePhantom(boolean notePhantom) {
        this.notePhantom = notePhantom;
    }



    public float getLinePaddingScale() {
        return linePaddingScale;
    }

    public void setLinePaddingScale(float linePaddingScale) {
        this.linePaddingScale = linePaddingScale;
    }

    /**
     * Starts at 0 and is parcelled right after degree.
     */
    private float linePaddingScale = 0.0F;

    public HandWritingBean getHandWritingEffect() {
        return handWritingEffect;
    }

    public void setHandWritingEffect(HandWritingBean handWritingEffect) {
        this.handWritingEffect = handWritingEffect;
    }

    public long getCurrentMarqueeProgress() {
        return currentMarqueeProgress;
    }

    public void setCurrentMarqueeProgress(long currentMarqueeProgress) {
        this.currentMarqueeProgress = currentMarqueeProgress;
    }



    public HandWritingConfigBean getHandWritingEffectConfig() {
        return handWritingEffectConfig;
    }

    public void setHandWritingEffectConfig(HandWritingConfigBean handWritingEffectConfig) {
        this.handWritingEffectConfig = handWritingEffectConfig;
    }

    public HandWritingBean getHandWritingPath() {
        return handWritingPath;
    }

    public void setHandWritingPath(HandWritingBean handWritingPath) {
        this.handWritingPath = handWritingPath;
    }



    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Must read exactly the sequence writeToParcel writes. super(in) consumes the parent's part,
     * then each field follows in the same order and with the same type. Adding or moving a field
     * on only one side shifts every later read onto the wrong bytes.
     */
    protected AddTitleEvent(Parcel in) {
        super(in);
        dazzlingTitleTranslate = in.readInt();
        dazzlingTitleTranslate2 = in.readInt();
        dazzlingTitleTranslate3 = in.readInt();
        hint = in.readString();
        hintColor = in.readInt();
        bindActionView = in.readString();
        gradientColors = in.createIntArray();
        template = in.readString();
        bitmap = in.readString();
        // Passing the expected type's class loader lets the Parcel instantiate the nested object;
        // center is read the same way.
        extraBean = in.readParcelable(TemplateExtraBean.class.getClassLoader());
        titleStyleEnum = in.readString();
        // The handwriting beans pass through Java serialization inside the Parcel, so their types
        // have to stay Serializable and the casts have to match what writeToParcel stored.
        handWritingPath = (HandWritingBean) in.readSerializable();
        handWritingEffect = (HandWritingBean) in.readSerializable();
        handWritingEffectConfig = (HandWritingConfigBean) in.readSerializable();
        lineSpace = in.readFloat();
        multiLines = in.readInt();
        notePressColor = in.readInt();
        notePhantom=in.readByte() != 0;
        noteSize = in.readFloat();
        mScale = in.readFloat();
        center = in.readParcelable(BgPoint.class.getClassLoader());
        parentWidth = in.readInt();
        parentHeight = in.readInt();
        degree = in.readFloat();
        linePaddingScale = in.readFloat();
        dazzlingTitleEffectId = in.readInt();
        currentMarqueeProgress = in.readLong();
        align = in.readInt();
        duration = in.readLong();
        path = in.readString();
        maskPath = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<AddTitleEvent> CREATOR = new Creator<AddTitleEvent>() {
        @Override
        public AddTitleEvent createFromParcel(Parcel in) {
            return new AddTitleEvent(in);
        }

        @Override
        public AddTitleEvent[] newArray(int size) {
            return new AddTitleEvent[size];
        }
    };

    /**
     * Writes the parent's data first, then this class's fields; the order and types here define
     * the format the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(dazzlingTitleTranslate);
        dest.writeInt(dazzlingTitleTranslate2);
        dest.writeInt(dazzlingTitleTranslate3);
        dest.writeString(hint);
        dest.writeInt(hintColor);
        dest.writeString(bindActionView);
        dest.writeIntArray(gradientColors);
        dest.writeString(template);
        dest.writeString(bitmap);
        dest.writeParcelable(extraBean, flags);
        dest.writeString(titleStyleEnum);
        dest.writeSerializable(handWritingPath);
        dest.writeSerializable(handWritingEffect);
        dest.writeSerializable(handWritingEffectConfig);
        dest.writeFloat(lineSpace);
        dest.writeInt(multiLines);
        dest.writeInt(notePressColor);
        // The boolean goes out as a single byte, 1 or 0, and is read back as byte != 0.
        dest.writeByte((byte) (notePhantom?1:0));
        dest.writeFloat(noteSize);
        dest.writeFloat(mScale);
        dest.writeParcelable(center,flags);
        dest.writeInt(parentWidth);
        dest.writeInt(parentHeight);
        dest.writeFloat(degree);
        dest.writeFloat(linePaddingScale);
        dest.writeInt(dazzlingTitleEffectId);
        dest.writeLong(currentMarqueeProgress);
        dest.writeInt(align);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(maskPath);
    }

    /**
     * Returns 0: nothing in this object's part of the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public String getMaskPath() {
        return maskPath;
    }
    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }
}
