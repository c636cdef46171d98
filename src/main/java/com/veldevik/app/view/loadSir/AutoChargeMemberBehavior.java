/*
 * Single-method callback that receives the clicked View for a charge action.
 */
package com.veldevik.app.view.loadSir;

import android.view.View;

public interface AutoChargeMemberBehavior {

    void onChargeClick(View view);
}
