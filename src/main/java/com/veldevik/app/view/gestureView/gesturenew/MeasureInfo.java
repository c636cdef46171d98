/*
 * Holds the result of measuring a subtitle for drawing: overall size, line and word counts,
 * timing, and per-line detail for single-, double- and multi-line layouts. The layout is read from
 * which lists are set: isDoubleLine checks the second-line list, and isMultiLine needs both the
 * current sentence and the sentence list. reset lets one instance be reused across measurements.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.Typeface;

import com.veldevik.app.view.bean.ChildLyricText;
import com.veldevik.app.view.bean.TextStyleBean;

import java.io.Serializable;
import java.util.List;

public class MeasureInfo implements Serializable {

    //绘制整个文本需要的宽度和高度
    public float drawWidth;
    public float drawHeight;
    public float totalDrawWidth;

    //行数
    public int lineCount;
    //行间距
    public float lineSpace;
    //字间距
    public float subSpace;
    //文字个数
    public int wordCount;

    public long startTime;
    public long endTime;
    public String content;

    //单行的所有文字信息
    public List<LineMeasureInfo> lineMeasureInfos = null;


    //双行的所有文字信息
    public float lineOneWidth = 0, lineOneHeight = 0;
    public List<LineMeasureInfo> lineTwoMeasureInfos = null;
    public float lineTwoWidth = 0, lineTwoHeight = 0;
    public boolean currentIsOne = true;
    public int currentWordCountInDouble = 0;
    public SentenceLineMeasureInfo currentSentenceInfo;
    public List<SentenceLineMeasureInfo> sentenceLineMeasureInfos;



    //自定义排版最大的行数
    public int exceptLineCount = 2;

    /**
     * Tests only that the list exists, so an empty second-line list still counts as double-line.
     */
    public boolean isDoubleLine() {
        return lineTwoMeasureInfos != null;
    }

    public boolean isMultiLine(){
        return currentSentenceInfo != null && sentenceLineMeasureInfos != null;
    }


    /**
     * Lists are cleared rather than set to null, so isDoubleLine stays true after reset once a
     * second-line list exists, while isMultiLine turns false because currentSentenceInfo is
     * nulled. content, subSpace, currentWordCountInDouble and exceptLineCount are not touched.
     */
    public void reset() {
        drawWidth = 0;
        drawHeight = 0;
        totalDrawWidth = 0;
        lineCount = 0;
        lineSpace = 0;
        wordCount = 0;
        startTime = 0;
        endTime = 0;
        lineOneWidth = 0;
        lineOneHeight = 0;
        lineTwoWidth = 0;
        lineTwoHeight = 0;
        currentIsOne = true;
        if (lineMeasureInfos != null) {
            lineMeasureInfos.clear();
        }
        if (lineTwoMeasureInfos != null) {
            lineTwoMeasureInfos.clear();
        }
        currentSentenceInfo = null;
        if(sentenceLineMeasureInfos != null){
            sentenceLineMeasureInfos.clear();
        }
    }

    /**
     * Per-line measurement and style for multi-line layouts; the defaults are one opaque white
     * color, the default typeface and a fresh style bean.
     */
    public static class SentenceLineMeasureInfo {
        public boolean isFirstLine = false;
        public boolean isLastLine = false;
        public List<LineMeasureInfo> lineMeasureInfos = null;
        public float lineWidth = 0, lineHeight = 0;
        public long startTime = 0;
        public long endTime = 0;
        public int lineCount = 0;
        public int wordCount = 0;
        public int textSize = 0;
        public float letterSpace = 0f;
        public int[] textColor = new int[]{0xffffffff};
        public Typeface typeface = Typeface.DEFAULT;
        public TextStyleBean styleBean = new TextStyleBean();
        public int textColorOritation = 2;

        public float totalDrawWidth = 0f;
    }

    public static class LineMeasureInfo {
        public List<ChildLyricText> childLyricTexts;
        public String lineContent;
        public long startTime;
        public long endTime;

        public float lineWidth;
        public float lineHeight;
    }

}
