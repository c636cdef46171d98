// Stand-in for the Adjust SDK (com.adjust.sdk), an attribution host that can't be reached here (the
// served SDK would send to its servers): callback interface.
package com.adjust.sdk;

public interface OnAttributionReadListener {

    void onAttributionRead(AdjustAttribution attribution);
}
