// Stand-in for the Adjust SDK (com.adjust.sdk), an attribution host that can't be reached here (the
// served SDK would send to its servers): an install's attribution.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;

    @Override
    public String toString() {
        return "AdjustAttribution{network=" + network + "}";
    }
}
