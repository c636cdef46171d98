/*
 * Defines the loading page, inflated from base_loading, with one static helper that recolours its
 * background. The helper acts only while this callback is the service's current one. onReloadEvent
 * answers true for any context and view.
 */
package com.veldevik.app.view.loadSir;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;
import com.veldevik.app.view.loadSir.core.LoadService;

public class LoadingCallback extends Callback {


    /**
     * Unlike the empty-state helpers, this looks up a FrameLayout with id bg. A failing cast, or
     * any other exception, is swallowed and nothing changes.
     */
    public static void setEmptyBgColor(LoadService loadService, int color){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == LoadingCallback.class){
                FrameLayout empty_layout = loadService.getLoadLayout().findViewById(R.id.bg);
                if(empty_layout != null){
                    empty_layout.setBackgroundColor(color);
                }
            }
        }catch (Exception e){
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.base_loading;
    }

    /**
     * Returns true unconditionally, the same answer as DubEmptyCallback.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
