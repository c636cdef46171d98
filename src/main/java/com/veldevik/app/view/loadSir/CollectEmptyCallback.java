/*
 * Defines the empty-state page for collection lists, inflated from state_empty_collect, with
 * static helpers that change its text, colours and top icon through a LoadService. A helper acts
 * only while this class is the service's current callback, so the ids it resolves come from this
 * layout. Otherwise, and on any exception, the setters do nothing and getMainView returns null.
 */
package com.veldevik.app.view.loadSir;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;
import com.veldevik.app.view.loadSir.core.LoadService;

public class CollectEmptyCallback extends Callback {

    /**
     * Uses 0xff7d808d as the default text colour.
     */
    public static void setEmptyText(LoadService loadService, String text){
        setEmptyText(loadService,text,0xff7d808d);
    }

    /**
     * Sets the colour before the text, and only when empty_tv is found in the current load layout.
     */
    public static void setEmptyText(LoadService loadService,String text, int lightColor){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == CollectEmptyCallback.class){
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
        // Returns empty_layout cast to LinearLayout; a failed cast is caught, and the method then
        // returns null.
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == CollectEmptyCallback.class){
                return (LinearLayout) loadService.getLoadLayout().findViewById(R.id.empty_layout);
            }
        }catch (Exception e){
        }
        return null;
    }

    public static void setEmptyBgColor(LoadService loadService, int color){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == CollectEmptyCallback.class){
                LinearLayout empty_layout = loadService.getLoadLayout().findViewById(R.id.empty_layout);
                if(empty_layout != null){
                    empty_layout.setBackgroundColor(color);
                }
            }
        }catch (Exception e){
        }
    }

    public static void setEmptyTextDrawableTop(LoadService service, Drawable drawable){
        try {
            // Resolves empty_tv again on each call, so it follows whichever load layout the
            // service holds at that moment.
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == CollectEmptyCallback.class){
                TextView empty_tv = service.getLoadLayout().findViewById(R.id.empty_tv);
                if(empty_tv != null){
                    // Top slot only, at intrinsic bounds; passing null clears any icon set
                    // earlier.
                    empty_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Source of the empty_layout and empty_tv ids that the helpers depend on.
     */
    @Override
    protected int onCreateView() {
        return R.layout.state_empty_collect;
    }

}
