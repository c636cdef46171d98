/*
 * Defines the network-error page, inflated from state_net_error, with static helpers that set its
 * message, background, top icon and repeat button through a LoadService. The helpers reuse the
 * empty-state method names but resolve error_tv and error_layout; tv_repeat keeps the same id as
 * in the other pages. Each helper acts only while this class is the service's current callback,
 * and it swallows any exception.
 */
package com.veldevik.app.view.loadSir;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;
import com.veldevik.app.view.loadSir.core.LoadService;

public class ErrorCallback extends Callback {

    /**
     * Default message colour here is 0xff848487, which differs from the empty-state pages.
     */
    public static void setEmptyText(LoadService loadService, String text){
        setEmptyText(loadService,text,0xff848487);
    }

    /**
     * Writes to error_tv, not empty_tv; the colour is applied before the text.
     */
    public static void setEmptyText(LoadService loadService, String text, int lightColor){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == ErrorCallback.class){
                TextView error_tv = loadService.getLoadLayout().findViewById(R.id.error_tv);
                if(error_tv != null){
                    error_tv.setTextColor(lightColor);
                    error_tv.setText(text);
                }
            }
        }catch (Exception e){
        }
    }


    /**
     * get the main view
     */
    public static View getMainView(LoadService loadService){
        // Returns error_layout cast to LinearLayout, or null if the check fails or the cast
        // throws.
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == ErrorCallback.class){
                return (LinearLayout) loadService.getLoadLayout().findViewById(R.id.error_layout);
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Colours error_layout, the container of the error page.
     */
    public static void setEmptyBgColor(LoadService loadService, int color){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == ErrorCallback.class){
                LinearLayout error_layout = loadService.getLoadLayout().findViewById(R.id.error_layout);
                if(error_layout != null){
                    error_layout.setBackgroundColor(color);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Sets the icon above error_tv at its intrinsic size; a null drawable clears that slot.
     */
    public static void setEmptyTextDrawableTop(LoadService service, Drawable drawable){
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == ErrorCallback.class){
                TextView error_tv = service.getLoadLayout().findViewById(R.id.error_tv);
                if(error_tv != null){
                    error_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
                }
            }
        }catch (Exception e){
        }
    }


    /**
     * shows or hides the repeat button
     */
    public static void setTextViewVisible(LoadService service, boolean isVisible){
        // VISIBLE or GONE, so a hidden repeat button takes no room in the layout.
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == ErrorCallback.class){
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
     * Layout containing error_layout, error_tv and tv_repeat, the ids the helpers resolve.
     */
    @Override
    protected int onCreateView() {
        return R.layout.state_net_error;
    }

}
