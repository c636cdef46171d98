/*
 * Static helpers used across the app: null-tolerant emptiness and number checks, a time-interval
 * gate for repeated calls kept in two static fields, permission-denial messages, bitmap
 * crop/scale/save routines, and conversions between aspect ids, float ratios and output
 * resolutions. The resolution helpers form a chain. aspectIdToRatio and ratioToAspectId translate
 * between ids and ratios, and the preset methods pick a source size per id or ratio and pass it
 * through calcLimitedAlignedSide and calcLimitedEvenSide. matchResolution uses a preset only when
 * the reference ratio equals one of five known values. Ratio lookups use exact float equality, so
 * callers must pass the same float constants the tables use.
 */
package com.veldevik.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.veldevik.app.R;
import com.veldevik.app.util.veltatix.TimelineUtil;
import com.meicam.sdk.NvsVideoResolution;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class Utils {
    public final static Utils instance = new Utils();

    // 毫秒单位
    private static long lastCallTime;
    /**
     * Threshold compared against the gap since lastCallTime. isRepeatedClickWithInterval
     * overwrites it, so a custom interval persists for later isRepeatedClick calls. lastCallTime
     * starts at 0, so the first call is not treated as repeated.
     */
    private static int minIntervalMillis = 800;

    // 集合是否为空
    public static boolean isEmptyCollection(Collection collection) {
        return null == collection || collection.size() == 0;
    }

    public static boolean isEmptyMap(Map map) {
        return null == map || map.size() == 0;
    }

    public static boolean isBlank(String str) {
        // The trim check also treats whitespace-only strings as blank, not just null and empty.
        return null == str || "".equals(str) || (str.trim().length() <= 0);
    }

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        try {
            // Parsing uses Float.parseFloat, so inputs such as NaN, Infinity, 1e3 or a trailing f
            // also count as numeric, and leading or trailing whitespace is ignored by the parser.
            Float.parseFloat(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isHexColor(String value) {
        // Accepts a leading # followed by exactly 3, 6 or 8 hex digits in either case; the anchors
        // reject any surrounding text.
        String reg = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3}|[0-9a-fA-F]{8})$";
        return Pattern.matches(reg, value);
    }

    public static float measureTextWidth(String content, int textSize, Typeface typeface) {
        // A fresh Paint is built per call, so the width reflects only the given size and typeface
        // with default paint settings.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        return paint.measureText(content);
    }

    public static String formatPlainNumber(String numberStr) {
        if (!isNumeric(numberStr)) {
            return "";
        }
        double doubleValue = Double.parseDouble(numberStr);
        // isNumeric lets NaN and Infinity through, hence this second check before
        // BigDecimal.valueOf, which throws on them.
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
            return "";
        }
        BigDecimal bigValue = BigDecimal.valueOf(doubleValue);
        // Example: 100 parses to 100.0, stripTrailingZeros gives 1E+2, and toPlainString renders
        // 100; 1.500 becomes 1.5.
        return bigValue.stripTrailingZeros().toPlainString();
    }

    public static Dialog showFullScreenDialog(Context context, View view) {
        // Builds the dialog with the app's transparent frame style, gives the view full-size
        // layout params, and shows it before returning, so callers receive a dialog that is
        // already visible.
        Dialog dlg = new Dialog(context, R.style.transparentFrameWindowStyle);
        final ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dlg.setContentView(view, mLayoutParams);

        WindowManager.LayoutParams windowLayoutParams = dlg.getWindow().getAttributes();
        windowLayoutParams.x = 0;
        // The window offset is the screen height.
        windowLayoutParams.y = ScreenUtils.getScreenHeight();
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Pushes the edited offset and size to the dialog's window.
        dlg.onWindowAttributesChanged(windowLayoutParams);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(false);

        dlg.show();
        return dlg;
    }

    public static int getDimensionInt(int dimenId, Context context) {
        // getDimension returns pixels as a float; the cast truncates any fraction, e.g. 10.7
        // becomes 10.
        return (int) context.getResources().getDimension(dimenId);
    }

    public static boolean isRepeatedClick() {
        long time = System.currentTimeMillis();
        // lastCallTime is updated even when a repeat is reported. With the 800 ms default, calls
        // arriving every 500 ms keep returning true, because the gap is measured from the previous
        // call, not from the last accepted one.
        boolean isRepeated = time - lastCallTime < minIntervalMillis;
        lastCallTime = time;
        return isRepeated;
    }

    public static boolean isRepeatedClickWithInterval(int intervalMillis) {
        // Stores the interval in the shared field, then applies the same check as isRepeatedClick.
        minIntervalMillis = intervalMillis;
        long time = System.currentTimeMillis();
        boolean isRepeated = time - lastCallTime < minIntervalMillis;
        lastCallTime = time;
        return isRepeated;
    }

    public static int zeroValue() {
        return 0;
    }


    public static int randomNonZeroInt() {
        Random random = new Random();
        int randomValue;
        do {
            // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE - 1; the loop redraws on 0, so the
            // result lies in 1 to MAX_VALUE - 1.
            randomValue = random.nextInt(Integer.MAX_VALUE);
        } while (randomValue == 0);
        return randomValue;
    }

    public static String getExtension(String filePath) {
        String extension = filePath;
        if (extension != null && extension.length() > 0) {
            int i = extension.lastIndexOf('.');
            // Takes the suffix only when a dot exists and is not the last character. For example,
            // video.mp4 gives mp4, while name and name. are returned unchanged; null and empty
            // input are returned as is.
            if (i > -1 && i < extension.length() - 1) {
                extension = extension.substring(i + 1);
            }
        }
        return extension;
    }

    // 判断是否是权限拒绝后的预览信息
    public static boolean isPermissionMessage(Context context, String msg) {
        // A message counts as a permission message when it contains both the prefix and the suffix
        // strings that buildPermissionMessage wraps around its label list.
        if(TextUtils.isEmpty(msg)){
            return false;
        } else {
            String msg1 = context.getResources().getString(R.string.str_permission_msg_1);
            String msg2 = context.getResources().getString(R.string.str_permission_msg_2);

            if(msg.contains(msg1) && msg.contains(msg2)){
                return true;
            }
        }

        return false;
    }

    /**
     * 构建被拒绝权限之后的预览信息
     */
    public static String buildPermissionMessage(Activity activity, List list) {
        // sb stays null only on the empty-list path, which returns before sb is used.
        StringBuffer sb = null;
        if (!Utils.isEmptyCollection(list)) {
            sb = new StringBuffer("");
            for (int i = 0; i < list.size(); i++) {
                // Each element is matched by its toString value against permission names, and
                // unmatched names add nothing. Permissions that share a label, such as the two
                // location permissions, each append it, so a label can repeat. A comma goes before
                // every label except the first.
                switch (list.get(i).toString()) {
                    case Manifest.permission.CAMERA:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_camera));
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_location));
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                    case Manifest.permission.ANSWER_PHONE_CALLS:
                    case Manifest.permission.READ_CALL_LOG:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_phone));
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission_group.STORAGE:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_storage));
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_record));
                        break;
                    case Manifest.permission.WRITE_SETTINGS:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.text_settings));
                        break;
                    case Manifest.permission.READ_MEDIA_IMAGES:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_read_images));
                        break;
                    case Manifest.permission.READ_MEDIA_VIDEO:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_read_video));
                        break;
                    case Manifest.permission.READ_MEDIA_AUDIO:
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }
                        sb.append(activity.getString(R.string.permission_read_audio));
                        break;
                }
            }
            // The result is prefix + labels + suffix, which isPermissionMessage relies on. If no
            // element matched, the label part is empty but the prefix and suffix are still
            // returned.
            return activity.getResources().getString(R.string.str_permission_msg_1) + sb + activity.getResources().getString(R.string.str_permission_msg_2);
        }
        // A null or empty list yields an empty string.
        return "";
    }

    /**
     * 将画面按短边缩放到目标尺寸后，居中裁剪为正方形
     *
     * @param bitmap 原始画面
     * @param outPutLength 正方形的边长
     */
    public static Bitmap cropBitmapSquare(Bitmap bitmap, int outPutLength) {
        // Null input or a non-positive side returns null rather than throwing.
        if (null == bitmap || outPutLength <= 0) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // In this branch the caller receives the very same Bitmap object, not a copy, so recycling
        // the result also recycles the source.
        if (w <= outPutLength || h <= outPutLength) {
            //长图或者宽图，一边剩余空间小于目标尺寸，暂时按照原图处理
            return bitmap;
        } else {
            int shortSide = Math.min(w, h);
            int longSide = Math.max(w, h);
            //宽图或者窄图，将窄的一边缩放到目标尺寸
            int r = outPutLength * longSide / shortSide;
            int sourceW = w > h ? r : outPutLength;
            int sourceH = w > h ? outPutLength : r;
            Bitmap squareBitmap;
            try {
                squareBitmap = Bitmap.createScaledBitmap(bitmap, sourceW, sourceH, true);
            } catch (Exception e) {
                return null;
            }

            Bitmap cropped;
            try {
                // Centres the crop on the long axis: for 600x400 with 400, x = (600-400)/2 = 100
                // and y = 0, giving a 400x400 square.
                int x = (sourceW - outPutLength) / 2;
                int y = (sourceH - outPutLength) / 2;
                cropped =
                        Bitmap.createBitmap(squareBitmap, x, y, outPutLength, outPutLength);
                // The intermediate scaled bitmap is recycled once the crop exists; in this branch
                // the input bitmap itself is not recycled.
                squareBitmap.recycle();
                return cropped;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static Uri saveBitmapAsPng(Bitmap bitmap, String parentPath) {
        File dir = new File(parentPath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level. If its parent is missing, the stream
            // below fails with FileNotFoundException and null is returned.
            dir.mkdir();
        }
        // The fixed name tmp.png means each save overwrites the previous one in the same
        // directory.
        File file = new File(dir.getAbsolutePath() + "/tmp.png");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality argument 85.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            fileOutputStream.flush();
            // try-with-resources closes the stream after the URI is built.
            return Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the content behind uri and re-encodes it as PNG into a "temp" folder in the cache dir
     * through saveBitmapAsPng, so each call replaces the previous temp file.
     */
    public static Uri uriToTempFile(Context ctx, Uri uri) {
        InputStream in;
        try {
            in = ctx.getContentResolver().openInputStream(uri);
            // decodeStream returns null for content that is not a decodable image, and that is
            // turned into a null result below.
            Bitmap bitmap =  BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return null;
            }
            return Utils.saveBitmapAsPng(bitmap, new File(ctx.getCacheDir(), "temp").getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (null == bitmap) {
            return null;
        }
        int orignWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // preScale applies the same factor on both axes, which keeps the aspect ratio; e.g. 0.5
        // turns 800x600 into 400x300. The false filter argument on the next line means no
        // smoothing is applied while resampling.
        matrix.preScale(scale, scale);
        // 得到新的图片
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, orignWidth, originHeight, matrix, false);
        newbmp.equals(bitmap);
        return newbmp;
    }

    /**
     * 根据传入的宽高，计算出合理（被2整除）的限制高度（上限1920）
     */
    public static int calcLimitedEvenSide(int srcW, int srcH) {
        int outputWidth;
        int outputHeight = 1920;
        // The method returns the output height that fits the source into a 1920 box. For landscape
        // sources the first width normally exceeds 1920, so the height is recomputed; e.g.
        // 3413x1920 gives 1920/3413*1920, about 1080. For portrait sources the scaled height
        // exceeds 1920, so 1920 stays. Square sources skip both branches and keep 1920.
        if (srcW > srcH) {
            outputWidth = (int) (outputHeight * 1.0f / srcH * srcW);
            if (outputWidth > 1920) {
                //宽度超出上限时，按宽度上限重新计算高度
                outputWidth = 1920;
                outputHeight = (int) (outputWidth * 1.0f / srcW * srcH);
            }
        } else if (srcW < srcH) {
            outputWidth = 1920;
            int scaledHeight = (int) (outputWidth * 1.0f / srcW * srcH);
            if (scaledHeight <= 1920) {
                outputHeight = scaledHeight;
            }
        }

        // Odd heights are lowered by one, e.g. 1081 becomes 1080.
        outputHeight = outputHeight % 2 == 0 ? outputHeight : outputHeight - 1;
        return outputHeight;
    }

    //根据传入的宽高，计算出合理（被4整除）的限制宽度（上限1920）
    public static int calcLimitedAlignedSide(int srcW, int srcH) {
        int outputWidth = 1920;
        int outputHeight;
        // Mirror of calcLimitedEvenSide for the width. Landscape and square sources keep 1920.
        // Portrait sources get 1920/srcH*srcW, e.g. 1920x3413 gives about 1080.
        if (srcW > srcH) {
            outputHeight = 1920;
            int scaledWidth = (int) (outputHeight * 1.0f / srcH * srcW);
            if (scaledWidth <= 1920) {
                outputWidth = scaledWidth;
            }
        } else if (srcW < srcH) {
            outputHeight = (int) (outputWidth * 1.0f / srcW * srcH);
            if (outputHeight > 1920) {
                //高度超出上限时，按高度上限重新计算宽度
                outputHeight = 1920;
                outputWidth = (int) (outputHeight * 1.0f / srcH * srcW);
            }
        }

        // The final width goes through NumberUtil.alignTo with 4, matching the divisible-by-4 rule
        // stated above.
        outputWidth = NumberUtil.alignTo(outputWidth, 4);
        return outputWidth;
    }

    /**
     * Unknown ids map to 0.0f. Ids come in pairs of reciprocal ratios: 1 gives 1.7777778 and 4
     * gives 0.5625, while 512 gives 2.3333333 and 1024 gives 0.42857143.
     */
    public static float aspectIdToRatio(int aspectId) {
        float aspectRatio;
        if (aspectId == 1) {
            aspectRatio = 1.7777778f;
        } else if (aspectId == 2) {
            aspectRatio = 1.0f;
        } else if (aspectId == 4) {
            aspectRatio = 0.5625f;
        } else if (aspectId == 16) {
            aspectRatio = 0.75f;
        } else if (aspectId == 8) {
            aspectRatio = 1.3333334f;
        } else if (aspectId == 512) {
            aspectRatio = 2.3333333f;
        } else if (aspectId == 1024) {
            aspectRatio = 0.42857143f;
        } else if (aspectId == 32) {
            aspectRatio = 2.0f;
        } else if (aspectId == 64) {
            aspectRatio = 0.5f;
        } else if (aspectId == 4096) {
            aspectRatio = 1.1666666f;
        } else if (aspectId == 2048) {
            aspectRatio = 0.85714287f;
        } else {
            aspectRatio = 0.0f;
        }
        return aspectRatio;
    }

    /**
     * Only six ratios map back to ids. The others that aspectIdToRatio produces (2.3333333, 2.0,
     * 0.5, 1.1666666, 0.85714287) return 0, so a round trip through both methods loses those ids.
     */
    public static int ratioToAspectId(float ratio) {
        int aspectId;
        if (ratio == 1.0f) {
            aspectId = 2;
        } else if (ratio == 0.75f) {
            aspectId = 16;
        } else if (ratio == 1.3333334f) {
            aspectId = 8;
        } else if (ratio == 0.5625f) {
            aspectId = 4;
        } else if (ratio == 1.7777778f) {
            aspectId = 1;
        } else if (ratio == 0.42857143f) {
            aspectId = 1024;
        } else {
            aspectId = 0;
        }
        return aspectId;
    }

    public static NvsVideoResolution resolutionForRatio(float ratio) {
        NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
        int maxSize = 1920;
        int outWidthDef = 0;
        int outHeightDef = 0;
        // For wide ratios, maxSize*ratio exceeds 1920, so the width clamps to 1920 and the height
        // is 1920/ratio; e.g. 2.0 gives 1920x960.
        if (ratio > 1.0f) {
            outWidthDef = (int) (maxSize * ratio);
            if (outWidthDef > maxSize) {
                outWidthDef = maxSize;
            }
            outHeightDef = (int) (outWidthDef / ratio);
        } else if (ratio == 1.0f) {
            outWidthDef = maxSize;
            outHeightDef = maxSize;
        } else {
            // For tall ratios, 1920/ratio exceeds 1920, so the height clamps to 1920 and the width
            // is 1920*ratio; e.g. 0.5 gives 960x1920. A ratio of 0 makes the division infinite,
            // the int cast turns that into Integer.MAX_VALUE, it is clamped to 1920, and the width
            // becomes 0.
            outHeightDef = (int) (maxSize * 1.0f / ratio);
            if (outHeightDef > maxSize) {
                outHeightDef = maxSize;
            }
            outWidthDef = (int) (outHeightDef * ratio);
        }
        // The width passes through NumberUtil.alignTo with 4 and the height is lowered to even,
        // the same rules calcLimitedAlignedSide and calcLimitedEvenSide apply.
        outWidthDef = NumberUtil.alignTo(outWidthDef, 4);
        outHeightDef = outHeightDef % 2 == 0 ? outHeightDef : outHeightDef - 1;

        nvsVideoResolution.imageWidth = outWidthDef;
        nvsVideoResolution.imageHeight = outHeightDef;
        nvsVideoResolution.bitDepth = 0;
        return nvsVideoResolution;
    }

    public static NvsVideoResolution presetResolutionForRatio(float ratio) {
        NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
        Point point = new Point();
        // Picks a preset source size for the exact ratio and lets the two calc methods scale it
        // into the 1920 box. For example, 2560x1920 yields a width of 1920 (passed through
        // alignTo) and a height of 1920/2560*1920 = 1440. Ratios outside the table use 1280x720,
        // which scales to 1920 wide and 1080 high.
        if (ratio == 1.7777778f) {
            point.set(3413, 1920);
        } else if (ratio == 1.0f) {
            point.set(1920, 1920);
        } else if (ratio == 0.5625f) {
            point.set(1920, 3413);
        } else if (ratio == 0.75f) {
            point.set(1920, 2560);
        } else if (ratio == 1.3333334f) {
            point.set(2560, 1920);
        } else if (ratio == 2.3333333f) {
            point.set(4480, 1920);
        } else if (ratio == 0.42857143f) {
            point.set(1920, 4480);
        } else if (ratio == 2.0f) {
            point.set(3840, 1920);
        } else if (ratio == 0.5f) {
            point.set(1920, 3840);
        } else if (ratio == 1.1666666f) {
            point.set(2240, 1920);
        } else if (ratio == 0.85714287f) {
            point.set(1920, 2240);
        } else {
            point.set(1280, 720);
        }
        nvsVideoResolution.imageWidth = calcLimitedAlignedSide(point.x, point.y);
        nvsVideoResolution.imageHeight = calcLimitedEvenSide(point.x, point.y);
        nvsVideoResolution.bitDepth = 0;
        return nvsVideoResolution;
    }

    public static NvsVideoResolution presetResolutionForAspectId(int aspectID) {
        NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
        Point point = new Point();
        // Same table as presetResolutionForRatio, keyed by aspect id instead of ratio; ids missing
        // from the table fall back to 1280x720.
        if (aspectID == 1) {
            point.set(3413, 1920);
        } else if (aspectID == 2) {
            point.set(1920, 1920);
        } else if (aspectID == 4) {
            point.set(1920, 3413);
        } else if (aspectID == 16) {
            point.set(1920, 2560);
        } else if (aspectID == 8) {
            point.set(2560, 1920);
        } else if (aspectID == 512) {
            point.set(4480, 1920);
        } else if (aspectID == 1024) {
            point.set(1920, 4480);
        } else if (aspectID == 32) {
            point.set(3840, 1920);
        } else if (aspectID == 64) {
            point.set(1920, 3840);
        } else if (aspectID == 4096) {
            point.set(2240, 1920);
        } else if (aspectID == 2048) {
            point.set(1920, 2240);
        } else {
            point.set(1280, 720);
        }
        nvsVideoResolution.imageWidth = calcLimitedAlignedSide(point.x, point.y);
        nvsVideoResolution.imageHeight = calcLimitedEvenSide(point.x, point.y);
        nvsVideoResolution.bitDepth = 0;
        return nvsVideoResolution;
    }

    /**
     * 根据给定分辨率寻找与之匹配分辨率
     */
    public static NvsVideoResolution matchResolution(NvsVideoResolution refResolution, NvsVideoResolution projRes) {
        int w = refResolution.imageWidth;
        int h = refResolution.imageHeight;
        // Only five exact float values select a preset id. For example, a 1080x1080 reference
        // gives 1.0 and id 2, and therefore the 1920x1920 preset. Any other ratio, including those
        // aspectIdToRatio knows beyond these five, is fitted from projRes through
        // TimelineUtil.fitResolutionToRatio.
        float ratio = (float) w * 1.0f / h;
        int ratioId;
        if (ratio == 1.0f) {
            ratioId = 2;
        } else if (ratio == 0.75f) {
            ratioId = 16;
        } else if (ratio == 1.3333334f) {
            ratioId = 8;
        } else if (ratio == 0.5625f) {
            ratioId = 4;
        } else if (ratio == 1.7777778f) {
            ratioId = 1;
        } else {
            ratioId = 0;
        }
        if (ratioId > 0) {
            //优先执行参考分辨率比例所对应的预设比例分辨率
            return Utils.presetResolutionForAspectId(ratioId);
        } else {
            //再按照比例计算得出分辨率
            return TimelineUtil.fitResolutionToRatio(projRes, ((float) w * 1.0f / h));
        }
    }
}
