package com.veldevik.app.net;

import com.veldevik.app.bean.http.AddCoinBean;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.bean.http.CurrentGoldBean;
import com.veldevik.app.bean.http.CustomTemplateBean;
import com.veldevik.app.bean.http.GoldConfBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiKotlin {

    /**
     * This path has no leading slash, so it resolves against the base URL's own path. The
     * leading-slash paths resolve from the host root instead. Both forms reach the same place only
     * while the base URL has no path beyond the host.
     */
    @FormUrlEncoded
    @POST("api/v1.sysinfo/config")
    Object getSystemConfig(@FieldMap Map<String, String> params, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.SystemConfig>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/login")
    Object loginUser(@FieldMap Map<String, String> params, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.UserBean>> continuation);

    /**
     * Only the token is sent. Passing null would send an empty form body, because a null field is
     * omitted.
     */
    @FormUrlEncoded
    @POST("/api/v1.User/addFirebaseToken")
    Object uploadFirebaseToken(@Field("fb_token") String fb_token, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.Object>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.order/google_pay")
    Object verifyGooglePay(@Field("order_code") String order_code, @Field("receipt") String receipt, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.Object>> continuation);

    /**
     * real_price is a double and goes out as its Java string form: 9.99 is sent as "9.99", and 10
     * is sent as "10.0". Parameter order here is also the field order in the encoded body.
     */
    @FormUrlEncoded
    @POST("/api/v1.order/apply")
    Object submitOrder(@Field("combo_id") String combo_id, @Field("country") String country, @Field("currency") String currency, @Field("real_price") double real_price, @Field("pay_type") String pay_type, @Field("source") String source, @Field("materialTableId") String materialTableId, @Field("materialId") String materialId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.OrderBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.order/recordPayLog")
    Object recordPayLog(@Field("order_code") String order_code, @Field("err_code") String err_code, @Field("err_msg") String err_msg, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.Object>> continuation);

    /**
     * All three fields are boxed, so any of them can be omitted by passing null. addGoldByTask
     * posts to the same path but always sends type.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/addGold")
    Object addGold(@Field("type") Integer type, @Field("gold_num") Integer gold_num, @Field("task_id") String task_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.AddCoinBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.order/goldList")
    Object goldList(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.GoldListBean>>> continuation);

    /**
     * max-age=600 is 600 seconds, which is ten minutes. The other two header names are not
     * standard HTTP headers, so they only take effect if the client is set up to act on them.
     */
    @Headers({"Cache-Control: public, max-age=600", "dynamic-timeout: true", "fallback-cache: true"})
    @FormUrlEncoded
    @POST("/api/v10.template/homepagesite")
    Object mainAiTools(@Field("mode") String mode, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainFunctionData>>> continuation);

    @POST("/api/v9.template/homepagesite")
    Object getHomepageFunctions(kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainFunctionData>>> continuation);

    /**
     * Posts to the same path and field as getFreePreserveNow. This version suspends instead of
     * returning the body directly.
     */
    @FormUrlEncoded
    @POST("/api/v3.preserves/predFree2")
    Object getFreePreserve(@Field("linktype") int linktype, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.Object>> continuation);

    /**
     * This method has no continuation, so it returns the decoded body itself. The calling thread
     * therefore waits for the full round trip and should not be the main thread.
     */
    @FormUrlEncoded
    @POST("/api/v3.preserves/predFree2")
    com.veldevik.app.bean.http.BaseResponse<java.lang.Object> getFreePreserveNow(@Field("linktype") int linktype);

    /**
     * Posts to pred2, not predFree2, with the same linktype field as the two calls above.
     */
    @FormUrlEncoded
    @POST("/api/v3.preserves/pred2")
    Object predictPreserve(@Field("linktype") int linktype, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.Object>> continuation);

    /**
     * Relative path with no leading slash; see getSystemConfig for how it resolves.
     */
    @FormUrlEncoded
    @POST("api/v4.Preserves/pres2")
    Object getFreeSaveInfo(@Field("linktype") int linktype, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.FreeSaveBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.template/special_template")
    Object specialBanner(@Field("page") int page, @Field("pageSize") int pageSize, @Field("bid") int bid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.BannerInfo>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.template/special")
    Object specialBannerTemplate(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.BannerItem>>> continuation);

    /**
     * keyword_lang may be null and is then left out. The $default helper below uses null for it
     * and a pageSize of 8.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/search")
    Object templateSearch(@Field("page") int page, @Field("keywords") String keywords, @Field("keyword_lang") String keyword_lang, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.SearchBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v10.Tenface/realInfo")
    Object getRealsInfo(@Field("reals_id") String reals_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.AIPhotoTaskQueryResult>>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/collect")
    Object collectTemplate(@Field("mid") int mid, @Field("tid") int tid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.Object>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/collectList")
    Object collectList(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.CollectBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Template/tenface")
    Object singleFace(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.TemplateBean>>> continuation);

    /**
     * random and offset_id are boxed so they can be omitted. excludeIds is also dropped when the
     * caller passes null.
     */
    @FormUrlEncoded
    @POST("/api/v6.Template/tenface")
    Object singleFace210(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, @Field("random") Integer random, @Field("excludeIds") String excludeIds, @Field("offset_id") Integer offset_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.TemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Template/tenfacetype")
    Object singleFaceType(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainSwapTemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.Template/tenfacetype")
    Object singleFaceType210(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainSwapTemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v8.template/portraitclass")
    Object portraitClassRandom(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.PortraitTypeBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.template/portraitclass")
    Object portraitclass(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.PortraitTypeBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v4.Template/portraitInfo")
    Object portraitInfo(@Field("id") int id, @Field("enabled_show") int enabled_show, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.IDPhotoTemplateType>> continuation);

    /**
     * random is a String here, while the matching material and face list calls take it as an
     * Integer or int. Whatever value is passed is sent as its string form.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/faceimagetype")
    Object getIDPhotoTemplatesRealRandom(@Field("is_reals") int is_reals, @Field("class") String className, @Field("page") int page, @Field("pageSize") int pageSize, @Field("random") String random, @Field("excludeIds") String excludeIds, @Field("offset_id") Integer offset_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.IDPhotoTemplateType>>> continuation);

    @FormUrlEncoded
    @POST("/api/v4.Template/faceimagetype")
    Object getIdPhotoTemplateTypes(@Field("is_reals") int is_reals, @Field("class") String className, @Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.IDPhotoTemplateType>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Template/faceimagetype")
    Object picFaceType(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainSwapTemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.Template/faceimagetype")
    Object picFaceType210(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainSwapTemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Template/faceimage")
    Object picFace(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.TemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.Template/faceimage")
    Object picFace210(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, @Field("random") Integer random, @Field("excludeIds") String excludeIds, @Field("offset_id") Integer offset_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.TemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Template/tenfaceDoubleType")
    Object doubleFaceType(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainSwapTemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.Template/tenfaceDoubleType")
    Object doubleFaceType210(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MainSwapTemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Template/tenfaceDouble")
    Object doubleFace(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.TemplateBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.Template/tenfaceDouble")
    Object doubleFace210(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize, @Field("random") Integer random, @Field("excludeIds") String excludeIds, @Field("offset_id") Integer offset_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.TemplateBean>>> continuation);

    /**
     * The header value's spacing differs from mainAiTools, but the directive is the same:
     * max-age=600, which is ten minutes.
     */
    @FormUrlEncoded
    @POST("/api/v8.template/materialtypeFather")
    @Headers({"Cache-Control:public ,max-age=600"})
    Object getVideoMatterTypes(@Field("class") int className, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.video.VideoMatterType>>> continuation);

    /**
     * Same request as getVideoMatterTypes except for the v7 path segment.
     */
    @FormUrlEncoded
    @POST("/api/v7.template/materialtypeFather")
    @Headers({"Cache-Control:public ,max-age=600"})
    Object getVideoMatterTypesV7(@Field("class") int className, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.video.VideoMatterType>>> continuation);

    @FormUrlEncoded
    @POST("/api/v9.template/materialdetail")
    Object getMaterialById(@Field("id") int id, @Field("enabled_show") int enabled_show, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.MaterialBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.faceai/imageAtion")
    Object getImageAction(@Field("image") String image, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.ImageAtionBean>> continuation);

    /**
     * Relative path with no leading slash; it resolves against the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/v10.task/create")
    Object createDancingTask(@Field("image_url") String image_url, @Field("music_uri") String music_uri, @Field("pose_sequence_id") String pose_sequence_id, @Field("video_ratio") String video_ratio, @Field("material_id") int material_id, @Field("tid") int tid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    @FormUrlEncoded
    @POST("api/v10.task/get")
    Object getDancingTask(@Field("taskid") String taskid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIDancingTaskResult>> continuation);

    @FormUrlEncoded
    @POST("api/v9.task/imgToVideo")
    Object createImageToVideoTask(@Field("img_url") String img_url, @Field("style") String style, @Field("useTimes") int useTimes, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    /**
     * Every reference-typed field is optional and is left out when null, while give_type is an int
     * and is always sent. Through pDiagram$default it defaults to 100. iegibility is a Float and
     * goes out as its string form, for example 0.5f as "0.5".
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/PDiagram")
    Object pDiagram(@Field("init_image") String init_image, @Field("prompt") String prompt, @Field("style") String style, @Field("engine") String engine, @Field("init_strength") String init_strength, @Field("local_engine") String local_engine, @Field("ratio") String ratio, @Field("txt") String txt, @Field("iegibility") Float iegibility, @Field("task_type") String task_type, @Field("useTimes") Integer useTimes, @Field("tid") Integer tid, @Field("give_type") int give_type, @Field("range") String range, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIDrawTaskResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/v10.Aipainting/aiPaintingGet")
    Object getAiPaintingTask(@Field("id") String id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIDrawTaskResultBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v10.Aipainting/babyPredictionGet")
    Object getBabyPredictionTask(@Field("id") String id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIDrawTaskResultBean>> continuation);

    /**
     * Unlike pDiagram, iegibility, useTimes and tid are primitives here, so they are always part
     * of the body.
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/putTask")
    Object putPaintingTask(@Field("init_image") String init_image, @Field("prompt") String prompt, @Field("style") String style, @Field("engine") String engine, @Field("init_strength") String init_strength, @Field("local_engine") String local_engine, @Field("ratio") String ratio, @Field("txt") String txt, @Field("iegibility") float iegibility, @Field("task_type") String task_type, @Field("useTimes") int useTimes, @Field("tid") int tid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIDrawTaskResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/v10.Aipainting/getTask")
    Object getPaintingTask(@Field("id") String id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIDrawTaskResultBean>> continuation);

    /**
     * gender defaults to an empty string rather than null, so the gender field is still sent, just
     * with no value.
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/create")
    Object babyCreateTask(@Field("init_image") String init_image, @Field("init_image1") String init_image1, @Field("colour") String colour, @Field("tid") int tid, @Field("gender") String gender, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Tenface/createFaceTask")
    Object createFaceTask(@Field("image") String image, @Field("ProjectId") String projectId, @Field("ModelId") String modelId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.FaceTaskResult>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Tenface/dyFaceFusion")
    Object submitFaceFusion(@Field("image") String image, @Field("ModelId") int modelId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.FaceTaskResult>> continuation);

    /**
     * Only image_1 is required by the $default helper. image_2 to image_6 default to null and are
     * omitted, so fewer faces can be sent with the same call.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/FacefusioUse")
    Object createImageFaceTask(@Field("image_1") String image_1, @Field("image_2") String image_2, @Field("image_3") String image_3, @Field("image_4") String image_4, @Field("image_5") String image_5, @Field("image_6") String image_6, @Field("ProjectId") String projectId, @Field("ModelId") String modelId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.FaceTaskResult>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Tenface/createMultiFaceTask")
    Object createMultiFaceTask(@Field("image_1") String image_1, @Field("image_2") String image_2, @Field("ProjectId") String projectId, @Field("ModelId") String modelId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.FaceTaskResult>> continuation);

    @FormUrlEncoded
    @POST("/api/v10.Tenface/realsCreate")
    Object createRealsTask(@Field("type_id") int type_id, @Field("head_img") String head_img, @Field("head_img2") String head_img2, @Field("useTimes") int useTimes, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIPhotoTaskResult>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Tenface/showRealTask")
    Object getRealTaskStatus(@Field("reals_id") String reals_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIPhotoTaskQueryStatus>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Tenface/resultFace")
    Object getFaceSwapResult(@Field("JobId") String jobId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIFaceSwapResult>> continuation);

    /**
     * Posts to the same path as getFaceTaskInfo, with the same task_id field. The two differ only
     * in the type the response is decoded into.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/dyResultQuery")
    Object getFaceSwapStatus(@Field("task_id") String task_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIFaceSwapResult>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.Tenface/dySingleFaceTask")
    Object createSingleFaceTask(@Field("url") String url, @Field("ModelId") int modelId, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.FaceTaskResult>> continuation);

    /**
     * Same request as getFaceSwapStatus, but decoded into TaskInfo. Both result types must stay
     * compatible with one server response.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/dyResultQuery")
    Object getFaceTaskInfo(@Field("task_id") String task_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/report")
    Object reportContent(@Field("report_type") String report_type, @Field("content") String content, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.String>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/readMsg")
    Object markMessageRead(@Field("id") int id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.String>> continuation);

    /**
     * Shares its path with getMaterialListV7 but sends class as an int and has no typefather. type
     * and ids default to null and are then omitted.
     */
    @FormUrlEncoded
    @POST("/api/v7.template/material")
    Object getMaterialList(@Field("class") int className, @Field("type") String type, @Field("page") int page, @Field("pageSize") int pageSize, @Field("ids") String ids, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MaterialBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v7.template/material")
    Object getMaterialListV7(@Field("class") String className, @Field("typefather") String typefather, @Field("type") String type, @Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MaterialBean>>> continuation);

    /**
     * offset_id is the only optional field; random is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v8.template/material")
    Object getMaterialListPageRandom(@Field("class") String className, @Field("typefather") String typefather, @Field("type") String type, @Field("page") int page, @Field("pageSize") int pageSize, @Field("random") int random, @Field("excludeIds") String excludeIds, @Field("offset_id") Integer offset_id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MaterialBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v10.template/randomMaterial")
    Object getRandomMaterial(@Field("class") int className, @Field("typefather") String typefather, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MaterialBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.template/faceinfo")
    Object getTemplateInfo(@Field("mid") int mid, @Field("tid") int tid, @Field("enabled_show") int enabled_show, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.TemplateBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.Sysinfo/segment")
    Object segment(@Field("url") String url, @Field("type") String type, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.String>> continuation);

    @FormUrlEncoded
    @POST("api/v1.Portrait/userChoice")
    Object saveUserChoice(@Field("portrait_id") int portrait_id, @Field("choice") String choice, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.UserPortraitBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/sendAsk")
    Object sendAsk(@Field("ask") String ask, @Field("images") String images, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.lang.String>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.task/dressCreate")
    Object createDressTask(@Field("image_url") String image_url, @Field("top_garment_url") String top_garment_url, @Field("tid") int tid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.task/hairCreate")
    Object createHairTask(@Field("image_url") String image_url, @Field("prompt") String prompt, @Field("hair_style") String hair_style, @Field("tid") int tid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.task/hairGet")
    Object getHairTask(@Field("taskid") String taskid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.AIHairTaskResult>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.task/klingCreate")
    Object createAIVideoTask(@Field("image_url") String image_url, @Field("prompt") String prompt, @Field("mode") String mode, @Field("tid") int tid, @Field("sc_id") Integer sc_id, @Field("image_ext") String image_ext, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.TaskInfo>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.task/klingGet")
    Object getKlingVideoTask(@Field("taskid") String taskid, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.AIVideoTaskResult>> continuation);

    /**
     * This request's fields are link, mid and duration. duration is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/customAdd")
    Object addCustomTemplate(@Field("link") String link, @Field("mid") int mid, @Field("duration") int duration, kotlin.coroutines.Continuation<? super BaseResponse<CustomTemplateBean>> continuation);

    @POST("/api/v5.Tenface/customTemplateInfo")
    Object getCustomTemplateInfo(kotlin.coroutines.Continuation<? super BaseResponse<CustomTemplateBean>> continuation);

    /**
     * Builds the same request as getComboBeansByAb: same path, fields and order.
     * getComboBeansByType uses the v1 path and sends no ab_test.
     */
    @FormUrlEncoded
    @POST("/api/v2.combos/index")
    Object getComboBeans(@Field("product_type_id") int type, @Field("ab_test") int ab_test, @Field("currency") String currency, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.ComboBeans>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.combos/index")
    Object getComboBeansByType(@Field("product_type_id") int type, @Field("currency") String currency, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.ComboBeans>> continuation);

    @FormUrlEncoded
    @POST("/api/v2.combos/index")
    Object getComboBeansByAb(@Field("product_type_id") int product_type_id, @Field("ab_test") int ab_test, @Field("currency") String currency, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.ComboBeans>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.vip_popup/index")
    Object getVipPopupCombos(@Field("type") int type, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.DiscountComboBean>>> continuation);

    @FormUrlEncoded
    @POST("/api/v5.template/search_keyword")
    Object getSearchKeywords(@Field("tag") int tag, @Field("id") int id, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.SearchHintKeyword>> continuation);

    /**
     * All three fields are boxed. The $default helper can send this POST with no fields at all.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/gold")
    Object goldSuspend(@Field("type") Integer type, @Field("ai_video_type") String ai_video_type, @Field("tid") Integer tid, kotlin.coroutines.Continuation<? super BaseResponse<CurrentGoldBean>> continuation);

    @FormUrlEncoded
    @POST("/api/v6.order/addGold")
    Object addGoldByTask(@Field("type") int type, @Field("task_id") String task_id, @Field("gold_num") Integer gold_num, kotlin.coroutines.Continuation<? super BaseResponse<AddCoinBean>> continuation);

    @POST("/api/v6.home/gold_conf")
    Object getGoldConfigs(kotlin.coroutines.Continuation<? super BaseResponse<List<GoldConfBean>>> continuation);

    @GET
    @Streaming
    Object downloadFile(@Url String url, kotlin.coroutines.Continuation<? super okhttp3.ResponseBody> continuation);

    @POST("/api/v1.user/msgCount")
    Object getMsgCount(kotlin.coroutines.Continuation<? super BaseResponse<Integer>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/msgList")
    Object msgList(@Field("page") int page, @Field("pageSize") int pageSize, kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<java.util.List<com.veldevik.app.bean.http.MessageItemBean>>> continuation);

    @POST("/api/v1.user/info")
    Object getUserInfo(kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.UserBean>> continuation);

    @POST("api/v1.Portrait/portraits")
    Object getUserPortraits(kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.UserPortraitBean>> continuation);

    @POST("/api/v1.sysinfo/namecc")
    Object getTencentConfig(kotlin.coroutines.Continuation<? super com.veldevik.app.bean.http.BaseResponse<com.veldevik.app.bean.http.TencentConfig>> continuation);

    /**
     * The map values are left as Object, so callers must check each value's runtime type before
     * using it.
     */
    @POST("api/v1.Abtest/abTestItems")
    Object getAbTestItems(kotlin.coroutines.Continuation<? super BaseResponse<Map<String, Object>>> continuation);

    @FormUrlEncoded
    @POST("/api/v1.user/addEmail")
    Object bindEmail(@Field("email") String email, kotlin.coroutines.Continuation<? super BaseResponse<Object>> continuation);

    /**
     * countJson is sent as a single form field holding a JSON string. Building that JSON is the
     * caller's job.
     */
    @FormUrlEncoded
    @POST("/api/v7.materialCount/materialdayCount")
    Object reportMaterialCount(@Field("countJson") String countJson, kotlin.coroutines.Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Helpers that fill in Kotlin default arguments. Bit n of mask marks parameter n, counted from
     * 0 and excluding the continuation, as omitted. Each marked parameter is replaced by its
     * default. For example, mask 2 (binary 10) means the second parameter takes its default. Only
     * parameters that have defaults are ever tested, and the rest are passed through unchanged.
     */
    public static final class DefaultImpls {
        public static /* synthetic */ Object getMaterialById$default(ApiKotlin apiKotlin, int id, int enabledShow, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call with defaults, which these helpers do not
            // support, so it fails fast instead of guessing.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMaterialById");
            }
            // Bit 2 is enabledShow, which defaults to 1. The id is always taken from the caller.
            return apiKotlin.getMaterialById(id, (mask & 2) != 0 ? 1 : enabledShow, continuation);
        }

        public static /* synthetic */ Object getTemplateInfo$default(ApiKotlin apiKotlin, int mid, int tid, int enabledShow, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemplateInfo");
            }
            return apiKotlin.getTemplateInfo(mid, tid, (mask & 4) != 0 ? 1 : enabledShow, continuation);
        }

        public static /* synthetic */ Object getMaterialListPageRandom$default(ApiKotlin apiKotlin, String className, String typefather, String type, int page, int pageSize, int random, String excludeIds, Integer offsetId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMaterialListPageRandom");
            }
            // 128 is 1 << 7, the eighth parameter, offsetId. A null default removes offset_id from
            // the request.
            return apiKotlin.getMaterialListPageRandom(className, typefather, type, page, pageSize, random, excludeIds, (mask & 128) != 0 ? null : offsetId, continuation);
        }

        public static /* synthetic */ Object doubleFace$default(ApiKotlin apiKotlin, int type, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doubleFace");
            }
            // Bit 4 is the third parameter, pageSize, which defaults to 10 here.
            return apiKotlin.doubleFace(type, page, (mask & 4) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object picFace$default(ApiKotlin apiKotlin, int type, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: picFace");
            }
            return apiKotlin.picFace(type, page, (mask & 4) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object picFace210$default(ApiKotlin apiKotlin, int type, int page, int pageSize, Integer random, String excludeIds, Integer offsetId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: picFace210");
            }
            // pageSize defaults to 11, and random (bit 8) and offsetId (bit 32) default to null so
            // they are omitted. excludeIds has no default.
            return apiKotlin.picFace210(type, page, (mask & 4) != 0 ? 11 : pageSize, (mask & 8) != 0 ? null : random, excludeIds, (mask & 32) != 0 ? null : offsetId, continuation);
        }

        public static /* synthetic */ Object picFaceType$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: picFaceType");
            }
            // Bit 2 is pageSize, which defaults to 5. The page argument is always used.
            return apiKotlin.picFaceType(page, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        public static /* synthetic */ Object picFaceType210$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: picFaceType210");
            }
            return apiKotlin.picFaceType210(page, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        public static /* synthetic */ Object doubleFaceType$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doubleFaceType");
            }
            return apiKotlin.doubleFaceType(page, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        public static /* synthetic */ Object portraitclass$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: portraitclass");
            }
            // Bit 1 is page and bit 2 is pageSize. With mask 3, both default and the request asks
            // for page 1 with 50 entries.
            return apiKotlin.portraitclass((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 50 : pageSize, continuation);
        }

        public static /* synthetic */ Object segment$default(ApiKotlin apiKotlin, String url, String type, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: segment");
            }
            // An omitted type becomes "img".
            return apiKotlin.segment(url, (mask & 2) != 0 ? "img" : type, continuation);
        }

        public static /* synthetic */ Object sendAsk$default(ApiKotlin apiKotlin, String ask, String images, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAsk");
            }
            // An omitted images argument becomes null, so the images field is left out and only
            // ask is sent.
            return apiKotlin.sendAsk(ask, (mask & 2) != 0 ? null : images, continuation);
        }

        public static /* synthetic */ Object portraitClassRandom$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: portraitClassRandom");
            }
            return apiKotlin.portraitClassRandom((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 50 : pageSize, continuation);
        }

        public static /* synthetic */ Object goldList$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goldList");
            }
            // Defaults are page 1 and pageSize 10. For example, mask 2 keeps the caller's page and
            // uses a page size of 10.
            return apiKotlin.goldList((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object mainAiTools$default(ApiKotlin apiKotlin, String mode, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mainAiTools");
            }
            // Bit 1 is mode, the only parameter, which defaults to "function".
            return apiKotlin.mainAiTools((mask & 1) != 0 ? "function" : mode, continuation);
        }

        public static /* synthetic */ Object specialBanner$default(ApiKotlin apiKotlin, int page, int pageSize, int bid, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: specialBanner");
            }
            // page and pageSize can default, to 1 and 10, but bid never does and always comes from
            // the caller.
            return apiKotlin.specialBanner((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 10 : pageSize, bid, continuation);
        }

        public static /* synthetic */ Object specialBannerTemplate$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: specialBannerTemplate");
            }
            return apiKotlin.specialBannerTemplate((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object templateSearch$default(ApiKotlin apiKotlin, int page, String keywords, String keywordLang, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: templateSearch");
            }
            // The bits skip keywords (bit 2), which has no default. page defaults to 1,
            // keywordLang to null, and pageSize (bit 8) to 8.
            return apiKotlin.templateSearch((mask & 1) != 0 ? 1 : page, keywords, (mask & 4) != 0 ? null : keywordLang, (mask & 8) != 0 ? 8 : pageSize, continuation);
        }

        public static /* synthetic */ Object singleFaceType$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: singleFaceType");
            }
            return apiKotlin.singleFaceType(page, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        public static /* synthetic */ Object singleFaceType210$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: singleFaceType210");
            }
            return apiKotlin.singleFaceType210(page, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        public static /* synthetic */ Object collectList$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: collectList");
            }
            return apiKotlin.collectList((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object getMaterialList$default(ApiKotlin apiKotlin, int className, String type, int page, int pageSize, String ids, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMaterialList");
            }
            // type (bit 2) and ids (bit 16) default to null and are then omitted. className, page
            // and pageSize are always taken as passed.
            return apiKotlin.getMaterialList(className, (mask & 2) != 0 ? null : type, page, pageSize, (mask & 16) != 0 ? null : ids, continuation);
        }

        public static /* synthetic */ Object msgList$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: msgList");
            }
            // Only pageSize can default, to 10. page must always be passed.
            return apiKotlin.msgList(page, (mask & 2) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object singleFace210$default(ApiKotlin apiKotlin, int type, int page, int pageSize, Integer random, String excludeIds, Integer offsetId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: singleFace210");
            }
            // Same defaults as picFace210: pageSize 11, with random and offsetId null.
            return apiKotlin.singleFace210(type, page, (mask & 4) != 0 ? 11 : pageSize, (mask & 8) != 0 ? null : random, excludeIds, (mask & 32) != 0 ? null : offsetId, continuation);
        }

        public static /* synthetic */ Object singleFace$default(ApiKotlin apiKotlin, int type, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: singleFace");
            }
            return apiKotlin.singleFace(type, page, (mask & 4) != 0 ? 10 : pageSize, continuation);
        }

        public static /* synthetic */ Object doubleFace210$default(ApiKotlin apiKotlin, int type, int page, int pageSize, Integer random, String excludeIds, Integer offsetId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doubleFace210");
            }
            // Same defaults as picFace210 and singleFace210: pageSize 11, with random and offsetId
            // null.
            return apiKotlin.doubleFace210(type, page, (mask & 4) != 0 ? 11 : pageSize, (mask & 8) != 0 ? null : random, excludeIds, (mask & 32) != 0 ? null : offsetId, continuation);
        }

        public static /* synthetic */ Object pDiagram$default(ApiKotlin apiKotlin, String initImage, String prompt, String style, String engine, String initStrength, String localEngine, String ratio, String txt, Float iegibility, String taskType, Integer useTimes, Integer tid, int giveType, String range, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pDiagram");
            }
            // Bits 1 through 8192 cover all fourteen parameters in order. 4096 is 1 << 12, the
            // thirteenth parameter, giveType, the only one whose default is not null: 100. With
            // every bit set, the request carries only give_type=100.
            return apiKotlin.pDiagram((mask & 1) != 0 ? null : initImage, (mask & 2) != 0 ? null : prompt, (mask & 4) != 0 ? null : style, (mask & 8) != 0 ? null : engine, (mask & 16) != 0 ? null : initStrength, (mask & 32) != 0 ? null : localEngine, (mask & 64) != 0 ? null : ratio, (mask & 128) != 0 ? null : txt, (mask & 256) != 0 ? null : iegibility, (mask & 512) != 0 ? null : taskType, (mask & 1024) != 0 ? null : useTimes, (mask & 2048) != 0 ? null : tid, (mask & 4096) != 0 ? 100 : giveType, (mask & 8192) != 0 ? null : range, continuation);
        }

        public static /* synthetic */ Object doubleFaceType210$default(ApiKotlin apiKotlin, int page, int pageSize, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doubleFaceType210");
            }
            return apiKotlin.doubleFaceType210(page, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        public static /* synthetic */ Object getIDPhotoTemplatesRealRandom$default(ApiKotlin apiKotlin, int isReals, String className, int page, int pageSize, String random, String excludeIds, Integer offsetId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIDPhotoTemplatesRealRandom");
            }
            // 64 is 1 << 6, the seventh parameter, offsetId. random and excludeIds have no
            // defaults.
            return apiKotlin.getIDPhotoTemplatesRealRandom(isReals, className, page, pageSize, random, excludeIds, (mask & 64) != 0 ? null : offsetId, continuation);
        }

        public static /* synthetic */ Object portraitInfo$default(ApiKotlin apiKotlin, int id, int enabledShow, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: portraitInfo");
            }
            return apiKotlin.portraitInfo(id, (mask & 2) != 0 ? 1 : enabledShow, continuation);
        }

        public static /* synthetic */ Object addGold$default(ApiKotlin apiKotlin, Integer type, Integer goldNum, String taskId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addGold");
            }
            // Every parameter defaults to null. With mask 7, all three fields are omitted and the
            // POST body is empty.
            return apiKotlin.addGold((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : goldNum, (mask & 4) != 0 ? null : taskId, continuation);
        }

        public static /* synthetic */ Object goldSuspend$default(ApiKotlin apiKotlin, Integer type, String aiVideoType, Integer tid, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goldSuspend");
            }
            // As with addGold, every parameter defaults to null and is then omitted.
            return apiKotlin.goldSuspend((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : aiVideoType, (mask & 4) != 0 ? null : tid, continuation);
        }

        public static /* synthetic */ Object createAIVideoTask$default(ApiKotlin apiKotlin, String imageUrl, String prompt, String mode, int tid, Integer scId, String imageExt, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createAIVideoTask");
            }
            // scId (bit 16) and imageExt (bit 32) default to null. imageUrl, prompt, mode and tid
            // must always be passed.
            return apiKotlin.createAIVideoTask(imageUrl, prompt, mode, tid, (mask & 16) != 0 ? null : scId, (mask & 32) != 0 ? null : imageExt, continuation);
        }

        public static /* synthetic */ Object createImageFaceTask$default(ApiKotlin apiKotlin, String image1, String image2, String image3, String image4, String image5, String image6, String projectId, String modelId, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createImageFaceTask");
            }
            // image1, projectId and modelId are always passed. image2 to image6 default to null,
            // so with mask 62 only one image is sent.
            return apiKotlin.createImageFaceTask(image1, (mask & 2) != 0 ? null : image2, (mask & 4) != 0 ? null : image3, (mask & 8) != 0 ? null : image4, (mask & 16) != 0 ? null : image5, (mask & 32) != 0 ? null : image6, projectId, modelId, continuation);
        }

        public static /* synthetic */ Object babyCreateTask$default(ApiKotlin apiKotlin, String initImage, String initImage1, String colour, int tid, String gender, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: babyCreateTask");
            }
            // 16 is the fifth parameter, gender. Its default is an empty string, which still sends
            // the field, unlike the null defaults used elsewhere.
            return apiKotlin.babyCreateTask(initImage, initImage1, colour, tid, (mask & 16) != 0 ? "" : gender, continuation);
        }
    }
}
