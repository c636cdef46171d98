/*
 * Composites two generated bitmaps with PorterDuff DST_IN inside a software layer. getDest draws a
 * filled circle covering its bitmap, and getSrc fills a rectangle across its bitmap. onDraw draws
 * the circle at the origin, switches the paint to DST_IN, draws the rectangle bitmap offset by 150
 * pixels, and then clears the mode again. Both bitmaps are created anew on every draw pass.
 */
package com.veldevik.app.view.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ScenePuzzleView extends View {
    Paint mPaint;
    public ScenePuzzleView(Context context) {
        this(context,null);
    }

    public ScenePuzzleView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ScenePuzzleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public ScenePuzzleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        context.getResources();
        // A software layer makes the PorterDuff mode blend against this view's own pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
    }

    public Bitmap getDest(int w,int h){
        Bitmap bp=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(bp);
        Paint p=new Paint();
        p.setColor(Color.parseColor("#FF8C00"));
        c.drawCircle(w/2, h/2, w/2, p);
        bp.setHasAlpha(true);

        return bp;
    }

    public Bitmap getSrc(int w,int h){
        Bitmap bp=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(bp);
        Paint p=new Paint();
        p.setColor(Color.parseColor("#006400"));
        // The rectangle reaches past a 300-pixel bitmap, and the bitmap's bounds clip it, so the
        // whole bitmap ends up opaque.
        c.drawRect(0, 0, 400, 400, p);
        bp.setHasAlpha(true);
        return bp;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawBitmap(getDest(300,300), 0, 0,mPaint);
        // DST_IN keeps what is already drawn wherever the incoming bitmap is opaque, and it never
        // paints the incoming colour itself.
        mPaint.setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(getSrc(300,300),150,150,mPaint);
        // The mode is reset so the next onDraw starts its first drawBitmap with normal blending.
        mPaint.setXfermode(null);

    }
}
