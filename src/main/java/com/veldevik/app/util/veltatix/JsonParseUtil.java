/*
 * Helpers that serialize mask paths to a JSON string and wrap such a string in storyboard XML for
 * the painting effect. The output of pathsToJson can be passed as pathInfoStr to
 * buildStoryboardXml.
 */
package com.veldevik.app.util.veltatix;

import android.text.TextUtils;

import com.veldevik.app.bean.veltatix.StickerMaskPath;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc JSON解析Util
 */
public class JsonParseUtil {

    /**
     * Builds a storyboard with one repeating track that applies paintingEffect, with pathInfoStr
     * as its pathInfo value. Double quotes become &quot; because the value sits inside a
     * double-quoted attribute. A null value is written as the text "null".
     */
    public static String buildStoryboardXml(int stageWidth, int stageHeight, long clipDuration, String pathInfoStr) {

        // Only double quotes are replaced; null and empty values pass through unchanged.
        if (!TextUtils.isEmpty(pathInfoStr)) {
            pathInfoStr = pathInfoStr.replace("\"", "&quot;"); // 转义
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        buffer.append("<storyboard sceneWidth=\"" + stageWidth + "\" sceneHeight=\"" + stageHeight + "\">\n");
        buffer.append("<track repeat=\"true\" source=\":1\" clipDuration=\"" + clipDuration + "\" clipStart=\"0\">\n");
        buffer.append("<effect name=\"paintingEffect\">\n");
        buffer.append("<param value=\"" + pathInfoStr + "\" name=\"pathInfo\"/>\n");
        buffer.append("<param name=\"noBackground\" value=\"true\"/>\n");
        buffer.append("</effect>\n");
        buffer.append("</track>\n");
        buffer.append("</storyboard>");
        return buffer.toString();
    }

    /**
     * Returns null for a null or empty list, and also when any exception occurs while building,
     * for example a null element. The output looks like
     * {"path":[{"capStyle":..,"width":..,"points":[{"x":..,"y":..,"z":..}]}]}.
     */
    public static String pathsToJson(List<StickerMaskPath> pathList) {
        if (pathList == null || pathList.size() == 0) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject pathJson;
            JSONObject ptJson;
            List<StickerMaskPath.MaskPathPoint> points;
            JSONArray ptJsonArray;
            for (StickerMaskPath path : pathList) {
                pathJson = new JSONObject();
                pathJson.put("capStyle", path.getCapStyle());
                pathJson.put("gradientR", path.getGradientR());
                pathJson.put("gradientG", path.getGradientG());
                pathJson.put("gradientB", path.getGradientB());
                pathJson.put("gradientA", path.getGradientA());
                pathJson.put("jointStyle", path.getJointStyle());
                // Boxing as Float selects the put(String, Object) overload, so a Float object is
                // stored rather than a double.
                pathJson.put("width", Float.valueOf(path.getWidth()));
                points = path.getPoints();
                // A path with no points gets no "points" key at all.
                if (points != null && points.size() > 0) {
                    ptJsonArray = new JSONArray();
                    for (StickerMaskPath.MaskPathPoint point : points) {
                        ptJson = new JSONObject();
                        ptJson.put("x", point.x);
                        ptJson.put("y", point.y);
                        ptJson.put("z", point.z);
                        ptJsonArray.put(ptJson);
                    }
                    pathJson.put("points", ptJsonArray);
                }

                jsonArray.put(pathJson);
            }

            if (jsonArray.length() > 0) {
                jsonObject.put("path", jsonArray);
            }

            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
