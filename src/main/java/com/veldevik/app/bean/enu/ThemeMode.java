/*
 * Maps the integer codes 0 to 5 onto six constants and back: getValue returns the code given to
 * the constructor, and getMode turns a code into its constant.
 */
package com.veldevik.app.bean.enu;

public enum ThemeMode {
    WEIXIN(0),
    WEIBO(1),
    QQ(2),
    DING(3),
    TAOBAO(4),
    DOUYING(5);
    int value;
    ThemeMode(int value){
        this.value=value;
    }
    /**
     * Any code outside 1 to 5 falls back to WEIXIN, so getMode(0), getMode(-1) and getMode(9) all
     * return WEIXIN.
     */
    public static ThemeMode getMode(int value){
        ThemeMode resultMode=ThemeMode.WEIXIN;
        switch (value){
            case 1:
                resultMode=ThemeMode.WEIBO;
                break;
            case 2:
                resultMode=ThemeMode.QQ;
                break;
            case 3:
                resultMode=ThemeMode.DING;
                break;
            case 4:
                resultMode=ThemeMode.TAOBAO;
                break;
            case 5:
                resultMode=ThemeMode.DOUYING;
                break;
        }
        return resultMode;
    }
    public int getValue(){
        return value;
    }
}
