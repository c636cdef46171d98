/*
 * Animates falling snowflakes by drawing one decoded bitmap up to 50 times per frame onto a
 * Canvas. The constructor records the drawing area, decodes the image and then calls init(), which
 * builds the Snow list only when decoding gave a bitmap. Each showOnCanvas call moves every flake
 * by its own per-frame speed, turns it 2 degrees, sends it back to a random spot once it leaves
 * the area, and draws it through one Matrix kept across frames. setSize and reInit change only the
 * area or the bitmap; flakes keep their positions and the bitmap size they read when they were
 * made.
 */
package com.veldevik.app.view.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.veldevik.app.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnowDropView {
    private String currentPicPath;
    private final static int MAX_SNOW_COUNT = 50;
    private Bitmap bitmap;
    private List<Snow> snowList;
    private Paint paint;
    private int initToLeft, initToTop;
    private float xSpeed, ySpeed;
    private float xWidth, yHeight;
    private Random xRandom = new Random();
    private Random yRandom = new Random();
    private Matrix mtx;

    public SnowDropView(int xWidth, int yHeight, String imagePath) {
        this.xWidth = xWidth;
        this.yHeight = yHeight;
        this.currentPicPath = imagePath;
        decodePic(currentPicPath);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
        snowList = new ArrayList<>(MAX_SNOW_COUNT);
        init();
    }

    /**
     * The bitmap is decoded through BitmapUtil with 50 and 50 as the size arguments; if it comes
     * back null, init() builds no flakes and showOnCanvas returns at once.
     */
    private void decodePic(String imagePath) {
        bitmap = BitmapUtil.decodeBitmap(imagePath, 50, 50);
    }

    /**
     * 随机一个合法的x值
     */
    private float randomX(int width) {
        // 除L边缘外的一段区域,保证不会有雪花显示在左边,不好看
        return initToLeft + xRandom.nextFloat() * (xWidth - width);
    }

    /**
     * 随机一个合法的y值
     */
    private float randomY(int height) {
        // 倒置处理的yHeight,既要保证在屏幕底端再显示雪花,又要保证不出屏幕顶端
        return yHeight - (initToTop + yRandom.nextFloat() * (yHeight - height));
    }

    public String getCurrentPicPath() {
        return currentPicPath;
    }

    /**
     * 初始化所有的雪花
     */
    public void init() {
        // The spawn offsets and base speeds are reset first; the list is rebuilt only when a
        // bitmap exists, because each Snow reads the bitmap's width and height as it is built.
        initToTop = 0;
        initToLeft = 15;
        xSpeed = 300;
        ySpeed = 500;
        if (bitmap != null) {
            snowList.clear();
            for (int index = 0; index < MAX_SNOW_COUNT; index++) {
                // Snow divides by its BASESPEED of 200, so with 300 and 500 here a flake's xSpeed
                // lies in (-1.5, 1.5] pixels per frame, drifting either way, and its ySpeed in
                // [2.5, 5).
                Snow snow = new Snow(xSpeed, ySpeed);
                snowList.add(snow);
            }
        }
    }

    /**
     * Only the bitmap changes; existing flakes keep the width and height read from the earlier
     * bitmap until init() rebuilds the list.
     */
    public void reInit(String currentPicPath) {
        this.currentPicPath = currentPicPath;
        decodePic(currentPicPath);
    }

    /**
     * The new bounds are used from the next bounds check and respawn on; current flake positions
     * are not rescaled.
     */
    public void setSize(int width, int height) {
        this.xWidth = width;
        this.yHeight = height;
    }

    public void showOnCanvas(Canvas canvas, float scale) {
        if (bitmap == null) {
            return;
        }
        // 初始化一部分雪花矩阵
        if(mtx == null) {
            mtx = new Matrix();
        } else {
            mtx.reset();
        }
        int len = snowList.size();
        float baseInterpolator = 1.1f;
        // 每一片雪花移动
        float interpolator = 1 - (float) (Math.random() * 2);
        for (int index = 0 ; index<len; index++){
            Snow snow = snowList.get(index);
            // 初始化
            // x=-10086,表明雪花不在界面
            if (snow.getX() == -10086){
                // -10086 is the unset value Snow starts with, so a new flake gets a random spot on
                // its first frame before it moves.
                snow.setX(randomX(snow.getBpWidth()));
            }
            if (snow.getY() == -10086){
                snow.setY(randomY(snow.getBpHeight()));
            }
            snow.setX(snow.getX() + snow.getXSpeed());
            snow.setY(snow.getY() + snow.getYSpeed());
            snow.setDegree(snow.getDegree() + 2);
            // 若雪花位置出界,重新初始化x,y
            if (snow.getX() < -snow.getBpWidth() || snow.getX() > xWidth){
                // Example with xWidth 1080, yHeight 1920, a 50 by 50 bitmap and offsets 15 and 0:
                // randomX gives x in [15, 1045) and randomY gives y in (50, 1920], so a flake that
                // leaves through a side reappears anywhere in the area.
                snow.setX(randomX(snow.getBpWidth()));
                snow.setY(randomY(snow.getBpHeight()));
            } else if (snow.getY() > yHeight){
                snow.setX(randomX(snow.getBpWidth()));
                snow.setY(0 - snow.getBpHeight());
            }
            if(snow.getXInterpolator() == 0) {
                snow.setXInterpolator(snow.getXInterpolator() * (interpolator * baseInterpolator));
            } else if(Math.abs(snow.getXInterpolator()) > 0  && Math.abs(snow.getXInterpolator()) < snow.getBpWidth()) {
                snow.setXInterpolator(snow.getXInterpolator() * (interpolator * baseInterpolator));
            } else if(Math.abs(snow.getXInterpolator()) > snow.getBpWidth()) {
                interpolator *= -1;
            }
            // 绘制..

            float newX = snow.getBpWidth() * scale;// 新的拉伸后的图片的宽度
            float newY = snow.getBpHeight() * scale;

            float px = newX * 0.5f;
            float py = newY * 0.5f;
            // Example: bpWidth 50, scale 2, x 100 and a zero xInterpolator give newX 100 and
            // matrixTransx (100 + 50) * 2 = 300, so the scaled bitmap spans 300 to 400 and the
            // pivot px + matrixTransx = 350 is its centre.
            float matrixTransx = (snow.getX() + newX * 0.5f + snow.getXInterpolator()) * scale;
            float matrixTransy = (snow.getY() + newY * 0.5f ) * scale;
            // setTranslate replaces the whole matrix, so nothing from the previous flake carries
            // over; scaling, then translating, then rotating about the drawn centre makes each
            // flake spin in place.
            mtx.setTranslate(0, 0);
            mtx.postScale(scale, scale);
            mtx.postTranslate(matrixTransx, matrixTransy);
            mtx.postRotate(snow.getDegree(), px + matrixTransx, py + matrixTransy);

            canvas.drawBitmap(bitmap, mtx, paint);
        }
    }

    /**
     * Its field initialisers read the outer bitmap's size, so a Snow can only be built while
     * bitmap is non-null, or getWidth throws a NullPointerException.
     */
    class Snow {
        private float x = -10086;// 初始值给定这个吧:)
        private float y = -10086;
        private float xSpeed;
        private float ySpeed;
        private float BASESPEED = 200;
        private int bpWidth = bitmap.getWidth();
        private int bpHeight = bitmap.getHeight();

        private int degree = Double.valueOf(Math.random() * 360).intValue();// 角度

        private float xInterpolator;

        Snow(float xSpeed, float ySpeed) {
            float interpolator = 1 - (float) (Math.random() * 2);
            this.xInterpolator = 0;
            this.xSpeed = xSpeed * interpolator / BASESPEED;
            this.ySpeed = (ySpeed + (float) Math.random() * ySpeed) / BASESPEED;
        }

        float getX() {
            return x;
        }

        void setX(float x) {
            this.x = x;
        }

        float getY() {
            return y;
        }

        void setY(float y) {
            this.y = y;
        }

        float getXSpeed() {
            return xSpeed;
        }

        float getYSpeed() {
            return ySpeed;
        }

        int getBpHeight() {
            return bpHeight;
        }

        int getBpWidth() {
            return bpWidth;
        }

        int getDegree() {
            return degree;
        }

        void setDegree(int degree) {
            this.degree = degree;
        }

        public float getXInterpolator() {
            return xInterpolator;
        }

        public void setXInterpolator(float xInterpolator) {
            this.xInterpolator = xInterpolator;
        }

        @Override
        public String toString() {
            return "Snow{" +
                    "x=" + x +
                    ", y=" + y +
                    ", xSpeed=" + xSpeed +
                    ", ySpeed=" + ySpeed +
                    ", bpHeight=" + bpHeight +
                    ", bpWidth=" + bpWidth +
                    ", degree=" + degree +
                    ", xInterpolator=" + xInterpolator +
                    ", BASESPEED=" + BASESPEED +
                    '}';
        }
    }
}
