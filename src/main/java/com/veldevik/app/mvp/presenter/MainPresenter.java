/*
 * Drives the main screen: it fetches and caches the server system config, keeps a per-day counter
 * of marketing-dialog requests, turns the server's marketing reply into a locally cached
 * promotional image, decides when to offer an app update, performs a one-time visitor login and
 * loads detail data for push actions. The network client and the shared Gson instance are created
 * in attachView, so attachView must run before any other method here. uploadAnalytics writes the
 * config JSON under "static_system_config", and loadConfigOnStart and initWatermarkConfig read
 * that cached copy back, so they see data only after an upload has succeeded at some point.
 * Results reach the screen through MainContracat.View callbacks guarded by isViewAttached, or
 * through EventBus posts for marketing, version and VIP-expiry events. Every subscription made
 * here is registered with addDisposable, loadPlayingTab doing so from its observer's onSubscribe.
 */
package com.veldevik.app.mvp.presenter;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.MarketingApplyNum;
import com.veldevik.app.bean.PushActionData;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.event.ChannelDialogConfigData;
import com.veldevik.app.bean.event.LoginSuccessEvent;
import com.veldevik.app.bean.event.MarketConfig;
import com.veldevik.app.bean.event.MarketingStaticEvent;
import com.veldevik.app.bean.event.VipExpirationEvent;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.bean.http.ConfigBean;
import com.veldevik.app.bean.http.DiscountComboBean;
import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.bean.http.SplashBean;
import com.veldevik.app.bean.http.SystemConfig;
import com.veldevik.app.bean.http.TemplateBean;
import com.veldevik.app.bean.http.UserBean;
import com.veldevik.app.bean.http.VersionBean;
import com.veldevik.app.common.AppFunctionSwitch;
import com.veldevik.app.common.Constant;
import com.veldevik.app.common.ad.AdConstant;
import com.veldevik.app.common.utils.TDAnalyticsUtil;
import com.veldevik.app.common.zt.AdjustManagers;
import com.veldevik.app.common.zt.AnalyticsUtils;
import com.veldevik.app.db.DraftDBManager;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.MainContracat;
import com.veldevik.app.net.Api;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.net.exception.ApiCodeException;
import com.veldevik.app.net.exception.ExceptionHandler;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.util.AssetsUtils;
import com.veldevik.app.util.ChannelUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.SimpleCallback;
import com.veldevik.app.util.SystemUtil;
import com.veldevik.app.util.TimeUtil;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.cache.CacheManager;
import com.veldevik.app.util.sp.SPUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for MainContracat.View; the request and subscription plumbing (addDisposable,
 * applySchedulers, createData, view lookup) comes from RxPresenter.
 */
public class MainPresenter extends RxPresenter<MainContracat.View> implements MainContracat.Presenter<MainContracat.View> {

    public static final long initTime = Constant.INIT_TIME;

    /**
     * Assigned only in attachView and null before it, so every loader that touches api or gson
     * depends on the view having been attached first.
     */
    Api api;
    /**
     * One instance is shared by code running on background threads; a Gson instance can be used
     * concurrently.
     */
    Gson gson;

    @Override
    public void attachView(MainContracat.View view) {
        // The base class records the view first, so isViewAttached and getView work before any
        // request below is started.
        super.attachView(view);
        api = NetManager.getInstance().getApi();
        gson = new Gson();
    }

    /**
     * Posts device and user identifiers to the system-config endpoint; the response is cached by
     * cacheSystemConfig and then passed on to reportUserInfo. Nothing is sent when no view is
     * attached, because the version name and device ids are read through the view's context.
     */
    @Override
    public void uploadAnalytics() {
        if (isViewAttached()) {
            Map<String, String> map = new HashMap<>();
            map.put("app_version", SystemUtil.getVersionName(getView().getContext()));
            map.put("zt", AnalyticsUtils.INSTANCE.getDeviceId2());
            // Integer division turns milliseconds into whole seconds and drops the remainder, e.g.
            // 12345678 ms becomes "12345".
            map.put("time_happen", String.valueOf(System.currentTimeMillis() / 1000));
            map.put("device", DeviceUtils.getModel());
            map.put("android_id", DeviceUtils.getAndroidID());
            map.put("bai_du_imei", AnalyticsUtils.INSTANCE.getBaiduDeviceId(getView().getContext()));
            // The user id is sent as text whether or not anyone is logged in; is_vip below is
            // encoded as "1" or "0".
            map.put("uid", String.valueOf(LoginLogic.getUserId()));
            map.put("is_vip", LoginLogic.isVip() ? "1" : "0");
            // Joins the SDK version name and code with an underscore, e.g. name "13" and code 33
            // give "13_33".
            map.put("system_version", DeviceUtils.getSDKVersionName() + "_" + DeviceUtils.getSDKVersionCode());
            map.put("th_platform_id", AdjustManagers.INSTANCE.getAdid());
            map.put("th_adid", AnalyticsUtils.INSTANCE.getGoogleAdid());
            addDisposable(api.getSystemConfig(map)
                    .map(this::cacheSystemConfig)
                    .compose(applySchedulers())
                    .subscribe(this::reportUserInfo, this::handleReportError));
        }
    }

    /**
     * Caches the config only when the status is "1" and both the result and its config_info are
     * present; the whole SystemConfig is serialized, not just config_info. The returned flag is
     * false on every path, and reportUserInfo does not read it.
     */
    private boolean cacheSystemConfig(BaseResponse<SystemConfig> response) {
        if (response.getStatus().equals("1") && response.getResult() != null && response.getResult().getConfig_info() != null) {
            // This key is the one loadConfigOnStart and initWatermarkConfig read back, so the JSON
            // shape must stay parseable as SystemConfig.
            CacheManager.getInstance(App.instance).putString("static_system_config", gson.toJson(response.getResult(), new TypeToken<SystemConfig>() {
            }.getType()));
            response.getResult().getConfig_info();
        }
        return false;

    }

    /**
     * Runs after the config step regardless of the cache outcome, and registers the current user
     * id, as a string, with the analytics login.
     */
    private void reportUserInfo(Boolean aBoolean) throws Exception {
        if (isViewAttached()) {
            TDAnalyticsUtil.INSTANCE.login(String.valueOf(LoginLogic.getUserId()));
        }
    }

    /**
     * Giving subscribe an error consumer keeps request failures away from RxJava's global error
     * handler; the failure then has no further effect.
     */
    private void handleReportError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
        }
    }

    /**
     * save_direct is expected to hold a JSON array of channel ids; if the current build channel is
     * listed, Constant.saveDirect is switched on. For example, ["a","b"] with channel "b" sets it
     * to true. The flag is never set back to false here, and malformed JSON is swallowed by the
     * catch, leaving the flag unchanged.
     */
    private void checkSaveDirectChannel(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            if (configInfoBean != null) {
                String saveDirectJson = configInfoBean.getSave_direct();
                if (!TextUtils.isEmpty(saveDirectJson)) {
                    List<String> ids = gson.fromJson(saveDirectJson, new TypeToken<List<String>>() {
                    }.getType());
                    // The null check covers Gson returning null for a JSON literal null; the loop
                    // stops at the first match.
                    for (int i = 0; ids != null && i < ids.size(); i++) {
                        if (TextUtils.equals(ids.get(i), ChannelUtil.getChannel())) {
                            Constant.saveDirect = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Increments today's show counter, reports it to recordIndexSkip, and when the server returns
     * a marketing item with an image, caches that image locally and posts a MarketingStaticEvent
     * on EventBus. Any failure along the chain, including a missing item, ends in
     * logMarketingDialogError, which tells the view marketing is over.
     */
    public void loadMarketingDialog() {
        addDisposable(
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    //保存营销弹窗的当日次数
                    String applyNumJson = SPUtil.getInstance().getString("mainMarketingDialogApplyNum", "");
                    // The counter is stored as JSON with a date and a num under
                    // "mainMarketingDialogApplyNum"; an empty value means no count has been saved
                    // yet and is handled in the else branch.
                    if (!TextUtils.isEmpty(applyNumJson)) {
                        Gson gson = new Gson();
                        MarketingApplyNum dataBean = null;
                        try {
                            dataBean = gson.fromJson(applyNumJson, MarketingApplyNum.class);
                        } catch (com.google.gson.JsonSyntaxException e) {

                        }
                        // Unparseable JSON leaves dataBean null; a fresh bean has no date, so the
                        // count restarts at 1.
                        if (dataBean == null) {
                            dataBean = new MarketingApplyNum();
                        }
                        String format = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
                        int num = 0;
                        // Dates compare as "yyyy/MM/dd" strings. If the stored date is today with
                        // num 2, num becomes 2 and 3 is saved and emitted; if it is any other day,
                        // num stays 0 and 1 is saved.
                        if (!TextUtils.isEmpty(dataBean.date) && format.equals(dataBean.date)) {
                            num = dataBean.num;
                        }
                        dataBean.date = format;
                        dataBean.num = num + 1;
                        SPUtil.getInstance().put("mainMarketingDialogApplyNum", gson.toJson(dataBean));
                        num = num + 1;
                        // The emitted value is the count after this request, which is what the
                        // server receives in recordIndexSkip.
                        emitter.onNext(num);
                        emitter.onComplete();
                    } else {
                        String format = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
                        int num = 1;
                        MarketingApplyNum dataBean = new MarketingApplyNum();
                        dataBean.date = format;
                        dataBean.num = num;
                        SPUtil.getInstance().put("mainMarketingDialogApplyNum", gson.toJson(dataBean));
                        emitter.onNext(num);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .concatMap(num -> api.recordIndexSkip(num))
                        .concatMap(rsp -> {
                            // A usable reply needs an ok status, a skip item and a non-empty image
                            // URL; anything else becomes an error that carries the server message
                            // and ends the chain.
                            if (rsp.isOk() && rsp.getResult() != null && rsp.getResult().getSkip() != null && !TextUtils.isEmpty(rsp.getResult().getSkip().getThumbimages())) {
                                return RxPresenter.createData(rsp.getResult().getSkip());
                            }
                            return Observable.error(new NullPointerException(rsp.getMsg()));
                        })
                        .concatMap(ad -> {
                            boolean succ = false;
                            // The local name is the cache dir plus the URL's last segment
                            // including its slash, e.g. ".../promo/a.png" adds "/a.png". A URL
                            // without any slash makes substring(-1) throw, which ends the chain in
                            // logMarketingDialogError.
                            String targetFileName = FileUtil.getCacheDir() + ad.getThumbimages().substring(ad.getThumbimages().lastIndexOf("/"));
                            if (!FileUtil.isFileExists(ad.getThumbimages().substring(ad.getThumbimages().lastIndexOf("/")))) {
                                // Glide's downloadOnly(...).get() blocks until the file is
                                // fetched, which is why this step runs on the io scheduler.
                                File imgFile = Glide.with(App.instance).load(ad.getThumbimages()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                // If the copy fails, succ stays false and no event is posted; the
                                // chain still completes normally.
                                if (FileUtil.copyFile(imgFile, new File(targetFileName))) {
                                    succ = true;
                                }
                            } else {
                                succ = true;
                            }
                            // The item's image field is rewritten to the local path before
                            // posting, so receivers load the cached file instead of the URL.
                            if (succ) {
                                ad.setThumbimages(targetFileName);
                                MarketingStaticEvent marketingStaticEvent = new MarketingStaticEvent();
                                marketingStaticEvent.setMarketingBean(ad);
                                marketingStaticEvent.setShowDialog(true);
                                // Only type 0 items are persisted under
                                // "saveMainMarketingDialogData".
                                if (ad.getType() == 0) {
                                    Gson gson = new Gson();
                                    SPUtil.getInstance().put("saveMainMarketingDialogData", gson.toJson(ad));
                                }
                                EventBus.getDefault().post(marketingStaticEvent);
                            }
                            // The emitted flag only completes the chain; the subscriber below
                            // ignores it.
                            return RxPresenter.createData(succ);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ret -> {
                        }, this::logMarketingDialogError)
        );
    }

    /**
     * Applies the cached config at start-up: switches on direct saving for listed channels and
     * starts the member preview video download. It reads the cache, not the network, so it needs a
     * config saved by an earlier uploadAnalytics.
     */
    public void loadConfigOnStart() {
        addDisposable(
                Observable.create(emitter -> {
                    String systemConfigStr = CacheManager.getInstance(App.instance).getString("static_system_config");
                    // If the cache holds nothing Gson can turn into an object, systemConfig is
                    // null and the next line throws; Observable.create routes that to the empty
                    // error handler, so neither step below runs.
                    SystemConfig systemConfig = gson.fromJson(systemConfigStr, new TypeToken<SystemConfig>() {
                    }.getType());
                    SystemConfig.ConfigInfoBean configInfoBean = systemConfig.getConfig_info();
                    // Called before the null check on purpose-free ground: checkSaveDirectChannel
                    // handles a null config_info itself.
                    checkSaveDirectChannel(configInfoBean);
                    if (configInfoBean != null) {
                        //会员视频
                        downloadMemberPreviewVideo(configInfoBean.getMemberPreviewVideo());
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                        .compose(applySchedulers())
                        .subscribe((aBoolean) -> {
                        }, (e) -> {
                        })
        );
    }

    /**
     * Starts the download only for a non-empty URL, and on success stores the file's absolute path
     * under "member_preview_video2"; failures are only logged, so a previously stored path is
     * kept.
     */
    private void downloadMemberPreviewVideo(String video_url) {

        Logger.wtf("checkMemberVideo:" + video_url);

        if (TextUtils.isEmpty(video_url)) {
            Log.e("Download", "Video URL is empty");
            return;
        }

        addDisposable(
                fetchMemberVideo(video_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                                    Logger.wtf("Video saved to: " + file.getAbsolutePath());
                                    SPUtil.getInstance().put("member_preview_video2", file.getAbsolutePath());
                                },
                                throwable -> Logger.wtf("Download failed", throwable)
                        )
        );
    }


    /**
     * Cold version of the loadMarketingDialog chain: each subscription increments and reports the
     * daily counter again, so loadVersionAndMarketing and loadPlayingTab each count as a separate
     * request. Unlike loadMarketingDialog, it returns the event instead of posting it, and it
     * still emits the event when copying the image fails.
     */
    public Observable<MarketingStaticEvent> fetchMarketingStaticEvent() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    String applyNumJson = SPUtil.getInstance().getString("mainMarketingDialogApplyNum", "");
                    int resultNum = 0;
                    // Same counting rule as loadMarketingDialog: same day adds one to the stored
                    // num, any other day or unreadable JSON restarts at 1.
                    if (!TextUtils.isEmpty(applyNumJson)) {
                        Gson gson = new Gson();
                        MarketingApplyNum dataBean = null;
                        try {
                            dataBean = gson.fromJson(applyNumJson, MarketingApplyNum.class);
                        } catch (JsonSyntaxException e) {

                        }
                        if (dataBean == null) {
                            dataBean = new MarketingApplyNum();
                        }
                        String format = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
                        int num = 0;
                        if (!TextUtils.isEmpty(dataBean.date) && format.equals(dataBean.date)) {
                            num = dataBean.num;
                        }
                        dataBean.date = format;
                        dataBean.num = num + 1;
                        SPUtil.getInstance().put("mainMarketingDialogApplyNum", gson.toJson(dataBean));
                        resultNum = num + 1;
                    } else {
                        String format = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
                        int num = 1;
                        MarketingApplyNum dataBean = new MarketingApplyNum();
                        dataBean.date = format;
                        dataBean.num = num;
                        SPUtil.getInstance().put("mainMarketingDialogApplyNum", gson.toJson(dataBean));
                        resultNum = num;
                    }
                    // Exactly one count is emitted per subscription.
                    emitter.onNext(resultNum);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatMap(num -> api.recordIndexSkip(num))
                .concatMap(rsp -> {
                    // Without an ok reply, a skip item and an image URL the stream errors with the
                    // server message; both callers replace that error with an empty
                    // MarketingStaticEvent.
                    if (rsp.isOk() && rsp.getResult() != null && rsp.getResult().getSkip() != null && !TextUtils.isEmpty(rsp.getResult().getSkip().getThumbimages())) {
                        return RxPresenter.createData(rsp.getResult().getSkip());
                    }
                    return Observable.error(new NullPointerException(rsp.getMsg()));
                })
                .concatMap(ad -> {
                    // Local name is cache dir plus the URL's last segment with its leading slash;
                    // a URL without a slash makes substring(-1) throw.
                    String targetFileName = FileUtil.getCacheDir() + ad.getThumbimages().substring(ad.getThumbimages().lastIndexOf("/"));
                    if (!FileUtil.isFileExists(ad.getThumbimages().substring(ad.getThumbimages().lastIndexOf("/")))) {
                        // Blocking Glide download, safe here only because the chain runs on the io
                        // scheduler.
                        File imgFile = Glide.with(App.instance).load(ad.getThumbimages()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        // When the copy fails the image field keeps the remote URL, and the event
                        // is still emitted with that URL.
                        if (FileUtil.copyFile(imgFile, new File(targetFileName))) {
                            ad.setThumbimages(targetFileName);
                        }
                    } else {
                        ad.setThumbimages(targetFileName);
                    }
                    MarketingStaticEvent marketingStaticEvent = new MarketingStaticEvent();
                    marketingStaticEvent.setMarketingBean(ad);
                    marketingStaticEvent.setShowDialog(true);
                    // Type 0 items are persisted under "saveMainMarketingDialogData", the same key
                    // loadMarketingDialog writes.
                    if (ad.getType() == 0) {
                        Gson gson = new Gson();
                        SPUtil.getInstance().put("saveMainMarketingDialogData", gson.toJson(ad));
                    }
                    // Not posted here; buildMarketConfig decides whether to post it, and
                    // buildChannelDialogConfig hands it to the view.
                    return RxPresenter.createData(marketingStaticEvent);
                });
    }

    /**
     * Requests the VIP popup combos with argument 0 and shows only the first entry; request errors
     * are dropped.
     */
    public void loadDiscountCombo() {
        addDisposable(
                api.getVipPopupCombos(0)
                        .compose(applySchedulers())
                        .subscribe(this::showDiscountCombo, (e) -> {
                        })
        );
    }

    /**
     * Same request as loadDiscountCombo, but the whole list goes to the view.
     */
    public void loadVipList() {
        addDisposable(
                api.getVipPopupCombos(0)
                        .compose(applySchedulers())
                        .subscribe(this::showVipList, (e) -> {
                        })
        );
    }

    /**
     * Unwraps a named config entry: status other than "1" becomes an "network error" exception and
     * a null result a "no data" exception, so subscribers only see a ConfigBean or an error.
     */
    private Observable<ConfigBean> fetchConfigByKey(String key) {
        return api.getConfigByName(key)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(observable -> observable
                        .flatMap((Function<BaseResponse<ConfigBean>, ObservableSource<ConfigBean>>) rsp -> {
                            if (!rsp.getStatus().equals("1")) {
                                throw new Exception("network error");
                            } else if (rsp.getResult() == null) {
                                throw new Exception("no data");
                            } else {
                                return RxPresenter.createData(rsp.getResult());
                            }
                        })
                );
    }

    /**
     * Needs status "1", a non-empty list and an attached view; only element 0 is shown, and
     * otherwise nothing happens.
     */
    private void showDiscountCombo(BaseResponse<List<DiscountComboBean>> listBaseResponse) throws Exception {
        if (TextUtils.equals(listBaseResponse.getStatus(), "1") && listBaseResponse.getResult() != null && !Utils.isEmptyCollection(listBaseResponse.getResult()) && isViewAttached()) {
            getView().showDiscountCombo(listBaseResponse.getResult().get(0));
        }
    }

    /**
     * Same checks as showDiscountCombo; the full list is handed to the view.
     */
    private void showVipList(BaseResponse<List<DiscountComboBean>> listBaseResponse) throws Exception {
        if (TextUtils.equals(listBaseResponse.getStatus(), "1") && listBaseResponse.getResult() != null && !Utils.isEmptyCollection(listBaseResponse.getResult()) && isViewAttached()) {
            getView().showVipComboList(listBaseResponse.getResult());
        }
    }

    /**
     * The visitor login runs only while "IS_FIRST_LOGIN" is true, with true as the default; any
     * login (LoginLogic.login) clears the flag. onErrorReturn maps every failure, including the
     * ApiCodeException, to LoginLogic.isLogin(), so onHomeLoaded runs in all cases.
     */
    public void checkVisitorLogin() {
        addDisposable(
                Observable.just(1)
                        .flatMap((Function<Integer, ObservableSource<Boolean>>) integer -> {
                            boolean isFirst = SPUtil.getInstance().getBoolean("IS_FIRST_LOGIN", true);
                            if (!isFirst) {
                                //不是第一次登录不用游客登录
                                return Observable.just(false);
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("login_type", "visitor");
                            // The login call itself is moved onto the io scheduler.
                            return api.login(map).subscribeOn(Schedulers.io())
                                    .compose(observable -> observable.flatMap((Function<BaseResponse<UserBean>, ObservableSource<Boolean>>) response -> {
                                        if (response.isOk() && response.getResult() != null) {
                                            LoginLogic.login(response.getResult());
                                            EventBus.getDefault().post(new LoginSuccessEvent());
                                            // Its return value is ignored here; it may post a
                                            // VipExpirationEvent right after the login event.
                                            checkVipExpired();
                                            return Observable.just(LoginLogic.isLogin());
                                        }
                                        // The error text is the upload-failure string resource
                                        // with "(202)" appended.
                                        return Observable.error(new ApiCodeException("-1", App.instance.getString(R.string.img_upload_fail) + "(202)"));
                                    }));
                        })
                        .onErrorReturn(throwable -> LoginLogic.isLogin())
                        .compose(applySchedulers())
                        .subscribe(this::onHomeLoaded, (e) -> {
                        }));
    }

    /**
     * Waits three seconds, then tells the view the splash is finished; errors are dropped.
     */
    public void startSplashTimer() {
        addDisposable(
                Observable.timer(3, TimeUnit.SECONDS)
                        .compose(applySchedulers())
                        .subscribe(this::onSplashFinished, (e) -> {
                        }));
    }

    /**
     * 获取用户信息
     */
    public void refreshUser(SimpleCallback<UserBean> callback) {
        // Status "1" saves the returned user, any other status clears the stored user, and the
        // callback then gets the response's result. On a request error the callback instead gets
        // whatever LoginLogic still holds. A null callback is allowed; the user store is still
        // updated.
        addDisposable(
                api.getUserInfo().concatMap((rsp) -> {
                    if (rsp.getStatus().equals("1")) {
                        LoginLogic.saveUserInfo(rsp.getResult());
                    } else {
                        LoginLogic.clearUser();
                    }
                    return RxPresenter.createData(rsp);
                })
                        .compose(applySchedulers())
                        .subscribe(rsp -> {
                            if (callback != null) {
                                callback.onCallback(rsp.getResult());
                            }
                        }, (e) -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onCallback(LoginLogic.getUser());
                            }
                        }, () -> {

                        }, (disposable) -> {

                        })
        );

    }

    /**
     * The boolean from checkVisitorLogin is not read; watermark setup starts first, then the
     * playing tab is shown and the view is told the home page is loaded.
     */
    private void onHomeLoaded(Boolean ret) throws Exception {
        if (isViewAttached()) {
            initWatermarkConfig();
        }
        // canShowAd is evaluated, and both of its branches show the playing tab.
        if (AdConstant.getInstance().canShowAd()) {
            if (isViewAttached()) {
                getView().showPlayingTab();
            }
        } else {
            if (isViewAttached()) {
                getView().showPlayingTab();
            }
        }
        if (isViewAttached()) {
            getView().onHomeLoaded();
        }
    }

    /**
     * The timer value is not used; only the attached view is notified.
     */
    private void onSplashFinished(Long aLong) throws Exception {
        if (isViewAttached()) {
            getView().onSplashFinished();
        }
    }

    /**
     * 停留在首页交给异步操作，不阻塞流程
     */
    private void initWatermarkConfig() {
        // Copies the bundled "vnn_models" assets into the app's external files dir, then sets
        // AppFunctionSwitch.noWatermark when the current uid appears in the cached comma-separated
        // whitelist.
        addDisposable(
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {

                    //加载模型文件
                    try {
                        // getExternalFilesDir returns null when external storage is unavailable;
                        // the resulting exception is caught and only the model copy is skipped.
                        String vnnModelDstRoot = App.instance.getExternalFilesDir(null).getAbsolutePath();
                        AssetsUtils.copyAssets(App.instance, "vnn_models", vnnModelDstRoot + "/vnn_models");
                    } catch (Exception e) {

                    }

                    //读取水印白名单uid
                    String systemConfigStr = CacheManager.getInstance(App.instance).getString("static_system_config");
                    // A missing cached config or missing whitelist throws inside create and is
                    // dropped by the empty error handler, leaving noWatermark unchanged.
                    SystemConfig systemConfig = gson.fromJson(systemConfigStr, new TypeToken<SystemConfig>() {
                    }.getType());
                    String watermark_white = systemConfig.getConfig_info().getNo_watermark_white();
                    // Exact string match per entry: whitelist "12,34" with uid 34 sets the flag; "
                    // 34" with a space would not match. The flag is never set back to false.
                    String uidStr[] = watermark_white.split(",");
                    for (String s : uidStr) {
                        if (s.equals(String.valueOf(LoginLogic.getUserId()))) {
                            AppFunctionSwitch.noWatermark = true;
                            break;
                        }
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                        .compose(applySchedulers())
                        .subscribe(
                                result -> {

                                },
                                error -> {

                                })
        );
    }

    /**
     * "last_version" holds the millisecond time of the last update offer; a check is due once more
     * than 86,400,000 ms (24 hours) have passed. The default "0" makes the first check always due.
     * For example, a stored 1000 and a current time of 86,401,001 give 86,400,001, which is due.
     */
    private boolean isVersionCheckDue() {
        String last_version = SPUtil.getInstance().getString("last_version", "0");
        if (System.currentTimeMillis() - Long.parseLong(last_version) > 1000 * 3600 * 24) {
            return true;
        }
        return false;
    }

    /**
     * Waits for one version result and one marketing result, then builds the dialog config. Each
     * source swaps its errors for an empty bean, so the view gets onChannelDialog unless building
     * the config itself throws, which goes to onMarketingEnd.
     */
    public void loadVersionAndMarketing() {
        addDisposable(
                Observable.zip(
                                fetchVersionInfo()
                                        .onErrorReturn((err) -> new VersionBean())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io()),
                                fetchMarketingStaticEvent()
                                        .onErrorReturn((err) -> new MarketingStaticEvent())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io()),
                                this::buildChannelDialogConfig
                        )
                        .compose(applySchedulers())
                        .subscribe(this::showChannelDialog, this::handleChannelDialogError)
        );
    }

    /**
     * Shows the playing tab when the "show_ai_tab" config is 1; lookup errors are dropped.
     */
    private void loadAiTabConfig() {
        addDisposable(
                fetchConfigByKey("show_ai_tab")
                        .compose(applySchedulers())
                        .subscribe(this::showAiTabIfEnabled, (e) -> {
                        })
        );
    }

    /**
     * Any value other than 1 leaves the tab as it is.
     */
    private void showAiTabIfEnabled(ConfigBean configBean) throws Exception {
        if (isViewAttached() && configBean.show_ai_tab == 1) {
            getView().showPlayingTab();
        }
    }

    /**
     * Same unwrapping as fetchConfigByKey: status other than "1" or a null result becomes an
     * exception.
     */
    private Observable<VersionBean> fetchVersionInfo() {
        return api.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(observable -> observable
                        .flatMap((Function<BaseResponse<VersionBean>, ObservableSource<VersionBean>>) rsp -> {
                            if (!rsp.getStatus().equals("1")) {
                                throw new Exception("network error");
                            } else if (rsp.getResult() == null) {
                                throw new Exception("no data");
                            } else {
                                return RxPresenter.createData(rsp.getResult());
                            }
                        })
                );
    }

    /**
     * Offers an update only when the server version code is higher than the installed one. A
     * forced update (is_renew greater than 0) is offered every time; otherwise at most once per 24
     * hours. Offering stamps "last_version" with now. For example, installed 10, server 12,
     * is_renew 0 and an offer two hours ago leave versionBean unset.
     */
    private ChannelDialogConfigData buildChannelDialogConfig(VersionBean versionBean, MarketingStaticEvent marketingEvent) throws Exception {
        ChannelDialogConfigData configData = new ChannelDialogConfigData();
        if (versionBean.getVersionCode() > SystemUtil.getVersionCode(App.instance)) {//版本更新
            if (versionBean.getIs_renew() > 0) {//必须更新或者到检查更新的时间了
                SPUtil.getInstance().put("last_version", System.currentTimeMillis());
                configData.versionBean = versionBean;
            } else {//非强制更新
                if (isVersionCheckDue()) {
                    SPUtil.getInstance().put("last_version", System.currentTimeMillis());
                    configData.versionBean = versionBean;
                }
            }
        }
        //如果营销信息
        configData.event = marketingEvent;
        return configData;
    }

    /**
     * The constant-first equals handles an unset playing_tab; the tab is shown only for "1", and
     * the dialog data goes to the view in either case.
     */
    private void showChannelDialog(ChannelDialogConfigData channelDialogConfigData) throws Exception {
        if (isViewAttached()) {
            if ("1".equals(channelDialogConfigData.playing_tab)) {
                getView().showPlayingTab();
            }
            getView().onChannelDialog(channelDialogConfigData);
        }
    }

    /**
     * Lets the view move on when no dialog config could be built.
     */
    private void handleChannelDialogError(Throwable e) throws Exception {
        if (isViewAttached()) {
            getView().onMarketingEnd();
        }
    }

    /**
     * Zips the marketing event, version info and the "playing_tab" config; each failed source
     * becomes an empty bean, so buildMarketConfig always runs. Here playing_tab "0" shows the tab,
     * while showChannelDialog reacts to "1".
     */
    public void loadPlayingTab() {
        Observable.zip(
                        fetchMarketingStaticEvent()
                                .onErrorReturn((err) -> new MarketingStaticEvent())
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io()),
                        fetchVersionInfo()
                                .onErrorReturn((err) -> new VersionBean())
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io()),
                        fetchConfigByKey("playing_tab")
                                .onErrorReturn((err) -> new ConfigBean())
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io()),
                        //合并上面三个请求的返回数据
                        this::buildMarketConfig
                )
                .compose(applySchedulers())
                .subscribe(new Observer<MarketConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is registered as soon as the subscription starts, since
                        // this chain is not wrapped in addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MarketConfig result) {
                        if (isViewAttached()) {
                            if ("0".equals(result.playing_tab)) {
                                getView().showPlayingTab();
                            }
                            // Called after both success and error so the view is always told
                            // marketing has finished.
                            getView().onMarketingEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onMarketingEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends marketing on the view before logging, so a failed dialog chain doesn't block the
     * screen.
     */
    private void logMarketingDialogError(Throwable e) throws Exception {
        if (isViewAttached()) {
            getView().onMarketingEnd();
        }
        Logger.d("解析首页营销徐弹窗异常:%s", e.getMessage());
    }

    /**
     * 构建营销配置信息：判断显示营销信息(动态营销信息和静态营销信息)
     */
    private MarketConfig buildMarketConfig(MarketingStaticEvent marketingEvent, VersionBean versionBean, ConfigBean configBean) throws Exception {
        // Same update rule as buildChannelDialogConfig, but the VersionBean is posted on EventBus
        // instead of being returned.
        if (versionBean.getVersionCode() > SystemUtil.getVersionCode(App.instance)) {//版本更新
            if (versionBean.getIs_renew() > 0) {//必须更新或者到检查更新的时间了
                SPUtil.getInstance().put("last_version", System.currentTimeMillis());
                EventBus.getDefault().post(versionBean);
            } else {//非强制更新   1天检查一次更新
                if (isVersionCheckDue()) {
                    SPUtil.getInstance().put("last_version", System.currentTimeMillis());
                    EventBus.getDefault().post(versionBean);
                }
            }
        }
        // 如果用户是过期会员，且有图标，则只显示静态图标
        boolean isVipExpired = checkVipExpired();
        //如果营销信息
        if (marketingEvent.getMarketingBean() != null) {
            if (isVipExpired && !TextUtils.isEmpty(marketingEvent.getMarketingBean().getIconImage())) {
                //  过期会员显示静态图
                marketingEvent.setOnlyStaticIcon(true);
                EventBus.getDefault().post(marketingEvent);
            } else if (!isVipExpired) {
                // 非过期会员按常规流程处理
                EventBus.getDefault().post(marketingEvent);
            }
        }

        MarketConfig result = new MarketConfig();
        //加载一个全局的配置的开关控制后台tab的显示隐藏
        if (configBean != null) {
            result.playing_tab = configBean.playing_tab;
        }
        return result;
    }

    /**
     * True only for a logged-in user who is not VIP now while Constant.wasVip is set; each such
     * call posts a new VipExpirationEvent.
     */
    private boolean checkVipExpired() {
        if (LoginLogic.isLogin() && !LoginLogic.isVip() && Constant.wasVip) {
            //如果是过期会员，发送一个过期事件
            EventBus.getDefault().post(new VipExpirationEvent(true));
            return true;
        }
        return false;
    }

    public void requestMaterialPush(PushActionData pushActionData) {
        // The four handlers are onNext, onError, onComplete and onSubscribe: loading shows at
        // subscribe and hides on completion or error.
        addDisposable(
                api.getMaterialDetail(pushActionData.getJump_id(), 1)
                        .compose(applySchedulers())
                        .subscribe(materialBeanBaseResponse -> {
                            showMaterialPush(pushActionData, materialBeanBaseResponse);
                        }, error -> {
                            handleMaterialError(error);
                        }, () -> {
                            hideMaterialLoading();
                        }, disposable -> {
                            showMaterialLoading(disposable);
                        })
        );
    }

    /**
     * Throwing from onNext makes RxJava dispose the subscription and call the error handler, so a
     * non-ok reply ends in a toast and hidden loading rather than a completion.
     */
    private void showMaterialPush(PushActionData pushActionData, BaseResponse<MaterialBean> materialBeanBaseResponse) throws Exception {
        if (!materialBeanBaseResponse.isOk() || materialBeanBaseResponse.getResult() == null) {
            throw new ApiCodeException(materialBeanBaseResponse.getStatus(), materialBeanBaseResponse.getMsg());
        }
        if (isViewAttached()) {
            getView().showMaterial(materialBeanBaseResponse.getResult(), pushActionData);
        }
    }

    /**
     * ExceptionHandler turns the throwable into the toast text; loading is hidden here because
     * onComplete won't run after an error.
     */
    private void handleMaterialError(Throwable error) throws Exception {
        if (isViewAttached()) {
            getView().showToast(ExceptionHandler.handleException(error));
            getView().hideLoading();
        }
    }

    private void hideMaterialLoading() throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    /**
     * The disposable is not used; the handler only shows the loading text.
     */
    private void showMaterialLoading(Disposable disposable) throws Exception {
        if (isViewAttached()) {
            getView().showLoading(getView().getContext().getString(R.string.common_loading));
        }
    }

    public void requestIdPhotoPush(PushActionData pushActionData) {
        // Same flow as requestMaterialPush, with the id-photo template type for the push's jump
        // id.
        addDisposable(
                api.getIdPhotoTemplateType(pushActionData.getJump_id(), 1)
                        .compose(applySchedulers())
                        .subscribe(idPhotoBaseResponse -> {
                            showIdPhotoTemplate(pushActionData, idPhotoBaseResponse);
                        }, error -> {
                            handleIdPhotoError(error);
                        }, () -> {
                            hideIdPhotoLoading();
                        }, disposable -> {
                            showIdPhotoLoading(disposable);
                        })
        );
    }

    /**
     * A non-ok or empty reply is thrown so it reaches handleIdPhotoError.
     */
    private void showIdPhotoTemplate(PushActionData pushActionData, BaseResponse<IDPhotoTemplateType> idPhotoBaseResponse) throws Exception {
        if (!idPhotoBaseResponse.isOk() || idPhotoBaseResponse.getResult() == null) {
            throw new ApiCodeException(idPhotoBaseResponse.getStatus(), idPhotoBaseResponse.getMsg());
        }
        if (isViewAttached()) {
            getView().showIdPhoto(idPhotoBaseResponse.getResult(), pushActionData);
        }
    }

    private void handleIdPhotoError(Throwable error) throws Exception {
        if (isViewAttached()) {
            getView().showToast(ExceptionHandler.handleException(error));
            getView().hideLoading();
        }
    }

    private void hideIdPhotoLoading() throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    private void showIdPhotoLoading(Disposable disposable) throws Exception {
        if (isViewAttached()) {
            getView().showLoading(getView().getContext().getString(R.string.common_loading));
        }
    }

    public void requestTemplatePush(PushActionData pushActionData) {
        // Same flow as requestMaterialPush; this endpoint takes both the push's mid and jump id.
        addDisposable(
                api.getTemplateFaceInfo(pushActionData.getMid(), pushActionData.getJump_id(), 1)
                        .compose(applySchedulers())
                        .subscribe(templateBeanBaseResponse -> {
                            showTemplate(pushActionData, templateBeanBaseResponse);
                        }, error -> {
                            handleTemplateError(error);
                        }, () -> {
                            hideTemplateLoading();
                        }, disposable -> {
                            showTemplateLoading(disposable);
                        })
        );
    }

    /**
     * A non-ok or empty reply is thrown so it reaches handleTemplateError.
     */
    private void showTemplate(PushActionData pushActionData, BaseResponse<TemplateBean> templateBeanBaseResponse) throws Exception {
        if (!templateBeanBaseResponse.isOk() || templateBeanBaseResponse.getResult() == null) {
            throw new ApiCodeException(templateBeanBaseResponse.getStatus(), templateBeanBaseResponse.getMsg());
        }
        if (isViewAttached()) {
            getView().showTemplate(templateBeanBaseResponse.getResult(), pushActionData);
        }
    }

    private void handleTemplateError(Throwable error) throws Exception {
        if (isViewAttached()) {
            getView().showToast(ExceptionHandler.handleException(error));
            getView().hideLoading();
        }
    }

    private void hideTemplateLoading() throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    private void showTemplateLoading(Disposable disposable) throws Exception {
        if (isViewAttached()) {
            getView().showLoading(getView().getContext().getString(R.string.common_loading));
        }
    }


    /**
     * The directory checks and cache lookup run when this method is called, not on subscription. A
     * cached file that is non-empty and valid is returned without a network request; an invalid
     * one is deleted and downloaded again into the "key" folder under the root path.
     */
    private Observable<File> fetchMemberVideo(String videoUrl) {
        String fileName = FileUtil.getFileName(videoUrl, true);
        String saveDir = FileUtil.getRootPath() + File.separator + "key";

        File dirFile = new File(saveDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String targetPath = saveDir + File.separator + fileName;
        if (FileUtil.isFileExists(targetPath)) {
            File fileVideo = new File(targetPath);
            if (fileVideo.length() > 0 && isValidVideo(fileVideo)) {
                Logger.wtf("checkMemberVideo:fileVideo.length()=" + fileVideo.length());
                return Observable.just(fileVideo);
            }
            fileVideo.delete();
        }

        // The download is subscribed on io, and the body is written out by downloadVideoFile.
        return api.downloadFile(videoUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> downloadVideoFile(targetPath, body));
    }

    /**
     * A file counts as a video only when the retriever reports both a duration and a video width,
     * so an audio-only file fails. Any exception while reading metadata also means invalid, and
     * the retriever is released in every case.
     */
    private boolean isValidVideo(File file) {
        if (file == null || !file.exists() || file.length() == 0) {
            return false;
        }

        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

            return duration != null && width != null;
        } catch (Exception e) {
            Logger.e("Video validation failed", e);
            return false;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Writes the body to "<target>.tmp" in 4096-byte chunks, validates it and renames it to the
     * target, so a partial download never sits at the target path. Read or write errors propagate
     * as a stream error.
     */
    private ObservableSource<File> downloadVideoFile(String targetPath, ResponseBody body) throws Exception {
        File tempFile = new File(targetPath + ".tmp");

        try (
                FileOutputStream fos = new FileOutputStream(tempFile);
                InputStream is = body.byteStream()
        ) {
            byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        } finally {
            // Closes the body even though the stream was already closed by try-with-resources.
            body.close();
        }

        // A corrupt download is deleted and reported as an IOException; a valid one is moved into
        // place.
        if (isValidVideo(tempFile)) {
            if (tempFile.renameTo(new File(targetPath))) {
                return Observable.just(new File(targetPath));
            }
        } else {
            tempFile.delete();
            return Observable.error(new IOException("Downloaded video is corrupted"));
        }

        // Reached only when the rename fails.
        return Observable.error(new IOException("Failed to rename temp file"));
    }

    /**
     * Parses splash_bg JSON from the config and stores a local image path under "splash_bg", or ""
     * when the config has no splash image. Glide's get() blocks, so this must not run on the main
     * thread. Any exception is swallowed and leaves the previous stored value.
     */
    private void cacheSplashBackground(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            if (configInfoBean != null) {
                String splashBgJson = configInfoBean.getSplash_bg();
                if (!TextUtils.isEmpty(splashBgJson)) {
                    SplashBean splashBean = gson.fromJson(splashBgJson, new TypeToken<SplashBean>() {
                    }.getType());
                    if (TextUtils.isEmpty(splashBean.getSplash_bg())) {
                        SPUtil.getInstance().put("splash_bg", "");
                        return;
                    }
                    // The last URL segment keeps its leading slash, and a URL without a slash
                    // makes substring(-1) throw into the catch.
                    String fileName = splashBean.getSplash_bg().substring(splashBean.getSplash_bg().lastIndexOf("/"));
                    String targetFileName = FileUtil.getCacheDir() + File.separator + fileName;
                    if (FileUtil.isFileExists(targetFileName)) {
                        SPUtil.getInstance().put("splash_bg", targetFileName);
                    } else {
                        File imgFile = Glide.with(App.instance).load(splashBean.getSplash_bg()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        // After a successful copy the Glide download is deleted and only the copy
                        // in the cache dir is kept.
                        if (FileUtil.copyFile(imgFile, new File(targetFileName))) {
                            SPUtil.getInstance().put("splash_bg", targetFileName);
                            FileUtil.deleteFile(imgFile);
                        }
                    }
                } else {
                    SPUtil.getInstance().put("splash_bg", "");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Picture-edit drafts are deleted once, gated by "picture_edit_clear_old_draft". The flag is
     * set only after deleteByTarget returns, so a throwing delete is retried on the next call.
     * The manager is closed on every call.
     */
    private void clearOldDrafts() {
        try {
            boolean isClear = SPUtil.getInstance().getBoolean("picture_edit_clear_old_draft", false);
            // A manager is created even when the drafts were already cleared.
            DraftDBManager dbManager = new DraftDBManager<>();
            if (!isClear) {
                // Drafts are matched by the picture-edit target type's value as a string.
                dbManager.deleteByTarget(String.valueOf(TargetType.TARGET_PICTURE_EDIT.getValue()));
                SPUtil.getInstance().put("picture_edit_clear_old_draft", true);
            }
            // Reached only when nothing above throws; an exception jumps straight to the catch,
            // which only logs it.
            dbManager.close();
        } catch (Exception e) {
            Logger.d("解析草稿箱失败:%s", e.getMessage());
        }
    }

}
