/*
 * Eagerly created singleton holding one shared DraftBean, so one part of the app can set a draft
 * and another can read it; setDraft(null) clears it.
 */
package com.veldevik.app.db;

import com.veldevik.app.bean.DraftBean;

/***
 * 从草稿箱传递起看
 */
public class CardBookDraftUtil {

    DraftBean draft;
    private CardBookDraftUtil(){

    }

    private static CardBookDraftUtil instance = new CardBookDraftUtil();

    public static CardBookDraftUtil getInstance(){
        return instance;
    }


    public DraftBean getDraft() {
        return draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }


    public void setDraft(DraftBean draft) {
        this.draft = draft;
    }
}
