/*
 * Declares the backend endpoints for Retrofit, each returning an RxJava Observable; presenters
 * reach them through NetManager.getInstance().getApi(). Most answers come wrapped in BaseResponse,
 * which callers read through isOk, getResult and getMsg; downloadFile instead streams the raw body
 * of a full URL given with @Url. Form calls send their @Field or @FieldMap values as a url-encoded
 * body.
 */
package com.veldevik.app.net;

import com.veldevik.app.bean.AIDrawTaskResponse;
import com.veldevik.app.bean.AIDrawTaskResultBean;
import com.veldevik.app.bean.AIPhotoTaskQueryStatus;
import com.veldevik.app.bean.AIPhotoTaskResult;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.bean.http.CheckModeBean;
import com.veldevik.app.bean.http.ConfigBean;
import com.veldevik.app.bean.http.DiscountComboBean;
import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.bean.http.MarketingBean;
import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.bean.http.SystemConfig;
import com.veldevik.app.bean.http.TemplateBean;
import com.veldevik.app.bean.http.UserBean;
import com.veldevik.app.bean.http.VersionBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The RxJava face of the backend, for the presenters. Each call builds the same request as its ApiKotlin twin
 * (named beside it); the four calls that have none use paths of their own under api/v1.sysinfo.
 */
public interface Api {

    /** Review mode: the app is in it while its version code is at least sh_ver. */
    @POST("/api/v1.sysinfo/checkMode")
    Observable<BaseResponse<CheckModeBean>> getCheckMode();

    /** ApiKotlin.loginUser */
    @FormUrlEncoded
    @POST("/api/v1.user/login")
    Observable<BaseResponse<UserBean>> login(@FieldMap Map<String, String> params);

    /** ApiKotlin.getSystemConfig */
    @FormUrlEncoded
    @POST("/api/v1.sysinfo/config")
    Observable<BaseResponse<SystemConfig>> getSystemConfig(@FieldMap Map<String, String> params);

    /** num is today's count of marketing-dialog requests, from 1. */
    @FormUrlEncoded
    @POST("/api/v1.sysinfo/indexSkip")
    Observable<BaseResponse<MarketingBean>> recordIndexSkip(@Field("num") int num);

    /**
     * Sends a single form field, name, and expects the matching ConfigBean inside a BaseResponse.
     * As with the other calls here, the leading "/" resolves the path against the host root of
     * Retrofit's base URL, and nothing is sent until the Observable is subscribed; each new
     * subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("/api/v1.sysinfo/configByName")
    Observable<BaseResponse<ConfigBean>> getConfigByName(@Field("name") String name);

    @POST("/api/v1.sysinfo/version")
    Observable<BaseResponse<VersionBean>> getVersionInfo();

    /** ApiKotlin.getVipPopupCombos */
    @FormUrlEncoded
    @POST("/api/v1.vip_popup/index")
    Observable<BaseResponse<List<DiscountComboBean>>> getVipPopupCombos(@Field("type") int type);

    /** ApiKotlin.getUserInfo */
    @POST("/api/v1.user/info")
    Observable<BaseResponse<UserBean>> getUserInfo();

    /** ApiKotlin.getMaterialById */
    @FormUrlEncoded
    @POST("/api/v9.template/materialdetail")
    Observable<BaseResponse<MaterialBean>> getMaterialDetail(@Field("id") String id, @Field("enabled_show") int enabledShow);

    /** ApiKotlin.portraitInfo */
    @FormUrlEncoded
    @POST("/api/v4.Template/portraitInfo")
    Observable<BaseResponse<IDPhotoTemplateType>> getIdPhotoTemplateType(@Field("id") String id, @Field("enabled_show") int enabledShow);

    /** ApiKotlin.getTemplateInfo */
    @FormUrlEncoded
    @POST("/api/v5.template/faceinfo")
    Observable<BaseResponse<TemplateBean>> getTemplateFaceInfo(@Field("mid") String mid, @Field("tid") String tid, @Field("enabled_show") int enabledShow);

    /** ApiKotlin.downloadFile */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /** ApiKotlin.createRealsTask */
    @FormUrlEncoded
    @POST("/api/v10.Tenface/realsCreate")
    Observable<BaseResponse<AIPhotoTaskResult>> createAiPhotoTask(@Field("type_id") int typeId, @Field("head_img") String headImg, @Field("head_img2") String headImg2, @Field("useTimes") int useTimes);

    /** ApiKotlin.getImageAction */
    @FormUrlEncoded
    @POST("/api/v5.faceai/imageAtion")
    Observable<BaseResponse<ImageAtionBean>> checkImage(@Field("image") String image);

    /** ApiKotlin.getRealTaskStatus */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/showRealTask")
    Observable<BaseResponse<AIPhotoTaskQueryStatus>> queryAiPhotoTask(@Field("reals_id") String realsId);

    /** ApiKotlin.getIdPhotoTemplateTypes, without paging */
    @FormUrlEncoded
    @POST("/api/v4.Template/faceimagetype")
    Observable<BaseResponse<List<IDPhotoTemplateType>>> getTemplateTypes(@Field("is_reals") int isReals, @Field("class") String className);

    /** ApiKotlin.predictPreserve */
    @FormUrlEncoded
    @POST("/api/v3.preserves/pred2")
    Observable<BaseResponse> consumeUsage(@Field("linktype") int linktype);

    /** ApiKotlin.getFreePreserve */
    @FormUrlEncoded
    @POST("/api/v3.preserves/predFree2")
    Observable<BaseResponse> consumeSave(@Field("linktype") int linktype);

    /** ApiKotlin.reportMaterialCount */
    @FormUrlEncoded
    @POST("/api/v7.materialCount/materialdayCount")
    Observable<BaseResponse<Object>> reportMaterialCount(@Field("countJson") String countJson);

    /** ApiKotlin.getPaintingTask */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/getTask")
    Observable<BaseResponse<AIDrawTaskResultBean>> getAiDrawTaskV10(@Field("id") String id);

    /** ApiKotlin.putPaintingTask */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/putTask")
    Observable<BaseResponse<AIDrawTaskResponse>> putAiDrawTask(@Field("init_image") String initImage, @Field("prompt") String prompt, @Field("style") String style, @Field("engine") String engine, @Field("init_strength") String initStrength, @Field("local_engine") String localEngine, @Field("ratio") String ratio, @Field("txt") String txt, @Field("iegibility") float iegibility, @Field("task_type") String taskType, @Field("useTimes") int useTimes, @Field("tid") int tid);
}
