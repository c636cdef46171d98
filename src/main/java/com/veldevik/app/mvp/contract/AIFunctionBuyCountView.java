package com.veldevik.app.mvp.contract;

/** The view of AIFunctionBuyCountPresenter; it calls nothing on it. */
public interface AIFunctionBuyCountView {
}
