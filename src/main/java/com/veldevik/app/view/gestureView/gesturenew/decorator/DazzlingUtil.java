/*
 * Builds animated gradient shaders for the dazzling text mode. getDazzlingShader checks that the
 * sentence has colors and is in that mode. Then getDazzlingEnternal creates a fresh linear or
 * sweep gradient over the given box and moves it by a counter that each call steps forward or
 * back, so calling it once per frame makes the colors slide or spin. The single instance, its
 * counter and its matrix are shared by every sentence that uses it.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.veldevik.app.view.bean.SentenceText;

public class DazzlingUtil {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static DazzlingUtil instance=null;
    /**
     * One matrix reused by every call; setTranslate and setRotate replace its previous contents
     * rather than adding to them.
     */
    private Matrix shaderMatrx=null;
    public static DazzlingUtil getInstance(){
        if(instance==null){
            instance=new DazzlingUtil();
        }
        return instance;
    }


    /**
     * Offset shared by all types: types 1, 3 and 6 add 5, type 2 adds 2, type 5 subtracts 2, and
     * types 4 and 7 subtract 5; it is never reset. Java's remainder keeps its sign, so starting
     * from 0, after 30 calls of type 4 with width 100 the shift is -150 % 100 = -50.
     */
    private int dazzlingCacheTranslate=0;
    //获取动态值
    public  <T extends SentenceText> Shader getDazzlingEnternal(int type,int[] textColors,float cx,float cy,float width,float height){
        // Type 1 spans the box width at its center y, and REPEAT tiling lets the shifted pattern
        // wrap. Example: starting from 0, after 30 calls with width 100 the counter is 150 and the
        // shift is 150 % 100 = 50.
        if(type==1){
            //从左往右
            float leftX=cx-width/2;
            float rightX=cx+width/2;
            Shader shader=new LinearGradient(leftX,cy,rightX,cy,textColors,null,Shader.TileMode.REPEAT);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate+=5;
            shaderMatrx.setTranslate(dazzlingCacheTranslate%width,0);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else if(type==4){
            //从右往左
            float leftX=cx-width/2;
            float rightX=cx+width/2;
            Shader shader=new LinearGradient(leftX,cy,rightX,cy,textColors,null,Shader.TileMode.REPEAT);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate-=5;
            shaderMatrx.setTranslate(dazzlingCacheTranslate%width,0);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else if(type==2){
            //从上往下
            float topY=cy-height/2;
            float bottomY=cy+height/2;
            // Types 2 and 5 run the gradient from top to bottom and shift it vertically by the
            // counter modulo height, in steps of 2.
            Shader shader=new LinearGradient(cx,topY,cx,bottomY,textColors,null,Shader.TileMode.REPEAT);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate+=2;
            shaderMatrx.setTranslate(0,dazzlingCacheTranslate%height);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else if(type==5){
            //从下往上
            float topY=cy-height/2;
            float bottomY=cy+height/2;
            Shader shader=new LinearGradient(cx,topY,cx,bottomY,textColors,null,Shader.TileMode.REPEAT);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate-=2;
            shaderMatrx.setTranslate(0,dazzlingCacheTranslate%height);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else if(type==3){
            //从左上角往右下角
            //等同于斜着
            float leftX=cx-width/2;
            float rightX=cx+width/2;
            float topY=cy-height/2;
            float bottomY=cy+height/2;
            // The diagonal type spans corner to corner but still shifts only along x, by the
            // counter modulo width.
            Shader shader=new LinearGradient(leftX,topY,rightX,bottomY,textColors,null,Shader.TileMode.REPEAT);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate+=5;
            shaderMatrx.setTranslate(dazzlingCacheTranslate%width,0);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else if(type==6){
            //顺时针
            Shader shader=new SweepGradient(cx,cy,textColors,null);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate+=5;
            shaderMatrx.setRotate(dazzlingCacheTranslate%360,cx,cy);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else if(type==7){
            //逆时针
            Shader shader=new SweepGradient(cx,cy,textColors,null);
            if(shaderMatrx==null){
                shaderMatrx=new Matrix();
            }
            dazzlingCacheTranslate-=5;
            shaderMatrx.setRotate(dazzlingCacheTranslate%360,cx,cy);
            shader.setLocalMatrix(shaderMatrx);
            return shader;
        }else{
            // Unknown types return null and leave the counter untouched; startDraw then keeps the
            // paint's previous shader.
            return null;
        }
    }

    //获取动态值
    public  <T extends SentenceText> Shader getDazzlingShader(T sentenceBean,float cx,float cy,float width,float height){
        // Returns null unless the sentence exists, has at least one color and is in dazzling
        // orientation; only then does the counter move.
        if(sentenceBean!=null&&sentenceBean.getTextColors()!=null&&sentenceBean.getTextColors().length>0 && sentenceBean.getTextColorOriration()==SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE){//炫彩
            int type=sentenceBean.getDazzlingType();
            int[] textColors=sentenceBean.getTextColors();
            return getDazzlingEnternal(type,textColors,cx,cy,width,height);
        }else{
            return null;
        }
    }

}
