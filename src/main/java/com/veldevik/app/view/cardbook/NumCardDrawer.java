/*
 * Renders a row of page images as an open book on a Canvas, tilting each half-page about the Y
 * axis with android.graphics.Camera and animating page turns. Page paths in numBmIds and their
 * decoded 720x720 bitmaps in numBms run side by side. setImages and initNumBms decode them along
 * with a front and back cover, and calShownCards then gives each page a PageTransform copied from
 * a five-slot template: two stacked left slots, the open centre spread and two stacked right
 * slots. Each onDraw overload hands off to drawTransformPage, which draws the pages outside-in and
 * moves each visible half part of the way toward its neighbouring slot by a progress derived from
 * rotateY. The card size must be set through updateDrawerSize before images load, and the decoders
 * draw with paints that initNumBms creates, so it must run before addPage or replacePageImg.
 */
package com.veldevik.app.view.cardbook;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import android.text.TextUtils;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.cardbook.NumCardJavaView.PageTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutators change the shared lists and index fields in place; those that refresh also rebuild the
 * transforms and invalidate the owning view, so the next onDraw shows the change.
 */
public class NumCardDrawer {

    // 动画相关
    // 动画运行状态
    public static final int STATE_LEFT_ING = 2;
    /**
     * The state passed to onDraw picks the angle range in drawTransformPage: LEFT_ING and
     * OPEN_BOOK run rotateY from 15 up to 165, RIGHT_ING and CLOSE_BOOK from 165 down to 15, and
     * any other value, such as STATE_NORMAL, draws every page at its resting angle.
     */
    public static final int STATE_RIGHT_ING = 3;
    public static final int STATE_OPEN_BOOK = 5;
    public static final int STATE_CLOSE_BOOK = 6;
    public static final int STATE_NORMAL = 4;
    public static final long OPEN_BOOK_DURATION = 500;

    public static final long pageAnimMill = 500;//翻页动画时间
    public static final long pagePauseMill = 1000;//翻页停顿时间

    // 动画角度变化
    public static final float maxRotate = 165f;  // 最大旋转角度
    /**
     * minRotate is the resting tilt of the centre spread's halves (+15 left, -15 right) and one
     * end of each turn; maxRotate is the other end of a turning leaf, and midRotate is the edge-on
     * angle beyond which a leaf face is skipped.
     */
    public static final float minRotate = 15f;   // 最小旋转角度
    public static final float midRotate = 90f;   // 中间旋转角度

    /**
     * Size of the render window: the current page plus two on each side. It fixes the length of
     * both renderPageTrangeforms and currentRenderPageBms.
     */
    private static final int currentRenderPageSize = 5; //当前渲染页数
    /**
     * updateDrawerSize sets this so two cards side by side are centred; calShownCards also uses it
     * as the distance the stacked side slots are pushed inward.
     */
    private float paddingHorizontal = 0;//左右边框
    private float paddingVertical = 0;//上下边框
    private float fullWidth = 0;//总共的宽度

    // 相机参数
    private float mperspScale = 1;//相机缩放比例
    /**
     * Z translation applied to the camera before every rotation in the card-drawing helpers.
     */
    private float depthZ = -1;//相机深度
    private float rotateX = 0;
    /**
     * Never applied to a card directly; drawTransformPage maps it to a progress within the current
     * state's angle range.
     */
    private float rotateY = 0;

    // 翻页参数
    private float cardWidth = 0;
    private float cardHeight = 0;
    /**
     * Upper end of the angle range that rotateY is mapped through; it equals maxRotate.
     */
    private static final float centerRotateYMax = 165f;  // 翻页最大旋转Y轴角度
    // 绘制相关的对象
    private Camera mCamera = new Camera();
    private Paint mPaint = new Paint();
    private Paint centerFoldPaint;
    private Matrix mMatrix = new Matrix();
    private Paint mPaintText = new Paint();
    private Paint mErrPaint = new Paint();//加载失败

    // 图片相关
    private List<Bitmap> numBms = new ArrayList<>();
    private List<String> numBmIds = new ArrayList<>();
    /**
     * Index of the page shown as the open centre spread; calShownCards centres the render window
     * on it.
     */
    private int curShowNum = 0;
    /**
     * Page count used for bounds checks and page labels. initNumBms sets it to the number of
     * decoded bitmaps, and add and remove keep it in step.
     */
    private int totalPage = 0;
    /**
     * Drawn whole in place of the incoming page when a turn or close starts from the last page.
     */
    private Bitmap backCorverBitmap;//封底图

    private int bgColor = Color.WHITE;
    /**
     * Stroke colour of the border drawn round every decoded page and round any cover that has no
     * image.
     */
    private int emptyFrameColor = Color.parseColor("#C5C8D4");
    private int[] emptyFoldColor = new int[]{Color.parseColor("#20FFFFFF"), Color.parseColor("#00FFFFFF")};

    // 圆角半径
    private static final int corner = 20;

    /**
     * Page indices of the five render slots, with -1 where a slot falls before the first page or
     * after the last; calShownCards rebuilds it on each call.
     */
    private int[] currentRenderPageBms;
    private int fps = 25;
    /**
     * pageTextSize is used for page labels at zoom 1 and exportTextSize at any other zoom;
     * pageNumOff is the gap kept between a label and the card's right edge.
     */
    private float pageTextSize;
    private float exportTextSize;
    private float pageNumOff;

    /**
     * thumb is the cover image path; when no file exists there, initNumBms decodes the covers from
     * the resource id held in thumbColor instead.
     */
    private String thumb;
    private Bitmap thumbBitmap;
    private int thumbColor;
    private String main3DBg;
    /**
     * Both are created in initNumBms and used by every decoder. roundRectPaint draws the white
     * rounded base and the border; xfermodePaint draws the image in SRC_ATOP mode, so the image
     * keeps only the pixels that fall over that base.
     */
    private Paint roundRectPaint, xfermodePaint;
    /**
     * pageTransforms has one entry per page and places it on screen. renderPageTrangeforms is the
     * five-slot template those entries are copied from, and it supplies the neighbour when a page
     * sits at the edge of the window.
     */
    private PageTransform[] pageTransforms;
    private PageTransform[] renderPageTrangeforms;
    /**
     * May be null, in which case redraw requests are skipped.
     */
    private final View view;

    /**
     * Both getters return class constants, so the values are the same for every instance.
     */
    public long getPageAnimMill() {
        return pageAnimMill;
    }

    public long getPagePauseMill() {
        return pagePauseMill;
    }

    /**
     * Builds a cover of exactly card size. The white base is drawn one corner radius past the
     * inner edge, so only the outer corners stay rounded (the left ones for isLeft, the right ones
     * otherwise); the image is then centre-cropped into it.
     */
    private Bitmap decodePageThumbImg(String path, boolean isLeft) {
        Bitmap src = BitmapUtil.decodeBitmap(path);
        // ARGB_4444 uses half the memory of ARGB_8888, at a lower colour depth.
        Bitmap bg = Bitmap.createBitmap((int) cardWidth, (int) cardHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bg);
        roundRectPaint.setColor(Color.WHITE);
        roundRectPaint.setStyle(Paint.Style.FILL);
        if (isLeft)
            canvas.drawRoundRect(-corner, 0, bg.getWidth(), bg.getHeight(), corner, corner, roundRectPaint);
        else
            canvas.drawRoundRect(0, 0, bg.getWidth() + corner, bg.getHeight(), corner, corner, roundRectPaint);
        if (BitmapUtil.isValid(src)) {
            float bw = src.getWidth(), bh = src.getHeight();
            // imageScale is the larger of the two fill ratios, so the scaled image covers the card
            // on both axes; for a 1000x1000 image on a 494x988 card it is max(0.494, 0.988) =
            // 0.988.
            float imageScale = Math.max(cardWidth * 1f / bw, cardHeight * 1f / bh);
            float w = bw * imageScale, h = bh * imageScale;
            float pw = (w / 2 - bg.getWidth() / 2f) / w;
            float ph = (h / 2 - bg.getHeight() / 2f) / h;
            float pcw = (w / 2 + bg.getWidth() / 2f) / w;
            float pch = (h / 2 + bg.getHeight() / 2f) / h;
            // pw to pch are the card's edges as fractions of the scaled image, so multiplying by
            // the source size gives the centred source window; with the numbers above that is
            // (250, 0, 750, 1000), the middle half of the width and the full height.
            Rect cliRect = new Rect((int) (pw * bw), (int) (ph * bh), (int) (pcw * bw), (int) (pch * bh));
            RectF bgRect = new RectF(0, 0, bg.getWidth(), bg.getHeight());
            canvas.drawBitmap(src, cliRect, bgRect, xfermodePaint);
            // The decoded source is recycled once it has been copied; the caller gets the new
            // card-sized bitmap.
            BitmapUtil.recycle(src);
            return bg;
        } else {
            // Without an image the card stays white and gets only a border in emptyFrameColor,
            // with the same one-sided rounding.
            roundRectPaint.setColor(emptyFrameColor);
            roundRectPaint.setStyle(Paint.Style.STROKE);
            if (isLeft) {
                canvas.drawRoundRect(-corner, 0, bg.getWidth(), bg.getHeight(), corner, corner, roundRectPaint);
            } else {
                canvas.drawRoundRect(0, 0, bg.getWidth() + corner, bg.getHeight(), corner, corner, roundRectPaint);
            }
            return bg;
        }
    }

    /**
     * 在索引后插入数字卡片
     *
     * @param url
     * @return 返回插入成功的索引
     */
    public int addPage(String url) {
        // Inserts just after the shown page without moving curShowNum, so the new page becomes the
        // next one: with curShowNum 2 and five pages it lands at 3, and with empty lists the min
        // gives 0. Returns -1 when decoding gives nothing valid, including when the card size is
        // not yet set.
        Bitmap src = decodePageImg(url);
        if (BitmapUtil.isValid(src)) {
            int insertIndex = Math.min(curShowNum + 1, numBms.size());
            totalPage++;
            numBmIds.add(insertIndex, url);
            numBms.add(insertIndex, src);
            // Rebuilds every transform around the unchanged current page, so the new page takes a
            // slot on the right side.
            calShownCards((int) fullWidth, getCurShowNum());
            if (view != null) view.invalidate();
            return insertIndex;
        } else {
            return -1;
        }
    }

    /**
     * Draws only the book: the canvas is neither cleared nor shifted, unlike the two other
     * overloads.
     */
    public void onDraw(Canvas canvas, int state, float zoom) {
        // Nothing is drawn until both the paths and the decoded bitmaps exist and calShownCards
        // has built the transforms.
        if (canvas == null || Utils.isEmptyCollection(numBmIds) || Utils.isEmptyCollection(numBms))
            return;

        if (pageTransforms == null || pageTransforms.length <= 0) return;
        drawTransformPage(canvas, state, zoom);
    }

    /**
     * Removes the page and rebuilds and redraws in the same call.
     */
    public boolean removePage(int index) {
        return removePage(index, true);
    }

    /**
     * Replaces all pages and returns to the first page, because initNumBms resets curShowNum
     * before calShownCards centres the window on it.
     */
    public void setImages(String thumb, List<String> images) {
        numBmIds.clear();
        numBmIds.addAll(images);
        this.thumb = thumb;
        initNumBms();
        calShownCards((int) fullWidth, getCurShowNum());
    }

    /**
     * 不是异步的,最好在异步获取的位置计算完成后在回调面执行删除逻辑
     * 删除指定索引位置数字卡片
     *
     * @param index
     */
    public boolean removePage(int index, boolean refresh) {
        // The last remaining page can't be removed, and an index outside 0..totalPage-1 changes
        // nothing; both cases return false.
        if (totalPage <= 1 || index < 0 || index >= totalPage) {
            return false;
        }
        numBmIds.remove(index);
        numBms.remove(index);
        totalPage--;
        // Removing a page before the current one shifts the current index down, so the same page
        // stays shown. Removing the current page lets the following page take its slot, or the
        // page before it when the last page is removed.
        if (index < curShowNum) {
            curShowNum--;
        }
        // Example: with five pages and index 4 shown, removing index 4 leaves totalPage 4 and
        // clamps curShowNum to 3.
        curShowNum = Math.max(0, Math.min(curShowNum, totalPage - 1));
        // Passing refresh=false lets several removals share one rebuild; until calShownCards or
        // update() runs, pageTransforms stays as built for the old page count.
        if (refresh) {
            calShownCards((int) fullWidth, getCurShowNum());
            if (view != null) view.invalidate();
        }
        return true;
    }

    public void onDraw(Canvas canvas, int state, float zoom, Bitmap topBg, float offset) {
        if (canvas == null || Utils.isEmptyCollection(numBmIds) || Utils.isEmptyCollection(numBms))
            return;
        if (pageTransforms == null || pageTransforms.length <= 0) return;
        // Without a background bitmap the canvas is cleared to bgColor. With one, the bitmap is
        // scaled to cover the whole canvas and centred, and the overflow is cropped.
        if (topBg == null) {
            canvas.drawColor(bgColor);
        } else {
            Matrix m = new Matrix();
            m.postScale(1, 1);
            int w = topBg.getWidth();
            int h = topBg.getHeight();
            float imageScale = canvas.getWidth() * 1f / w;
            // Example: a 1000x1000 image on a 1080x1920 canvas takes max(1.08, 1.92) = 1.92,
            // becomes 1920x1920 and is drawn from left -420, top 0.
            imageScale = Math.max(imageScale, canvas.getHeight() * 1f / h);
            float scaledW = w * imageScale;
            float scaledH = h * imageScale;
            float left = (canvas.getWidth() - scaledW) / 2f;
            float top = (canvas.getHeight() - scaledH) / 2f;
            canvas.drawBitmap(topBg, null, new RectF(left, top, scaledW + left, scaledH + top), null);
        }
        // The offset moves only the book, not the background, and is undone afterwards, so the
        // caller's canvas matrix ends as it began.
        if (offset != 0)
            canvas.translate(offset, 0);
        drawTransformPage(canvas, state, zoom);
        if (offset != 0)
            canvas.translate(-offset, 0);
    }

    /**
     * Same as the path overload, except the covers come from the resource id in thumbColor; a file
     * that still exists at the earlier thumb path is used instead.
     */
    public void setImages(int thumbColor, List<String> urls) {
        numBmIds.clear();
        numBmIds.addAll(urls);
        this.thumbColor = thumbColor;
        initNumBms();
        calShownCards((int) fullWidth, getCurShowNum());
    }


    /**
     * totalPage is raised before the comparison, so an index equal to the old page count still
     * goes through add(index, ...) and only larger indices append. Unlike addPage(String), this
     * neither rebuilds transforms nor requests a redraw; update() does both.
     */
    public int addPage(int index, String path) {
        Bitmap src = decodePageImg(path);
        if (BitmapUtil.isValid(src)) {
            totalPage++;
            if (index < totalPage) {
                numBmIds.add(index, path);
                numBms.add(index, src);
                return index;
            } else {
                numBmIds.add(path);
                numBms.add(src);
                return numBms.size();
            }
        } else {
            return -1;
        }
    }

    /**
     * Draws the book shifted horizontally by offset, without painting any background.
     */
    public void onDraw(Canvas canvas, int state, float zoom, float offset) {
        if (canvas == null || Utils.isEmptyCollection(numBmIds) || Utils.isEmptyCollection(numBms))
            return;

        if (pageTransforms == null || pageTransforms.length <= 0) return;
        if (offset != 0)
            canvas.translate(offset, 0);
        drawTransformPage(canvas, state, zoom);
        if (offset != 0)
            canvas.translate(-offset, 0);
    }

    /**
     * Same cover building as the path version, but the source is decoded from a resource id at
     * card size.
     */
    private Bitmap decodePageThumbImg(int colorId, boolean isLeft) {
        Bitmap src = BitmapUtil.decodeResource(colorId, (int) cardWidth, (int) cardHeight);
        Bitmap bg = Bitmap.createBitmap((int) cardWidth, (int) cardHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bg);
        roundRectPaint.setColor(Color.WHITE);
        roundRectPaint.setStyle(Paint.Style.FILL);
        if (isLeft)
            canvas.drawRoundRect(-corner, 0, bg.getWidth(), bg.getHeight(), corner, corner, roundRectPaint);
        else
            canvas.drawRoundRect(0, 0, bg.getWidth() + corner, bg.getHeight(), corner, corner, roundRectPaint);
        if (BitmapUtil.isValid(src)) {
            float bw = src.getWidth(), bh = src.getHeight();
            float imageScale = Math.max(cardWidth * 1f / bw, cardHeight * 1f / bh);
            float w = bw * imageScale, h = bh * imageScale;
            float pw = (w / 2 - bg.getWidth() / 2f) / w;
            float ph = (h / 2 - bg.getHeight() / 2f) / h;
            float pcw = (w / 2 + bg.getWidth() / 2f) / w;
            float pch = (h / 2 + bg.getHeight() / 2f) / h;
            Rect cliRect = new Rect((int) (pw * bw), (int) (ph * bh), (int) (pcw * bw), (int) (pch * bh));
            RectF bgRect = new RectF(0, 0, bg.getWidth(), bg.getHeight());
            canvas.drawBitmap(src, cliRect, bgRect, xfermodePaint);
            BitmapUtil.recycle(src);
            return bg;
        } else {
            roundRectPaint.setColor(emptyFrameColor);
            roundRectPaint.setStyle(Paint.Style.STROKE);
            if (isLeft) {
                canvas.drawRoundRect(-corner, 0, bg.getWidth(), bg.getHeight(), corner, corner, roundRectPaint);
            } else {
                canvas.drawRoundRect(0, 0, bg.getWidth() + corner, bg.getHeight(), corner, corner, roundRectPaint);
            }
            return bg;
        }
    }


    /**
     * 绘制翻页效果
     *
     * @param canvas
     * @param pageState
     * @param zoom
     */
    private void drawTransformPage(Canvas canvas, int pageState, float zoom) {
        // Maps each state to the angle range that rotateY travels through. In the default range
        // both ends are equal, so progress divides by zero and becomes infinite or NaN instead of
        // throwing; the default branches of the transform methods ignore progress and draw pages
        // at rest.
        float startAngle = centerRotateYMax, endAngle = minRotate;
        switch (pageState) {
            case STATE_LEFT_ING:
                startAngle = minRotate;
                endAngle = centerRotateYMax;
                break;
            case STATE_RIGHT_ING:
                startAngle = centerRotateYMax;
                endAngle = minRotate;
                break;
            case STATE_CLOSE_BOOK:
                startAngle = centerRotateYMax;
                endAngle = minRotate;
                break;
            case STATE_OPEN_BOOK:
                startAngle = minRotate;
                endAngle = centerRotateYMax;
                break;
            default:
                startAngle = -1;
                endAngle = -1;
                break;
        }
        // Any exception ends this frame's drawing where it occurs and is not rethrown.
        try {
            // progress runs from 0 to 1 across a turn: in LEFT_ING, rotateY 90 gives (90 - 15) /
            // (165 - 15) = 0.5.
            float progress = (rotateY - startAngle) / (endAngle - startAngle);
            int startIndex;
            // The walk draws left-side pages from the outermost inward, then right-side pages from
            // the last index back toward the centre, so the centre spread is drawn on top. When
            // the current page is the first, there are no left pages, so the walk starts at the
            // last index.
            if (pageTransforms[0].isCenter()) {//当前显示第一页
                startIndex = pageTransforms.length - 1;
            } else {
                startIndex = 0;
            }
            // An empty transform draws nothing but still steers the walk through its direction.
            while (pageTransforms != null && startIndex < pageTransforms.length && startIndex >= 0) {
                PageTransform transform = pageTransforms[startIndex];
                if (transform == null || transform.isEmpty()) {
                } else {
                    if (pageTransforms[startIndex].isLeft()) {//后半域-左翻页
                        transformLeft(canvas, progress, pageTransforms, startIndex, pageState, zoom);
                    } else if (pageTransforms[startIndex].isRight()) {//前半域-右翻页
                        transformRight(canvas, progress, pageTransforms, startIndex, pageState, zoom);
                    } else if (pageTransforms[startIndex].isCenter()) {
                        transformCenter(canvas, progress, pageTransforms, startIndex, pageState, zoom);
                    }
                }
                int end = startIndex + 1;
                boolean next = end < pageTransforms.length;
                if (pageTransforms[startIndex].isLeft()) {
                    if (next) {
                        // From a left page, the walk jumps to the last index as soon as the next
                        // entry is the centre, so the whole right side is drawn before it.
                        startIndex = pageTransforms[end].isCenter() ? pageTransforms.length - 1 : end;
                    } else {
                        startIndex++;
                    }
                } else if (pageTransforms[startIndex].isRight()) {
                    startIndex--;
                } else if (pageTransforms[startIndex].isCenter()) {
                    // Reaching the centre ends the walk, because every other entry has already
                    // been drawn by then.
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param index
     */
    private void transformCenter(Canvas canvas, float progress, PageTransform[] pageTransforms, int index, int pageState, float zoom) {
        // These are the centre spread's resting angles and x positions; the neighbour values
        // gathered below are what each half moves toward.
        float centerPageRight = pageTransforms[index].rightRotate;
        float centerPageRight_x = pageTransforms[index].rightRect.left;
        float centerPageLeft = pageTransforms[index].leftRotate;
        float centerPageLeft_x = pageTransforms[index].leftRect.left;
        float nextPageLeftOffY = 0;
        float nextPageLeftOffX = 0;
        float nextPageRightOffX = 0;
        float nextPageRightOffY = 0;
        PageTransform nextTransform = null;
        float prevPageRightOffY = 0;
        float prevPageRightOffX = 0;
        float prevPageLeftOffX = 0;
        float prevPageLeftOffY = 0;
        PageTransform prevTransform = null;
        switch (pageState) {
            case STATE_LEFT_ING:
            case STATE_CLOSE_BOOK: {
                boolean hasPrevTransform, hasNextTransform;
                // A left turn or close moves the spread toward the previous page. When that page
                // is outside pageTransforms or empty, the template slot just before this one's
                // renderIndex is used; with no such slot the offsets stay 0.
                int prevIndex = index - 1;
                hasPrevTransform = prevIndex < pageTransforms.length && prevIndex >= 0 && !pageTransforms[prevIndex].isEmpty();
                int nextIndex = index + 1;
                hasNextTransform = nextIndex < pageTransforms.length && nextIndex >= 0 && !pageTransforms[nextIndex].isEmpty();
                if (hasPrevTransform) {
                    prevTransform = pageTransforms[prevIndex];
                    float prevPageRight = prevTransform.rightRotate;
                    float prevPageRight_x = prevTransform.rightRect.left;
                    float prevPageLeft = prevTransform.leftRotate;
                    float prevPageLeft_x = prevTransform.leftRect.left;
                    // Each offset is the gap to the neighbour scaled by progress: a left half at
                    // 15 degrees whose neighbour rests at 7.5 gets (7.5 - 15) * 0.5 = -3.75 added
                    // at progress 0.5.
                    prevPageRightOffY = (prevPageRight - centerPageRight) * progress;
                    prevPageLeftOffX = (prevPageLeft_x - centerPageLeft_x) * progress;
                    prevPageLeftOffY = (prevPageLeft - centerPageLeft) * progress;
                    prevPageRightOffX = (prevPageRight_x - centerPageRight_x) * progress;
                } else {
                    int prevIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && --prevIndexFromRender >= 0 && prevIndexFromRender < renderPageTrangeforms.length) {
                        prevTransform = renderPageTrangeforms[prevIndexFromRender];
                        if (prevTransform == null) {
                            prevTransform = null;
                        } else {
                            float prevPageRight = prevTransform.rightRotate;
                            float prevPageRight_x = prevTransform.rightRect.left;
                            float prevPageLeft = prevTransform.leftRotate;
                            float prevPageLeft_x = prevTransform.leftRect.left;
                            prevPageRightOffY = (prevPageRight - centerPageRight) * progress;
                            prevPageLeftOffX = (prevPageLeft_x - centerPageLeft_x) * progress;
                            prevPageLeftOffY = (prevPageLeft - centerPageLeft) * progress;
                            prevPageRightOffX = (prevPageRight_x - centerPageRight_x) * progress;
                        }
                    }
                }
                // In this direction only the previous neighbour moves the spread; the next one is
                // just passed on to the leaf drawing.
                if (hasNextTransform) {
                    nextTransform = pageTransforms[nextIndex];
                } else {
                    int nextIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && ++nextIndexFromRender >= 0 && nextIndexFromRender < renderPageTrangeforms.length) {
                        nextTransform = renderPageTrangeforms[nextIndexFromRender];
                        if (nextTransform == null) {
                            nextTransform = null;
                        }
                    }
                }
                break;
            }
            case STATE_RIGHT_ING:
            case STATE_OPEN_BOOK: {
                // A right turn or open mirrors the case above: the next page sets the offsets, and
                // the previous one only feeds the leaf drawing.
                boolean hasPortrait, backPortrait;
                int nextIndex = index + 1;
                hasPortrait = nextIndex < pageTransforms.length && nextIndex >= 0 && !pageTransforms[nextIndex].isEmpty();
                int prevIndex = index - 1;
                backPortrait = prevIndex < pageTransforms.length && prevIndex >= 0 && !pageTransforms[prevIndex].isEmpty();
                if (hasPortrait) {
                    nextTransform = pageTransforms[nextIndex];
                    float nextPageRight = nextTransform.rightRotate;
                    float nextPageRight_x = nextTransform.rightRect.left;
                    float nextPageLeft = nextTransform.leftRotate;
                    float nextPageLeft_x = nextTransform.leftRect.left;
                    nextPageLeftOffY = (nextPageLeft - centerPageLeft) * progress;
                    nextPageLeftOffX = (nextPageLeft_x - centerPageLeft_x) * progress;
                    nextPageRightOffX = (nextPageRight_x - centerPageRight_x) * progress;
                    nextPageRightOffY = (nextPageRight - centerPageRight) * progress;
                } else {
                    int nextIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && ++nextIndexFromRender >= 0 && nextIndexFromRender < renderPageTrangeforms.length) {
                        nextTransform = renderPageTrangeforms[nextIndexFromRender];
                        if (nextTransform == null) {
                            nextTransform = null;
                        } else {
                            float nextPageRight = nextTransform.rightRotate;
                            float nextPageRight_x = nextTransform.rightRect.left;
                            float nextPageLeft = nextTransform.leftRotate;
                            float nextPageLeft_x = nextTransform.leftRect.left;
                            nextPageLeftOffY = (nextPageLeft - centerPageLeft) * progress;
                            nextPageLeftOffX = (nextPageLeft_x - centerPageLeft_x) * progress;
                            nextPageRightOffX = (nextPageRight_x - centerPageRight_x) * progress;
                            nextPageRightOffY = (nextPageRight - centerPageRight) * progress;
                        }
                    }
                }
                if (backPortrait) {
                    prevTransform = pageTransforms[prevIndex];
                } else {
                    int prevIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && --prevIndexFromRender >= 0 && prevIndexFromRender < renderPageTrangeforms.length) {
                        prevTransform = renderPageTrangeforms[prevIndexFromRender];
                        if (prevTransform == null) {
                            prevTransform = null;
                        }
                    }
                }
                break;
            }
        }
        switch (pageState) {
            case STATE_LEFT_ING:
            case STATE_CLOSE_BOOK: {
                // The left half slides and tilts toward the previous slot; when the x-offset is
                // zero, the stored rect is used as is instead of a shifted copy.
                if (prevPageLeftOffX != 0) {
                    RectF leftRect = new RectF(pageTransforms[index].leftRect);
                    leftRect.offset(prevPageLeftOffX, 0);
                    int currentBmIndex = pageTransforms[index].bmIndex;
                    Bitmap currentBm = numBms.get(currentBmIndex);
                    cameraCard(canvas, currentBmIndex, currentBm, leftRect, zoom, pageTransforms[index].leftRotate + prevPageLeftOffY, true);
                } else {
                    int currentBmIndex = pageTransforms[index].bmIndex;
                    Bitmap currentBm = numBms.get(currentBmIndex);
                    cameraCard(canvas, currentBmIndex, currentBm, pageTransforms[index].leftRect, zoom, pageTransforms[index].leftRotate + prevPageLeftOffY, true);
                }
                // Each leaf face skips the half of the turn in which it would pass beyond edge-on,
                // so apart from progress 0.5 only one of them draws; the draw order flips at that
                // point.
                if (progress <= 0.5f) {
                    Bitmap prevPage = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterLeftNext(canvas, prevPage, pageState, pageTransforms[index].rightRect, pageTransforms[index], nextTransform, progress);
                    Bitmap nextPage = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterLeftPrev(canvas, nextPage, pageTransforms[index], prevTransform, progress, index, zoom);
                } else {
                    Bitmap nextPage = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterLeftPrev(canvas, nextPage, pageTransforms[index], prevTransform, progress, index, zoom);
                    Bitmap prevPage = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterLeftNext(canvas, prevPage, pageState, pageTransforms[index].rightRect, pageTransforms[index], nextTransform, progress);
                }
                break;
            }
            case STATE_RIGHT_ING:
            case STATE_OPEN_BOOK: {
                if (nextPageRightOffX != 0) {
                    RectF rightRect = new RectF(pageTransforms[index].rightRect);
                    rightRect.offset(nextPageRightOffX, 0);
                    int currentBmIndex = pageTransforms[index].bmIndex;
                    Bitmap currentBm = numBms.get(currentBmIndex);
                    cameraCard(canvas, currentBmIndex, currentBm, rightRect, zoom, pageTransforms[index].rightRotate + nextPageRightOffY, false);
                } else {
                    int currentBmIndex = pageTransforms[index].bmIndex;
                    Bitmap currentBm = numBms.get(currentBmIndex);
                    cameraCard(canvas, currentBmIndex, currentBm, pageTransforms[index].rightRect, zoom, pageTransforms[index].rightRotate + nextPageRightOffY, false);
                }
                if (progress <= 0.5f) {
                    cameraCardCenterRightPrev(canvas, this.numBms.get(pageTransforms[index].bmIndex), pageState, pageTransforms[index], prevTransform, progress, index, zoom);
                    Bitmap image = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterRightNext(canvas, image, pageTransforms[index].rightRect, pageTransforms[index], nextTransform, progress);
                } else {
                    Bitmap image = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterRightNext(canvas, image, pageTransforms[index].rightRect, pageTransforms[index], nextTransform, progress);
                    Bitmap image1 = this.numBms.get(pageTransforms[index].bmIndex);
                    cameraCardCenterRightPrev(canvas, image1, pageState, pageTransforms[index], prevTransform, progress, index, zoom);
                }
                break;
            }
            // At rest, both halves of the centre page are drawn at their template angles, the left
            // half first.
            default: {
                int currentBmIndex = pageTransforms[index].bmIndex;
                Bitmap currentBm = numBms.get(currentBmIndex);
                cameraCard(canvas, currentBmIndex, currentBm, pageTransforms[index].leftRect, zoom, pageTransforms[index].leftRotate, true);
                currentBmIndex = pageTransforms[index].bmIndex;
                currentBm = numBms.get(currentBmIndex);
                cameraCard(canvas, currentBmIndex, currentBm, pageTransforms[index].rightRect, zoom, pageTransforms[index].rightRotate, false);
                break;
            }
        }
    }

    /**
     * 左边-后一张翻页触发
     *
     * @param index
     */
    private void transformLeft(Canvas canvas, float progress, PageTransform[] pageTransforms, int index, int pageState, float zoom) {
        // A left-side page draws only its left half. That half is slid and tilted part of the way
        // toward the slot before it during a left turn, or toward the slot after it during a right
        // turn.
        float leftPageRight = pageTransforms[index].leftRotate;
        float leftPageRight_x = pageTransforms[index].leftRect.left;
        float leftPageLeft_x = 0;
        float leftPageRightOffY = 0;
        switch (pageState) {
            case STATE_LEFT_ING:
            case STATE_CLOSE_BOOK: {
                boolean backPortrait;
                int startIndex = index - 1;
                backPortrait = startIndex < pageTransforms.length && startIndex >= 0 && !pageTransforms[startIndex].isEmpty();
                if (backPortrait) {
                    PageTransform transform = pageTransforms[startIndex];
                    // Example: slot 1 (x 23 with paddingHorizontal 46, angle 7.5) moving toward
                    // slot 0 (x 0, angle 0) at progress 0.4 gets an x-offset of -9.2 and an extra
                    // tilt of -3.
                    leftPageRightOffY = (transform.leftRotate - leftPageRight) * progress;
                    leftPageLeft_x = (transform.leftRect.left - leftPageRight_x) * progress;
                } else {
                    // With no usable previous page, the template slot before renderIndex is used;
                    // if that slot is null the offsets are 0, and if it is out of range they keep
                    // their initial 0.
                    int backIndex = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && --backIndex >= 0 && backIndex < renderPageTrangeforms.length) {
                        PageTransform transform = renderPageTrangeforms[backIndex];
                        if (transform == null) {
                            leftPageRightOffY = 0;
                            leftPageLeft_x = 0;
                        } else {
                            leftPageRightOffY = (transform.leftRotate - leftPageRight) * progress;
                            leftPageLeft_x = (transform.leftRect.left - leftPageRight_x) * progress;
                        }
                    }
                }
                break;
            }
            case STATE_RIGHT_ING:
            case STATE_OPEN_BOOK: {
                boolean hasPortrait;
                int nextIndex = index + 1;
                hasPortrait = nextIndex < pageTransforms.length && nextIndex >= 0 && !pageTransforms[nextIndex].isEmpty();
                if (hasPortrait) {
                    PageTransform transform = pageTransforms[nextIndex];
                    leftPageRightOffY = (transform.leftRotate - leftPageRight) * progress;
                    leftPageLeft_x = (transform.leftRect.left - leftPageRight_x) * progress;
                } else {
                    int nextIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && ++nextIndexFromRender >= 0 && nextIndexFromRender < renderPageTrangeforms.length) {
                        PageTransform transform = renderPageTrangeforms[nextIndexFromRender];
                        if (transform == null) {
                            leftPageRightOffY = 0;
                            leftPageLeft_x = 0;
                        } else {
                            leftPageRightOffY = (transform.leftRotate - leftPageRight) * progress;
                            leftPageLeft_x = (transform.leftRect.left - leftPageRight_x) * progress;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // A nonzero x-offset draws into a shifted copy, so the stored transform keeps its resting
        // rect.
        if (leftPageLeft_x != 0) {
            RectF leftRect = new RectF(pageTransforms[index].leftRect);
            leftRect.offset(leftPageLeft_x, 0);
            int currentBmIndex = pageTransforms[index].bmIndex;
            Bitmap currentBm = numBms.get(currentBmIndex);
            cameraCard(canvas, currentBmIndex, currentBm, leftRect, zoom, pageTransforms[index].leftRotate + leftPageRightOffY, true);
        } else {
            int currentBmIndex = pageTransforms[index].bmIndex;
            Bitmap currentBm = this.numBms.get(currentBmIndex);
            cameraCard(canvas, currentBmIndex, currentBm, pageTransforms[index].leftRect, zoom, pageTransforms[index].leftRotate + leftPageRightOffY, true);
        }
    }

    /**
     * 右边-前翻页触发
     *
     * @param index
     */
    private void transformRight(Canvas canvas, float progress, PageTransform[] pageTransforms, int index, int pageState, float zoom) {
        // A right-side page draws only its right half, with its page label, moving part of the way
        // toward the previous slot when turning left and the next slot when turning right.
        float rightPageRight = pageTransforms[index].rightRotate;
        float rightPageRight_x = pageTransforms[index].rightRect.left;
        float rightNextPageLeft_x = 0;
        float rightNextPageRightOffY = 0;
        switch (pageState) {
            case STATE_LEFT_ING:
            case STATE_CLOSE_BOOK: {
                boolean prevPortrait;
                int startIndex = index - 1;
                prevPortrait = startIndex < pageTransforms.length && startIndex >= 0 && !pageTransforms[startIndex].isEmpty();
                if (prevPortrait) {
                    PageTransform transform = pageTransforms[startIndex];
                    rightNextPageRightOffY = (transform.rightRotate - rightPageRight) * progress;
                    rightNextPageLeft_x = (transform.rightRect.left - rightPageRight_x) * progress;
                } else {
                    int startIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && --startIndexFromRender >= 0 && startIndexFromRender < renderPageTrangeforms.length) {
                        PageTransform transform = renderPageTrangeforms[startIndexFromRender];
                        if (transform == null) {
                            rightNextPageRightOffY = 0;
                            rightNextPageLeft_x = 0;
                        } else {
                            rightNextPageRightOffY = (transform.rightRotate - rightPageRight) * progress;
                            rightNextPageLeft_x = (transform.rightRect.left - rightPageRight_x) * progress;
                        }
                    }
                }
                break;
            }
            case STATE_RIGHT_ING:
            case STATE_OPEN_BOOK: {
                boolean hasPortrait;
                int nextIndex = index + 1;
                hasPortrait = nextIndex < pageTransforms.length && nextIndex >= 0 && !pageTransforms[nextIndex].isEmpty();
                if (hasPortrait) {
                    PageTransform transform = pageTransforms[nextIndex];
                    // Example with width 1080, card 494 and padding 46: slot 3's rect starts at
                    // 563 and slot 4's at 586, so at progress 0.5 it slides 11.5 to the right and
                    // tilts by (0 - (-7.5)) * 0.5 = 3.75.
                    rightNextPageRightOffY = (transform.rightRotate - rightPageRight) * progress;
                    rightNextPageLeft_x = (transform.rightRect.left - rightPageRight_x) * progress;
                } else {
                    int nextIndexFromRender = pageTransforms[index].renderIndex;
                    if (renderPageTrangeforms != null && ++nextIndexFromRender >= 0 && nextIndexFromRender < renderPageTrangeforms.length) {
                        PageTransform transform = renderPageTrangeforms[nextIndexFromRender];
                        if (transform == null) {
                            rightNextPageRightOffY = 0;
                            rightNextPageLeft_x = 0;
                        } else {
                            rightNextPageRightOffY = (transform.rightRotate - rightPageRight) * progress;
                            rightNextPageLeft_x = (transform.rightRect.left - rightPageRight_x) * progress;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        if (rightNextPageLeft_x != 0) {
            RectF rightRect = new RectF(pageTransforms[index].rightRect);
            rightRect.offset(rightNextPageLeft_x, 0);
            int currentBmIndex = pageTransforms[index].bmIndex;
            Bitmap currentBm = numBms.get(currentBmIndex);
            cameraCard(canvas, currentBmIndex, currentBm, rightRect, zoom, pageTransforms[index].rightRotate + rightNextPageRightOffY, false);
        } else {
            int currentBmIndex = pageTransforms[index].bmIndex;
            Bitmap currentBm = numBms.get(currentBmIndex);
            cameraCard(canvas, currentBmIndex, currentBm, pageTransforms[index].rightRect, zoom, pageTransforms[index].rightRotate + rightNextPageRightOffY, false);
        }
    }

    /**
     * 图片添加并计算卡片位置尺寸等
     *
     * @param bgWidth
     */
    public void calShownCards(int bgWidth, int curIndex) {
        // Rebuilds pageTransforms for a window centred on curIndex: pages within two of it copy
        // their slot from the template, and all other pages get only a direction. bgWidth anchors
        // the right-side slots to the right edge. An exception stops the rebuild and leaves the
        // entries built so far.
        try {
            /** 正在显示的图片 **/
            currentRenderPageBms = new int[currentRenderPageSize];
            // Example: curIndex 0 with three pages gives [-1, -1, 0, 1, 2].
            for (int i = -2, index = 0; i <= 2; i++, index++) {
                if (curIndex + i >= 0 && curIndex + i < numBms.size()) {
                    currentRenderPageBms[index] = curIndex + i;
                } else {
                    currentRenderPageBms[index] = -1;
                }
            }
            int firstIndex = curIndex - 2;
            int lastIndex = curIndex + 2;
            float offedPaddingHorizontal = paddingHorizontal;

            float currentWidth = bgWidth;
            // The array is replaced only when the page count changes; otherwise the loop below
            // overwrites its entries in place.
            if (pageTransforms == null || pageTransforms.length != numBms.size()) {
                pageTransforms = new PageTransform[numBms.size()];//当前渲染的翻页形式图片数
            }
            // Built only while null, so its rects keep the card size, padding and bgWidth from the
            // first call that reaches here.
            if (renderPageTrangeforms == null) {
                renderPageTrangeforms = new PageTransform[currentRenderPageSize];//专门渲染的
                // With five slots mid is 2: slots 0 and 1 stack on the left, slot 2 is the open
                // spread, and slots 3 and 4 stack on the right.
                int mid = renderPageTrangeforms.length / 2;
                for (int index = 0; index < renderPageTrangeforms.length; index++) {
                    if (index < mid) {
                        PageTransform transform = new PageTransform();
                        float count = 0;
                        // count is 0 for slot 0 and 0.5 for slot 1, giving tilts of 0 and 7.5
                        // degrees and x positions of 0 and paddingHorizontal / 2; the outer card
                        // sits flush with the edge and the inner one halfway in.
                        count = index * 1f / mid;
                        float degrees = minRotate * count;//位移角度
                        float y = paddingVertical;
                        float x = offedPaddingHorizontal * count + 0;//位移距离
                        float lx1 = x;
                        float lx2 = x + cardWidth;
                        transform.leftRect = new RectF(lx1, y, lx2, y + cardHeight);
                        transform.leftRotate = degrees;
                        // The left and right rects share one RectF here, so both halves of a
                        // stacked page map onto the same card area; the right half is tilted 5
                        // degrees more.
                        transform.rightRect = transform.leftRect;
                        transform.rightRotate = degrees + 5;
                        transform.bmIndex = index;
                        transform.direct = PageTransform.DIRECT_LEFT;
                        renderPageTrangeforms[index] = transform;
                    } else if (index == renderPageTrangeforms.length / 2) {
                        PageTransform transform = new PageTransform();
                        // The open spread tilts its halves by +15 and -15 degrees and places them
                        // edge to edge, starting at paddingHorizontal.
                        transform.leftRotate = minRotate;
                        transform.rightRotate = -minRotate;
                        float x1 = paddingHorizontal;
                        float y1 = paddingVertical;
                        transform.leftRect = new RectF(x1, y1, x1 + cardWidth, y1 + cardHeight);
                        float x2 = paddingHorizontal + cardWidth;
                        float y2 = paddingVertical;
                        transform.rightRect = new RectF(x2, y2, paddingHorizontal + cardWidth * 2, y2 + cardHeight);
                        transform.bmIndex = index;
                        transform.direct = PageTransform.DIRECT_CENTER;
                        renderPageTrangeforms[index] = transform;
                    } else {
                        PageTransform transform = new PageTransform();
                        float count = 0;
                        // count falls from 0.5 at slot 3 to 0 at slot 4, mirroring the left stack:
                        // tilts of -7.5 and 0, with right edges at bgWidth - paddingHorizontal / 2
                        // and at bgWidth.
                        count = 1f - (index - mid) * 1f / (renderPageTrangeforms.length - 1 - mid);
                        float degrees = minRotate * count * -1;
                        float lx1 = currentWidth - this.cardWidth - offedPaddingHorizontal * count;
                        float lx2 = currentWidth - offedPaddingHorizontal * count;
                        float y = paddingVertical;
                        transform.rightRect = new RectF(lx1, y, lx2, y + cardHeight);
                        transform.rightRotate = degrees;
                        transform.leftRect = transform.rightRect;
                        transform.leftRotate = degrees - 5;
                        transform.bmIndex = index;
                        transform.direct = PageTransform.DIRECT_RIGHT;
                        renderPageTrangeforms[index] = transform;
                    }
                }
            }

            for (int index = 0; index < numBms.size(); index++) {
                if (index == curIndex) {
                    // The offset from firstIndex is the slot number, 0 to 4 within the window:
                    // with curIndex 3, page 1 takes slot 0, page 3 slot 2 and page 5 slot 4. The
                    // modulo leaves values in that range unchanged.
                    int i = (index - firstIndex) % this.renderPageTrangeforms.length;//renderpage
                    pageTransforms[index] = new PageTransform();
                    pageTransforms[index].copyOf(renderPageTrangeforms[i]);
                    // renderIndex records the slot so the transform methods can reach the
                    // neighbouring template slot; bmIndex is then set to the page's own index,
                    // replacing whatever the copy brought from the template.
                    pageTransforms[index].renderIndex = i;
                    pageTransforms[index].bmIndex = index;
                } else if (index >= firstIndex && index < curIndex) {
                    int i = (index - firstIndex) % this.renderPageTrangeforms.length;
                    pageTransforms[index] = new PageTransform();
                    pageTransforms[index].copyOf(renderPageTrangeforms[i]);
                    pageTransforms[index].renderIndex = i;
                    pageTransforms[index].bmIndex = index;
                } else if (index <= lastIndex && index > curIndex) {
                    int i = (index - firstIndex) % this.renderPageTrangeforms.length;
                    pageTransforms[index] = new PageTransform();
                    pageTransforms[index].copyOf(renderPageTrangeforms[i]);
                    pageTransforms[index].renderIndex = i;
                    pageTransforms[index].bmIndex = index;
                } else if (index < curIndex) {
                    PageTransform transform = new PageTransform();
                    transform.bmIndex = index;
                    transform.direct = PageTransform.DIRECT_LEFT;
                    pageTransforms[index] = transform;
                } else {
                    PageTransform transform = new PageTransform();
                    transform.bmIndex = index;
                    transform.direct = PageTransform.DIRECT_RIGHT;
                    pageTransforms[index] = transform;
                }
            }
        } catch (Exception e) {

        }
    }

    public int getBgColor() {
        return bgColor;
    }

    public float getCardHeight() {
        return cardHeight;
    }

    public float getCardWidth() {
        return cardWidth;
    }

    public int getCurShowNum() {
        return curShowNum;
    }

    /**
     * Returns the current page's path, or null when there are no paths or curShowNum is outside
     * their range.
     */
    public String getCurrentPage() {
        if (!Utils.isEmptyCollection(numBmIds) && curShowNum >= 0 && curShowNum < numBmIds.size())
            return numBmIds.get(curShowNum);
        else return null;
    }

    public int getFps() {
        return fps;
    }

    public float getFullWidth() {
        return fullWidth;
    }


    /**
     * Returns the internal list itself, so changes made through it alter numBmIds directly and
     * leave numBms untouched.
     */
    public List<String> getImages() {
        return numBmIds;
    }

    public String getMain3DBg() {
        return main3DBg;
    }

    public float getMperspScale() {
        return mperspScale;
    }

    public float getPaddingHorizontal() {
        return paddingHorizontal;
    }

    public float getPaddingVertical() {
        return paddingVertical;
    }

    public float getRotateX() {
        return rotateX;
    }

    public float getRotateY() {
        return rotateY;
    }

    public String getThumb() {
        return thumb;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * True while a page follows the current one; the bound is totalPage, not the size of either
     * list.
     */
    public boolean hasNextPage() {
        return curShowNum < totalPage - 1;
    }

    public boolean hasPrevPage() {
        return curShowNum > 0;
    }

    /**
     * Creates the paints the decoders use, then decodes both covers and every page. The card size
     * must already be set, because the covers are created at card size and Bitmap.createBitmap
     * rejects a zero width or height.
     */
    public void initNumBms() {
        numBms.clear();
        xfermodePaint = new Paint();
        roundRectPaint = new Paint();
        roundRectPaint.setStyle(Paint.Style.FILL);
        // Borders are stroked 1dp wide.
        roundRectPaint.setStrokeWidth(App.instance.getResources().getDimension(R.dimen.dp_1));
        roundRectPaint.setTextSize(200);
        xfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        xfermodePaint.setAntiAlias(true);
        centerFoldPaint = new Paint();
        centerFoldPaint.setStyle(Paint.Style.FILL);
        centerFoldPaint.setAntiAlias(true);
        centerFoldPaint.setColor(0x50919191);
        // The cover path is used when that file exists; otherwise thumbColor is decoded as a
        // resource id.
        if (FileUtil.isFileExists(thumb)) {
            thumbBitmap = decodePageThumbImg(thumb, true);
            backCorverBitmap = decodePageThumbImg(thumb, false);
        } else {
            thumbBitmap = decodePageThumbImg(thumbColor, true);
            backCorverBitmap = decodePageThumbImg(thumbColor, false);
        }
        // A page whose decoded result isValid rejects is left out of numBms while its path stays
        // in numBmIds, so the two lists can differ in length.
        for (int i = 0; i < numBmIds.size(); i++) {
            Bitmap src = decodePageImg(numBmIds.get(i));
            if (BitmapUtil.isValid(src)) numBms.add(src);
        }
        totalPage = numBms.size();
        // Loading images always returns to the first page.
        curShowNum = 0;
    }


    /**
     * Swaps the image at the current position only. The page's placement doesn't change, so the
     * transforms aren't rebuilt; when decoding gives nothing valid, nothing changes.
     */
    public void replacePageImg(String url) {
        Bitmap src = decodePageImg(url);
        if (BitmapUtil.isValid(src)) {
            numBmIds.set(curShowNum, url);
            numBms.set(curShowNum, src);
            if (view != null) view.invalidate();
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCardHeight(float cardHeight) {
        this.cardHeight = cardHeight;
    }

    public void setCardWidth(float cardWidth) {
        this.cardWidth = cardWidth;
    }

    /**
     * Doesn't move the render window by itself; call update() afterwards.
     */
    public void setCurShowNum(int curShowNum) {
        this.curShowNum = curShowNum;
    }

    public void setDepthZ(float depthZ) {
        this.depthZ = depthZ;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFullWidth(float fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setMain3DBg(String main3DBg) {
        this.main3DBg = main3DBg;
    }

    public void setMperspScale(float mperspScale) {
        this.mperspScale = mperspScale;
    }

    public void setPaddingHorizontal(float paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }

    public void setPaddingVertical(float paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
    }

    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
    }

    /**
     * Changes only the count used for bounds and labels; the lists are left as they are.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Re-centres the transforms on curShowNum at the current full width and requests a redraw.
     * This is the step to run after setCurShowNum, addPage(int, String) or removePage(index,
     * false).
     */
    public void update() {
        calShownCards((int) fullWidth, getCurShowNum());
        if (view != null) view.invalidate();
    }

    public void updateDrawerSize(int width, int height) {
        setFullWidth(width);
        // Example at a density where dp2px(15) is 45, with a width of 1080: 540 - 45 = 495, made
        // even to 494; padding is (1080 - 988) / 2 = 46 per side, card height is 988, and a
        // 1920-tall view gets a vertical padding of 466.
        float drawerWidth = getFullWidth() * 0.5f - ScreenUtils.dp2px(15);
        int drawerW = (int) drawerWidth;
        if (drawerW % 2 != 0) drawerW--;
        setCardWidth(drawerW);
        setPaddingHorizontal((width - getCardWidth() * 2) * 0.5f);
        // Height is twice the width because each card shows one half of a square 720x720 page
        // bitmap.
        setCardHeight(getCardWidth() * 2f);
        setPaddingVertical((height - getCardHeight()) * 0.5f);
    }


    /**
     * 根据一张Bitmap 大小进行居中显示
     *
     * @param canvas
     * @param rect
     * @param bitmap
     */
    private void cameraCard(Canvas canvas, int pos, Bitmap bitmap, RectF rect, float zoom, float offRotateY, boolean isLeft) {
        // Draws one half of a page bitmap into rect, rotated about the Y axis by offRotateY around
        // the canvas centre: the left half for isLeft, otherwise the right half with a page label.
        // A null or recycled bitmap, or a null or empty rect, draws nothing.
        if (bitmap == null || bitmap.isRecycled() || rect == null || rect.isEmpty())
            return;
        // The canvas save/restore keeps the concatenated matrix from reaching later cards, and the
        // camera save/restore keeps each rotation from piling onto the next.
        canvas.save();
        //重置矩阵变换
        mMatrix.reset();
        mCamera.save();
        mCamera.translate(0.0f, 0.0f, depthZ);
        mCamera.rotateX(0.0f);
        mCamera.rotateY(offRotateY);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Entries 6 and 7 are the perspective terms of an Android Matrix; dividing them by
        // mperspScale scales the depth effect, so a value of 2 halves it.
        values[6] /= mperspScale;
        values[7] /= mperspScale;
        mMatrix.setValues(values);
        // Translating by minus half the canvas before the rotation and back afterwards makes the
        // card turn about the canvas centre instead of the canvas origin.
        mMatrix.preTranslate(-(canvas.getWidth()) / 2f, -(canvas.getHeight()) / 2f);
        mMatrix.postTranslate((canvas.getWidth()) / 2f, (canvas.getHeight()) / 2f);
        canvas.concat(mMatrix);
        // The label is 1-based: pos 0 with five pages reads 1/5.
        String page = (pos + 1) + "/" + totalPage;
        if (isLeft) {
            Rect src = new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, mPaint);

        } else {
            Rect src = new Rect(bitmap.getWidth() / 2, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, mPaint);
            // The label sits pageNumOff in from the right edge, with its baseline one text height
            // above the bottom.
            mPaintText.setTextSize(zoom == 1f ? pageTextSize : exportTextSize);
            float width = mPaintText.measureText(page) + pageNumOff;
            canvas.drawText(page, rect.right - width, rect.bottom - mPaintText.getTextSize(), mPaintText);
        }
        canvas.restore();
    }

    /**
     * Draws the incoming face during a left turn or close: the left half of the neighbour page, or
     * the whole back cover when the centre is the last page. It turns from 165 toward 15 degrees
     * and slides from the neighbour's position onto the centre's left rect.
     */
    private void cameraCardCenterLeftNext(Canvas canvas, Bitmap center, int pageState, RectF backCenterRect, PageTransform centerTransform, PageTransform nextTransform, float progress) {
        if (center == null || center.isRecycled() || backCenterRect == null || backCenterRect.isEmpty() || centerTransform == null || centerTransform.isEmpty() || nextTransform == null || nextTransform.isEmpty()) {
            return;
        }
        if (nextTransform.bmIndex != -1) {
            // A bmIndex past the end of numBms draws the front cover instead.
            Bitmap nextPort = nextTransform.bmIndex >= numBms.size() ? thumbBitmap : numBms.get(nextTransform.bmIndex);
            if (!BitmapUtil.isValid(nextPort)) {
                return;
            }
            //左边
            float centerRotateY = -(maxRotate - minRotate) * (progress) + maxRotate;
            if (centerRotateY > midRotate) {//出现背面
                return;
            }
            Rect src = new Rect(0, 0, nextPort.getWidth() / 2, nextPort.getHeight());
            if (centerTransform.bmIndex == totalPage - 1) {
                if (BitmapUtil.isValid(backCorverBitmap)) {//封面
                    nextPort = backCorverBitmap;
                    src.set(0, 0, nextPort.getWidth(), nextPort.getHeight());
                }
            }
            // The slide shrinks to 0 as progress reaches 1: with a 200-pixel gap it is 120 at
            // progress 0.4.
            float off = Math.abs(centerTransform.rightRect.left - nextTransform.leftRect.left) * (1 - progress);
            canvas.save();
            canvas.translate(off, 0);
            mMatrix.reset();
            mCamera.save();
            mCamera.translate(0.0f, 0.0f, depthZ);
            mCamera.rotateX(0.0f);
            mCamera.rotateY(centerRotateY);
            mCamera.getMatrix(mMatrix);
            mCamera.restore();
            float[] values = new float[9];
            mMatrix.getValues(values);
            values[6] /= mperspScale;
            values[7] /= mperspScale;
            mMatrix.setValues(values);
            mMatrix.preTranslate(-(canvas.getWidth()) / 2f, -(canvas.getHeight()) / 2f);
            mMatrix.postTranslate((canvas.getWidth()) / 2f, (canvas.getHeight()) / 2f);
            canvas.concat(mMatrix);
            RectF offsetRect = centerTransform.leftRect;
            // When closing from the last page with a back cover, the rect is widened leftward by
            // paddingHorizontal.
            if (pageState == STATE_CLOSE_BOOK && centerTransform.bmIndex == totalPage - 1 && BitmapUtil.isValid(backCorverBitmap)) {//封面
                float offsd = paddingHorizontal / 2;
                offsetRect = new RectF(offsetRect.left - (offsd * 2), offsetRect.top, offsetRect.right, offsetRect.bottom);
            }
            canvas.drawBitmap(nextPort, src, offsetRect, mPaint);
            canvas.restore();
        }
    }

    /**
     * Draws the outgoing right half of the centre page with its label, turning from -15 toward
     * -165 and sliding left by a progress share of the gap to the previous page's right edge; it
     * stops drawing below -90, reached at progress 0.5.
     */
    private void cameraCardCenterLeftPrev(Canvas canvas, Bitmap center, PageTransform centerTransform, PageTransform prevTransform, float progress, int pos, float zoom) {
        if (center == null || center.isRecycled() || centerTransform == null || centerTransform.isEmpty() || prevTransform == null || prevTransform.isEmpty()) {
            return;
        }
        //左边
        float centerRotateY = -(maxRotate - minRotate) * (progress) + -minRotate;
        Rect src = new Rect(center.getWidth() / 2, 0, center.getWidth(), center.getHeight());
        if (centerRotateY < -midRotate) {
            return;
        }

        float off = (centerTransform.rightRect.left - prevTransform.rightRect.right) * progress;
        canvas.save();
        canvas.translate(-off, 0);
        mMatrix.reset();
        mCamera.save();
        mCamera.translate(0.0f, 0.0f, depthZ);
        mCamera.rotateX(0.0f);
        mCamera.rotateY(centerRotateY);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        float[] values = new float[9];
        mMatrix.getValues(values);
        values[6] /= mperspScale;
        values[7] /= mperspScale;
        mMatrix.setValues(values);
        mMatrix.preTranslate(-(canvas.getWidth()) / 2f, -(canvas.getHeight()) / 2f);
        mMatrix.postTranslate((canvas.getWidth()) / 2f, (canvas.getHeight()) / 2f);
        canvas.concat(mMatrix);
        canvas.drawBitmap(center, src, centerTransform.rightRect, mPaint);
        mPaintText.setTextSize(zoom == 1f ? pageTextSize : exportTextSize);
        String page = (pos + 1) + "/" + totalPage;
        float width = mPaintText.measureText(page) + pageNumOff;
        RectF offsetRect = centerTransform.rightRect;
        canvas.drawText(page, offsetRect.right - width, offsetRect.bottom - mPaintText.getTextSize(), mPaintText);
        canvas.restore();
    }


    /**
     * Draws the outgoing left half of the centre page during a right turn or open, turning from 15
     * toward 165 and sliding right toward the next slot; it draws only up to 90 degrees, during
     * the first half of progress. backCenterRect is checked only for emptiness.
     */
    private void cameraCardCenterRightNext(Canvas canvas, Bitmap center, RectF backCenterRect, PageTransform centerTransform, PageTransform nextTransform, float progress) {
        if (center == null || center.isRecycled() || backCenterRect == null || backCenterRect.isEmpty() || centerTransform == null || centerTransform.isEmpty() || nextTransform == null || nextTransform.isEmpty() || nextTransform.bmIndex == -1) {
            return;
        }

        // Example: at progress 0.3 the angle is 150 * 0.3 + 15 = 60.
        float rightRotateY = (maxRotate - minRotate) * (progress) + minRotate;
        if (rightRotateY > midRotate) {//出现背面
            return;
        }

        float off = (Math.abs(centerTransform.rightRect.left - nextTransform.leftRect.left) * progress);
        Rect src = new Rect(0, 0, center.getWidth() / 2, center.getHeight());
        canvas.save();
        canvas.translate(off, 0);
        mMatrix.reset();
        mCamera.save();
        mCamera.translate(0.0f, 0.0f, depthZ);
        mCamera.rotateX(0.0f);
        mCamera.rotateY(rightRotateY);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        float[] values = new float[9];
        mMatrix.getValues(values);
        values[6] /= mperspScale;
        values[7] /= mperspScale;
        mMatrix.setValues(values);
        mMatrix.preTranslate(-(canvas.getWidth()) / 2f, -(canvas.getHeight()) / 2f);
        mMatrix.postTranslate((canvas.getWidth()) / 2f, (canvas.getHeight()) / 2f);
        canvas.concat(mMatrix);
        canvas.drawBitmap(center, src, centerTransform.leftRect, mPaint);
        canvas.restore();
    }

    /**
     * Draws the incoming face during a right turn or open: the right half of the previous page, or
     * the whole front cover when the centre is page 0. It turns from -165 toward -15 and draws
     * only from progress 0.5 on, where the angle reaches -90.
     */
    private void cameraCardCenterRightPrev(Canvas canvas, Bitmap center, int pageState, PageTransform centerTransform, PageTransform prevTransform, float progress, int pos, float zoom) {
        if (center == null || center.isRecycled() || centerTransform == null || centerTransform.isEmpty() || prevTransform == null || prevTransform.isEmpty()) {
            return;
        }
        //左边
        if (prevTransform.bmIndex != -1) {
            Bitmap prevPort = prevTransform.bmIndex >= numBms.size() ? thumbBitmap : numBms.get(prevTransform.bmIndex);
            if (!BitmapUtil.isValid(prevPort) || prevPort == null || prevPort.isRecycled()) {
                return;
            }
            float centerRotateY = (maxRotate - minRotate) * (progress) + -maxRotate;
            if (centerRotateY < -midRotate) {//出现背面
                return;
            }
            Rect src = new Rect(prevPort.getWidth() / 2, 0, prevPort.getWidth(), prevPort.getHeight());
            if (centerTransform.bmIndex == 0) {
                if (BitmapUtil.isValid(thumbBitmap)) {//封面
                    prevPort = thumbBitmap;
                    src.set(0, 0, prevPort.getWidth(), prevPort.getHeight());
                }
            }
            // The leftward slide shrinks to 0 at progress 1, landing the face on the centre's
            // right rect.
            float off = (centerTransform.rightRect.left - prevTransform.rightRect.right) * (1 - progress);
            canvas.save();
            canvas.translate(-off, 0);
            mMatrix.reset();
            mCamera.save();
            mCamera.translate(0.0f, 0.0f, depthZ);
            mCamera.rotateX(0.0f);
            mCamera.rotateY(centerRotateY);
            mCamera.getMatrix(mMatrix);
            mCamera.restore();
            float[] values = new float[9];
            mMatrix.getValues(values);
            values[6] /= mperspScale;
            values[7] /= mperspScale;
            mMatrix.setValues(values);
            mMatrix.preTranslate(-(canvas.getWidth()) / 2f, -(canvas.getHeight()) / 2f);
            mMatrix.postTranslate((canvas.getWidth()) / 2f, (canvas.getHeight()) / 2f);
            canvas.concat(mMatrix);
            RectF rightRect = centerTransform.rightRect;
            // Opening from the first page with a cover widens the rect rightward by 1.25 times
            // paddingHorizontal (half of it times 2.5).
            if (pageState == STATE_OPEN_BOOK && centerTransform.bmIndex == 0 && BitmapUtil.isValid(thumbBitmap)) {//封面
                float offsd = paddingHorizontal / 2;
                rightRect = new RectF(rightRect.left, rightRect.top, rightRect.right + (offsd * 2.5f), rightRect.bottom);
            }
            canvas.drawBitmap(prevPort, src, rightRect, mPaint);
            // No label is drawn while the book opens. Otherwise the label shows pos rather than
            // pos + 1, because this face belongs to the page before the centre: centre index 3
            // reads 3/total.
            if (pageState != STATE_OPEN_BOOK) {
                mPaintText.setTextSize(zoom == 1f ? pageTextSize : exportTextSize);
                String page = (pos) + "/" + totalPage;
                float width = mPaintText.measureText(page) + pageNumOff;
                canvas.drawText(page, rightRect.right - width, rightRect.bottom - mPaintText.getTextSize(), mPaintText);
            }
            canvas.restore();
        }
    }

    /**
     * 从文件路径生成页面图片,卡片尺寸未计算时返回null
     *
     * @param url
     * @return
     */
    private Bitmap decodePageImg(String url) {
        // The card size gates decoding even though the page bitmap is a fixed 720x720 square;
        // cameraCard later stretches each half of it onto a card.
        if (cardWidth <= 0 || cardHeight <= 0) return null;
        Bitmap src = BitmapUtil.decodeBitmap(url);
        Bitmap bg = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        roundRectPaint.setColor(Color.WHITE);
        roundRectPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(0, 0, bg.getWidth(), bg.getHeight(), corner, corner, roundRectPaint);
        if (BitmapUtil.isValid(src)) {
            float bw = src.getWidth(), bh = src.getHeight();
            // Example: a 1440x960 image scales by max(0.5, 0.75) = 0.75 to 1080x720, and the crop
            // window becomes (240, 0, 1200, 960), the central 960x960 square.
            float imageScale = Math.max(bg.getWidth() * 1f / bw, bg.getHeight() * 1f / bh);
            float w = bw * imageScale, h = bh * imageScale;
            float pw = (w / 2 - bg.getWidth() / 2f) / w;
            float ph = (h / 2 - bg.getHeight() / 2f) / h;
            float pcw = (w / 2 + bg.getWidth() / 2f) / w;
            float pch = (h / 2 + bg.getHeight() / 2f) / h;
            Rect cliRect = new Rect((int) (pw * bw), (int) (ph * bh), (int) (pcw * bw), (int) (pch * bh));
            RectF bgRect = new RectF(0, 0, bg.getWidth(), bg.getHeight());
            // In SRC_ATOP mode the image lands only where the white rounded base already has
            // pixels, which gives it rounded corners.
            canvas.drawBitmap(src, cliRect, bgRect, xfermodePaint);
            BitmapUtil.recycle(src);
        } else {
            // An unreadable path gives a page with an error message instead of null: the
            // load-failed text when the file exists, the not-found text when it doesn't. An empty
            // path leaves the page plain white.
            if (!TextUtils.isEmpty(url)) {
                String title = FileUtil.isFileExists(url) ? App.instance.getString(R.string.common_load_failed) : App.instance.getString(R.string.file_no_exit);
                // The text is started three page-text-sizes left of centre, a fixed offset rather
                // than a measured width.
                canvas.drawText(title, canvas.getWidth() / 2f - pageTextSize * 3, canvas.getHeight() / 2f, mErrPaint);
            }
        }
        // The border is drawn last so it stays on top of the image.
        roundRectPaint.setColor(emptyFrameColor);
        roundRectPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(0, 0, bg.getWidth(), bg.getHeight(), corner, corner, roundRectPaint);
        return bg;
    }

    
    /**
     * Sets up the page and label paints. Labels get a bold face, a dark shadow 10 px below and a
     * solid blur.
     */
    public NumCardDrawer(View view) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xffffffff);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Sizes are converted from dp, so labels scale with screen density; pageTextSize must be
        // set before mErrPaint is sized from it.
        pageTextSize = ScreenUtils.dp2px(12);
        exportTextSize = ScreenUtils.dp2px(8);
        pageNumOff = ScreenUtils.dp2px(10);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setColor(0xffffffff);
        mPaintText.setAntiAlias(true);
        mPaintText.setTypeface(Typeface.SANS_SERIF);
        mPaintText.setTextSize(pageTextSize);
        mPaintText.setShadowLayer(10, 0, 10, App.instance.getColor(R.color.bg_black_alpha50));
        mPaintText.setTypeface(Typeface.DEFAULT_BOLD);
        MaskFilter filter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
        mPaintText.setMaskFilter(filter);
        this.view = view;
        mErrPaint.setStyle(Paint.Style.FILL);
        mErrPaint.setColor(Color.GRAY);
        mErrPaint.setAntiAlias(true);
        mErrPaint.setDither(true);
        // Error messages are drawn at twice the label size.
        mErrPaint.setTextSize(pageTextSize * 2);
    }
}
