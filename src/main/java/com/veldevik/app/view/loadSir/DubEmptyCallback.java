/*
 * Defines an empty-state page from dub_emptyview whose add_sub button acts as the reload trigger.
 * onViewCreate wires the button to this object, and onClick forwards its clicks to the inherited
 * onReloadListener when one has been set.
 */
package com.veldevik.app.view.loadSir;

import android.content.Context;
import android.view.View;

import com.veldevik.app.R;
import com.veldevik.app.view.loadSir.callback.Callback;

public class DubEmptyCallback extends Callback implements View.OnClickListener {

    @Override
    protected int onCreateView() {
        return R.layout.dub_emptyview;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // Runs after super.onViewCreate on the inflated view; if add_sub were missing,
        // findViewById would return null and this call would throw NullPointerException.
        view.findViewById(R.id.add_sub).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only add_sub is handled; clicks from any other id fall through with no effect.
        switch (v.getId()) {
            case R.id.add_sub:
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
                break;
        }
    }

    /**
     * Returns true for every context and view.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
