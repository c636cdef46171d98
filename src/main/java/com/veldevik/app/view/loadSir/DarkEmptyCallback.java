/*
 * Defines a dark-themed empty-state page inflated from state_empty_dark, plus static helpers that
 * change its text, background, top icon and repeat button through a LoadService. Each helper
 * compares the service's current callback with this exact class before touching views, so it never
 * resolves ids against another callback's layout. A failed check or a thrown exception makes the
 * setters no-ops and makes getMainView return null. Because the page is dark, the default text
 * colour here is white rather than grey.
 */
package com.veldevik.app.view.loadSir;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;
import com.veldevik.app.view.loadSir.core.LoadService;

public class DarkEmptyCallback extends Callback {

    /**
     * Defaults to 0xffffffff, opaque white, to contrast with the dark page.
     */
    public static void setEmptyText(LoadService loadService, String text){
        setEmptyText(loadService,text,0xffffffff);
    }

    /**
     * A missing empty_tv is skipped silently; the colour is set before the text.
     */
    public static void setEmptyText(LoadService loadService, String text, int lightColor){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == DarkEmptyCallback.class){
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
        // Gives null unless this callback is showing; a cast failure on empty_layout is also
        // caught and turned into null.
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == DarkEmptyCallback.class){
                return (LinearLayout) loadService.getLoadLayout().findViewById(R.id.empty_layout);
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Colours the empty_layout container behind the text.
     */
    public static void setEmptyBgColor(LoadService loadService, int color){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == DarkEmptyCallback.class){
                LinearLayout empty_layout = loadService.getLoadLayout().findViewById(R.id.empty_layout);
                if(empty_layout != null){
                    empty_layout.setBackgroundColor(color);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Puts the drawable above the text at its intrinsic size and empties the other three slots.
     */
    public static void setEmptyTextDrawableTop(LoadService service, Drawable drawable){
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == DarkEmptyCallback.class){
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
        // Toggles between VISIBLE and GONE; when hidden, tv_repeat takes no space.
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == DarkEmptyCallback.class){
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
     * Layout holding empty_layout, empty_tv and tv_repeat, which the helpers look up by id.
     */
    @Override
    protected int onCreateView() {
        return R.layout.state_empty_dark;
    }

}
