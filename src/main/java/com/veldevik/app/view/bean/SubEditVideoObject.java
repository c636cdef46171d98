/*
 * Holds the editable state of one video: its MatterEvent list, the title, chartlet and 3D event
 * lists, placement rectangles and centres, size and text style. Most getters create a default on
 * first call when the field is null. This also covers fields that Java deserialization leaves
 * null, as it does for transient ones. Setters for points and rectangles copy coordinates into the
 * existing object instead of keeping the caller's reference.
 */
package com.veldevik.app.view.bean;

import com.veldevik.app.bean.event.AddTitleEvent;
import com.veldevik.app.bean.event.ChartletEvent;
import com.veldevik.app.bean.event.MatterEvent;
import com.veldevik.app.bean.event.Mv3DEvent;
import com.veldevik.app.view.bean.template.GradualEnum;
import com.veldevik.app.view.bean.template.GradualHoriEnum;
import com.veldevik.app.view.bean.template.ScreenRatioEnum;
import com.veldevik.app.view.bean.template.StyleEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubEditVideoObject extends VideoObject implements Serializable {

    public static final int DEFAULT_MULTI_LINES = 3;
    private List<MatterEvent> videoPath = new ArrayList<>();
    private String tempPath;
    private BgPoint picPointF;
    private int videoType = -1;
    private BgRectF videoRect;
    private BgRectF videoVisibleRect;
    private BgPoint videoCenter;
    private BgPoint subCenter;
    private int videoWidth;
    private int videoHeight;
    private List<AddTitleEvent> addTitleEvents = new ArrayList<>();
    private List<ChartletEvent> chartletEvents = new ArrayList<>();
    /**
     * Transient, so this is null after deserialization; add3D and readers go through
     * getMv3DEvents, which rebuilds it empty.
     */
    private transient List<Mv3DEvent> mv3DBeans = new ArrayList<>();
    private ScreenRatioEnum screenRatioEnum = ScreenRatioEnum.clear;
    private String captionStyleEnum = null;

    /**
     * Starts from the integer constant 3, widened to 3.0f.
     */
    private float lineSpace = DEFAULT_MULTI_LINES;

    /**
     * These four transient style fields are not saved and come back null after deserialization.
     * The shown getters apply no default for them.
     */
    private transient StyleEnum styleEnum = StyleEnum.StyleEnum_clear;
    private transient GradualEnum gradualEnum = GradualEnum.Color_clear;
    private transient GradualHoriEnum gradualHoriEnum = GradualHoriEnum.Color_clear;
    private transient int[] textColor = null;

    private TextStyleBean styleBean;

    public void add3D(Mv3DEvent mv3DBean) {
        getMv3DEvents().add(mv3DBean);
    }

    public List<AddTitleEvent> getAddTitleEvents() {
        if (addTitleEvents == null) {
            addTitleEvents = new ArrayList<>();
        }
        return addTitleEvents;
    }

    public List<ChartletEvent> getChartletEvents() {
        if (chartletEvents == null) {
            chartletEvents = new ArrayList<>();
        }
        return chartletEvents;
    }

    public GradualHoriEnum getGradualHoriEnum() {
        return gradualHoriEnum;
    }

    public void setGradualHoriEnum(GradualHoriEnum gradualHoriEnum) {
        this.gradualHoriEnum = gradualHoriEnum;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public List<Mv3DEvent> getMv3DEvents() {
        if (mv3DBeans == null) {
            mv3DBeans = new ArrayList<>();
        }
        return mv3DBeans;
    }

    public BgPoint getPicPointF() {
        if (picPointF == null) {
            picPointF = new BgPoint(0, 0);
        }
        return picPointF;
    }

    public ScreenRatioEnum getScreenRatioEnum() {
        // A null field yields clear without being stored, unlike the other lazy getters.
        return screenRatioEnum == null ? ScreenRatioEnum.clear : screenRatioEnum;
    }

    public void setCaptionStyleEnum(String captionStyleEnum) {
        this.captionStyleEnum = captionStyleEnum;
    }

    @Override
    public List<SentenceText> getSentenceList() {

        List<SentenceText> tempSentenceList = super.getSentenceList();
        if (tempSentenceList == null) {
            tempSentenceList = new ArrayList<>();
        }
        // Storing the list back means a list created here is the one later callers see, so
        // additions to it persist.
        setSentenceList(tempSentenceList);
        return tempSentenceList;
    }

    public TextStyleBean getStyleBean() {
        if (styleBean == null) {
            styleBean = new TextStyleBean();
        }
        return styleBean;
    }

    public String getTempPath() {
        return tempPath;
    }

    public int[] getTextColor() {
        return textColor;
    }


    public BgPoint getVideoCenter() {
        if (videoCenter == null) {
            // The default centre is half the current size: 1280×720 gives (640,360). Later size
            // changes don't move it, so set width and height first, or it stays (0,0) until
            // setVideoCenter.
            videoCenter = new BgPoint(videoWidth / 2f, videoHeight / 2f);
        }
        return videoCenter;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public List<MatterEvent> getVideoPath() {
        return videoPath;
    }

    public BgRectF getVideoRect() {
        if (videoRect == null) {
            videoRect = new BgRectF(0, 0, 1, 1);
        }
        return videoRect;
    }

    public int getVideoType() {
        return videoType;
    }

    public BgRectF getVideoVisibleRect() {
        if (videoVisibleRect == null) {
            videoVisibleRect = new BgRectF(0, 0, 1, 1);
        }
        return videoVisibleRect;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * A null point is ignored; otherwise its coordinates are copied into the lazily created
     * picPointF.
     */
    public void setPicPointF(BgPoint point) {
        if (point != null) {
            getPicPointF().set(point.x, point.y);
        }
    }

    public void setStyleBean(TextStyleBean styleBean) {
        this.styleBean = styleBean;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setTextColor(int[] textColor) {
        this.textColor = textColor;
    }

    /**
     * getVideoCenter may first create the size-based default, which center's coordinates then
     * overwrite.
     */
    public void setVideoCenter(BgPoint center) {
        if (center != null) {
            getVideoCenter().set(center.x, center.y);
        }
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Keeps the caller's list itself. A null here makes getVideoPath return null, since that
     * getter has no lazy default.
     */
    public void setVideoPath(List<MatterEvent> videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * Copies the four edges; a null rect leaves the current one unchanged.
     */
    public void setVideoVisibleRect(BgRectF rect) {
        if (rect != null) {
            getVideoVisibleRect().set(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
