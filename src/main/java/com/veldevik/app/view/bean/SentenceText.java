/*
 * Holds one subtitle or text item: its content, time window, colors, typography, animation choices
 * and layout, and carries it between Android components as a Parcelable. Instances come from
 * content and times, from a field-by-field copy of another instance, or from a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Colors live in an
 * int array whose getters and setters fall back to the shared static defaults when it is null or
 * empty. Three static helpers insert a new item into a time-ordered list, taking its start from a
 * neighbour and capping its length at 4000 milliseconds.
 */
package com.veldevik.app.view.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.event.ChangeTextEvent;
import com.veldevik.app.net.exception.ApiCodeException;
import com.veldevik.app.util.cache.TranslateCache;
import com.veldevik.app.view.bean.template.BarrageEnum;
import com.veldevik.app.view.bean.template.ColorEnum;
import com.veldevik.app.view.bean.template.GradientColor;
import com.veldevik.app.view.bean.template.SentenceAlign;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both Parcelable and Serializable. These are separate paths, and only the Parcelable
 * one is written out field by field here.
 */
public class SentenceText implements Parcelable,Serializable {

    public static final int TEXT_COLOR_NORMAL = 0;
    public static final int TEXT_COLOR_VERTICAL = 1;
    public static final int TEXT_COLOR_HORIZONTAL = 2;
    public static final int TEXT_COLOR_COLORFUL = 3;
    public static final int TEXT_COLOR_DAZZLING_SUBTITLE = 4;

    public static final int FREEHAND_TYPE_TEXT = 1;
    public static final int FREEHAND_TYPE_Picture = 2;

    /**
     * These are mutable, process-wide defaults. Field initializers read them when an instance is
     * built, and the color getters and setTextColors read defTextColor at call time. Changing them
     * affects later objects and later fallbacks, not colors already stored.
     */
    public static int defTextColor = Color.WHITE;
    public static int defTextSize = 50;

    private  String content;

    private  long startTime;

    private  long endTime;

    private long rangeStart;

    private long rangeEnd;

    private TextAnimAction textAnimAction = TextAnimAction.scale;

    private float scale = 1.0f;

    /**
     * Reads defTextSize at construction, but the single-argument constructor then overwrites it
     * with a literal 50.
     */
    private int textSize = defTextSize;

    /**
     * Holds one color per entry. The shown setters store one, two or three entries, and both
     * getters treat a null or empty array as two copies of defTextColor.
     */
    private int[] textColor = {defTextColor, defTextColor};

    private int bookViewTextTag;

    private TextStyleBean textStyleBean;

    private int customizeTitle;

    private int textColorOriration = 0; // 0 默认方向

    private int dazzlingType = 1;

    private int[] dazzlingColors; //炫彩字幕颜色组数，换色 色数由外部传入

    private int textKarColor = 10086;

    private int textKarColorEnd = 10086;

    private boolean isShowIndicatorLight;

    private boolean isSpacial = false;

    private int alpha = -1;

    private int textAlign = 3;

    private float width = 0.0f;

    private float height = 0.0f;

    private float widthSpacing = 0.0f;

    private float heightSpacing = 1.0f;

    private TextTypeFace textTypeFace = new TextTypeFace();

    private int id;

    // 开场动画
    private  AnimAction animAction = AnimAction.def;

    private long animRange = 1500L;

    private AnimAction animActionOut = AnimAction.def;

    private long animOutRange = 1500L;

    private AnimAction animActionLoop = AnimAction.def;

    private long animLoopRange = 1500L;

    //弹幕
    private BarrageEnum barrageEnum = BarrageEnum.barrage_clear;

    public BarrageEnum getBarrageEnum() {
        return barrageEnum;
    }

    public void setBarrageEnum(BarrageEnum barrageEnum) {
        this.barrageEnum = barrageEnum;
    }

    private TextPosAction textPosAction = TextPosAction.left;


    public AnimAction getAnimActionOut() {
        return animActionOut;
    }

    public void setAnimActionOut(AnimAction animActionOut) {
        this.animActionOut = animActionOut;
    }

    public long getAnimOutRange() {
        return animOutRange;
    }

    public void setAnimOutRange(long animOutRange) {
        this.animOutRange = animOutRange;
    }

    public AnimAction getAnimActionLoop() {
        return animActionLoop;
    }

    public void setAnimActionLoop(AnimAction animActionLoop) {
        this.animActionLoop = animActionLoop;
    }

    public long getAnimLoopRange() {
        return animLoopRange;
    }

    public void setAnimLoopRange(long animLoopRange) {
        this.animLoopRange = animLoopRange;
    }


    public long getAnimRange() {
        return animRange;
    }


    public void setAnimRange(long animRange) {
        this.animRange = animRange;
    }


    public boolean isShowIndicatorLight() {
        return isShowIndicatorLight;
    }

    // 不保存该状态，指示灯状态只来自序列化数据
    public void setShowIndicatorLight(boolean showIndicatorLight) {
    }


    public int getTextColorOriration() {
        return textColorOriration;
    }

    public void setTextColorOriration(int mTextColorOriration) {
        this.textColorOriration = mTextColorOriration;
    }


    public SentenceText() {
    }

    /**
     * Stores the single color twice, so getTextColors can return it as a two-entry pair without
     * padding.
     */
    public void setTextColor(int textColor){
        this.textColor =   new int[2];
        this.textColor[0] = textColor;
        this.textColor[1] = textColor;
    }

    /**
     * Sets the start and end Kar colors independently; setKarColors routes two-element arrays
     * here.
     */
    public void setTextKarColor(int textColor,int textKarColorEnd){
        this.textKarColor = textColor;
        this.textKarColorEnd = textKarColorEnd;

    }

    /**
     * Builds a two-entry array and hands it to setTextColors, which keeps it by reference because
     * its length is two.
     */
    @Deprecated
    public void setTextColor(int startColor ,int endColor){

        int[]mTextColor = new int[2];
        mTextColor[0] =startColor ;
        mTextColor[1] = endColor;

        setTextColors(mTextColor);


    }
    /**
     * Three entries are kept as given. getTextColor still reads only the first, while
     * getTextColors returns all three.
     */
    @Deprecated
    public void setTextColor(int startColor ,int accentColor,int gradiantColor){

        int[]mTextColor = new int[3];
        mTextColor[0] =startColor ;
        mTextColor[1] =accentColor;
        mTextColor[2] =gradiantColor;

        setTextColors(mTextColor);


    }

    /**
     * In this single-color form the start and end Kar colors become the same value; setKarColors
     * uses it for one-element arrays.
     */
    public void setTextKarColor(int textColor){
       this.textKarColor = textColor;
       this.textKarColorEnd = textColor;

    }

    /**
     * Times and ranges start at zero. Text size is the literal 50 rather than the current
     * defTextSize, so a changed default is ignored here.
     */
    public SentenceText(String content) {
        this.content = content;
        this.startTime = 0;
        this.endTime = 0;
        this.rangeStart = 0;
        this.rangeEnd = 0;
        this.textSize=50;
    }

    /**
     * The range fields start equal to the display times but are independent afterwards; changing
     * start or end later leaves rangeStart and rangeEnd as they were.
     */
    public SentenceText(String content, long startTime, long endTime) {
        this.content = content;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rangeStart = startTime;
        this.rangeEnd = endTime;

    }

    /**
     * Copies a chosen subset of fields. textColor is first shared with the source, then replaced
     * by setTextColor with a fresh pair holding only the source's first color. textTypeFace,
     * translateValue, rowWordCardTime and animatedUnderline are shared references, so clearRowWord
     * on the copy also empties the source's list.
     */
    public SentenceText(SentenceText sentence){
        this.content = sentence.content;
        this.startTime = sentence.startTime;
        this.endTime = sentence.endTime;
        this.rangeStart = sentence.getRangeStart();
        this.rangeEnd = sentence.getRangeEnd();

        this.textAnimAction = sentence.textAnimAction;
        this.scale = sentence.scale;
        this.textSize = sentence.textSize;
        this.textColor = sentence.textColor;
        setTextColor( sentence.getTextColor());
        setTextKarColor(sentence.textKarColor,sentence.textKarColorEnd);
        this.animAction = sentence.animAction;
        this.textPosAction = sentence.textPosAction;
        this.isSpacial = sentence.isSpacial;
        this.width =sentence.width;
        this.height =sentence.height;
        this.widthSpacing =sentence.widthSpacing;
        this.heightSpacing =sentence.heightSpacing;
        this.draging = sentence.draging;
        this.translateValue=sentence.getTranslateValue();
        this.textTypeFace =sentence.textTypeFace;
        this.textAlign =sentence.textAlign;
        this.alpha =sentence.alpha;
        this.id =sentence.id;
        this.rowWordCardTime = sentence.getRowWordCardArray();
        //底部背景
        this.animatedUnderline = sentence.getAnimatedUnderline();

    }

    private boolean isFreehand;
    private int freehandType;
    private int freehandId;



    private TranslateCache.Value translateValue;

    private String tag;


    /**
     * This stays null until setRowWordCardArray or the Parcel constructor creates it, so
     * getRowWordCardArray can return null on a freshly constructed instance.
     */
    private ArrayList<ChildLyricText> rowWordCardTime ;

    public String getCardTime() {
        return cardTime;
    }

    public void setCardTime(String cardTime) {
        this.cardTime = cardTime;
    }

    public String getCardEndTime() {
        return cardEndTime;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
    }

    /**
     * Both start as empty strings on the constructor paths; unparceling instead takes whatever
     * strings were written, which may be null.
     */
    private String cardTime = "",cardEndTime = "";

    //从文本修改事件赋值
    public void setFromTxtChange(ChangeTextEvent event){
        // Copies title, start, end and size through the setters, leaving rangeStart and rangeEnd
        // unchanged.
        setContent(event.getTitle());
        setStartTime(event.getStart());
        setEndTime(event.getEnd());
        setTextSize(event.getSize());
    }

    //获取逐字制卡数组
    public ArrayList<ChildLyricText> getRowWordCardArray(){
        return rowWordCardTime;
    }
    //新建逐字制卡数组
    public ArrayList<ChildLyricText> setRowWordCardArray(int count){
      // Replaces any existing list with a new empty one whose initial capacity is count, and
      // returns it for filling. Capacity is not size, so the list holds no entries until the
      // caller adds them. A negative count makes ArrayList throw IllegalArgumentException.
      return  rowWordCardTime = new ArrayList<ChildLyricText>(count);
    }

    //清理逐字制卡数据
    public void clearRowWord(){
        // A list that was never created stays null rather than becoming an empty list.
        if(rowWordCardTime != null){
            rowWordCardTime.clear();
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isFreehand() {
        return isFreehand;
    }

    public void setFreehand(boolean freehand) {
        isFreehand = freehand;
    }

    public int getFreehandType() {
        return freehandType;
    }

    public void setFreehandType(int freehandType) {
        this.freehandType = freehandType;
    }

    public int getFreehandId() {
        return freehandId;
    }

    public void setFreehandId(int freehandId) {
        this.freehandId = freehandId;
    }

    public TextTypeFace getTextTypeFace() {
        return textTypeFace;
    }

    public void setTextTypeFace(TextTypeFace textTypeFace) {
        this.textTypeFace = textTypeFace;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidthSpacing() {
        return widthSpacing;
    }

    public void setWidthSpacing(float widthSpacing) {
        this.widthSpacing = widthSpacing;
    }

    public float getHeightSpacing() {
        return heightSpacing;
    }

    public void setHeightSpacing(float heightSpacing) {
        this.heightSpacing = heightSpacing;
    }

    public boolean isSpacial() {
        return isSpacial;
    }

    public void setSpacial(boolean spacial) {
        isSpacial = spacial;
    }




    public TextPosAction getTextPosAction() {
        return textPosAction;
    }

    public void setTextPosAction(TextPosAction textPosAction) {
        this.textPosAction = textPosAction;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }


    /**
     * Repairs a null or empty array in place with two copies of defTextColor, so the field is
     * non-null after this call. Otherwise it returns only the first entry, whatever the array's
     * length.
     */
    public int getTextColor() {
        if (textColor == null || textColor.length==0) {

            textColor =   new int[2];
            textColor[0] = defTextColor;
            textColor[1] = defTextColor;

        }
        return textColor[0];
    }






    /**
     * Always returns at least two entries. Null or empty yields a new default pair, and a
     * one-entry array is widened by repeating its color. Two or more entries return the stored
     * array itself, so writing into the result changes this object. Unlike getTextColor, it never
     * replaces the field.
     */
    public int [] getTextColors() {

        int []mTextColor;
        if (textColor == null  ||textColor.length<1) {
            mTextColor=   new int[2];
            mTextColor[0] = defTextColor;
            mTextColor[1] = defTextColor;
        }else{
            if(textColor.length<2){
                mTextColor=   new int[2];
                mTextColor[0] = textColor[0];
                mTextColor[1] = textColor[0];
            }else{
                mTextColor = textColor;
            }

        }
        return mTextColor;

    }

    /**
     * Null or empty becomes the default pair, and one entry is copied into a new one-entry array.
     * Longer arrays are kept by reference, so later changes the caller makes to that array show
     * here. Example: {RED} stores {RED}, and getTextColors then reports {RED, RED}.
     */
    public void setTextColors(int[] textColor) {
        if (textColor == null||textColor.length<1) {
            this.textColor =   new int[2];
            this.textColor[0] = defTextColor;
            this.textColor[1] = defTextColor;
        }else if(textColor.length==1){
            this.textColor =   new int[1];
            this.textColor[0] = textColor[0];
        }else{
            this.textColor = textColor;
        }
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A plain difference with no clamping: a start of 2000 and an end of 1500 give -500.
     */
    public long getDuration() {
        return endTime - startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public TextAnimAction getTextAnimAction() {
        return textAnimAction;
    }

    public void setTextAnimAction(TextAnimAction textAnimAction) {
        this.textAnimAction = textAnimAction;
    }

    public AnimAction getAnimAction() {
        return animAction;
    }

    public void setAnimAction(AnimAction animAction) {
        this.animAction = animAction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }




    /**
     * Reads in exactly the order writeToParcel writes, so adding, removing or moving a field on
     * one side alone shifts every later read. Enums are rebuilt from their ordinal, with -1
     * meaning null. Reordering or removing constants in AnimAction, BarrageEnum, TextAnimAction or
     * TextPosAction therefore changes what existing parcels decode to.
     */
    protected SentenceText(Parcel in) {
        int tmpAnimAction = in.readInt();
        animAction = tmpAnimAction == -1 ? null : AnimAction.values()[tmpAnimAction];
        animRange = in.readLong();

        int tmpAnimActionOut = in.readInt();
        animActionOut = tmpAnimActionOut == -1 ? null : AnimAction.values()[tmpAnimActionOut];
        animOutRange = in.readLong();

        int tmpAnimActionLoop = in.readInt();
        animActionLoop = tmpAnimActionLoop == -1 ? null : AnimAction.values()[tmpAnimActionLoop];
        animLoopRange = in.readLong();
        int barrageTypeTmp = in.readInt();
        barrageEnum = barrageTypeTmp == -1 ? null : BarrageEnum.values()[barrageTypeTmp];
        // readSerializable mirrors writeSerializable, so both TextTypeFace and TextStyleBean
        // travel as Java-serialized objects inside the parcel.
        textTypeFace = (TextTypeFace)in.readSerializable();
        id = in.readInt();
        tag = in.readString();
        content = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        rangeStart = in.readLong();
        rangeEnd = in.readLong();
        height = in.readFloat();
        heightSpacing = in.readFloat();
        isSpacial = in.readByte() != 0;
        scale = in.readFloat();
        int tmpTextAnimAction = in.readInt();
        textAnimAction = tmpTextAnimAction == -1 ? null : TextAnimAction.values()[tmpTextAnimAction];
        textStyleBean = (TextStyleBean)in.readSerializable();
        textColorOriration = in.readInt();
        // createIntArray returns null when a null array was written, so textColor and
        // dazzlingColors may be null here; getTextColor and getTextColors both cope with a null
        // textColor.
        textColor = in.createIntArray();
        dazzlingColors = in.createIntArray();
        dazzlingType = in.readInt();
        isFreehand = in.readByte() != 0;
        freehandType = in.readInt();
        freehandId = in.readInt();
        textAlign = in.readInt();
        alpha = in.readInt();
        textKarColor = in.readInt();
        textKarColorEnd = in.readInt();
        isShowIndicatorLight = in.readByte() != 0;
        int textPosActionTmp = in.readInt();
        textPosAction = textPosActionTmp == -1 ? null : TextPosAction.values()[textPosActionTmp];
        textSize = in.readInt();
        width = in.readFloat();
        widthSpacing = in.readFloat();
        draging = in.readByte() != 0;
        translateValue = in.readParcelable(TranslateCache.Value.class.getClassLoader());
        cardTime = in.readString();
        cardEndTime = in.readString();
        // A fresh list is created first because readList appends into the list it is given. After
        // unparceling this field is never null, unlike on a newly constructed object.
        rowWordCardTime = new ArrayList<>();
        in.readList(rowWordCardTime,ChildLyricText.class.getClassLoader());

        bookViewTextTag = in.readInt();
        customizeTitle = in.readInt();

        animatedUnderline = in.readParcelable(AnimatedUnderlineConfig.class.getClassLoader());
        gradientColor  = in.readParcelable(GradientColor.class.getClassLoader());

    }



    /**
     * Android looks up this public static field by name to rebuild instances, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<SentenceText> CREATOR = new Creator<SentenceText>() {
        @Override
        public SentenceText createFromParcel(Parcel in) {
            return new SentenceText(in);
        }

        @Override
        public SentenceText[] newArray(int size) {
            return new SentenceText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public int[] getDazzlingColors() {
        return dazzlingColors;
    }

    public void setDazzlingColors(int[] dazzlingColors) {
        this.dazzlingColors = dazzlingColors;
    }

    public int getDazzlingType() {
        return dazzlingType;
    }

    public void setDazzlingType(int dazzlingType) {
        this.dazzlingType = dazzlingType;
    }

    /**
     * Each write here stays paired with the read at the same position in the Parcel constructor. A
     * null enum is written as -1 and any other enum as its ordinal. Parcelable members such as
     * translateValue, animatedUnderline and gradientColor receive the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(animAction == null ? -1 : animAction.ordinal());
        dest.writeLong(animRange);
        dest.writeInt(animActionOut == null ? -1 : animActionOut.ordinal());
        dest.writeLong(animOutRange);
        dest.writeInt(animActionLoop == null ? -1 : animActionLoop.ordinal());
        dest.writeLong(animLoopRange);
        dest.writeInt(barrageEnum == null ? -1 : barrageEnum.ordinal());
        dest.writeSerializable(textTypeFace);
        dest.writeInt(id);
        dest.writeString(tag);
        dest.writeString(content);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(rangeStart);
        dest.writeLong(rangeEnd);
        dest.writeFloat(height);
        dest.writeFloat(heightSpacing);
        dest.writeByte((byte) (isSpacial ? 1 : 0));
        dest.writeFloat(scale);
        dest.writeInt(textAnimAction == null ? -1 : textAnimAction.ordinal());
        dest.writeSerializable(textStyleBean);
        dest.writeInt(textColorOriration);
        dest.writeIntArray(textColor);
        dest.writeIntArray(dazzlingColors);
        dest.writeInt(dazzlingType);
        dest.writeByte((byte) (isFreehand ? 1 : 0));
        dest.writeInt(freehandType);
        dest.writeInt(freehandId);
        dest.writeInt(textAlign);
        dest.writeInt(alpha);
        dest.writeInt(textKarColor);
        dest.writeInt(textKarColorEnd);
        dest.writeByte((byte) (isShowIndicatorLight ? 1 : 0));
        dest.writeInt(textPosAction == null ? -1 : textPosAction.ordinal());
        dest.writeInt(textSize);
        dest.writeFloat(width);
        dest.writeFloat(widthSpacing);
        dest.writeByte((byte) (draging ? 1 : 0));
        dest.writeParcelable(translateValue, flags);
        dest.writeString(cardTime);
        dest.writeString(cardEndTime);
        // The list is written element by element, and the matching readList rebuilds the elements
        // with ChildLyricText's class loader.
        dest.writeList(rowWordCardTime);
        dest.writeInt(bookViewTextTag);
        dest.writeInt(customizeTitle);
        dest.writeParcelable(animatedUnderline,flags);
        dest.writeParcelable(gradientColor,flags);
    }

    /**
     * Accepts only one or two entries: {c} sets start and end to c, and {a, b} sets them to a and
     * b. Null, empty, or three-or-more arrays leave both colors unchanged.
     */
    public void setKarColors(int[]colors){
        if(colors==null){
            return;
        }
        switch (colors.length){
            case 1:
                setTextKarColor(colors[0]);
                break;
            case 2:
                setTextKarColor(colors[0],colors[1]);
                break;

            default:
                return;
        }
    }

    private   boolean draging=false;

    public boolean isDraging() {
        return draging;
    }

    public void setDraging(boolean draging) {
        this.draging = draging;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * 在index之后插入一条字幕，时长最多4000毫秒，不能越过下一条字幕的开始时间
     * @param dataList 字幕列表
     * @param content 字幕内容
     * @param index 插入位置之前的字幕索引
     * @param maxEndTime 没有下一条字幕时可用的结束时间
     * @return 新加入的字幕
     */
    public static SentenceText addItemAfterIndex(List<SentenceText> dataList, String content, int index, long maxEndTime)
            throws ApiCodeException, NullPointerException, IndexOutOfBoundsException {
        // A null list is reported as an ApiCodeException with code -1 rather than as a
        // NullPointerException.
        if (dataList == null) {
            throw new ApiCodeException("-1", "\u6570\u636e\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Clamps index into 0..size-1, or 0 for an empty list, so an out-of-range index never
        // throws. An index past the end means inserting after the last item.
        if (index <= 0) {
            index = 0;
        }
        if (dataList.size() == 0) {
            index = 0;
        } else if (index > dataList.size() - 1) {
            index = dataList.size() - 1;
        }
        int nextIndex = index + 1;
        // After clamping, nextIndex is at least 1, so hasNext depends only on whether an item
        // follows. hasCurrent is false only for an empty list.
        boolean hasNext = nextIndex < dataList.size() && nextIndex >= 0;
        boolean hasCurrent = index >= 0 && index < dataList.size();
        // The new item starts where the current one ends, or at 0 in an empty list.
        long startTime = hasCurrent ? dataList.get(index).getEndTime() : 0L;
        if (hasNext) {
            // A following item's start bounds the end and overrides the caller's maxEndTime, which
            // is used only when inserting after the last item.
            maxEndTime = dataList.get(nextIndex).getStartTime();
        }
        long available = maxEndTime - startTime;
        // Gaps of 300 ms or less are refused. Example: the current item ends at 10000 and the next
        // starts at 10250, leaving 250, so the method throws.
        if (available <= 300L) {
            throw new ApiCodeException("-1",
                    "\u65e0\u6cd5\u6dfb\u52a0\u5b57\u5e55\uff0c\u5b57\u5e55\u663e\u793a\u65f6\u95f4\u8fc7\u77ed");
        }
        // Longer gaps are capped: the current item ends at 10000 and the next starts at 20000,
        // giving a new item from 10000 to 14000. A 2000 ms gap would be filled exactly.
        if (available > 4000L) {
            SentenceText text = new SentenceText(content, startTime, startTime + 4000L);
            // Inserts directly after the current item, or at 0 in an empty list, so an already
            // time-ordered list stays ordered.
            dataList.add(hasCurrent ? nextIndex : 0, text);
            return text;
        }
        SentenceText text = new SentenceText(content, startTime, maxEndTime);
        dataList.add(hasCurrent ? nextIndex : 0, text);
        return text;
    }

    /**
     * 在index之前插入一条字幕，从上一条字幕的结束时间开始
     * @param dataList 字幕列表
     * @param content 字幕内容
     * @param index 插入位置
     * @param maxEndTime 没有当前字幕时可用的结束时间
     * @return 新加入的字幕
     */
    public static SentenceText addItemBeforeIndex(List<SentenceText> dataList, String content, int index, long maxEndTime)
            throws ApiCodeException, NullPointerException, IndexOutOfBoundsException {
        if (dataList == null) {
            throw new ApiCodeException("-1", "\u6570\u636e\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Uses the same clamping as addItemAfterIndex, so an index past the end lands on the last
        // item and the new item goes before it, not after.
        if (index <= 0) {
            index = 0;
        }
        if (dataList.size() == 0) {
            index = 0;
        } else if (index > dataList.size() - 1) {
            index = dataList.size() - 1;
        }
        int prevIndex = index - 1;
        // hasPrev amounts to an index of at least 1, and hasCurrent is false only for an empty
        // list.
        boolean hasPrev = prevIndex >= 0 && index < dataList.size();
        boolean hasCurrent = index < dataList.size() && index >= 0;
        long startTime;
        // The start comes from the previous item's end, or 0 when inserting at the front or into
        // an empty list.
        if (hasPrev) {
            startTime = dataList.get(prevIndex).getEndTime();
        } else {
            startTime = 0L;
        }
        if (hasCurrent) {
            // The current item's start caps the end, so the caller's maxEndTime matters only for
            // an empty list.
            maxEndTime = dataList.get(index).getStartTime();
        }
        long available = maxEndTime - startTime;
        // Unlike the other two helpers, this accepts any positive gap: if the previous item ends
        // at 5000 and the current starts at 5100, the result is still a 100 ms item.
        if (available <= 0L) {
            throw new ApiCodeException("-1", "\u53ef\u4f9b\u4f7f\u7528\u7684\u65f6\u957f\u4e0d\u8db3");
        }
        // Example: the previous item ends at 5000 and the current starts at 12000, so the new item
        // spans 5000 to 9000 and takes position index, pushing the current item one place later.
        if (available > 4000L) {
            SentenceText text = new SentenceText(content, startTime, startTime + 4000L);
            dataList.add(index, text);
            return text;
        }
        SentenceText text = new SentenceText(content, startTime, maxEndTime);
        dataList.add(index, text);
        return text;
    }

    /**
     * 在指定时间插入一条字幕，插在第一条开始时间不早于该时间的字幕之前
     * @param dataList 字幕列表
     * @param content 字幕内容
     * @param startTime 开始时间
     * @param maxEndTime 后面没有字幕时可用的结束时间
     * @return 新加入的字幕
     */
    public static SentenceText addItemInTime(List<SentenceText> dataList, String content, long startTime, long maxEndTime)
            throws NullPointerException, IndexOutOfBoundsException, ApiCodeException {
        if (dataList == null) {
            throw new ApiCodeException("-1", "\u6570\u636e\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Defaults to appending. The scan moves the slot to the first item whose start is at or
        // after startTime, which gives a time-ordered position only when the list is sorted by
        // start.
        int insertIndex = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getStartTime() >= startTime) {
                // That item's start replaces the caller's maxEndTime as the bound on the end. If
                // it equals startTime, the gap is 0 and the check below throws.
                maxEndTime = dataList.get(i).getStartTime();
                insertIndex = i;
                break;
            }
        }
        long available = maxEndTime - startTime;
        // A gap of exactly 300 ms is allowed here, whereas addItemAfterIndex refuses it.
        if (available < 300L) {
            throw new ApiCodeException("-1",
                    "\u65e0\u6cd5\u6dfb\u52a0\u5b57\u5e55\uff0c\u5b57\u5e55\u663e\u793a\u65f6\u95f4\u8fc7\u77ed");
        }
        // Example: with starts at 0, 5000 and 9000 and a startTime of 6000, the slot is 2 and the
        // gap is 3000, giving 6000 to 9000. With a startTime of 10000 and a maxEndTime of 30000
        // nothing matches, so the item spans 10000 to 14000 and is appended.
        if (available > 4000L) {
            SentenceText text = new SentenceText(content, startTime, startTime + 4000L);
            dataList.add(insertIndex, text);
            return text;
        }
        SentenceText text = new SentenceText(content, startTime, maxEndTime);
        dataList.add(insertIndex, text);
        return text;
    }



    public TextStyleBean getTextStyleBean() {
        // Lazily creates a style with center alignment and alpha 255 on the first call and keeps
        // it, so this never returns null and later calls return the same object.
        if(textStyleBean == null){
            textStyleBean = new TextStyleBean();
            textStyleBean.setAlign(SentenceAlign.Center);
            textStyleBean.setAlpha(255);
        }
       return textStyleBean;
    }


    //设置默认的字体阴影和轮廓
    public void setDefaultTextShadowAndContour(){
        // Does nothing while no style exists, so call getTextStyleBean first if these defaults
        // must apply to a fresh object.
        if(textStyleBean==null){
            return;
        }
        // Shadow projection and stroke share the same ColorEnum.Color_18 value, with the stroke
        // width set to STROKE_LEVEL_2.
        textStyleBean.setShadow(true);
        textStyleBean.setProjectionColor(ColorEnum.Color_18.getColorValue());
        textStyleBean.setStrokeWidth(TextStyleBean.STROKE_LEVEL_2);
        textStyleBean.setStrokeColor(ColorEnum.Color_18.getColorValue());
        textStyleBean.setContour(true);
    }

    public int getBookViewTextTag() {
        return bookViewTextTag;
    }

    public void setBookViewTextTag(int bookViewTextTag) {
        this.bookViewTextTag = bookViewTextTag;
    }

    /**
     * 动态底纹对象
     */
    private AnimatedUnderlineConfig animatedUnderline;

    /**
     * 渐变颜色
     */
    private GradientColor gradientColor;

    public GradientColor getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(GradientColor gradientColor) {
        this.gradientColor = gradientColor;
    }

    public int getCustomizeTitle() {
        return customizeTitle;
    }

    public void setCustomizeTitle(int customizeTitle) {
        this.customizeTitle = customizeTitle;
    }

    public TranslateCache.Value getTranslateValue() {
        return translateValue;
    }

    public void setTranslateValue(TranslateCache.Value translateValue) {
        this.translateValue = translateValue;
    }

    public AnimatedUnderlineConfig getAnimatedUnderline() {
        return animatedUnderline;
    }

    public void setAnimatedUnderline(AnimatedUnderlineConfig animatedUnderline) {
        this.animatedUnderline = animatedUnderline;
    }

    @Override
    public String toString() {
        // textColor is an array, so it prints as a type and identity hash rather than its colors.
        // Fields such as the Kar colors, ranges and tag are not included.
        return "SentenceText{" +
                "animAction=" + animAction +
                ", content='" + content + '\'' +
                ", endTime=" + endTime +
                ", height=" + height +
                ", heightSpacing=" + heightSpacing +
                ", isSpacial=" + isSpacial +
                ", scale=" + scale +
                ", startTime=" + startTime +
                ", textAnimAction=" + textAnimAction +
                ", textColor=" + textColor +
                ", textPosAction=" + textPosAction +
                ", textSize=" + textSize +
                ", width=" + width +
                ", widthSpacing=" + widthSpacing +
                ", id=" + id +
                '}';
    }
}
