/*
 * Defines a caption-style empty-state page inflated from caption_state_empty, plus static helpers
 * that restyle that page through a LoadService. Each helper first checks that the service's
 * current callback is this class, so the ids it looks up belong to this layout. If the service is
 * null or shows another callback, a helper does nothing or returns null. Any exception thrown
 * during the lookup or the change is swallowed, so callers never see a failure.
 */
package com.veldevik.app.view.loadSir;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;
import com.veldevik.app.view.loadSir.core.LoadService;

public class CaptionEmptyCallBack extends Callback {

    /**
     * Defaults the text colour to 0xff7d808d; the three-argument overload does the work.
     */
    public static void setEmptyText(LoadService loadService, String text){
        setEmptyText(loadService,text,0xff7d808d);
    }

    public static void setEmptyText(LoadService loadService, String text, int lightColor){
        try {
            // Acts only while the service's current callback is CaptionEmptyCallBack.class. Any other
            // state leaves the views untouched.
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == CaptionEmptyCallBack.class){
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
        // Gives null when the service is null or shows another callback. A ClassCastException from
        // an empty_layout that is not a LinearLayout is caught, so that case also gives null.
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == CaptionEmptyCallBack.class){
                return (LinearLayout) loadService.getLoadLayout().findViewById(R.id.empty_layout);
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Colours the empty_layout container, not the text view, so the whole page background changes.
     */
    public static void setEmptyBgColor(LoadService loadService, int color){
        try {
            if(loadService != null && loadService.getCurrentCallback() != null && loadService.getCurrentCallback() == CaptionEmptyCallBack.class){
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
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == CaptionEmptyCallBack.class){
                TextView empty_tv = service.getLoadLayout().findViewById(R.id.empty_tv);
                if(empty_tv != null){
                    // Puts the drawable in the top slot at its intrinsic size and clears the
                    // start, end and bottom slots; a null drawable removes the top icon.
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
        // GONE rather than INVISIBLE, so a hidden repeat button frees its layout space.
        try {
            if(service != null && service.getCurrentCallback() != null && service.getCurrentCallback() == CaptionEmptyCallBack.class){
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
     * Layout inflated when this callback is shown; the helpers above expect empty_layout, empty_tv
     * and tv_repeat to exist in it.
     */
    @Override
    protected int onCreateView() {
        return R.layout.caption_state_empty;
    }

}
