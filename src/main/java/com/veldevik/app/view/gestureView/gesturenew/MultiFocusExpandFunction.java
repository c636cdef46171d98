/*
 * Lets a behavior receive the focus, such as TOP or MIDDLE, that multi-line text uses.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import com.veldevik.app.view.bean.template.MultiFocus;

public interface MultiFocusExpandFunction {

    void setMultiFocus(MultiFocus focus);
}
