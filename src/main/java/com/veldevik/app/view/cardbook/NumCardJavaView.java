package com.veldevik.app.view.cardbook;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The number card book view; {@link NumCardDrawer} draws its pages from {@link PageTransform}s.
 */
public class NumCardJavaView extends View {

    public NumCardJavaView(Context context) {
        super(context);
    }

    public NumCardJavaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumCardJavaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Where one page of the book lies: its rectangle and rotation on the left and on the right half,
     * the picture it shows, and its side (1 left, 2 right, 3 the open centre spread).
     */
    public static class PageTransform {
        public static final int DIRECT_LEFT = 1;
        public static final int DIRECT_RIGHT = 2;
        public static final int DIRECT_CENTER = 3;

        public RectF leftRect;
        public RectF rightRect;
        public float leftRotate;
        public float rightRotate;
        public int bmIndex;
        public int direct;
        public int renderIndex;

        public void copyOf(PageTransform other) {
            leftRect = other.leftRect == null ? null : new RectF(other.leftRect);
            rightRect = other.rightRect == null ? null : new RectF(other.rightRect);
            leftRotate = other.leftRotate;
            rightRotate = other.rightRotate;
            bmIndex = other.bmIndex;
            direct = other.direct;
            renderIndex = other.renderIndex;
        }

        public boolean isLeft() {
            return direct == DIRECT_LEFT;
        }

        public boolean isRight() {
            return direct == DIRECT_RIGHT;
        }

        public boolean isCenter() {
            return direct == DIRECT_CENTER;
        }

        /** A page without rectangles is not drawn. */
        public boolean isEmpty() {
            return leftRect == null || rightRect == null;
        }
    }
}
