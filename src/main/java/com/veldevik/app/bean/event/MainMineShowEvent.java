/*
 * Holds either a draft flag or a work type: each constructor sets one and leaves the other at
 * false or 0.
 */
package com.veldevik.app.bean.event;

public class MainMineShowEvent {

    public boolean showDraft;
    public int workType;

    public MainMineShowEvent(boolean showDrat) {
        this.showDraft = showDrat;
    }

    public MainMineShowEvent(int workType) {
        this.workType = workType;
    }

}
