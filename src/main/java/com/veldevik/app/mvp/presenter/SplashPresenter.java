/*
 * Drives the splash screen's startup network work and reports each outcome to the attached view as
 * a plain boolean. Three independent flows exist: a check-mode request that compares a server
 * version number with the installed version code, a visitor login, and a system-config request.
 * The config flow caches the raw config and then spreads its fields across static constants,
 * SharedPreferences-style stores, MMKV and ad singletons through many small apply helpers.
 * attachView must run before any request, because it creates the API handles and the Gson instance
 * that every flow reads. Every result callback checks isViewAttached, so a response arriving after
 * the view is gone is dropped.
 */
package com.veldevik.app.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.event.LoginSuccessEvent;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.bean.http.CheckModeBean;
import com.veldevik.app.bean.http.DialogAdConfigBean;
import com.veldevik.app.bean.http.SystemAuditModeBean;
import com.veldevik.app.bean.http.SystemConfig;
import com.veldevik.app.common.Constant;
import com.veldevik.app.common.ad.AdConstant;
import com.veldevik.app.common.ad.GlobalInterstitialAdManager;
import com.veldevik.app.common.zt.AdjustManagers;
import com.veldevik.app.common.utils.EmailCollectLogic;
import com.veldevik.app.common.utils.MMKVUtils;
import com.veldevik.app.common.utils.TDAnalyticsUtil;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.SplashContract;
import com.veldevik.app.net.Api;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.net.exception.ApiCodeException;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.util.ChannelUtil;
import com.veldevik.app.util.NumberUtil;
import com.veldevik.app.util.SystemUtil;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.cache.CacheManager;
import com.veldevik.app.util.sp.SPUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SplashPresenter extends RxPresenter<SplashContract.View>
        implements SplashContract.Presenter<SplashContract.View> {

    /**
     * Both API handles and the Gson instance are created in attachView; until then they are null
     * and any request method would fail.
     */
    private Api authApi;
    private Api mainApi;
    private Gson gson;

    public void fetchCheckMode() {
        // A response whose isOk is false becomes an ApiCodeException carrying the server status
        // and message. That error is routed to handleCheckModeError, so the view sees false rather
        // than a crash.
        addDisposable(mainApi.getCheckMode()
                .flatMap((Function<BaseResponse<CheckModeBean>, ObservableSource<CheckModeBean>>) checkModeBeanBaseResponse -> {
                    if (checkModeBeanBaseResponse.isOk()) {
                        return createData(checkModeBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new ApiCodeException(checkModeBeanBaseResponse.getStatus(), checkModeBeanBaseResponse.getMsg()));
                    }
                })
                .compose(applySchedulers())
                .subscribe(this::handleCheckMode, this::handleCheckModeError));
    }

    /**
     * Signs in as a visitor by posting a login request with login_type set to visitor.
     */
    public void loginVisitor() {
        // The request is built inside flatMap on a dummy item, so the params map and the request
        // itself are created only when the chain is subscribed.
        addDisposable(Observable.just(1)
                .flatMap((Function<Integer, ObservableSource<Boolean>>) integer -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("login_type", "visitor");
                    return mainApi.login(params).subscribeOn(Schedulers.io())
                            .compose(observable -> observable
                                    .flatMap(userBeanBaseResponse -> {
                                        // On success the user is stored through LoginLogic and a
                                        // LoginSuccessEvent is posted before the login state is
                                        // emitted. Listeners therefore see the event before the
                                        // view callback runs.
                                        if (userBeanBaseResponse.isOk() && userBeanBaseResponse.getResult() != null) {
                                            LoginLogic.login(userBeanBaseResponse.getResult());
                                            EventBus.getDefault().post(new LoginSuccessEvent());
                                            return Observable.just(LoginLogic.isLogin());
                                        } else {
                                            return Observable.error(new ApiCodeException("-1",
                                                    App.instance.getString(R.string.img_upload_fail) + "(202)"));
                                        }
                                    }));
                })
                .onErrorReturn(throwable -> LoginLogic.isLogin())
                .compose(applySchedulers())
                .subscribe(this::onVisitorLoginSuccess, this::onVisitorLoginError));
    }

    /**
     * 请求启动应用时配置获取接口
     */
    public void requestLogin(Map<String, String> params) {
        // 请求配置接口
        addDisposable(
                authApi.getSystemConfig(params)
                        .map(new Function<BaseResponse<SystemConfig>, Boolean>() {
                            @Override
                            public Boolean apply(BaseResponse<SystemConfig> systemConfigBaseResponse) throws Exception {
                                // Runs the whole config-apply sequence inside map. Any exception
                                // it throws, such as malformed JSON in the ad audit mode, ends the
                                // stream in onSystemConfigError with false.
                                return mapSystemConfigResponse(systemConfigBaseResponse);
                            }
                        })
                        .compose(applySchedulers())
                        .subscribe(this::onSystemConfigLoaded,
                                this::onSystemConfigError));
    }

    /**
     * Runs its body once per install. The flag is saved first, then the timestamp and the
     * attribution event, so later calls only log.
     */
    public void recordAppActivation() {
        try {
            // Read with a false default, so a fresh install or cleared storage counts as not yet
            // activated.
            boolean isActivitionApp = SPUtil.getInstance().getBoolean("isActivitionApp",
                    false);
            if (!isActivitionApp) {
                SPUtil.getInstance().put("isActivitionApp", true);
                //记录激活时间
                String time = String.valueOf(System.currentTimeMillis());
                SPUtil.getInstance().put("activitionAppTime", time);

                Logger.wtf("记录激活时间:%s", time);
                //adjust上报激活
                AdjustManagers.INSTANCE.trackEvent("YOUR_ADJUST_EVENT_TOKEN");
            } else {
                Logger.wtf("已经记录过激活时间了");
            }
        } catch (Exception e) {
            // Every failure inside the block, including one from the tracking call, is only
            // logged; the flag may already be saved by then.
            Logger.wtf("上报激活失败:%s",e.getMessage());
        }
    }

    private void applyAdMarkIn(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            // A null bean throws inside the try, and the catch leaves the previous static value in
            // place.
            Constant.adMarkIn = configInfoBean.getAd_mark_in();
        } catch (Exception ignored) {
        }
    }

    private void applyContactH5(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            Constant.contactH5 = configInfoBean.getContact_h5();
        } catch (Exception ignored) {
        }
    }

    private void applyReservedConfig(SystemConfig.ConfigInfoBean configInfoBean) {
    }

    private void applyPlaceholderConfig(SystemConfig.ConfigInfoBean configInfoBean) {
    }

    private void applySplashAdTimeout(SystemConfig.ConfigInfoBean configInfoBean) {
        // Only a positive timeout overwrites the constant. A value of 0 or less keeps whatever
        // default Constant already holds; for example, 5000 replaces it but 0 does not.
        if (configInfoBean != null && configInfoBean.getSplash_ad_timed_out() > 0)
            Constant.splashAdTimeout = configInfoBean.getSplash_ad_timed_out();
    }

    private void applyT3AdConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        // A null bean causes an exception that is swallowed, so in that case applyConfig is not
        // called at all.
        try {
            // A missing T3 config is forwarded as null so the ad manager drops any earlier one.
            SystemConfig.ConfigInfoBean.T3ADConfig t3ADConfig = configInfoBean.getT3ADConfig();
            if (t3ADConfig != null) {
                GlobalInterstitialAdManager.getInstance(App.instance).applyConfig(t3ADConfig);
            } else {
                GlobalInterstitialAdManager.getInstance(App.instance).applyConfig(null);
            }
        } catch (Exception ignored) {
        }
    }

    private void cacheGuideConfig(SystemConfig.ConfigInfoBean.GuideConfig guideConfig) {
        // A null guide config leaves any earlier cached copy under this key untouched.
        if (guideConfig != null) {
            try {
                CacheManager.getInstance(App.instance)
                        .putString("static_user_guide_config",
                                gson.toJson(guideConfig, new TypeToken<SystemConfig.ConfigInfoBean.GuideConfig>() {
                                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyAdSettings(SystemConfig.ConfigInfoBean configInfoBean) {
        if (configInfoBean != null) {
            // Review mode is on for any positive is_review value, for example 1 or 2, and off for
            // 0.
            AdConstant.getInstance().setReview(configInfoBean.getIs_review() > 0);
            AdConstant.getInstance().setAdForceShow(configInfoBean.isAd_force_show());
            Logger.e("信息流间隔 ：%s", String.valueOf(configInfoBean.getVideoTemp_feedAd_interval()));
            // The delay arrives as a string and is converted with NumberUtil.parseLong.
            AdConstant.getInstance().setMainFastAdDelay(NumberUtil.parseLong(configInfoBean.getMain_fastad_delay_mill()));
            AdConstant.getInstance().setMainInsertAdFirstShow(configInfoBean.isMain_insert_ad_first_show());
            AdConstant.getInstance().setInterstitialConfig(configInfoBean.getInterstitial_config());
            String ad_audit_mode = configInfoBean.getAd_audit_mode();


            // ad_audit_mode holds a JSON array of per-channel entries. Gson returns null for null
            // or empty input, which skips the loop. Malformed JSON throws here, because this
            // method has no try block.
            List<SystemAuditModeBean> beans = gson.fromJson(ad_audit_mode, new TypeToken<List<SystemAuditModeBean>>() {
            }.getType());
            if (beans != null) {
                // The loop does not stop at the first match. If several entries share the current
                // channel, the last one sets the three flags.
                for (int i = 0; i < beans.size(); i++) {
                    if (TextUtils.equals(beans.get(i).getChannel(), ChannelUtil.getChannel())) {
                        AdConstant.getInstance().setNeedShowTemplateUnlockAd(beans.get(i).isNeedShowTemplateUnLockAd());
                        AdConstant.getInstance().setPureAd(beans.get(i).isPureAd());
                        AdConstant.getInstance().setMemberAd(beans.get(i).isMemberAd());
                    }
                }
            }
            Logger.wtf("广告审核模式:%s,是否强制显示:%s", AdConstant.getInstance().isReview(), AdConstant.getInstance().isAdForceShow());
        }
    }

    private void saveAdjustChannelSource(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            // Any exception from the bean or the store is printed and ignored.
            MMKVUtils.INSTANCE.putString("KEY_ADJUST_CHANNEL_SOURCE", configInfoBean.getChannel_source());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyAiDrawConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            // Five AI drawing values are copied into preferences. An exception part way through
            // leaves the earlier keys written and skips the rest.
            SPUtil.getInstance().put("AI_DRAW_SORT", configInfoBean.getAidraw_sort());
            SPUtil.getInstance().put("ai_draw_gy_support_pic", configInfoBean.getGy_pic());
            SPUtil.getInstance().put("ai_draw_gy_support_keyword", configInfoBean.getGy_keyword());
            SPUtil.getInstance().put("ai_draw_gy_support_txt_clarity", configInfoBean.getGy_txt_clarity());
            SPUtil.getInstance().put("ai_draw_gy_support_radio", configInfoBean.getGy_radio());
        } catch (Exception ignored) {
        }
    }

    private void applyAiHairConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            String change_hair_colour = configInfoBean.getChange_hair_colour();
            List<SystemConfig.ConfigInfoBean.HairStyleConfig> change_hair_img = configInfoBean.getChange_hair_img();
            List<String> hairAiExampleImg = configInfoBean.getHair_example_img();
            // Colour and example images are always overwritten, even with null. The style list is
            // saved only when non-empty, so an empty list keeps the previously stored styles.
            MMKVUtils.INSTANCE.putString("KEY_AI_HAIR_COLOR", change_hair_colour);
            if (!Utils.isEmptyCollection(change_hair_img)) {
                MMKVUtils.INSTANCE.putObject("KEY_AI_HAIR_STYLE", change_hair_img);
            }
            MMKVUtils.INSTANCE.putObject("KEY_AI_HAIR_EXAMPLE_IMAGE", hairAiExampleImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBabyPredictionColours(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            // A local Gson instance parses the colour config as a JSON object of string keys to
            // string values.
            Gson gson1 = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Null or empty input makes Gson return null, which clears the constant. Malformed
            // JSON throws instead and leaves the old map in place.
            Constant.babyPredictionColours = gson1.fromJson(configInfoBean.getBaby_prediction_colour(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyCustomMediaConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            // Assignments run in order, so an exception stops the remaining preference writes
            // while keeping the earlier ones.
            Constant.customExampleImg = configInfoBean.getCustom_example_img();
            SPUtil.getInstance().put("custom_bg_video", configInfoBean.getCustom_bg_video());
            SPUtil.getInstance().put("member_preview_video2", configInfoBean.getMemberPreviewVideo());
            SPUtil.getInstance().put("custom_face_banner", configInfoBean.getCustom_face_banner());
        } catch (Exception ignored) {
        }
    }

    private void applyCartoonStyleVideo(SystemConfig.ConfigInfoBean configInfoBean) {
        // Only a non-empty URL is stored, so an empty value keeps the previously saved preview
        // video.
        if (configInfoBean != null && !TextUtils.isEmpty(configInfoBean.getCartoonStyleVideo())) {
            SPUtil.getInstance().put("cartoon_style_preview_video", configInfoBean.getCartoonStyleVideo());
        }
    }

    private void applyDialogAdConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        if (configInfoBean != null && !TextUtils.isEmpty(configInfoBean.getDialog_ad_config())) {
            Logger.e("弹窗广告配置 ：%s", String.valueOf(configInfoBean.getDialog_ad_config()));
            try {
                // A parse failure is ignored and the previously set dialog ad config stays active.
                DialogAdConfigBean config = gson.fromJson(configInfoBean.getDialog_ad_config(), DialogAdConfigBean.class);
                AdConstant.getInstance().setDialogAdConfig(config);
            } catch (Exception e) {
            }
        }
    }

    private void applyCustomTipsConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            SPUtil.getInstance().put("custom_tips_open", configInfoBean.getCustom_tips_open());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyEmailCollectConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            EmailCollectLogic.INSTANCE.applyConfig(configInfoBean);
        } catch (Exception ignored) {
        }
    }

    private void applyFaceClassSort(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            SPUtil.getInstance().put("face_class_sort", configInfoBean.getFace_class_sort());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when the status is the string "1" and both result and config_info are
     * present. In that case the full result is cached as JSON before any field is applied, so the
     * cache holds the raw config even if a later step throws.
     */
    private Boolean handleSystemConfigResponse(BaseResponse<SystemConfig> systemConfigBaseResponse) {
        if (systemConfigBaseResponse.getStatus().equals("1")) {
            if (systemConfigBaseResponse.getResult() == null || systemConfigBaseResponse.getResult().getConfig_info() == null) {
                return false;
            }

            // 本地缓存配置
            CacheManager.getInstance(App.instance).putString("static_system_config", gson.toJson(systemConfigBaseResponse.getResult(),
                    new TypeToken<SystemConfig>() {
                    }.getType()));

            SystemConfig.ConfigInfoBean configInfoBean = systemConfigBaseResponse.getResult().getConfig_info();
            if (configInfoBean != null) {
                // These six helpers run only inside the null check. The calls that follow run
                // unconditionally, since config_info was already verified non-null above.
                applyAdSettings(configInfoBean);
                applyAiHairConfig(configInfoBean);
                saveAdjustChannelSource(configInfoBean);
                applyT3AdConfig(configInfoBean);
                applyFaceClassSort(configInfoBean);
                applyEmailCollectConfig(configInfoBean);
            }
            applyCustomMediaConfig(configInfoBean);
            // home_video is cached as the user guide config under its own key.
            cacheGuideConfig(configInfoBean.getHome_video());
            applyDialogAdConfig(configInfoBean);
            applySplashAdTimeout(configInfoBean);
            applyContactH5(configInfoBean);
            applyAdMarkIn(configInfoBean);

            // Parsed with a default of 0, so only the value 1 turns the page on; for example "1"
            // gives true, while "2", "" or unparseable text give false.
            Constant.screenCenterPage = NumberUtil.parseInt(configInfoBean.getScreen_center_page(), 0) == 1;
            Constant.splashAdInterval = NumberUtil.parseLong(configInfoBean.getSplash_ad_interval());
            Constant.interstitialInterval = configInfoBean.getInterstitialInterval();
            SPUtil.getInstance().put("app_ipc_code", configInfoBean.getIPCCode());
            applyReservedConfig(configInfoBean);
            applyPlaceholderConfig(configInfoBean);
            applyCartoonStyleVideo(configInfoBean);
            applyIdPhotoPreview(configInfoBean);
            applyAiDrawConfig(configInfoBean);
            // Device info is handed to analytics only when the server sends it.
            if (systemConfigBaseResponse.getResult().deviceInfo != null) {
                TDAnalyticsUtil.INSTANCE.setDeviceInfo(systemConfigBaseResponse.getResult().deviceInfo);
            }
            // Both feature switches treat any positive number as on.
            Constant.aiDrawMode = configInfoBean.getAi_draw_mode() > 0;
            Constant.showVipTips = configInfoBean.getShowVIPTips() > 0;
            applyBabyPredictionColours(configInfoBean);
            applyCustomTipsConfig(configInfoBean);
            return true;
        } else {
            return false;
        }
    }

    private void applyIdPhotoPreview(SystemConfig.ConfigInfoBean configInfoBean) {
        if (configInfoBean != null && !TextUtils.isEmpty(configInfoBean.getIdPhotoPreview())) {
            SPUtil.getInstance().put("id_photo_preview_video", configInfoBean.getIdPhotoPreview());
        }
    }

    private void handleCheckMode(CheckModeBean checkModeBean) throws Exception {
        // The server's sh_ver is stored even though the comparison below decides the result. For
        // example, version code 120 with sh_ver 118 yields true, while sh_ver 125 yields false.
        if (isViewAttached()) {
            int sh_ver = checkModeBean.getSh_ver();
            MMKVUtils.INSTANCE.putInt("KEY_CHECK_MODE_VERSION", sh_ver);
            int versionCode = SystemUtil.getVersionCode(getView().getContext());
            getView().onCheckModeResult(versionCode >= sh_ver);
        }
    }

    private void handleCheckModeError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            // Network errors and non-ok responses both reach here and are reported as false.
            getView().onCheckModeResult(false);
        }
    }

    /**
     * Thin adapter that lets the map step throw checked exceptions from the config handler.
     */
    private Boolean mapSystemConfigResponse(BaseResponse<SystemConfig> systemConfigBaseResponse) throws Exception {
        return handleSystemConfigResponse(systemConfigBaseResponse);
    }

    private void onSystemConfigLoaded(Boolean result) throws Exception {
        if (isViewAttached()) {
            // false here means the status was not "1" or the config was missing, not a transport
            // failure.
            getView().onSystemConfigResult(result);
        }
    }

    private void onSystemConfigError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onSystemConfigResult(false);
        }
    }

    /**
     * The emitted Boolean is passed on to the view as the login result.
     */
    private void onVisitorLoginSuccess(Boolean result) throws Exception {
        if (isViewAttached()) {
            // A null emission is treated as false, so the view always receives a definite value.
            getView().onVisitorLoginResult(result != null && result);
        }
    }

    private void onVisitorLoginError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onVisitorLoginResult(false);
        }
    }

    @Override
    public void attachView(SplashContract.View view) {
        super.attachView(view);
        // Both fields receive the same getApi call, so auth and main requests go through the same
        // kind of Api handle.
        mainApi = NetManager.getInstance().getApi();
        authApi = NetManager.getInstance().getApi();
        // A fresh Gson is created on every attach and is shared by all config parsing in this
        // presenter, except the baby colour parse, which makes its own.
        gson = new Gson();
    }

    @Override
    public void detachView() {
    }
}
