package com.veldevik.app.ui.model;

import android.app.Activity;
import android.os.Bundle;

import com.veldevik.app.R;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.activity.AIBackgroundActivity;
import com.veldevik.app.ui.activity.AIClothesActivity;
import com.veldevik.app.ui.activity.AIImageExpansionActivity;
import com.veldevik.app.ui.activity.JigsawPuzzleActivity;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.view.bean.SubEditVideoObject;

import java.io.Serializable;

/**
 * Takes what a picker opened with jump_direct picked to the screen of its request type (a
 * TargetType value), as that screen's extra_param_key, and closes the picker. Only the AI photo
 * tools that start from one photo and the jigsaw puzzle have a screen here; for any other type the
 * host is told.
 */
public class FunctionJumpViewModel {

    /** The picker that hands its media on. */
    public interface FunctionJumpAction {
        void hideLoading();

        void showProgress(int progress);

        void showMessage(String msg);
    }

    private FunctionJumpAction action;

    public FunctionJumpViewModel(FunctionJumpAction action) {
        this.action = action;
    }

    /** The screen that makes something of one picked photo of this type, or null. */
    private static Class<? extends Activity> screenOf(int requestType) {
        if (requestType == TargetType.TARGET_AI_BACKGROUND.getValue()) {
            return AIBackgroundActivity.class;
        } else if (requestType == TargetType.TARGET_AI_EXPAND_IMAGE.getValue()) {
            return AIImageExpansionActivity.class;
        } else if (requestType == TargetType.TARGET_AI_CLOTHES.getValue()) {
            return AIClothesActivity.class;
        }
        return null;
    }

    /** A photo from ImageSelectActivity or MixSelectActivity: its path goes on. */
    public void jump(Activity activity, int requestType, String fromKey, CursorData item, Serializable extraData) {
        open(activity, screenOf(requestType), item == null ? null : item.getPath(), fromKey);
    }

    /** Several items from SelectActivity: the SubEditVideoObject goes on. */
    public void jump(Activity activity, int requestType, SubEditVideoObject videoObject) {
        open(activity, requestType == TargetType.TARGET_JIGSAW_PUZZLE.getValue() ? JigsawPuzzleActivity.class : null, videoObject, null);
    }

    private void open(Activity activity, Class<? extends Activity> screen, Serializable param, String fromKey) {
        if (action != null) {
            action.hideLoading();
        }
        if (screen == null || param == null) {
            if (action != null) {
                action.showMessage(activity.getString(R.string.function_unavailable));
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_param_key", param);
        if (fromKey != null) {
            bundle.putString("extra_function_from_key", fromKey);
        }
        LoginLogic.startActivity(activity, screen, bundle, true);
        activity.finish();
    }

    public void release() {
        action = null;
    }
}
