/*
 * Keeps a doodle as an ordered list of strokes with a cursor, curPathPosition, that marks the last
 * visible stroke, so undo and redo move the cursor instead of deleting data. Each edit (new
 * stroke, added point, undo, redo, removing strokes whose material is locked) updates the list and
 * fills the layer's own bean through getEmptyChangeBean with a DealType code. It then hands that
 * bean to the renderer through build. createNewPath must run before addPoint, which ignores points
 * while no stroke exists. After each cursor change the listener is told whether undo and redo are
 * possible.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.PointF;

import com.veldevik.app.bean.http.ResourceBean;

import com.veldevik.app.bean.PictureDoodleBean;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.PointUtil;
import android.text.TextUtils;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerGraffitiBean;
import com.veldevik.app.view.surface.bean.LayerGraffitiPathBean;

import java.util.ArrayList;
import java.util.List;

public class GLGraffitiLayer extends GLMediaLayer {
    /**
     * Strokes in drawing order; entries after curPathPosition form the redo tail and are discarded
     * when a new stroke starts or locked material is removed.
     */
    private List<LayerGraffitiPathBean> pathPoint     = new ArrayList<>();
    /**
     * Material given to the next stroke and to every change bean; set through setGraffiti or
     * restored by setAllData.
     */
    private ResourceBean           curGraffitiBean;
    private boolean                isClear;
    /**
     * Index of the last visible stroke, from -1 (nothing visible) up to pathPoint.size() - 1.
     */
    private int                    curPathPosition;
    private OnDealListener         onDealListener;

    public GLGraffitiLayer(BaseRender render) {
        super(render);
    }

    @Override
    public void init() {
        LayerGraffitiBean layerBean = new LayerGraffitiBean();
        layerBean.setType(BaseLayerBean.LayerType.GRAFFITI_MEDIA.getValue());
        layerBean.setUseFboTexture(true);
        layerBean.setCreateNewFBO(true);
        layerBean.setMaxSize(20);
        this.layerBean = layerBean;
    }

    /**
     * add下一个点
     */
    public void addPoint(float x, float y) {
        PointF newPoint = new PointF(x, y);
        // With no stroke yet the point is dropped, so createNewPath must come first.
        if (Utils.isEmptyCollection(pathPoint)) {
            return;
        }
        List<PointF> pointFS = pathPoint.get(pathPoint.size() - 1)
                                        .getPathPoint();
        PointF lastPoint = pointFS.get(pointFS.size() - 1);
        //大于一个像素才画线
        double distance = PointUtil.distance(lastPoint, newPoint);
        // Example: last point (10, 10) and new point (10.5, 10.5) are about 0.71 apart, so the new
        // point is neither stored nor sent.
        if (distance > 1) {
            pointFS.add(newPoint);
            LayerGraffitiBean emptyChangeBean = getEmptyChangeBean();
            emptyChangeBean.setChangeType(DealType.ADD_POINT.getValue());
            emptyChangeBean.setPointF(newPoint);
            build(emptyChangeBean);
        }
    }

    public void build(LayerGraffitiBean layerGraffitiBean) {
        // Every change goes to layer index 0 of the renderer.
        mGLRender.updateLayer(0, layerGraffitiBean);
    }

    public void createNewPath(float x, float y) {
        // Drops the redo tail first. Example: five strokes with the cursor at 2 removes indices 4
        // and 3, so the new stroke lands at index 3 and becomes the cursor.
        if (curPathPosition < pathPoint.size() - 1) {
            for (int i = pathPoint.size() - 1; i > curPathPosition; i--) {
                pathPoint.remove(i);
            }
        }
        // The new stroke captures the current material and clear flag, so later setGraffiti or
        // setClear calls affect only later strokes; the local name hides the field, hence
        // this.pathPoint below.
        LayerGraffitiPathBean pathPoint = new LayerGraffitiPathBean(this.curGraffitiBean);
        pathPoint.setClear(isClear);
        pathPoint.getPathPoint()
                 .add(new PointF(x, y));
        this.pathPoint.add(pathPoint);
        curPathPosition = this.pathPoint.size() - 1;
        LayerGraffitiBean emptyChangeBean = getEmptyChangeBean();
        emptyChangeBean.setChangeType(DealType.CREATE_NEW_PATH.getValue());
        emptyChangeBean.setPointF(new PointF(x, y));
        build(emptyChangeBean);
        changeButton();
    }

    public List<LayerGraffitiPathBean> getPathPoint() {
        // Returns the live list, so changes made by a caller alter the undo history too.
        return pathPoint;
    }

    /**
     * 只要是涂鸦方面的条件，都需要调用这个进行变化
     */
    private LayerGraffitiBean getEmptyChangeBean() {
        // Returns the layer's own bean rather than a new one, so each change overwrites the type,
        // point and data left by the previous change.
        LayerGraffitiBean layerGraffitiBean = (LayerGraffitiBean) this.getLayerBean();
        layerBean.getId();
        layerGraffitiBean.setClear(isClear);
        layerGraffitiBean.setGraffitiBean(curGraffitiBean);
        return layerGraffitiBean;
    }

    public boolean isUseVipMaterial() {
        // Only visible strokes up to the cursor count, and strokes whose material has an empty get
        // type are skipped.
        for (int i = 0; i <= curPathPosition && i < pathPoint.size(); i++) {
            LayerGraffitiPathBean graffitiPathBean = pathPoint.get(i);
            if (TextUtils.isEmpty(graffitiPathBean.getGraffitiBean()
                                                  .getGetType())) {
                continue;
            }
            if (graffitiPathBean.getGraffitiBean()
                                .isVip()) {
                return true;
            }
        }
        return false;
    }

    public void redo() {
        // Moves one step forward; at the end the cursor is set to the last index, which is -1 for
        // an empty list.
        if (curPathPosition < pathPoint.size() - 1) {
            curPathPosition = curPathPosition + 1;
        } else {
            curPathPosition = pathPoint.size() - 1;
        }
        LayerGraffitiBean emptyChangeBean = getEmptyChangeBean();
        emptyChangeBean.setChangeType(DealType.REDO.getValue());
        build(emptyChangeBean);
        changeButton();
    }

    public void removeVipMaterial() {
        // Drops the redo tail, then removes every stroke whose getIsUnlock is 0, and puts the
        // cursor on the last remaining stroke. Redo is unavailable afterwards.
        if (curPathPosition < pathPoint.size() - 1) {
            for (int i = pathPoint.size() - 1; i > curPathPosition; i--) {
                pathPoint.remove(i);
            }
        }
        // Walks backward so removing an entry does not shift entries not yet checked.
        for (int i = pathPoint.size() - 1; i >= 0; i--) {
            if (pathPoint.get(i)
                         .getGraffitiBean()
                         .getIsUnlock() == 0) {
                pathPoint.remove(i);
            }
        }
        curPathPosition = pathPoint.size() - 1;
        LayerGraffitiBean emptyChangeBean = getEmptyChangeBean();
        emptyChangeBean.setChangeType(DealType.REMOVE_VIP.getValue());
        build(emptyChangeBean);
        changeButton();
    }

    public void setAllData(PictureDoodleBean data) {
        data.getPathPoint()
            .size();
        // Empty input returns without touching the current strokes, material or cursor.
        if (Utils.isEmptyCollection(data.getPathPoint())) {
            return;
        }
        // Restored strokes are appended after any existing ones, and the last restored stroke
        // supplies the material and clear flag for what is drawn next.
        pathPoint.addAll(data.getPathPoint());
        LayerGraffitiPathBean layerGraffitiPathBean = data.getPathPoint()
                                                          .get(data.getPathPoint()
                                                                   .size() - 1);
        curGraffitiBean = layerGraffitiPathBean.getGraffitiBean();
        isClear = layerGraffitiPathBean.isClear();

        curPathPosition = pathPoint.size() - 1;
        LayerGraffitiBean emptyChangeBean = getEmptyChangeBean();
        emptyChangeBean.setChangeType(DealType.ALL.getValue());
        // Stores the live stroke list itself in the shared bean, with change type ALL.
        emptyChangeBean.setDatas(pathPoint);
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setGraffiti(ResourceBean graffitiBean) {
        this.curGraffitiBean = graffitiBean;
    }

    /**
     * The width and height setters cast to LayerGraffitiBean, so init must have installed that
     * bean first.
     */
    public void setHeight(float height) {
        ((LayerGraffitiBean) this.layerBean).setHeight(height);
    }

    public void setOnDealListener(OnDealListener onDealListener) {
        this.onDealListener = onDealListener;
    }

    public void setWidth(float width) {
        ((LayerGraffitiBean) this.layerBean).setWidth(width);
    }

    public void undo() {
        // Steps back one stroke; from 0 the cursor reaches -1, meaning no stroke is shown, and it
        // stays at -1 after that.
        if (curPathPosition >= 0) {
            curPathPosition = curPathPosition - 1;
        } else {
            curPathPosition = -1;
        }
        LayerGraffitiBean emptyChangeBean = getEmptyChangeBean();
        emptyChangeBean.setChangeType(DealType.UNDO.getValue());
        build(emptyChangeBean);
        changeButton();
    }

    private void changeButton() {
        if (onDealListener != null) {
            // Undo is allowed while any stroke is visible, and redo while strokes remain after the
            // cursor.
            onDealListener.onDeal(curPathPosition >= 0,
                                  curPathPosition < pathPoint.size() - 1
            );
        }
    }

    /**
     * Numeric change codes written into the bean for the renderer.
     */
    private enum DealType {
        CHANGE_GRAFFITIL(0), CREATE_NEW_PATH(1), ADD_POINT(2), REDO(3), UNDO(4), REMOVE_VIP(
                5), ALL(
                6);

        DealType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    public interface OnDealListener {
        void onDeal(boolean allowUndo, boolean allowRedo);
    }

}
