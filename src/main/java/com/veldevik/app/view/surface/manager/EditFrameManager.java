/*
 * Turns raw touch events into edits of one selected media layer and keeps an edit frame drawn
 * around it. onTouchEvent handles two-finger pinch and twist itself and tracks moveType, then
 * forwards every event to a GestureDetector whose callbacks do the one-finger work. onDown picks
 * which frame handle, if any, was touched; onScroll moves, scales or rotates according to the
 * frame type; onSingleTapUp runs delete or edit. setMediaLayer must be called before touches take
 * effect, and refresh only draws the frame after setShowFrame(true).
 */
package com.veldevik.app.view.surface.manager;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.veldevik.app.R;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.PointUtil;
import com.veldevik.app.view.surface.bean.EditPointBean;
import com.veldevik.app.view.surface.bean.LayerEditFrameBean;
import com.veldevik.app.view.surface.bean.LayerMediaBean;
import com.veldevik.app.view.surface.bean.LayerPicture3DBean;
import com.veldevik.app.view.surface.layer.BaseGLLayer;
import com.veldevik.app.view.surface.layer.GL3DModelLayer;
import com.veldevik.app.view.surface.layer.GLEditFrameLayer;
import com.veldevik.app.view.surface.layer.GLGraffitiLayer;
import com.veldevik.app.view.surface.layer.GLMediaLayer;
import com.veldevik.app.view.surface.layer.GLPicture3DLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层事件管理
 */
public class EditFrameManager implements GestureDetector.OnGestureListener {

    private List<GLMediaLayer> layers;
    private Context context;

    private LayerEditFrameBean.FrameType frameType = LayerEditFrameBean.FrameType.TYPE_2D_FRAME;
    private GLMediaLayer mediaLayer;

    private LayerEditFrameBean.EditPointType clickType=null;

    private boolean isInit = false;
    private boolean isShowFrame = false;

    private GestureDetector gestureDetector;
    private GLEditFrameLayer editFrameLayer;

    /**
     * Degrees of 3D rotation per pixel of drag, which is 0.5625.
     */
    private final float TOUCH_SCALE_FACTOR = 180.0f / 320;

    private float actionX;
    private float actionY;
    private BaseRender myGLRender;
    /**
     * 1 while one finger is down, 2 once a second finger joins, and 0 after any finger lifts;
     * onScroll only acts on 1.
     */
    private int moveType;
    float scaleFactor = 1.0f;
    private float rotation;
    private float degree;
    private float spacing;
    private float lastScale;
    private float lastRotate;
    private float translationX;
    private float translationY;
    private float lastX;
    private float lastY;
    private float scale = 1.0f;



    public  interface SurfaceListener {
        void onClickEdit(long id);
    }


    private void scaleAndRotate() {
        // Applies the absolute rotation and scale worked out in onTouchEvent; changeRect follows
        // both transform calls, and build comes last.
        mediaLayer.changeRotate(rotation, mediaLayer.getLayerBean());
        mediaLayer.changeScale(scale, mediaLayer.getLayerBean());
        mediaLayer.changeRect();
        mediaLayer.build();
    }

    private void scaleAndRotate(MotionEvent event) {
        // Used when the bottom-right handle is dragged: the single finger's current position
        // drives both rotation and scale.
        PointF pointF = new PointF(event.getX(), event.getY());
        mediaLayer.changeRotate(pointF, mediaLayer.getLayerBean());
        mediaLayer.changeScale(pointF, mediaLayer.getLayerBean());

        mediaLayer.changeRect();
        mediaLayer.build();
    }

    public EditFrameManager(Context context, BaseRender myGLRender, List<GLMediaLayer> layers) {
        this.context = context;
        editFrameLayer = new GLEditFrameLayer(myGLRender);
        gestureDetector = new GestureDetector(context, this);
        this.layers = layers;
        this.myGLRender = myGLRender;
    }

    private void clickAdd() {
        if (mediaLayer instanceof GLPicture3DLayer) {
            GLPicture3DLayer gl3DModelLayer = new GLPicture3DLayer(myGLRender);
            LayerPicture3DBean modelBean = (LayerPicture3DBean) mediaLayer.getLayerBean();
            gl3DModelLayer.setPicturePath(modelBean.getContentPicturePath());
            gl3DModelLayer.setModelFilePath(modelBean.getFileAbsolutePath());
            gl3DModelLayer.build();
            layers.add(gl3DModelLayer);
        } else {
            GLMediaLayer layer = new GLMediaLayer(myGLRender);
            LayerMediaBean layerBean = (LayerMediaBean) mediaLayer.getLayerBean();
            layer.setPath(layerBean.getFileAbsolutePath());
            layer.build();
            layers.add(layer);
        }
    }

    private void clickDelete() {
        hidFrame();
        // The frame is hidden first because mediaLayer is cleared below; after that, onTouchEvent
        // ignores input until setMediaLayer is called again.
        myGLRender.removeLayer(mediaLayer.getLayerBean().getId());
        layers.remove(mediaLayer);
        mediaLayer = null;
    }

    private void clickEdit() {
        // Only a Context that implements SurfaceListener is told; with any other Context the tap
        // does nothing.
        if (context instanceof SurfaceListener) {
            ((SurfaceListener) context).onClickEdit(mediaLayer.getLayerBean().getId());
        }
    }


    private float getDegree(MotionEvent event) {
        // Angle of the vector from pointer 1 to pointer 0, from -180 to 180 degrees; pointer 0 at
        // (0,100) and pointer 1 at (0,0) gives 90. Needs at least two pointers.
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float getSpacing(MotionEvent event) {
        // Distance between the first two pointers; offsets of 30 and 40 give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    private void hidFrame() {
        // An empty point list leaves the frame with no handles.
        editFrameLayer.refreshFrame(frameType, new ArrayList<EditPointBean>());
        editFrameLayer.build();
    }

    private void paintLayer(MotionEvent moveEvent) {
        if (mediaLayer instanceof GLGraffitiLayer) {
            ((GLGraffitiLayer) mediaLayer).addPoint(moveEvent.getX(), moveEvent.getY());
        }
    }

    //旋转
    private void rotate3D(float rotateXAngle, float rotateYAngle, float rotateZAngle) {
        // Only 3D model layers rotate; other layers ignore the call.
        if (mediaLayer instanceof GL3DModelLayer) {
            ((GL3DModelLayer) mediaLayer).changeRotate(rotateXAngle, rotateYAngle, rotateZAngle);
            mediaLayer.build();
        }
    }

    private void transLayer(float distanceX, float distanceY) {
        //mediaLayer平移
        mediaLayer.changeTrans(distanceX, distanceY, mediaLayer.getLayerBean());
        mediaLayer.changeRect();
        mediaLayer.build();

    }

    public LayerEditFrameBean.FrameType getFrameType() {
        return frameType;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Without a selected layer, no handle or down point is recorded.
        if (mediaLayer == null) {
            return false;
        }
        if (frameType == LayerEditFrameBean.FrameType.TYPE_PAINT) {
            if (mediaLayer instanceof GLGraffitiLayer) {
                ((GLGraffitiLayer) mediaLayer).createNewPath(e.getX(), e.getY());
            }
        } else {
            // Touch tolerance around each handle, taken from the dp_30 dimension in pixels.
            float allowError = context.getResources().getDimension(R.dimen.dp_30);
            PointF pointF = new PointF(e.getX(), e.getY());
            // Stored on the layer so that multi-media layers can send later edits to the content
            // under this point.
            mediaLayer.setDownPoint(pointF);
            List<EditPointBean> list = ((LayerEditFrameBean)editFrameLayer.getLayerBean()).getEditTouchPoint();
            clickType=null;
            // There is no break, so when several handles are within tolerance the last one in list
            // order wins, which is bottom-left given the order in which refresh adds them.
            for (int i = 0; i < list.size(); i++) {
                EditPointBean bean = list.get(i);
                if (PointUtil.distance(bean.getPointF(),pointF)<allowError) {
                    clickType=LayerEditFrameBean.EditPointType.getType(bean.getType());
                }
            }

            // A touch away from every handle counts as grabbing the body of the layer.
            if (clickType == null) {
                clickType= LayerEditFrameBean.EditPointType.CENTER;
            }

        }
        return true;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (frameType == LayerEditFrameBean.FrameType.TYPE_PAINT) {
            // Paint mode skips the handle logic; each scroll step adds the current point to the
            // stroke started in onDown.
            paintLayer(e2);
        } else {
            if (clickType==null) {
                return true;
            }
            // Skips scrolls during or after a two-finger gesture; moveType only returns to 1 when
            // a first finger goes down again.
            if (moveType != 1) {
                return true;
            }

            if (frameType == LayerEditFrameBean.FrameType.TYPE_3D_FRAME) {
                switch (clickType) {
                    case CENTER:
                        // distanceX and distanceY are the previous position minus the current one,
                        // so a 100 px drag to the right gives distanceX -100 and a Y rotation of
                        // 56.25 degrees; vertical drags turn the model about X.
                        rotate3D(distanceY * TOUCH_SCALE_FACTOR, -distanceX * TOUCH_SCALE_FACTOR, 0);
                        break;
                }
            } else if (frameType == LayerEditFrameBean.FrameType.TYPE_2D_FRAME) {
                switch (clickType) {
                    case TYPE_BOTTOM_RIGHT:
                        scaleAndRotate(e2);
                        refresh();
                        break;
                    case CENTER:
                        transLayer(distanceX, distanceY);
                        refresh();
                        break;
                }
            } else if (frameType == LayerEditFrameBean.FrameType.TYPE_MODEL_SHOW) {
                switch (clickType) {
                    case CENTER:
                        // Model-show mode only spins the model about Z, driven by horizontal
                        // drags.
                        rotate3D(0, 0, -distanceX * TOUCH_SCALE_FACTOR);
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap does nothing until some onDown has set a handle.
        if (clickType==null) {
            return true;
        }

        if (frameType == LayerEditFrameBean.FrameType.TYPE_2D_FRAME) {
            switch (clickType) {
                case TYPE_TOP_LEFT:
                    // In 2D frames, the top-left handle deletes the layer and the top-right handle
                    // asks the host to edit it.
                    clickDelete();
                    break;
                case TYPE_TOP_RIGHT:
                    clickEdit();
                    break;
            }
        }

        return true;
    }

    public void onTouchEvent(MotionEvent event) {
        if (mediaLayer == null) {
            return;
        }
        // Masking strips the pointer index, so events for secondary pointers match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                // Baselines for the pinch: the finger spacing and angle now, plus the layer's
                // current scale and Z rotation. The cast requires the bean to be a LayerMediaBean.
                spacing = getSpacing(event);
                degree = getDegree(event);
                lastScale = ((LayerMediaBean) mediaLayer.getLayerBean()).getScaleX();
                lastRotate = ((LayerMediaBean) mediaLayer.getLayerBean()).getRotateZ();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                moveType = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 2) {
                    // Scale is relative to the start of the pinch: with lastScale 1 and spacing
                    // growing from 200 to 300 px, scale becomes 1.5. Rotation adds the change in
                    // finger angle to the starting Z rotation.
                    scale = lastScale * (getSpacing(event) / spacing);
                    float degrees = getDegree(event) - degree;
                    rotation = lastRotate + degrees;
                    // One wrap step per move: 350 plus 30 becomes 20, and -380 becomes -20.
                    if (rotation > 360) {
                        rotation = rotation - 360;
                    }
                    if (rotation < -360) {
                        rotation = rotation + 360;
                    }
                    scaleAndRotate();
                    refresh();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;
        }
        // Forwarded after the switch, so moveType is already updated when onDown and onScroll run.
        gestureDetector.onTouchEvent(event);
    }

    /**
     * 图层编辑后更新浮层位置信息
     */
    public void refresh() {
        // Model-show frames keep whatever handles they already had.
        if (mediaLayer == null || frameType == LayerEditFrameBean.FrameType.TYPE_MODEL_SHOW) {
            return;
        }

        LayerMediaBean mediaBean = (LayerMediaBean) mediaLayer.getLayerBean();
        long id = mediaBean.getId();
        String name = mediaBean.getFileName();

        List<EditPointBean> editPointBeanList = new ArrayList<EditPointBean>();
        // Corner handles are added in top-left, top-right, bottom-right, bottom-left order; other
        // frame types such as paint get an empty list, which clears the handles.
        switch (frameType) {
            case TYPE_2D_FRAME:
            case TYPE_3D_FRAME:
                editPointBeanList.add(new EditPointBean(mediaBean.getTopLeft(), LayerEditFrameBean.EditPointType.TYPE_TOP_LEFT.getValue()));
                editPointBeanList.add(new EditPointBean(mediaBean.getTopRight(), LayerEditFrameBean.EditPointType.TYPE_TOP_RIGHT.getValue()));
                editPointBeanList.add(new EditPointBean(mediaBean.getBottomRight(), LayerEditFrameBean.EditPointType.TYPE_BOTTOM_RIGHT.getValue()));
                editPointBeanList.add(new EditPointBean(mediaBean.getBottomLeft(), LayerEditFrameBean.EditPointType.TYPE_BOTTOM_LEFT.getValue()));
                break;
        }

        // Nothing is drawn unless setShowFrame(true) was called, and setShowFrame does not redraw
        // by itself.
        if (isShowFrame) {
            editFrameLayer.refreshFrame(frameType, editPointBeanList);
            editFrameLayer.build();
        }
    }


    public void setFrameType(LayerEditFrameBean.FrameType frameType) {
        this.frameType = frameType;
        // Redraws at once so the handles match the new type.
        refresh();
    }

    public void setMediaLayer(GLMediaLayer mediaLayer) {
        // Does not refresh the frame; call refresh afterwards to move the handles onto the new
        // layer.
        this.mediaLayer = mediaLayer;
    }

    public void setShowFrame(boolean showFrame) {
        isShowFrame = showFrame;
    }
}
