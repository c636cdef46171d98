/*
 * Treats the layer as a group of media contents and sends each edit to one content: the one under
 * the finger's down point. getTouchMedia hit-tests the movable contents in list order. The
 * translate, rotate and scale overrides reuse it with the downPoint recorded on touch down, and
 * pass the content they find to the parent's handlers instead of the bean they were given. setPath
 * copies the contents and sizes from a source bean. Every method casts layerBean to
 * LayerMutilMediaBean, which init creates.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.PointF;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerMediaBean;
import com.veldevik.app.view.surface.bean.LayerMutilMediaBean;

public class GLMutilMediaLayer extends GLMediaLayer {

    public GLMutilMediaLayer(BaseRender render) {
        super(render);
    }

    // Returns the first movable content whose quad contains the point
    private LayerMediaBean getTouchMedia(PointF touchPointF) {
        LayerMutilMediaBean mutilMediaBean = (LayerMutilMediaBean) layerBean;
        for (int i = 0; i < mutilMediaBean.getContentBeans().size(); i++) {
            LayerMediaBean mediaBean = mutilMediaBean.getContentBeans().get(i);
            if (mediaBean.isCanMove()) {
                // The quad is split along its bottom-left to top-right diagonal into two
                // triangles, and a point in either triangle counts as a hit; contents that cannot
                // move are never hit.
                if (inTrig(touchPointF, mediaBean.getBottomLeft(), mediaBean.getTopLeft(), mediaBean.getTopRight())
                        || inTrig(touchPointF, mediaBean.getBottomLeft(), mediaBean.getBottomRight(), mediaBean.getTopRight())) {
                    return mediaBean;
                }
            }
        }
        // Null when no movable content covers the point, including when the content list is empty.
        return null;
    }

    @Override
    public void changeRect(BaseLayerBean changeLayer) {
        LayerMutilMediaBean mutilMediaBean= (LayerMutilMediaBean) layerBean;
        // The changeLayer argument is not used here; each content bean goes through the parent's
        // rect update in turn.
        for (int i = 0; i < mutilMediaBean.getContentBeans().size(); i++) {
            super.changeRect((BaseLayerBean) mutilMediaBean.getContentBeans().get(i));
        }
    }

    @Override
    public void changeTrans(float dx, float dy, BaseLayerBean changeLayer) {
        // The manager sets downPoint on touch down, so before any touch there is nothing to move.
        // The hit test runs against that fixed point on every call, so the content that moves is
        // whichever one covers the point at that moment, and nothing moves if none does.
        if (downPoint == null) {
            return;
        }
        LayerMediaBean mediaBean =getTouchMedia(downPoint);
        if (mediaBean !=null) {
            super.changeTrans(dx,dy,mediaBean);
        }
    }

    @Override
    public void init() {
        // A fresh bean; its type is only set later, in setPath.
        layerBean = new LayerMutilMediaBean();
        layerBean.setUseFboTexture(true);
        layerBean.setCreateNewFBO(true);
    }

    @Override
    public boolean isInArea(PointF point) {
        // Always-move is checked first, so it wins when both flags are set.
        if (isAlwaysMove) {
            return true;
        }

        if (isNeverMove) {
            return false;
        }

        return getTouchMedia(point)!=null;
    }

    public void setPath(LayerMutilMediaBean mediaBean) {
        LayerMutilMediaBean mutilMediaBean=(LayerMutilMediaBean)layerBean;
        // addAll adds the source's content bean objects themselves, so later edits made through
        // this layer also change the beans that the source holds.
        mutilMediaBean.getContentBeans().clear();
        mutilMediaBean.getContentBeans().addAll(mediaBean.getContentBeans());
        mutilMediaBean.setType(BaseLayerBean.LayerType.MUTIL_MEDIA.getValue());
        mutilMediaBean.setFileAbsolutePath(mediaBean.getFileAbsolutePath());
        mutilMediaBean.setWidth(mediaBean.getWidth());
        mutilMediaBean.setHeight(mediaBean.getHeight());
        mutilMediaBean.setContentAreaWidth(mediaBean.getContentAreaWidth());
        mutilMediaBean.setContentAreaHeight(mediaBean.getContentAreaHeight());

        // Centres the layer on its own size: a 1080 by 1920 source gets translation (540, 960).
        mutilMediaBean.setTransX(mediaBean.getWidth() / 2.0f);
        mutilMediaBean.setTransY(mediaBean.getHeight() / 2.0f);
        mutilMediaBean.setHeightRatio(mediaBean.getHeightRatio());
        mutilMediaBean.setWidthRatio(mediaBean.getWidthRatio());

        mutilMediaBean.getFileAbsolutePath();
        changeRect();
    }


    @Override
    public void changeRotate(PointF point, BaseLayerBean changeLayer) {
        if (downPoint == null) {
            return;
        }
        // Same down-point routing as changeTrans, applied to rotation toward a point.
        LayerMediaBean mediaBean =getTouchMedia(downPoint);
        if (mediaBean !=null) {
            super.changeRotate(point, mediaBean);
        }
    }

    @Override
    public void changeScale(PointF onMovePointF, BaseLayerBean changeLayer) {
        if (downPoint == null) {
            return;
        }
        // Same down-point routing as changeTrans, applied to scaling toward a point.
        LayerMediaBean mediaBean =getTouchMedia(downPoint);
        if (mediaBean !=null) {
            super.changeScale(onMovePointF, mediaBean);
        }
    }

    @Override
    public void changeRotate(float rotate, BaseLayerBean changeLayer) {
        if (downPoint == null) {
            return;
        }
        // Same down-point routing, applied to an absolute rotation value.
        LayerMediaBean mediaBean =getTouchMedia(downPoint);
        if (mediaBean !=null) {
            super.changeRotate(rotate, mediaBean);
        }
    }

    @Override
    public void changeScale(float scale, BaseLayerBean changeLayer) {
        if (downPoint == null) {
            return;
        }
        // Same down-point routing, applied to an absolute scale value.
        LayerMediaBean mediaBean =getTouchMedia(downPoint);
        if (mediaBean !=null) {
            super.changeScale(scale, mediaBean);
        }
    }
}
