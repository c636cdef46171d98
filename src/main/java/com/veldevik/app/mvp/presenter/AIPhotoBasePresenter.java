/*
 * Abstract base for AI photo presenters: when a view attaches, it stores NetManager's Api in the
 * protected api field for subclasses to use.
 */
package com.veldevik.app.mvp.presenter;

import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.view.BaseView;
import com.veldevik.app.net.Api;
import com.veldevik.app.net.NetManager;

public abstract class AIPhotoBasePresenter<V extends BaseView> extends RxPresenter<V> {
    /**
     * 请求接口
     */
    protected Api api;

    /**
     * 绑定view
     *
     * @param view
     */
    @Override
    public void attachView(V view) {
        super.attachView(view);
        //请求接口
        api = NetManager.getInstance().getApi();
    }
}
