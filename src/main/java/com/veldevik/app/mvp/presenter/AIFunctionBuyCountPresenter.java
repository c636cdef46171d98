/*
 * Presenter for the AI feature purchase-count view; attaching a view also fetches the shared
 * network Api from NetManager for its requests.
 */
package com.veldevik.app.mvp.presenter;

import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.AIFunctionBuyCountView;
import com.veldevik.app.net.Api;
import com.veldevik.app.net.NetManager;

public class AIFunctionBuyCountPresenter extends RxPresenter<AIFunctionBuyCountView> {

    /**
     * 请求接口
     */
    private Api api;

    /**
     * 绑定view
     *
     * @param view
     */
    @Override
    public void attachView(AIFunctionBuyCountView view) {
        super.attachView(view);
        //请求接口
        api = NetManager.getInstance().getApi();
    }

    public void trackBuyCount(final String product_id, final String product_name, final String orderId, final String order) {
    }
}
