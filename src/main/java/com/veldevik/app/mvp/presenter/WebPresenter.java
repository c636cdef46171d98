package com.veldevik.app.mvp.presenter;

import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.WebContract;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.ui.LoginLogic;

/**
 * The web pages' presenter: after the page changed the user's account (a purchase, a login),
 * loadData refreshes the saved user from the server and then tells the page.
 */
public class WebPresenter extends RxPresenter<WebContract.View> {

    public void loadData() {
        addDisposable(NetManager.getInstance().getApi().getUserInfo()
                .compose(RxPresenter.applySchedulers())
                .subscribe(response -> {
                    if (response.isOk()) {
                        LoginLogic.saveUserInfo(response.getResult());
                    }
                    if (isViewAttached()) {
                        getView().notifyPageResume();
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().notifyPageResume();
                    }
                }));
    }
}
