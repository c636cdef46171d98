package com.veldevik.app.mvp.presenter;

import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.ReSplashContract;
import com.veldevik.app.ui.LoginLogic;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The warm-start splash: when the animation ends, a saved user goes on to the VIP check; without one
 * the splash closes after a delay.
 */
public class ReSplashPresenter extends RxPresenter<ReSplashContract.View> {

    public void onSplashAnimationEnd() {
        if (isViewAttached()) {
            getView().onSplashResult(LoginLogic.isLogin());
        }
    }

    public void checkVip() {
        if (isViewAttached()) {
            getView().onVipCheck(LoginLogic.isVip());
        }
    }

    /** Closes the splash after delayMillis. */
    public void finishDelayed(long delayMillis) {
        addDisposable(Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (isViewAttached()) {
                        getView().finishSplash();
                    }
                }));
    }
}
