/*
 * Declares the app server's HTTP API for Retrofit as suspend functions, and Retrofit builds each
 * call from the annotations. Most calls post their parameters as URL-encoded form fields and parse
 * the reply into a BaseResponse wrapped around the named bean. Many features pair a create call
 * that starts a server task with a get call that is polled with the task id. Listing calls page
 * through results with page and pageSize, starting at page 1. Kotlin fills in default arguments
 * before the call reaches Retrofit, and a null value for a single @Field is left out of the body.
 */
package com.veldevik.app.net

import com.veldevik.app.bean.AIDancingTaskResult
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.AIDrawTaskResultBean
import com.veldevik.app.bean.AIFaceSwapResult
import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.bean.AIPhotoTaskQueryStatus
import com.veldevik.app.bean.AIPhotoTaskResult
import com.veldevik.app.bean.AIVideoTaskResult
import com.veldevik.app.bean.FreeSaveBean
import com.veldevik.app.bean.ImageAtionBean
import com.veldevik.app.bean.TaskInfo
import com.veldevik.app.bean.http.AIHairTaskResult
import com.veldevik.app.bean.http.AddCoinBean
import com.veldevik.app.bean.http.BannerInfo
import com.veldevik.app.bean.http.BannerItem
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.CollectBean
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.CurrentGoldBean
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.bean.http.DiscountComboBean
import com.veldevik.app.bean.http.FaceTaskResult
import com.veldevik.app.bean.http.GoldConfBean
import com.veldevik.app.bean.http.GoldListBean
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MainFunctionData
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.MessageItemBean
import com.veldevik.app.bean.http.OrderBean
import com.veldevik.app.bean.http.PortraitTypeBean
import com.veldevik.app.bean.http.SearchBean
import com.veldevik.app.bean.http.SearchHintKeyword
import com.veldevik.app.bean.http.SystemConfig
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.bean.http.TencentConfig
import com.veldevik.app.bean.http.UserBean
import com.veldevik.app.bean.http.UserPortraitBean
import com.veldevik.app.bean.video.VideoMatterType
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Paths that start with "/" resolve against the host root and drop any path in the base URL. Paths
 * without the slash ("api/...") are appended to the base URL's path, so the two forms reach the
 * same place only when the base URL has no path after the host.
 */
interface ApiKotlin {

    /**
     * Each entry of the map becomes one form field, so the keys must be the server's field names.
     */
    @FormUrlEncoded
    @POST("api/v1.sysinfo/config")
    suspend fun getSystemConfig(@FieldMap params: Map<String, String?>): BaseResponse<SystemConfig>

    /**
     * Like getSystemConfig, the login fields come in as a map, and the reply carries the UserBean.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/login")
    suspend fun loginUser(@FieldMap params: Map<String, String?>): BaseResponse<UserBean>

    /**
     * Sends the messaging token as fb_token; a null token posts a form without that field.
     */
    @FormUrlEncoded
    @POST("/api/v1.User/addFirebaseToken")
    suspend fun uploadFirebaseToken(@Field("fb_token") fb_token: String?): BaseResponse<Any>

    /**
     * Sends an order code and the store receipt to the server for checking.
     */
    @FormUrlEncoded
    @POST("/api/v1.order/google_pay")
    suspend fun verifyGooglePay(@Field("order_code") order_code: String?, @Field("receipt") receipt: String?): BaseResponse<Any>

    /**
     * real_price is turned into text with toString, so 4.99 goes as "4.99" and 5.0 as "5.0". Any
     * null String field, such as materialId, is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/v1.order/apply")
    suspend fun submitOrder(@Field("combo_id") combo_id: String?, @Field("country") country: String?, @Field("currency") currency: String?, @Field("real_price") real_price: Double, @Field("pay_type") pay_type: String?, @Field("source") source: String?, @Field("materialTableId") materialTableId: String?, @Field("materialId") materialId: String?): BaseResponse<OrderBean>

    /**
     * Reports a payment error code and message against an order code.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/recordPayLog")
    suspend fun recordPayLog(@Field("order_code") order_code: String?, @Field("err_code") err_code: String?, @Field("err_msg") err_msg: String?): BaseResponse<Any>

    /**
     * All three fields default to null and null fields are omitted, so addGold() sends an empty
     * form and addGold(type = 2) sends only type=2. addGoldByTask posts to the same path but
     * requires type.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/addGold")
    suspend fun addGold(@Field("type") type: Int? = null, @Field("gold_num") goldNum: Int? = null, @Field("task_id") taskId: String? = null): BaseResponse<AddCoinBean>

    /**
     * With no arguments this asks for page 1 with 10 items.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/goldList")
    suspend fun goldList(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<GoldListBean>>

    /**
     * The request's Cache-Control max-age=600 lets an HTTP cache answer with a stored reply up to
     * 600 seconds old. The two other headers are custom names sent as written. mode defaults to
     * "function", and passing null drops it.
     */
    @Headers("Cache-Control: public, max-age=600", "dynamic-timeout: true", "fallback-cache: true")
    @FormUrlEncoded
    @POST("/api/v10.template/homepagesite")
    suspend fun mainAiTools(@Field("mode") mode: String? = "function"): BaseResponse<List<MainFunctionData>>

    /**
     * Same homepagesite resource under the v9 prefix, posted with no form fields and no cache
     * header.
     */
    @POST("/api/v9.template/homepagesite")
    suspend fun getHomepageFunctions(): BaseResponse<List<MainFunctionData>>

    /**
     * Asks predFree2 about the given linktype.
     */
    @FormUrlEncoded
    @POST("/api/v3.preserves/predFree2")
    suspend fun getFreePreserve(@Field("linktype") linktype: Int): BaseResponse<Any>

    /**
     * Same path and field as getFreePreserve, but declared without suspend and returning the
     * parsed body directly.
     */
    @FormUrlEncoded
    @POST("/api/v3.preserves/predFree2")
    fun getFreePreserveNow(@Field("linktype") linktype: Int): BaseResponse<Any>

    /**
     * Same linktype field as predFree2, sent to pred2.
     */
    @FormUrlEncoded
    @POST("/api/v3.preserves/pred2")
    suspend fun predictPreserve(@Field("linktype") linktype: Int): BaseResponse<Any>

    /**
     * Relative path, so it hangs off the base URL's path, unlike the "/api" calls around it.
     */
    @FormUrlEncoded
    @POST("api/v4.Preserves/pres2")
    suspend fun getFreeSaveInfo(@Field("linktype") linktype: Int): BaseResponse<FreeSaveBean>

    /**
     * bid selects the special banner; page and pageSize default to 1 and 10.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/special_template")
    suspend fun specialBanner(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 10, @Field("bid") bid: Int): BaseResponse<BannerInfo>

    /**
     * Lists the special entries, 10 per page by default.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/special")
    suspend fun specialBannerTemplate(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<BannerItem>>

    /**
     * keyword_lang is dropped when null, and pageSize defaults to 8, not the usual 10.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/search")
    suspend fun templateSearch(@Field("page") page: Int = 1, @Field("keywords") keywords: String?, @Field("keyword_lang") keywordLang: String? = null, @Field("pageSize") pageSize: Int = 8): BaseResponse<List<SearchBean>>

    /**
     * Takes a reals_id; getRealTaskStatus posts the same field name to another path.
     */
    @FormUrlEncoded
    @POST("/api/v10.Tenface/realInfo")
    suspend fun getRealsInfo(@Field("reals_id") reals_id: String?): BaseResponse<List<AIPhotoTaskQueryResult>>

    /**
     * mid and tid together name the template that is added to the collection.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/collect")
    suspend fun collectTemplate(@Field("mid") mid: Int, @Field("tid") tid: Int): BaseResponse<Any>

    /**
     * Pages through the saved collection, 10 per page by default.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/collectList")
    suspend fun collectList(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<CollectBean>>

    /**
     * Older form of singleFace210, without random, excludeIds or offset_id.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/tenface")
    suspend fun singleFace(@Field("type") type: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<TemplateBean>>

    /**
     * The 210 variants default pageSize to 11, not 10. random and offset_id are dropped when null,
     * while excludeIds is one String, so callers join the ids themselves.
     */
    @FormUrlEncoded
    @POST("/api/v6.Template/tenface")
    suspend fun singleFace210(@Field("type") type: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int = 11, @Field("random") random: Int? = null, @Field("excludeIds") ids: String?, @Field("offset_id") offsetId: Int? = null): BaseResponse<List<TemplateBean>>

    /**
     * Lists the type groups 5 per page by default; singleFaceType210 sends the same fields to v6.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/tenfacetype")
    suspend fun singleFaceType(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 5): BaseResponse<List<MainSwapTemplateBean>>

    @FormUrlEncoded
    @POST("/api/v6.Template/tenfacetype")
    suspend fun singleFaceType210(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 5): BaseResponse<List<MainSwapTemplateBean>>

    /**
     * Same fields as portraitclass, sent to the v8 prefix, with 50 items per page by default.
     */
    @FormUrlEncoded
    @POST("/api/v8.template/portraitclass")
    suspend fun portraitClassRandom(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 50): BaseResponse<List<PortraitTypeBean>>

    @FormUrlEncoded
    @POST("/api/v5.template/portraitclass")
    suspend fun portraitclass(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 50): BaseResponse<List<PortraitTypeBean>>

    /**
     * enabled_show defaults to 1 and is always sent unless the caller gives another Int.
     */
    @FormUrlEncoded
    @POST("/api/v4.Template/portraitInfo")
    suspend fun portraitInfo(@Field("id") id: Int, @Field("enabled_show") enabledShow: Int = 1): BaseResponse<IDPhotoTemplateType>

    /**
     * Here random is a String, while the 210 template calls take Int?. Either way it is sent as
     * text. offset_id is the only field left out by default.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/faceimagetype")
    suspend fun getIDPhotoTemplatesRealRandom(@Field("is_reals") isReals: Int, @Field("class") className: String?, @Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("random") random: String?, @Field("excludeIds") excludeIds: String?, @Field("offset_id") offsetId: Int? = null): BaseResponse<List<IDPhotoTemplateType>>

    /**
     * Older form without random, excludeIds or offset_id, and no parameter has a default.
     */
    @FormUrlEncoded
    @POST("/api/v4.Template/faceimagetype")
    suspend fun getIdPhotoTemplateTypes(@Field("is_reals") is_reals: Int, @Field("class") className: String?, @Field("page") page: Int, @Field("pageSize") pageSize: Int): BaseResponse<List<IDPhotoTemplateType>>

    /**
     * Page size defaults to 5 for the type lists, both here and in picFaceType210.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/faceimagetype")
    suspend fun picFaceType(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 5): BaseResponse<List<MainSwapTemplateBean>>

    @FormUrlEncoded
    @POST("/api/v6.Template/faceimagetype")
    suspend fun picFaceType210(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 5): BaseResponse<List<MainSwapTemplateBean>>

    /**
     * picFace210 extends this call the same way singleFace210 extends singleFace.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/faceimage")
    suspend fun picFace(@Field("type") type: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<TemplateBean>>

    @FormUrlEncoded
    @POST("/api/v6.Template/faceimage")
    suspend fun picFace210(@Field("type") type: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int = 11, @Field("random") random: Int? = null, @Field("excludeIds") ids: String?, @Field("offset_id") offsetId: Int? = null): BaseResponse<List<TemplateBean>>

    /**
     * The double-face type list uses the same paging defaults as the single-face type lists.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/tenfaceDoubleType")
    suspend fun doubleFaceType(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 5): BaseResponse<List<MainSwapTemplateBean>>

    @FormUrlEncoded
    @POST("/api/v6.Template/tenfaceDoubleType")
    suspend fun doubleFaceType210(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 5): BaseResponse<List<MainSwapTemplateBean>>

    /**
     * The double-face template list has the same field set and defaults as singleFace and picFace.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/tenfaceDouble")
    suspend fun doubleFace(@Field("type") type: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<TemplateBean>>

    @FormUrlEncoded
    @POST("/api/v6.Template/tenfaceDouble")
    suspend fun doubleFace210(@Field("type") type: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int = 11, @Field("random") random: Int? = null, @Field("excludeIds") ids: String?, @Field("offset_id") offsetId: Int? = null): BaseResponse<List<TemplateBean>>

    /**
     * Sends the header text exactly as written. The 600-second max-age lets a cache reuse the type
     * list for up to ten minutes.
     */
    @FormUrlEncoded
    @POST("/api/v8.template/materialtypeFather")
    @Headers("Cache-Control:public ,max-age=600")
    suspend fun getVideoMatterTypes(@Field("class") matterType: Int): BaseResponse<List<VideoMatterType>>

    /**
     * Same request and header as getVideoMatterTypes, sent to the v7 prefix.
     */
    @FormUrlEncoded
    @POST("/api/v7.template/materialtypeFather")
    @Headers("Cache-Control:public ,max-age=600")
    suspend fun getVideoMatterTypesV7(@Field("class") matterType: Int): BaseResponse<List<VideoMatterType>>

    /**
     * Fetches one material by id, with enabled_show 1 by default.
     */
    @FormUrlEncoded
    @POST("/api/v9.template/materialdetail")
    suspend fun getMaterialById(@Field("id") id: Int, @Field("enabled_show") enabledShow: Int = 1): BaseResponse<MaterialBean>

    /**
     * Sends the image reference as text; the ImageAtionBean reply is what the photo picker reports
     * through onCheckResult.
     */
    @FormUrlEncoded
    @POST("/api/v5.faceai/imageAtion")
    suspend fun getImageAction(@Field("image") image: String?): BaseResponse<ImageAtionBean>

    /**
     * Starts a dancing task; the TaskInfo reply leads to getDancingTask, which is polled with the
     * task id in the taskid field.
     */
    @FormUrlEncoded
    @POST("api/v10.task/create")
    suspend fun createDancingTask(@Field("image_url") image_url: String?, @Field("music_uri") music_uri: String?, @Field("pose_sequence_id") pose_sequence_id: String?, @Field("video_ratio") video_ratio: String?, @Field("material_id") material_id: Int, @Field("tid") tid: Int): BaseResponse<TaskInfo>

    @FormUrlEncoded
    @POST("api/v10.task/get")
    suspend fun getDancingTask(@Field("taskid") taskid: String?): BaseResponse<AIDancingTaskResult>

    /**
     * Starts an image-to-video task from an image URL and style; useTimes is required.
     */
    @FormUrlEncoded
    @POST("api/v9.task/imgToVideo")
    suspend fun createImageToVideoTask(@Field("img_url") img_url: String?, @Field("style") style: String?, @Field("useTimes") useTimes: Int): BaseResponse<TaskInfo>

    /**
     * Every field except give_type defaults to null and is omitted, so a call sends only the
     * fields it names plus give_type=100. The Kotlin name targetType maps to give_type, and
     * ratioId maps to ratio. iegibility is a Float sent as text, so 0.5f goes as "0.5".
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/PDiagram")
    suspend fun pDiagram(@Field("init_image") initImageUrl: String? = null, @Field("prompt") prompt: String? = null, @Field("style") style: String? = null, @Field("engine") engine: String? = null, @Field("init_strength") initStrength: String? = null, @Field("local_engine") localEngine: String? = null, @Field("ratio") ratioId: String? = null, @Field("txt") txt: String? = null, @Field("iegibility") iegibility: Float? = null, @Field("task_type") taskType: String? = null, @Field("useTimes") useTimes: Int? = null, @Field("tid") tid: Int? = null, @Field("give_type") targetType: Int = 100, @Field("range") range: String? = null): BaseResponse<AIDrawTaskResponse>

    /**
     * Polls a painting task by id; getBabyPredictionTask and getPaintingTask read the same
     * AIDrawTaskResultBean from other paths.
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/aiPaintingGet")
    suspend fun getAiPaintingTask(@Field("id") id: String?): BaseResponse<AIDrawTaskResultBean>

    @FormUrlEncoded
    @POST("/api/v10.Aipainting/babyPredictionGet")
    suspend fun getBabyPredictionTask(@Field("id") id: String?): BaseResponse<AIDrawTaskResultBean>

    /**
     * Unlike pDiagram, every field is required and the Float and Int ones cannot be null, so the
     * full set is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/putTask")
    suspend fun putPaintingTask(@Field("init_image") init_image: String?, @Field("prompt") prompt: String?, @Field("style") style: String?, @Field("engine") engine: String?, @Field("init_strength") init_strength: String?, @Field("local_engine") local_engine: String?, @Field("ratio") ratio: String?, @Field("txt") txt: String?, @Field("iegibility") iegibility: Float, @Field("task_type") task_type: String?, @Field("useTimes") useTimes: Int, @Field("tid") tid: Int): BaseResponse<AIDrawTaskResponse>

    @FormUrlEncoded
    @POST("/api/v10.Aipainting/getTask")
    suspend fun getPaintingTask(@Field("id") id: String?): BaseResponse<AIDrawTaskResultBean>

    /**
     * Takes two input images, with gender defaulting to "". The reply is a TaskInfo.
     */
    @FormUrlEncoded
    @POST("/api/v10.Aipainting/create")
    suspend fun babyCreateTask(@Field("init_image") initImage: String?, @Field("init_image1") initImage1: String?, @Field("colour") colour: String?, @Field("tid") tid: Int, @Field("gender") gender: String? = ""): BaseResponse<TaskInfo>

    /**
     * Single-image face task keyed by ProjectId and ModelId, with the capitalised field names the
     * server expects.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/createFaceTask")
    suspend fun createFaceTask(@Field("image") image: String?, @Field("ProjectId") projectId: String?, @Field("ModelId") modelId: String?): BaseResponse<FaceTaskResult>

    /**
     * ModelId is an Int here but a String in createFaceTask; both go out as text.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/dyFaceFusion")
    suspend fun submitFaceFusion(@Field("image") image: String?, @Field("ModelId") modelId: Int): BaseResponse<FaceTaskResult>

    /**
     * image_2 to image_6 default to null and are dropped, so a one-image call sends image_1,
     * ProjectId and ModelId only.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/FacefusioUse")
    suspend fun createImageFaceTask(@Field("image_1") image1: String?, @Field("image_2") image2: String? = null, @Field("image_3") image3: String? = null, @Field("image_4") image4: String? = null, @Field("image_5") image5: String? = null, @Field("image_6") image6: String? = null, @Field("ProjectId") projectId: String?, @Field("ModelId") modelId: String?): BaseResponse<FaceTaskResult>

    @FormUrlEncoded
    @POST("/api/v5.Tenface/createMultiFaceTask")
    suspend fun createMultiFaceTask(@Field("image_1") image_1: String?, @Field("image_2") image_2: String?, @Field("ProjectId") projectId: String?, @Field("ModelId") modelId: String?): BaseResponse<FaceTaskResult>

    /**
     * head_img2 is nullable and is dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/v10.Tenface/realsCreate")
    suspend fun createRealsTask(@Field("type_id") type_id: Int, @Field("head_img") head_img: String?, @Field("head_img2") head_img2: String?, @Field("useTimes") useTimes: Int): BaseResponse<AIPhotoTaskResult>

    @FormUrlEncoded
    @POST("/api/v5.Tenface/showRealTask")
    suspend fun getRealTaskStatus(@Field("reals_id") reals_id: String?): BaseResponse<AIPhotoTaskQueryStatus>

    /**
     * Reads a face-swap result by JobId; getFaceSwapStatus uses task_id on the dyResultQuery path
     * instead.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/resultFace")
    suspend fun getFaceSwapResult(@Field("JobId") jobId: String?): BaseResponse<AIFaceSwapResult>

    /**
     * getFaceTaskInfo posts the same task_id to the same path, but parses the reply as TaskInfo
     * instead of AIFaceSwapResult.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/dyResultQuery")
    suspend fun getFaceSwapStatus(@Field("task_id") task_id: String?): BaseResponse<AIFaceSwapResult>

    @FormUrlEncoded
    @POST("/api/v5.Tenface/dySingleFaceTask")
    suspend fun createSingleFaceTask(@Field("url") url: String?, @Field("ModelId") modelId: Int): BaseResponse<FaceTaskResult>

    @FormUrlEncoded
    @POST("/api/v5.Tenface/dyResultQuery")
    suspend fun getFaceTaskInfo(@Field("task_id") task_id: String?): BaseResponse<TaskInfo>

    /**
     * Sends a report type and its text; the reply's result is a String.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/report")
    suspend fun reportContent(@Field("report_type") report_type: String?, @Field("content") content: String?): BaseResponse<String>

    /**
     * Marks one message read by its id; getMsgCount gives the unread count.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/readMsg")
    suspend fun markMessageRead(@Field("id") id: Int): BaseResponse<String>

    /**
     * class is an Int here; type and ids default to null and are left out.
     */
    @FormUrlEncoded
    @POST("/api/v7.template/material")
    suspend fun getMaterialList(@Field("class") className: Int, @Field("type") type: String? = null, @Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("ids") ids: String? = null): BaseResponse<List<MaterialBean>>

    /**
     * class is a String in this variant, and it adds typefather, with no defaults.
     */
    @FormUrlEncoded
    @POST("/api/v7.template/material")
    suspend fun getMaterialListV7(@Field("class") className: String?, @Field("typefather") typefather: String?, @Field("type") type: String?, @Field("page") page: Int, @Field("pageSize") pageSize: Int): BaseResponse<List<MaterialBean>>

    /**
     * The required random Int and the joined excludeIds String let the server return random pages
     * without repeats. offset_id is dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/v8.template/material")
    suspend fun getMaterialListPageRandom(@Field("class") className: String?, @Field("typefather") typefather: String?, @Field("type") type: String?, @Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("random") random: Int, @Field("excludeIds") excludeIds: String?, @Field("offset_id") offsetId: Int? = null): BaseResponse<List<MaterialBean>>

    /**
     * Returns a list of materials chosen by the server for a class and typefather.
     */
    @FormUrlEncoded
    @POST("/api/v10.template/randomMaterial")
    suspend fun getRandomMaterial(@Field("class") className: Int, @Field("typefather") typefather: String?): BaseResponse<List<MaterialBean>>

    /**
     * Loads one template by mid and tid, with enabled_show 1 by default.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/faceinfo")
    suspend fun getTemplateInfo(@Field("mid") mid: Int, @Field("tid") tid: Int, @Field("enabled_show") enabledShow: Int = 1): BaseResponse<TemplateBean>

    /**
     * type defaults to "img".
     */
    @FormUrlEncoded
    @POST("/api/v1.Sysinfo/segment")
    suspend fun segment(@Field("url") url: String?, @Field("type") type: String? = "img"): BaseResponse<String>

    /**
     * Saves the user's choice for a portrait; the reply returns the updated UserPortraitBean.
     */
    @FormUrlEncoded
    @POST("api/v1.Portrait/userChoice")
    suspend fun saveUserChoice(@Field("portrait_id") portrait_id: Int, @Field("choice") choice: String?): BaseResponse<UserPortraitBean>

    /**
     * images defaults to null, so a text-only question sends just ask.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/sendAsk")
    suspend fun sendAsk(@Field("ask") ask: String?, @Field("images") images: String? = null): BaseResponse<String>

    /**
     * Starts a try-on task from a person image and a garment image URL.
     */
    @FormUrlEncoded
    @POST("/api/v6.task/dressCreate")
    suspend fun createDressTask(@Field("image_url") image_url: String?, @Field("top_garment_url") top_garment_url: String?, @Field("tid") tid: Int): BaseResponse<TaskInfo>

    @FormUrlEncoded
    @POST("/api/v6.task/hairCreate")
    suspend fun createHairTask(@Field("image_url") image_url: String?, @Field("prompt") prompt: String?, @Field("hair_style") hair_style: String?, @Field("tid") tid: Int): BaseResponse<TaskInfo>

    /**
     * Polls a hair task by taskid after createHairTask.
     */
    @FormUrlEncoded
    @POST("/api/v6.task/hairGet")
    suspend fun getHairTask(@Field("taskid") taskid: String?): BaseResponse<AIHairTaskResult>

    /**
     * sc_id and image_ext are optional and are dropped when null. The result is polled with
     * getKlingVideoTask.
     */
    @FormUrlEncoded
    @POST("/api/v6.task/klingCreate")
    suspend fun createAIVideoTask(@Field("image_url") imageUrl: String?, @Field("prompt") prompt: String?, @Field("mode") mode: String?, @Field("tid") tid: Int, @Field("sc_id") scId: Int? = null, @Field("image_ext") imageExt: String? = null): BaseResponse<TaskInfo>

    @FormUrlEncoded
    @POST("/api/v6.task/klingGet")
    suspend fun getKlingVideoTask(@Field("taskid") taskid: String?): BaseResponse<AIVideoTaskResult>

    /**
     * Adds a custom template from a link, a mid and a duration.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/customAdd")
    suspend fun addCustomTemplate(@Field("link") link: String?, @Field("mid") mid: Int, @Field("duration") duration: Int): BaseResponse<CustomTemplateBean>

    @POST("/api/v5.Tenface/customTemplateInfo")
    suspend fun getCustomTemplateInfo(): BaseResponse<CustomTemplateBean>

    /**
     * getComboBeansByAb posts the same three fields to the same path, so both give the same
     * request for equal arguments.
     */
    @FormUrlEncoded
    @POST("/api/v2.combos/index")
    suspend fun getComboBeans(@Field("product_type_id") type: Int, @Field("ab_test") ab_test: Int, @Field("currency") currency: String?): BaseResponse<ComboBeans>

    /**
     * Same request without ab_test, sent to the v1 prefix.
     */
    @FormUrlEncoded
    @POST("/api/v1.combos/index")
    suspend fun getComboBeansByType(@Field("product_type_id") type: Int, @Field("currency") currency: String?): BaseResponse<ComboBeans>

    @FormUrlEncoded
    @POST("/api/v2.combos/index")
    suspend fun getComboBeansByAb(@Field("product_type_id") product_type_id: Int, @Field("ab_test") ab_test: Int, @Field("currency") currency: String?): BaseResponse<ComboBeans>

    /**
     * Fetches the discount combos shown in the VIP popup for a type.
     */
    @FormUrlEncoded
    @POST("/api/v1.vip_popup/index")
    suspend fun getVipPopupCombos(@Field("type") type: Int): BaseResponse<List<DiscountComboBean>>

    /**
     * Takes the tag and id that SearchHintManager.getHintParams returns, which is (1, 0) before
     * any hint has been saved.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/search_keyword")
    suspend fun getSearchKeywords(@Field("tag") tag: Int, @Field("id") id: Int): BaseResponse<SearchHintKeyword>

    /**
     * Each field is optional and dropped when null, so goldSuspend() sends an empty form.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/gold")
    suspend fun goldSuspend(@Field("type") type: Int? = null, @Field("ai_video_type") aiVideoType: String? = null, @Field("tid") tid: Int? = null): BaseResponse<CurrentGoldBean>

    /**
     * Same path as addGold, but type is required and gold_num may be null.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/addGold")
    suspend fun addGoldByTask(@Field("type") type: Int, @Field("task_id") task_id: String?, @Field("gold_num") gold_num: Int?): BaseResponse<AddCoinBean>

    /**
     * Posts with no body and returns a list of gold configurations.
     */
    @POST("/api/v6.home/gold_conf")
    suspend fun getGoldConfigs(): BaseResponse<List<GoldConfBean>>

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String?): ResponseBody

    @POST("/api/v1.user/msgCount")
    suspend fun getMsgCount(): BaseResponse<Int>

    /**
     * Pages through messages, 10 per page by default.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/msgList")
    suspend fun msgList(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 10): BaseResponse<List<MessageItemBean>>

    /**
     * WebPresenter's RxJava call has the same name on another API type, and it saves the result
     * through LoginLogic.
     */
    @POST("/api/v1.user/info")
    suspend fun getUserInfo(): BaseResponse<UserBean>

    @POST("api/v1.Portrait/portraits")
    suspend fun getUserPortraits(): BaseResponse<UserPortraitBean>

    @POST("/api/v1.sysinfo/namecc")
    suspend fun getTencentConfig(): BaseResponse<TencentConfig>

    /**
     * The reply's result is parsed into a map from test name to a value of any type.
     */
    @POST("api/v1.Abtest/abTestItems")
    suspend fun getAbTestItems(): BaseResponse<Map<String, Any>>

    /**
     * Binds an email address to the account.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/addEmail")
    suspend fun bindEmail(@Field("email") email: String?): BaseResponse<Any>

    /**
     * countJson is a complete JSON text sent in one form field, so the caller serialises the
     * counts first.
     */
    @FormUrlEncoded
    @POST("/api/v7.materialCount/materialdayCount")
    suspend fun reportMaterialCount(@Field("countJson") countJson: String?): BaseResponse<Any>
}
