/*
 * Shows a row of face slots, each pairing a demo face with a face the user added for it, and keeps
 * a single choice in each item's isCheck flag. onBindViewHolder reads url, resId, key, localFace
 * and isCheck from each FaceBean. The public methods change those fields across the whole list and
 * then redraw it. A typical flow is checkItem or selectFirstEmpty to pick a slot, then
 * setLocalFaceForChecked to store a face for it; clearInvalidFaces drops faces whose files are
 * gone.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.R;
import com.veldevik.app.bean.FaceBean;
import com.veldevik.app.util.FileUtil;

public class SelectSwapFaceAdapter extends BaseQuickAdapter<FaceBean, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_select_face, viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder baseViewHolder, int i, @Nullable FaceBean faceBean) {
        // The demo slot is chosen in priority order: a non-empty url comes first, then a resId
        // other than -1. When both are absent, the image is hidden and the key is shown as text.
        if (!TextUtils.isEmpty(faceBean.url)) {
            baseViewHolder.setGone(R.id.tv_face_demo, true);
            baseViewHolder.setGone(R.id.iv_face_demo, false);
            Glide.with(getContext()).load(faceBean.url)
                    .apply(new RequestOptions().circleCrop())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_face_demo));
        } else if (faceBean.resId != -1) {
            baseViewHolder.setGone(R.id.tv_face_demo, true);
            baseViewHolder.setGone(R.id.iv_face_demo, false);
            Glide.with(getContext()).load(faceBean.resId)
                    .apply(new RequestOptions().circleCrop())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_face_demo));
        } else {
            baseViewHolder.setGone(R.id.iv_face_demo, true);
            baseViewHolder.setGone(R.id.tv_face_demo, false);
            baseViewHolder.setText(R.id.tv_face_demo, faceBean.key);
        }

        // Both branches keep iv_face_user visible. With no local face it shows the add icon
        // instead, and the v_face_user view is hidden.
        if (!TextUtils.isEmpty(faceBean.localFace)) {
            baseViewHolder.setVisible(R.id.v_face_user, true);
            baseViewHolder.setVisible(R.id.iv_face_user, true);
            //User had added
            Glide.with(getContext()).load(faceBean.localFace)
                    .apply(new RequestOptions().circleCrop())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_face_user));
        } else {
            baseViewHolder.setVisible(R.id.v_face_user, false);
            baseViewHolder.setVisible(R.id.iv_face_user, true);
            baseViewHolder.setImageResource(R.id.iv_face_user, R.mipmap.icon_demo_face_add);
        }

        // The demo image's alpha is set only when resId is not -1. For url or text items it keeps
        // whatever alpha the view last had.
        if (faceBean.isCheck) {
            baseViewHolder.getView(R.id.v_bg).setBackgroundResource(R.drawable.bg_oval_face);
            if (faceBean.resId != -1) {
                baseViewHolder.getView(R.id.iv_face_demo).setAlpha(1.0f);
            }
        } else {
            baseViewHolder.getView(R.id.v_bg).setBackgroundResource(R.drawable.bg_oval_face_default);
            if (faceBean.resId != -1) {
                baseViewHolder.getView(R.id.iv_face_demo).setAlpha(0.5f);
            }
        }

    }


    /**
     * Single choice: the item at index gets isCheck true and every other item gets false. An index
     * outside 0..size-1, such as -1, therefore unchecks all items.
     */
    public void checkItem(int index) {
        for (int i = 0; i < getItems().size(); i++) {
            if (index == i) {
                getItems().get(i).isCheck = true;
            } else {
                getItems().get(i).isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first checked item is changed. With none checked, the list is left as it is but
     * still redrawn.
     */
    public void setLocalFaceForChecked(String localFace) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).isCheck) {
                getItems().get(i).localFace = localFace;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when no item is checked.
     */
    public int getCheckedIndex() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).isCheck) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasLocalFace() {
        for (int i = 0; i < getItems().size(); i++) {
            if (!TextUtils.isEmpty(getItems().get(i).localFace)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every item is tested, including those whose localFace is already empty. Any item for which
     * FileUtil.isFileExists returns false is reset to an empty face.
     */
    public void clearInvalidFaces() {
        for (int i = 0; i < getItems().size(); i++) {
            if (!FileUtil.isFileExists(getItems().get(i).localFace)) {
                getItems().get(i).localFace = "";
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Checks the first item whose localFace is empty, through checkItem. If every item has a face,
     * the current selection is kept.
     */
    public void selectFirstEmpty() {
        for (int i = 0; i < getItems().size(); i++) {
            if (TextUtils.isEmpty(getItems().get(i).localFace)) {
                checkItem(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the face of every item but leaves isCheck as it is.
     */
    public void clearAllLocalFaces() {
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).localFace = "";
        }
        notifyDataSetChanged();
    }

}
