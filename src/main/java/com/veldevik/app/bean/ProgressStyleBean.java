/*
 * Describes one progress-bar style as parsed from JSON with Gson field names. It holds a type and
 * a title, time labels for the current position and the total duration, a ring stroke with several
 * colors, a linear bar with its own colors and geometry, a background, a typeface and an overall
 * width and height. It extends SentenceText so it can be treated as a text item, but it forces the
 * text color to white. Four option flags come only from the four-argument constructor, and the
 * nested TimeBean, FontBean, CircleBar and ProgressBean classes mirror the nested JSON objects
 * shown in the sample.
 */
package com.veldevik.app.bean;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextTypeFace;

import java.io.Serializable;

public class ProgressStyleBean extends SentenceText implements Serializable {
    /**
     * type : 1
     * title : 菱形
     * time : {"current":{"font":"","fonrSize":24,"fontColor":"#FFFFFF","x":100,"y":160,"show":"false"},"duration":{"font":"","fonrSize":24,"fontColor":"#FFFFFF","x":100,"y":100,"show":"false"}}
     * stroke : {"strokeW":201,"strokeH":223,"lineWidth":28,"strokeColorArr":["red","#ebff00","#e78106","cyan"]}
     * progress : {"x":100,"y":50,"w":200,"h":20,"progressBg":"#ebe6e6","progressFg":"blue","progressThumb":null}
     * w : 0
     * h : 0
     */

    private boolean isSwitch = false;
    /**
     * These option flags are assigned only by the four-argument constructor. The no-argument
     * constructor leaves all of them false.
     */
    private boolean isClear = false;
    private boolean isMore = false;
    private boolean isExtra = false;
    private boolean switchOn;

    /**
     * The parameters come in the order clear, more, switch, extra, which is not the order the
     * fields are declared in. Callers have to follow this parameter order, or the flags land in
     * the wrong fields.
     */
    public ProgressStyleBean(boolean clear, boolean more, boolean aSwitch, boolean extra) {
        super();
        isClear = clear;
        isMore = more;
        isSwitch = aSwitch;
        isExtra = extra;
    }

    /**
     * Leaves all four flags false and every style field null or 0 until setters or a deserializer
     * fill them in.
     */
    public ProgressStyleBean() {
        super();
    }

    /**
     * In the sample above, type is 1 and w and h are 0.
     */
    private int type;
    private String title;
    private TimeBean time;
    private CircleBar stroke;
    private String bg;
    private ProgressBean progress;
    private TextTypeFace typeFace;
    private int w;
    private int h;

    public String getBg() {
        return bg;
    }

    public int getH() {
        return h;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public CircleBar getStroke() {
        return stroke;
    }

    /**
     * Always returns white, whatever color the SentenceText parent holds, so a stored red still
     * reads back as Color.WHITE.
     */
    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    public TimeBean getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getW() {
        return w;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setProgress(ProgressBean progress) {
        this.progress = progress;
    }

    public void setStroke(CircleBar stroke) {
        this.stroke = stroke;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setW(int w) {
        this.w = w;
    }

    /**
     * Groups two label styles, one for the current playback time and one for the total duration,
     * each with its own font, color, position and visibility.
     */
    public static class TimeBean implements Serializable {
        /**
         * current : {"font":"","fonrSize":24,"fontColor":"#FFFFFF","x":100,"y":160,"show":"false"}
         * duration : {"font":"","fonrSize":24,"fontColor":"#FFFFFF","x":100,"y":100,"show":"false"}
         */

        private FontBean current;
        private FontBean duration;

        public FontBean getCurrent() {
            return current;
        }

        public FontBean getDuration() {
            return duration;
        }

        public void setCurrent(FontBean current) {
            this.current = current;
        }

        public void setDuration(FontBean duration) {
            this.duration = duration;
        }

        /**
         * Gives one time label its font name, size, color string, x and y position, and a show
         * flag.
         */
        public static class FontBean implements Serializable {
            /**
             * font :
             * fonrSize : 24
             * fontColor : #FFFFFF
             * x : 100
             * y : 160
             * show : false
             */

            private String font;
            /**
             * Gson writes this field as "fontSize" and, when reading, also accepts "fonrSize" as
             * spelled in the sample, so {"fonrSize":24} yields fontSize 24. If a JSON object holds
             * both names, Gson keeps the value that appears last.
             */
            @SerializedName(value = "fontSize", alternate = {"fonrSize"})
            private int fontSize;
            private String fontColor;
            private int x;
            private int y;
            /**
             * The sample holds "show":"false" as a string, and Gson's boolean adapter parses such
             * a string, so that entry reads back as false.
             */
            private boolean show;

            public String getFont() {
                return font;
            }

            public String getFontColor() {
                return fontColor;
            }

            public int getFontSize() {
                return fontSize;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public boolean isShow() {
                return show;
            }

            public void setFont(String font) {
                this.font = font;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public void setX(int x) {
                this.x = x;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
    }

    /**
     * Describes the ring stroke. The sample's integer values, such as strokeW 201 and lineWidth
     * 28, are read into floats. The color array mixes color names and hex strings, for example
     * "red" and "#ebff00", and nothing here converts them into color ints.
     */
    public static class CircleBar implements Serializable {
        /**
         * strokeW : 201
         * strokeH : 223
         * lineWidth : 28
         * strokeColorArr : ["red","#ebff00","#e78106","cyan"]
         */

        private float strokeW;
        private float strokeH;
        private float lineWidth;
        /**
         * The getter returns this same array object, so a change a caller makes to an element
         * shows up here too.
         */
        private String[] strokeColorArr;

        public float getLineWidth() {
            return lineWidth;
        }

        public String[] getStrokeColorArr() {
            return strokeColorArr;
        }

        public float getStrokeH() {
            return strokeH;
        }

        public float getStrokeW() {
            return strokeW;
        }

        public void setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
        }

        public void setStrokeColorArr(String[] strokeColorArr) {
            this.strokeColorArr = strokeColorArr;
        }

        public void setStrokeH(float strokeH) {
            this.strokeH = strokeH;
        }

        public void setStrokeW(float strokeW) {
            this.strokeW = strokeW;
        }
    }

    /**
     * Places the linear bar at x and y with width w and height h, and stores its background,
     * foreground and thumb as strings. In the sample the thumb is null, and that value is kept as
     * null.
     */
    public static class ProgressBean implements Serializable {
        /**
         * x : 100
         * y : 50
         * w : 200
         * h : 20
         * progressBg : #ebe6e6
         * progressFg : blue
         * progressThumb : null
         */

        private int x;
        private int y;
        private int w;
        private int h;
        private String progressBg;
        private String progressFg;
        private String progressThumb;

        public int getH() {
            return h;
        }

        public String getProgressBg() {
            return progressBg;
        }

        public String getProgressFg() {
            return progressFg;
        }

        public String getProgressThumb() {
            return progressThumb;
        }

        public int getW() {
            return w;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setProgressBg(String progressBg) {
            this.progressBg = progressBg;
        }

        public void setProgressFg(String progressFg) {
            this.progressFg = progressFg;
        }

        public void setProgressThumb(String progressThumb) {
            this.progressThumb = progressThumb;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
