/*
 * Defines the default empty-state page, inflated from state_empty, with static helpers that change
 * its text, background, top icon and repeat-button visibility through a LoadService. Before
 * resolving any id, every helper checks that the service's current callback is this class. When
 * the service is null or another state is showing, the setters return without changes and
 * getMainView returns null. Exceptions raised inside a helper are caught and dropped.
 */
package com.veldevik.app.view.loadSir;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;
import com.veldevik.app.view.loadSir.core.LoadService;

public class EmptyCallback extends Callback {

    /**
     * Applies the default grey 0xff7d808d through the overload below.
     */
    public static void setEmptyText(LoadService loadService, String text){
        setEmptyText(loadService,text,0xff7d808d);
    }

    /**
     * Sets the text colour first, then the text; both are skipped if empty_tv is not found.
     */
    public static void setEmptyText(LoadService loadService, String text, int lightColor){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == EmptyCallback.class){
                TextView empty_tv = loadService.getLoadLayout().findViewById(R.id.empty_tv);
                if(empty_tv != null){
                    empty_tv.setTextColor(lightColor);
                    empty_tv.setText(text);
                }
            }
        }catch (Exception e){
        }
    }


    /**
     * get the main view
     */
    public static View getMainView(LoadService loadService){
        // Returns null when the check fails; a ClassCastException from a non-LinearLayout
        // empty_layout is caught and also yields null.
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == EmptyCallback.class){
                return (LinearLayout) loadService.getLoadLayout().findViewById(R.id.empty_layout);
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Changes the background of the empty_layout container, not of the text.
     */
    public static void setEmptyBgColor(LoadService loadService, int color){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == EmptyCallback.class){
                LinearLayout empty_layout = loadService.getLoadLayout().findViewById(R.id.empty_layout);
                if(empty_layout != null){
                    empty_layout.setBackgroundColor(color);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Fills only the top compound-drawable slot at intrinsic size; null removes the icon.
     */
    public static void setEmptyTextDrawableTop(LoadService service, Drawable drawable){
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == EmptyCallback.class){
                TextView empty_tv = service.getLoadLayout().findViewById(R.id.empty_tv);
                if(empty_tv != null){
                    empty_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
                }
            }
        }catch (Exception e){
        }
    }


    /**
     * shows or hides the repeat button
     */
    public static void setTextViewVisible(LoadService service, boolean isVisible){
        // The false branch uses GONE, so the hidden button collapses and frees its layout space.
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == EmptyCallback.class){
                TextView tv_repeat = service.getLoadLayout().findViewById(R.id.tv_repeat);
                if(tv_repeat != null){
                    if(isVisible){
                        tv_repeat.setVisibility(View.VISIBLE);
                    }else {
                        tv_repeat.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
        }
    }


    /**
     * Layout that must contain empty_layout, empty_tv and tv_repeat for the helpers to have any
     * effect.
     */
    @Override
    protected int onCreateView() {
        return R.layout.state_empty;
    }

}
