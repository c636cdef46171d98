/*
 * Holds at most one DraftBean in memory for the whole process, through one eagerly created
 * instance. A null draft means there is none.
 */
package com.veldevik.app.db;

import com.veldevik.app.bean.DraftBean;

public class DraftUtil {

    private static DraftUtil instance = new DraftUtil();
    /**
     * Package-private, so other classes in this package can read or write it directly, without
     * going through setDraft.
     */
    DraftBean  draft;

    public static DraftUtil getInstance() {
        return instance;
    }

    private DraftUtil() {
    }

    public boolean hasDraft() {
        return draft != null;
    }


    public void setDraft(DraftBean draft) {
        this.draft = draft;

    }

    public DraftBean getDraft() {
        return draft;
    }

}
