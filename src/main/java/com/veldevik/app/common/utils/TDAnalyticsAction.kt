/*
 * Builds analytics payloads for the app's screens and features, and hands each one to
 * TDAnalyticsUtil.track under a fixed event name such as ad_event, vip_page or ai_photo. Every
 * method follows the same path: create a fresh JSONObject, put the action, add each optional
 * property only when it is non-null (or, for counts and amounts, above zero), then call track
 * once. The object keeps no state, so calls need no particular order. The email and push events
 * read the VIP flag from LoginLogic at call time. Each method wraps its work in a try that catches
 * any Exception, so a failure while building or sending a payload returns silently to the caller.
 */
package com.veldevik.app.common.utils

import com.veldevik.app.bean.PushActionData
import com.veldevik.app.bean.event.AdEvent
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.NumberUtil
import org.json.JSONObject

object TDAnalyticsAction {

    /**
     * 广告事件
     */
    fun trackAdEvent(adEvent: AdEvent){
        // Every step sits inside this try. An exception from any put, or from track, therefore
        // drops the whole ad_event rather than sending part of it.
        try {
            val properties: JSONObject = JSONObject();
            // action is the only property taken unconditionally. type, scene and function are read
            // through their name fields and added only when set.
            properties.put("action", adEvent.action.actionName)

            if (adEvent.type != null){
                properties.put("type", adEvent.type?.typeName)
            }

            if (adEvent.scene != null){
                properties.put("scene", adEvent.scene?.sceneName)
            }

            if (adEvent.function != null){
                properties.put("function", adEvent.function?.funcName)
            }

            // Only a positive duration is sent. A value of 1500 appears as duration=1500, while 0
            // or a negative value produces no duration key at all.
            if (adEvent.duration > 0){
                properties.put("duration", adEvent.duration)
            }

            // template is put as it stands, without reading a name field as is done for the
            // properties above.
            if (adEvent.template != null){
                properties.put("template", adEvent.template);
            }

            TDAnalyticsUtil.track("ad_event", properties)
        }catch (_: Exception){}
    }

    /**
     * 邮箱
     */
    @JvmStatic
    fun trackEmail(action: String, source: String){
        try {
            val properties: JSONObject = JSONObject();
            properties.put("action", action)
            properties.put("source", source)
            // is_vip is sent as the integer 1 or 0 rather than a boolean. It is read from
            // LoginLogic while the event is built, so it reflects the membership state at the
            // moment of the call.
            properties.put("is_vip", if (LoginLogic.isVip()) 1 else 0)

            TDAnalyticsUtil.track("email", properties)
        }catch (_: Exception){}
    }

    /**
     * 反馈事件
     */
    @JvmStatic
    fun trackFeedback(content: String){
        try {
            val properties: JSONObject = JSONObject();
            // The feedback text is sent as a single property exactly as given; nothing here trims
            // or shortens it.
            properties.put("content", content)

            TDAnalyticsUtil.track("feedback", properties)
        }catch (_: Exception){}
    }

    /**
     * Push事件
     */
    @JvmStatic
    fun trackPush(action: String, data: PushActionData? = PushActionData()){
        // The default argument creates an empty PushActionData, so a caller that omits data still
        // sends all ten push fields with whatever that default object holds. Passing null
        // explicitly skips them, and only action and is_vip are sent.
        try {
            val properties: JSONObject = JSONObject();
            properties.put("action", action)
            if (data != null){
                properties.put("config_id", data.msg_id)
                properties.put("push_region", data.region)
                properties.put("push_language", data.lang)
                // The payload keys differ from the bean field names: is_first_push_send comes from
                // task_count and send_time from send_date. Renaming either side must keep this
                // mapping intact.
                properties.put("is_first_push_send", data.task_count)
                properties.put("task_id", data.taskid)
                properties.put("send_time", data.send_date)
                properties.put("template_name", data.tname)
                properties.put("template_function", data.tfun)
                properties.put("template_category", data.ttype)
                properties.put("record_id", data.record_id)
            }
            // is_vip is added after the optional block, so it is present whether or not push data
            // was given.
            properties.put("is_vip", if (LoginLogic.isVip()) 1 else 0)

            TDAnalyticsUtil.track("push", properties)
        }catch (_: Exception){}
    }

    /**
     * 搜索
     */
    @JvmStatic
    fun trackSearch(
        action: String?,
        functionType: String? = null,
        modeId: String? = null,
        type: String? = null
    ){
        try {
            val properties: JSONObject = JSONObject();
            // action is put even when null. With org.json, putting a null value removes the key,
            // so a null action yields a search event with no action property.
            properties.put("action", action)
            // Each optional argument is added through let, so a null argument is simply absent
            // from the payload.
            functionType?.let { properties.put("function_type", it) }
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }

            TDAnalyticsUtil.track("search", properties)
        }catch (_: Exception){}
    }

    /**
     * 切换地区
     */
    @JvmStatic
    fun trackSwitchLocation(){
        try {
            val properties: JSONObject = JSONObject();
            // The action repeats the event name, so this event always carries one fixed property.
            properties.put("action", "switch_location")

            TDAnalyticsUtil.track("switch_location", properties)
        }catch (_: Exception){}
    }

    /**
     * 主题事件
     */
    @JvmStatic
    fun trackTopic(
        action: String?,
        source: String?,
        function: String?,
        modeId: String?,
        topicId: String?,
        type: String?
    ){
        try {
            val properties: JSONObject = JSONObject();
            // The explicit null check on source and the let calls behave the same way: each
            // optional field is added only when non-null. The order of the puts does not change
            // the resulting keys.
            properties.put("action", action)
            if (source != null) {
                properties.put("source", source)
            }
            type?.let { properties.put("type", it) }

            topicId?.let { properties.put("topic_id", it) }
            function?.let { properties.put("function", it) }

            modeId?.let { properties.put("mode_id", it) }

            TDAnalyticsUtil.track("topic", properties)
        }catch (_: Exception){}
    }

    /**
     * vip事件
     */
    @JvmStatic
    fun trackVipPage(
        action: String?,
        source: String?,
        function: String?,
        modeId: String?,
        entrance: String?,
        vipType: String?,
        bannerName: String?,
        topicId: String?,
        paymentAmount: Double,
        modeAddTime: Int?,
        bigType: String? = null,
        popName: String? = null,
        type: String? = null,
        questionnaireType: String? = null
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Nine nullable strings plus modeAddTime are each added only when present.
            // paymentAmount is a primitive Double, so it cannot be null and uses zero or below to
            // mean absent.
            properties.put("action", action)
            if (source != null) {
                properties.put("source", source)
            }

            // mode_addtime is not the raw Int but whatever TDAnalyticsUtil.formatModeAddTime
            // returns for it. The same call is used by every event here that sends this key, which
            // keeps its format consistent.
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }

            type?.let { properties.put("type", it) }
            questionnaireType?.let { properties.put("questionnaire_type", it) }

            vipType?.let { properties.put("vip_type", it) }
            function?.let { properties.put("function", it) }

            entrance?.let { properties.put("entrance", it) }
            modeId?.let { properties.put("mode_id", it) }
            topicId?.let { properties.put("topic_id", it) }
            bannerName?.let { properties.put("banner_name", it) }

            popName?.let { properties.put("pop_name", it) }
            bigType?.let { properties.put("big_type", it) }

            // A paymentAmount of 4.99 adds payment_amount=4.99, while 0.0 or -1.0 omits the key.
            // JSONObject.put with a double throws for NaN or infinity, and the catch then turns
            // that into no event at all.
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("vip_page", properties)
        }catch (_: Exception){}
    }

    @JvmStatic
    fun trackEvent(
        eventName: String?,
        action: String?,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // This is the generic helper: the caller supplies the event name, and only action is
            // attached. eventName is forwarded to track unchecked, even when null.
            properties.put("action", action)
            TDAnalyticsUtil.track(eventName, properties)
        }catch (_: Exception){}
    }

    /**
     * 带名称的通用事件
     */
    fun trackNamedEvent(
        eventName: String?,
        action: String?,
        name: String?,
    ){
        try {
            val properties: JSONObject = JSONObject();
            properties.put("action", action)
            // This works like trackEvent with one extra name property; a null name leaves that key
            // out, as with any null put.
            properties.put("name", name)
            TDAnalyticsUtil.track(eventName, properties)
        }catch (_: Exception){}
    }

    @JvmStatic
    fun trackPayment(
        action: String?,
        vipSource: String?,
        templateId: String?,
        bean: ComboBeans.ComboBean?
    ){
        try {
            val properties: JSONObject = JSONObject();
            properties.put("action", action)
            vipSource?.let { properties.put("vip_source", it) }
            // paymentAmount and vipType start empty and are filled only when a plan bean is given.
            // With a null bean, the event carries action plus the optional vip_source and
            // template_id.
            var paymentAmount = 0.0
            var vipType: String? = null
            // vip_type joins the bean's id and title with an underscore; for example, id 12 and
            // title Monthly give 12_Monthly. The price string is converted with
            // NumberUtil.parseDouble and used below for payment_amount.
            bean?.let {vipType="${it.id}_${it.title}";paymentAmount=NumberUtil.parseDouble(it.price) }
            templateId?.let { properties.put("template_id", it) }
            vipType?.let { properties.put("vip_type", it) }
            // The amount is sent only if the parsed price is above zero.
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("payment", properties)
        }catch (_: Exception){}
    }


    /**
     * 金币事件
     */
    fun trackCoinsPage(
        action: String?,
        source: String?,
        function: String?,
        paymentAmount: Double,
        coinBuy: Int,
        coinSend: Int,
        modeId: String?,
        entrance: String?,
        bannerName: String?,
        topicId: String?,
        modeAddTime: Int?,
        bigType: String? = null,
        type: String? = null
    ){
        try {
            val properties: JSONObject = JSONObject();
            // This follows the vip_page pattern, with the same mode_addtime formatting and
            // null-skipping for the optional strings.
            properties.put("action", action)
            if (source != null) {
                properties.put("source", source)
            }

            type?.let { properties.put("type", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }

            function?.let { properties.put("function", it) }
            modeId?.let { properties.put("mode_id", it) }
            entrance?.let { properties.put("entrance", it) }
            topicId?.let { properties.put("topic_id", it) }
            bannerName?.let { properties.put("banner_name", it) }
            bigType?.let { properties.put("big_type", it) }

            // Coin counts follow the same rule as amounts. For example, coinBuy 500 and coinSend 0
            // send coin_buy=500 and no coin_send key.
            if(coinBuy>0){
                properties.put("coin_buy", coinBuy);
            }
            if(coinSend>0){
                properties.put("coin_send", coinSend);
            }
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("coins_page", properties)
        }catch (_: Exception){}
    }

    /**
     * 保存按钮事件
     */
    @JvmStatic
    fun trackSave(
        action: String?,
        bigType: String? = null,
        function: String? = null,
        modeId: String? = null,
        modeAddTime: Int? = null,
        type: String? = null,
        taskId: String? = null
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Every parameter except action defaults to null, so a Kotlin call of trackSave with
            // only an action sends just that one property.
            properties.put("action", action)
            bigType?.let { properties.put("big_type", it) }
            type?.let { properties.put("type", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }
            function?.let { properties.put("function", it) }
            modeId?.let { properties.put("mode_id", it) }
            // task_id links this save to a generation task when the caller has one.
            taskId?.let { properties.put("task_id", it) }

            TDAnalyticsUtil.track("save", properties)
        }catch (_: Exception){}
    }

    /**
     * 首页链接按钮点击
     */
    fun trackHomePage(
        action: String? = null,
        category: String? = null,
        response: Float?=null,
        modeId: String? = null,
        bannerName: String? = null,
        topicId: String? = null,
        modeAddTime: Int? = null,
        loading: Float? = null,
        popName: String? = null,
        buttonType:String?=null,

        functionType: String? = null,
        type: String? = null,
        bannerFunctionType: String? = null,

    ){
        try {
            val properties: JSONObject = JSONObject();
            // Unlike the other methods, action is optional here too. A call with every argument
            // left at its default still sends a home_page event with an empty property object.
            action?.let { properties.put("action", it) }
            category?.let { properties.put("category", it) }
            type?.let { properties.put("type", it) }
            bannerFunctionType?.let { properties.put("banner_function_type", it) }
            functionType?.let { properties.put("function_type", it) }

            popName?.let { properties.put("pop_name", it) }
            buttonType?.let { properties.put("button_type", it) }

            // response and loading are Floats and are added whenever non-null, even when zero.
            // This differs from payment_amount, which is dropped at zero.
            response?.let { properties.put("response", it) }
            loading?.let { properties.put("loading", it) }

            modeId?.let { properties.put("mode_id", it) }
            bannerName?.let { properties.put("banner_name", it) }
            topicId?.let { properties.put("topic_id", it) }
            // mode_addtime is formatted through TDAnalyticsUtil, as in the other events.
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }

            TDAnalyticsUtil.track("home_page", properties)
        }catch (_: Exception){}
    }


    /**
     * AI写真-换脸事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackAiPhoto(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int?,
        fail:String?,
        paymentAmount: Double,
        modeAddTime: Int?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // time, fail and task_id describe one generation attempt. Each is included only when
            // provided, so a click can pass nulls and a finished task can pass its time and
            // failure text.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            taskId?.let { properties.put("task_id", it) }
            fail?.let { properties.put("fail", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }
            // The payment amount is included only above zero, as in vip_page.
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("ai_photo", properties)
        }catch (_: Exception){}
    }

    @JvmStatic
    fun trackPhotoToVideo(
        action: String?,
        qualityType: String?,
        time: Int?,
        fail:String?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // This event carries quality_type instead of the type and mode_id pair used by the
            // other generation events, and it has no payment or mode_addtime fields.
            properties.put("action", action)
            qualityType?.let { properties.put("quality_type", it) }
            time?.let { properties.put("time", it) }
            taskId?.let { properties.put("task_id", it) }
            fail?.let { properties.put("fail", it) }

            TDAnalyticsUtil.track("photo_to_video", properties)
        }catch (_: Exception){}
    }

    /**
     * 动态照片事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackDynamicPhoto(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int?,
        fail:String?,
        paymentAmount: Double,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Same shape as trackAiPhoto, without task_id and mode_addtime.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("dynamic_photo", properties)
        }catch (_: Exception){}
    }

    /**
     * photodance事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackPhotoDance(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int?,
        fail:String?,
        paymentAmount: Double,
        modeAddTime: Int?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // The property set matches trackAiPhoto; only the event name photo_dance differs.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            taskId?.let { properties.put("task_id", it) }
            fail?.let { properties.put("fail", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("photo_dance", properties)
        }catch (_: Exception){}
    }

    /**
     * AI视频事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackAiVideo(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int?,
        fail:String?,
        paymentAmount: Double,
        modeAddTime: Int?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Same property set as trackAiPhoto, sent as ai_video. The put order differs, which
            // has no effect on the resulting keys.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("ai_video", properties)
        }catch (_: Exception){}
    }

    /**
     * AI图片编辑事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackAiPhotoEditing(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int?,
        fail:String?,
        paymentAmount: Double,
        modeAddTime: Int?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Same property set as trackAiPhoto, sent as ai_photo_editing.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("ai_photo_editing", properties)
        }catch (_: Exception){}
    }

    /**
     * AI扩图
     */
    @JvmStatic
    fun trackAiImageExpansion(
        action: String,
        time: Int? = null,
        fail: String? = null,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // action is a non-null String here, so Kotlin callers cannot send this event without
            // it. time, fail and task_id stay optional.
            properties.put("action", action)
            time?.let { properties.put("time", it) }
            taskId?.let { properties.put("task_id", it) }
            fail?.let { properties.put("fail", it) }

            TDAnalyticsUtil.track("ai_image_expansion", properties)
        }catch (_: Exception){}
    }

    /**
     * 文本生图
     */
    @JvmStatic
    fun trackTextToImage(
        action: String,
        time: Int? = null,
        fail: String? = null,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Same four-field shape as trackAiImageExpansion and trackAiBackground, sent as
            // text_to_image.
            properties.put("action", action)
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }

            TDAnalyticsUtil.track("text_to_image", properties)
        }catch (_: Exception){}
    }

    /**
     * 未来宝宝
     */
    @JvmStatic
    fun trackBabyPrediction(
        action: String?,
        gender: String?,
        color: String?,
        time: Int?,
        fail:String?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // gender and color take the place of the type and mode_id fields used by the other
            // generation events.
            properties.put("action", action)
            gender?.let { properties.put("gender", it) }
            color?.let { properties.put("color", it) }
            time?.let { properties.put("time", it) }
            taskId?.let { properties.put("task_id", it) }
            fail?.let { properties.put("fail", it) }

            TDAnalyticsUtil.track("baby_prediction", properties)
        }catch (_: Exception){}
    }

    /**
     * 万能滤镜
     */
    @JvmStatic
    fun trackMagicFilter(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int?,
        fail:String?,
        paymentAmount: Double,
        modeAddTime: Int?,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Same property set as trackAiPhoto, sent as magic_filter.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }

            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("magic_filter", properties)
        }catch (_: Exception){}
    }

    /**
     * AI试衣
     */
    @JvmStatic
    fun trackAiFitting(
        action: String?,
        type: String?,
        modeId: String?,
        time: Int? = null,
        fail: String? = null,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // time, fail and taskId default to null, so a Kotlin click call needs only action,
            // type and modeId.
            properties.put("action", action)
            type?.let { properties.put("type", it) }
            modeId?.let { properties.put("mode_id", it) }
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }

            TDAnalyticsUtil.track("ai_fitting", properties)
        }catch (_: Exception){}
    }

    /**
     * AI发型
     */
    @JvmStatic
    fun trackAiHair(
        action: String?,
        modeId: String? = null,
        hairName: String? = null,
        colorName: String? = null,
        time: Int? = null,
        fail: String? = null,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // hair_name and color_name describe the chosen style. All other fields follow the
            // usual null-skipping rule.
            properties.put("action", action)

            modeId?.let { properties.put("mode_id", it) }
            hairName?.let { properties.put("hair_name", it) }
            colorName?.let { properties.put("color_name", it) }
            taskId?.let { properties.put("task_id", it) }
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }

            TDAnalyticsUtil.track("ai_hair", properties)
        }catch (_: Exception){}
    }

    /**
     * AI背景
     */
    @JvmStatic
    fun trackAiBackground(
        action: String,
        time: Int? = null,
        fail: String? = null,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // action is required, while time, fail and task_id are optional, as in
            // trackTextToImage.
            properties.put("action", action)
            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }

            TDAnalyticsUtil.track("ai_background", properties)
        }catch (_: Exception){}
    }

    /**
     * 模板换脸事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackTemplateFaceSwap(
        action: String?,
        bigType: Int? = null,
        type: String? = null,

        modeId: String? = null,
        time: Int? = null,
        fail: String? = null,
        paymentAmount: Double = 0.0,
        modeAddTime:Int? = null,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // Every argument except action has a default, so Kotlin callers can pass only the
            // fields they have by name.
            properties.put("action", action);

            // bigType is an Int code turned into a label: 0 gives video_swap_face, 1 gives
            // picture_swap_face and 2 gives double_swap_face. Any other value, such as 3, leaves
            // the label as an empty string, which is still sent as big_type rather than omitted. A
            // null bigType skips the key entirely.
            bigType?.let {
                var bigType_ = ""
                if(bigType==0){
                    bigType_ = "video_swap_face"
                }else if(bigType==1){
                    bigType_ = "picture_swap_face"
                }else if(bigType==2){
                    bigType_ = "double_swap_face"
                }
                properties.put("big_type", bigType_);
            }

            type?.let { properties.put("type", it) };

            modeId?.let { properties.put("mode_id", it) };
            taskId?.let { properties.put("task_id", it) }
            time?.let { properties.put("time", it) };
            fail?.let { properties.put("fail", it) };
            modeAddTime?.let { properties.put("mode_addtime", TDAnalyticsUtil.formatModeAddTime(it)) }
            // payment_amount defaults to 0.0 and is therefore left out unless a positive amount is
            // passed.
            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("template_face_swap", properties)
        }catch (_: Exception){}
    }

    /**
     * 自定义换脸事件点击乘以各种状态结果
     */
    @JvmStatic
    fun trackDiyFaceSwap(
        action: String?,

        time: Int?,
        fail: String?,
        paymentAmount: Double,
        taskId: String? = null,
    ){
        try {
            val properties: JSONObject = JSONObject();
            // This event has no type, mode_id or mode_addtime. Only the attempt fields and a
            // positive payment amount are added.
            properties.put("action", action)

            time?.let { properties.put("time", it) }
            fail?.let { properties.put("fail", it) }
            taskId?.let { properties.put("task_id", it) }

            if(paymentAmount>0){
                properties.put("payment_amount", paymentAmount);
            }

            TDAnalyticsUtil.track("diy_face_swap", properties)
        }catch (_: Exception){}
    }

    /**
     * ai工具页
     */
    @JvmStatic
    fun trackAiToolPage(funcType: AdFuncType){
        try {
            val properties: JSONObject = JSONObject()
            // The action is fixed to ai_tool_click, and function_type comes from the enum's
            // funcName, so this event records which AdFuncType was chosen.
            properties.put("action", "ai_tool_click")
            properties.put("function_type", funcType.funcName)
            TDAnalyticsUtil.track("ai_tool_page", properties)
        } catch (e: Exception) {

        }
    }

    /**
     * Banner
     */
    @JvmStatic
    fun trackBanner(action: String?, bannerType: String?, bannerId: String?){
        try {
            val properties: JSONObject = JSONObject();
            // banner_type and banner_id are each added only when non-null; action is put even if
            // null and is then dropped by org.json.
            properties.put("action", action)
            bannerType?.let { properties.put("banner_type", it) }
            bannerId?.let { properties.put("banner_id", it) }

            TDAnalyticsUtil.track("banner", properties)
        }catch (_: Exception){}
    }
}
