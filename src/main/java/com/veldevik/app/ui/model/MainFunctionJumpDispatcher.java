/*
 * Routes a tapped function, template or push item to the screen that serves it, keyed by the
 * model's function type. dispatchWithSource compares that type against TargetType values in one
 * long if/else chain and, for most branches, builds a Bundle and starts an activity through
 * LoginLogic, which can require login first. Many image tools share launchImageSelect, and the AI
 * template tools share openTemplateList. The held FragmentActivity is used only to request
 * permissions, while launches go through the BaseView's host. The CompositeDisposable lives until
 * destroy is called.
 */
package com.veldevik.app.ui.model;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.BuyVipEvent;
import com.veldevik.app.bean.CardBookTemplate3DBean;
import com.veldevik.app.bean.FunctionBean;
import com.veldevik.app.bean.PictureEditMaterial;
import com.veldevik.app.bean.PushBean;
import com.veldevik.app.bean.SelectConfig;
import com.veldevik.app.bean.UploadMediaBean;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.event.HomeTemplateParam;
import com.veldevik.app.bean.event.HomeTemplateType;
import com.veldevik.app.bean.http.MainFunctionContent;
import com.veldevik.app.bean.http.MaterialResourceBean;
import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.bean.video.VideoTemplateItem;
import com.veldevik.app.mvp.view.BaseView;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.activity.BannerActivity;
import com.veldevik.app.ui.activity.CommonTemplateListActivity;
import com.veldevik.app.ui.activity.ImageSelectActivity;
import com.veldevik.app.ui.activity.LoginActivity208;
import com.veldevik.app.ui.activity.MainActivity;
import com.veldevik.app.ui.activity.Member207Activity;
import com.veldevik.app.ui.activity.MixSelectActivity;
import com.veldevik.app.ui.activity.SelectActivity;
import com.veldevik.app.ui.activity.TemplateSwapPreviewActivity;
import com.veldevik.app.ui.activity.WebTencentActivity;
import com.veldevik.app.util.MaterialCompressUtils;
import com.veldevik.app.util.MaterialTemplateCompressUtils;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.Rom;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.bean.SentenceText;
import com.hjq.permissions.permission.PermissionLists;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 跳转对应功能页面
 */
public class MainFunctionJumpDispatcher {

    /**
     * Public request-code constants that callers can compare against results; handleActivityResult
     * does not read them.
     */
    public static final int REQUEST_CODE_SELECT_MEDIA = 1008;
    public static final int REQUEST_CODE_PICK_MEDIA = 1010;

    private ArrayList<UploadMediaBean> selectedMedia = new ArrayList<>();
    private FragmentActivity activity;
    private PictureTemplateParams pictureTemplateParams;
    private CompositeDisposable disposables = new CompositeDisposable();
    private CardBookTemplate3DBean cardBookTemplate;
    private CardBookTemplate3DBean lastCardBookTemplate;

    /**
     * The activity is held for the dispatcher's lifetime and is only used as the
     * permission-request context in openImageSelect.
     */
    public MainFunctionJumpDispatcher(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false for every request code, so a caller that checks the result always goes on to
     * its own result handling.
     */
    public boolean handleActivityResult(BaseView view, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Disposing the composite also disposes any Disposable that addDisposable adds later, so call
     * this once, when the host is torn down.
     */
    public void destroy() {
        clearDisposables();
    }

    /**
     * Opens ImageSelectActivity with type, jumpDirect and needAudit in the bundle, but only after
     * the media-image permissions pass. type is also passed as the last argument to
     * LoginLogic.startForResult. jumpNeedLogin decides whether LoginLogic requires login first.
     */
    public void openImageSelect(BaseView view, int type, boolean jumpDirect, boolean needAudit, boolean jumpNeedLogin) {
        // On ROMs that Rom flags as special, no permission prompt is shown. The code only checks
        // whether the permissions are already granted, and if they are not it reports the denial
        // straight to the view.
        if (Rom.isSpecialRom()) {
            // The check passes the full-image permission and the user-selected visual-media
            // permission together, which is the same pair the request further down asks for.
            if (PermissionUtil.isGranted(PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVisualUserSelectedPermission())) {
                Bundle bundle = new Bundle();
                bundle.putInt("request_type", type);
                bundle.putBoolean("jump_direct", jumpDirect);
                bundle.putBoolean("need_audit", needAudit);
                LoginLogic.startForResult(view, ImageSelectActivity.class, bundle, jumpNeedLogin, type);
                return;
            } else {
                // Only READ_MEDIA_IMAGES is reported to onPermissionDenied, even though two
                // permissions were checked.
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                view.onPermissionDenied(permissions);
                return;
            }
        }
        //选择图片
        PermissionUtil.request(activity, granted -> {
            //选择图片
            if (granted) {
                Bundle bundle = new Bundle();
                bundle.putInt("request_type", type);
                bundle.putBoolean("jump_direct", jumpDirect);
                bundle.putBoolean("need_audit", needAudit);
                LoginLogic.startForResult(view, ImageSelectActivity.class, bundle, jumpNeedLogin, type);
            } else {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                view.onPermissionDenied(permissions);
            }
        }, PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVisualUserSelectedPermission());
    }

    /**
     * Stores the template for later use. dispatch does not read this field.
     */
    public void setCardBookTemplate(CardBookTemplate3DBean cardBookTemplate) {
        this.cardBookTemplate = cardBookTemplate;
    }

    /**
     * Same as dispatchWithSource with no source tag. Omitting the tag makes the member branch use
     * its default source, and the bundles get no extra_function_from_key.
     */
    public boolean dispatch(BaseView view, MainFunctionDispachModelBehavior model) {
        return dispatchWithSource(view, model, null);
    }

    /**
     * Returns true when the function type matched a branch, even for branches that launch nothing.
     * It returns false for a null model, for an unmatched type, and for an AI dynamic photo that
     * has no finished task. fromFunction is an optional tag that is copied into the launched
     * screen's bundle under extra_function_from_key.
     */
    public boolean dispatchWithSource(BaseView view, MainFunctionDispachModelBehavior model, String fromFunction) {
        if (model != null) {
            findTargetTypeByValue(model.getFunctionType());

            // H5 links first try the special function ids 26 and 34, which open the URL in an
            // external viewer. Anything that is not handled there falls through to the in-app web
            // page.
            if (model.getFunctionType() == TargetType.TARGET_H5.getValue()) {
                String url = model.getFunctionUrl();
                if (model instanceof FunctionBean) {
                    int functionId = ((FunctionBean) model).getId();
                    // For id 26 the value from LoginLogic.getCustomFieldValue is appended as
                    // custom_field_1. The separator depends on the URL: "a/b" becomes
                    // "a/b?custom_field_1=v", while "a/b?x=1" becomes "a/b?x=1&custom_field_1=v".
                    if (functionId == 26) {
                        String fromLog = LoginLogic.getCustomFieldValue();
                        if (url != null) {
                            if (url.contains("?")) {
                                url += "&custom_field_1=" + fromLog;

                            } else {
                                url += "?custom_field_1=" + fromLog;
                            }
                        }
                                // Any Throwable from parsing or starting the ACTION_VIEW intent is
                                // swallowed, so a URL with no handler drops through to the in-app
                                // web page below. So does a host that is neither a Fragment nor a
                                // FragmentActivity.
                                try {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // FLAG_ACTIVITY_NEW_TASK makes the external viewer start in
                                    // its own task instead of on top of this app's stack.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (view.getHost() instanceof Fragment) {
                                        ((Fragment) view.getHost()).startActivity(intent);
                                        return true;
                                    }
                                    if (view.getHost() instanceof FragmentActivity) {
                                        ((FragmentActivity) view.getHost()).startActivity(intent);
                                        return true;
                                    }
                                } catch (Throwable e) {
                                }
                    } else if (functionId == 34) {
                        // Id 34 opens the URL as is, with no extra query parameter. Its failure
                        // path is the same as for id 26.
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (view.getHost() instanceof Fragment) {
                                ((Fragment) view.getHost()).startActivity(intent);
                                return true;
                            }
                            if (view.getHost() instanceof FragmentActivity) {
                                ((FragmentActivity) view.getHost()).startActivity(intent);
                                return true;
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
                // This is the fallback for every H5 link, and the only path for FunctionBean ids
                // other than 26 and 34 and for models that are not FunctionBean. The URL travels
                // under extra_param_key, and login is required.
                Bundle bundle = new Bundle();
                bundle.putString("extra_param_key", url);
                if (view.getHost() instanceof Fragment) {
                    LoginLogic.startForResult((Fragment) view.getHost(), WebTencentActivity.class, bundle, true, model.getFunctionType());
                } else if (view.getHost() instanceof FragmentActivity) {
                    LoginLogic.startForResult((FragmentActivity) view.getHost(), WebTencentActivity.class, bundle, true, model.getFunctionType());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PICTURE_EDIT.getValue()) {

            } else if (model.getFunctionType() == TargetType.TARGET_NATIVE.getValue()) {//native 地址跳转
                // For native links the function URL is used as a fully qualified class name. If no
                // class has that name, the exception is only printed, and the method still returns
                // true.
                try {
                    Class<?> cls = Class.forName(model.getFunctionUrl());
                    if (model instanceof FunctionBean) {
                        // A FunctionBean supplies its own login requirement. Other models use
                        // LoginLogic's default startActivity overload.
                        boolean isNeedLogin = ((FunctionBean) model).getIsNeedLogin();
                        LoginLogic.startActivity(view.getHost(), cls, null, isNeedLogin);
                    }else {
                        LoginLogic.startActivity(view.getHost(), cls);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (model.getFunctionType() == TargetType.TARGET_MEMBER.getValue()){//会员中心

                // When no source tag is given, the event gets a default source label. Both go-vip
                // callbacks are set to null, so the membership screen opened here carries no
                // success or entry callback.
                BuyVipEvent event = new BuyVipEvent(fromFunction);
                if(fromFunction == null){
                    event.setSource("功能_跳转_会员中心");
                }
                event.setGoVip(null);
                event.setGoVipSuccess(null);
                if(view.getHost() instanceof Fragment){
                    Member207Activity.startFromFragment((Fragment) view.getHost(), event, model.getFunctionType());
                }else if(view.getHost() instanceof FragmentActivity){
                    Member207Activity.startFromActivity((FragmentActivity) view.getHost(), event, model.getFunctionType());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_MATERIAL_SQUARE.getValue()){//素材广场模板
                // pictureTemplateParams is reset before each material-template dispatch.
                pictureTemplateParams = null;
                if(model instanceof VideoTemplateItem){
                    VideoTemplateItem item = (VideoTemplateItem)model;
                    // A VideoTemplateItem with compressed data is decompressed first, and the
                    // picker is opened from the callback with the resulting material bean as
                    // REQUEST_EXTRA_DATA.
                    if(!TextUtils.isEmpty(item.getCompress())){
                        MaterialCompressUtils.decompress(view, item, (materialBean, resourceBean) -> {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("need_gif", false);
                            bundle.putBoolean("need_video", false);
                            bundle.putBoolean("need_material", false);
                            bundle.putBoolean("jump_direct", true);
                            bundle.putInt("request_type", TargetType.TARGET_PIC_MATERIAL_TEMPLATE.getValue());
                            bundle.putSerializable("REQUEST_EXTRA_DATA", materialBean);
                            if(fromFunction != null){
                                bundle.putString("extra_function_from_key",fromFunction);
                            }
                            LoginLogic.startActivity(view.getHost(), ImageSelectActivity.class, bundle, true);
                        });
                        // Returns true as soon as decompression starts, before the callback has
                        // opened the picker.
                        return true;
                    }
                }

                // This path is reached only when there is no compressed data. The picker opens
                // without material data, and only if the item's own typedef is also the
                // material-square type. Otherwise nothing is launched, and the method still
                // returns true.
                if(model instanceof VideoTemplateItem){
                    VideoTemplateItem item = (VideoTemplateItem)model;
                    if (item.getTypedef() == TargetType.TARGET_MATERIAL_SQUARE.getValue()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("need_gif", false);
                        bundle.putBoolean("need_video", false);
                        bundle.putBoolean("need_material", false);
                        bundle.putBoolean("jump_direct", true);
                        bundle.putInt("request_type", TargetType.TARGET_PIC_MATERIAL_TEMPLATE.getValue());
                        LoginLogic.startActivity(view.getHost(), ImageSelectActivity.class, bundle, true);
                    }
                }
            } else if (model.getFunctionType() == TargetType.TARGET_Material_TEMPLATE.getValue()){
                // Same reset as in the material-square branch.
                pictureTemplateParams = null;
                if(model instanceof VideoTemplateItem){
                    VideoTemplateItem item = (VideoTemplateItem)model;
                    if(!TextUtils.isEmpty(item.getCompress())){
                        if(TextUtils.isEmpty(model.getCompress())){
                            launchImageSelect(view, fromFunction, TargetType.TARGET_Material_TEMPLATE.getValue());
                        }else {
                            // The compressed string is decompressed together with the item's local
                            // path. The callback wraps the returned params in a
                            // MaterialResourceBean inside a PictureEditMaterial, and then opens
                            // the picker in PIC_MATERIAL_TEMPLATE mode.
                            MaterialTemplateCompressUtils.decompress(view, model.getCompress(), item.getLocalPath(), (ret, params) -> {
                                PictureEditMaterial materialItem = new PictureEditMaterial();
                                MaterialResourceBean  resource = new MaterialResourceBean();
                                resource.setPictureTemplateParams(params);
                                // The params are marked as an adjust template when the item's
                                // extend field is blank.
                                params.setAdjustTemplate(Utils.isBlank(((VideoTemplateItem) model).getExtend()));
                                materialItem.setData(resource);
                                // The material carries the fixed function type 85 and the model's
                                // activity type, so the picker knows which flow receives the
                                // material.
                                materialItem.setFunctionType(85);
                                materialItem.setActivityType(model.getActivityType());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("need_gif", false);
                                bundle.putBoolean("need_video", false);
                                bundle.putBoolean("need_material", false);
                                bundle.putBoolean("jump_direct", true);
                                bundle.putInt("request_type", TargetType.TARGET_PIC_MATERIAL_TEMPLATE.getValue());
                                bundle.putSerializable("REQUEST_EXTRA_DATA", materialItem);

                                if(fromFunction != null){
                                    bundle.putString("extra_function_from_key",fromFunction);
                                }
                                LoginLogic.startActivity(view.getHost(), ImageSelectActivity.class, bundle, true);
                            });
                        }
                        // Returns true right away, because the launch happens in the decompression
                        // callback.
                        return true;
                    }
                }

                // Without compressed data, a model with a positive function id returns true
                // without launching anything. Only an id of zero or less reaches the plain picker.
                if(model.getFunctionId() > 0){
                    return true;
                }
                // This fallback opens the picker with the PICTURE_EDIT request type, not the
                // material-template type.
                launchImageSelect(view, fromFunction, TargetType.TARGET_PICTURE_EDIT.getValue());


            }
            else if (model.getFunctionType() == TargetType.TARGET_FORMAT_CONV.getValue()) {//格式转换

            } else if (model.getFunctionType() == TargetType.TARGET_LOGIN.getValue()) {
                // The login screen opens only when the user is not yet logged in. It is started
                // from the view itself rather than from its host.
                if(LoginLogic.isLogin()){
                }else {
                    LoginLogic.startActivity(view, LoginActivity208.class);
                }

            } else if (model.getFunctionType() == TargetType.TARGET_MAIN_CREATE.getValue()) {
            } else if (model.getFunctionType() == TargetType.TARGET_IMAGE_FILTER.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_IMAGE_FILTER.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_IMAGE_BORDERS.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_IMAGE_BORDERS.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_COVER_FACE.getValue()) {
                // Face cover uses MixSelectActivity instead of the shared image picker. Selection
                // is limited to one image, with no crop and no GIFs, and the result goes straight
                // to the tool.
                Bundle bundle = new Bundle();
                bundle.putInt("select_count", 1);
                bundle.putBoolean("need_crop", false);
                bundle.putBoolean("need_gif", false);
                bundle.putBoolean("IMAGE_IS_FRONT", false);
                bundle.putBoolean("jump_direct", true);
                bundle.putInt("request_type", TargetType.TARGET_COVER_FACE.getValue());
                if(fromFunction != null){
                    bundle.putString("extra_function_from_key", fromFunction);
                }
                LoginLogic.startActivity(view.getHost(), MixSelectActivity.class, bundle, true);
            } else if (model.getFunctionType() == TargetType.TARGET_3D_STICKER.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_3D_STICKER.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PORTRAIT_EDIT.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_PORTRAIT_EDIT.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PICTURE_CUT.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_PICTURE_CUT.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_COLOR_MIXING.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_COLOR_MIXING.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_IMAGE_EFFECTS.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_IMAGE_EFFECTS.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PICTURE_TEXT_EDIT.getValue()) {
                launchImageSelect(view, fromFunction, TargetType.TARGET_PICTURE_TEXT_EDIT.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_JIGSAW_PUZZLE.getValue()) {
                // A jigsaw needs between 2 and 9 local images. GIFs are excluded, WebP is allowed,
                // and the multi-select hint and confirm labels come from the app's string
                // resources.
                SelectConfig config = new SelectConfig.Builder()
                        .mode(SelectConfig.MODE_ONLY_LOCAL_IMAGE)
                        .maxCount(9)
                        .minCount(2)
                        .setShowTime(false)
                        .hasGif(false)
                        .fromType(TargetType.TARGET_JIGSAW_PUZZLE.getValue())
                        .jumpDirect(true)
                        .hasWebp(true)
                        .setMultiHintText(App.instance.getString(R.string.jigsaw_puzzle_select_hint))
                        .setMultiCompletedText(App.instance.getString(R.string.jigsaw_puzzle_start))
                        .build();
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_CONFIG", config);
                if(fromFunction != null){
                    bundle.putString("extra_function_from_key", fromFunction);
                }
                LoginLogic.startActivity(view.getHost(), SelectActivity.class, bundle, true);
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_PACKAGE.getValue()) {//图片素材包
                // Each material-package type below works the same way: a nonzero link id goes to
                // handleLinkJump instead of the picker, and a zero id opens the picker with that
                // material type as request_type.
                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_PACKAGE.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_STICKER.getValue()) {//图片素材贴纸

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_STICKER.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_FILTER.getValue()) {//图片素材滤镜

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_FILTER.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_EFFECT.getValue()) {//图片素材特效

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_EFFECT.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_DOODLE.getValue()) {//图片素材涂鸦

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_DOODLE.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_FRAME.getValue()) {//图片素材边框

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_FRAME.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_TEXT.getValue()) {//图片素材文字

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_TEXT.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MATERIAL_TEMPLATE.getValue()) {//图片素材模板

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MATERIAL_TEMPLATE.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MAGIC_SKY.getValue()) {//图片素材换天
                // Magic sky has no link-id check, so it always opens the picker.
                launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MAGIC_SKY.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_DYE_HAIR.getValue()) {//图片素材染发

                if(model.getLinkId() != 0){
                    handleLinkJump(model);
                }else {
                    launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_DYE_HAIR.getValue());
                }
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_BEAUTY_FACE.getValue()) {//图片美化瘦脸
                launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_BEAUTY_FACE.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_BEAUTY_SKIN.getValue()) {//图片美化磨皮
                launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_BEAUTY_SKIN.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_BEAUTY_BODY.getValue()) {//图片美体
                launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_BEAUTY_BODY.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_PIC_MAKEUP.getValue()) {//图片美妆
                launchImageSelect(view, fromFunction, TargetType.TARGET_PIC_MAKEUP.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_ERASING_BRUSH.getValue()) {//消除笔画
                launchImageSelect(view, fromFunction, TargetType.TARGET_ERASING_BRUSH.getValue());
            } else if (model.getFunctionType() == TargetType.TARGET_AI_PHOTO.getValue()) {
                // The AI photo list opens on the model's link id as its category. A link id of 0
                // means all categories.
                Bundle bundle = new Bundle();

                if(fromFunction != null){
                    bundle.putString("extra_function_from_key", fromFunction);
                }
                openTemplateList(view, model, HomeTemplateType.PhotoType, model.getLinkId(), bundle);
            } else if (model.getFunctionType() == TargetType.TARGET_AI_FILTER.getValue()) {
            } else if (model.getFunctionType() == TargetType.TARGET_DYNAMIC_PHOTO.getValue()) {//AI动图

                Bundle bundle = new Bundle();
                if(fromFunction != null){
                    bundle.putString("extra_function_from_key", fromFunction);
                }
                // A PushBean with a nonzero task result opens MainActivity on the works of this
                // type, with no login required, instead of a template list.
                if (model instanceof PushBean && ((PushBean) model).getTask_result() != 0) {
                    bundle.putInt("main_show_works_by_type", TargetType.TARGET_DYNAMIC_PHOTO.getValue());
                    LoginLogic.startActivity(view.getHost(), MainActivity.class, bundle, false);
                    return true;
                }
                return false; // no template list serves dynamic photos: the caller handles it as an unmatched type
            } else if (model.getFunctionType() == TargetType.TARGET_AI_DANCING.getValue()) {//AI 跳舞
                openTemplateList(view, model, HomeTemplateType.DanceType, model.getLinkId(), new Bundle());
            } else if (model.getFunctionType() == TargetType.TARGET_AI_VIDEO.getValue()) {//AI 视频

                Bundle bundle = new Bundle();

                if(fromFunction != null){
                    bundle.putString("extra_function_from_key", fromFunction);
                }
                // Same as the dynamic-photo case: a push with a finished task opens MainActivity
                // on the AI-video works.
                if (model instanceof PushBean && ((PushBean) model).getTask_result() != 0) {
                    bundle.putInt("main_show_works_by_type", TargetType.TARGET_AI_VIDEO.getValue());
                    LoginLogic.startActivity(view.getHost(), MainActivity.class, bundle, false);
                    return true;
                }

                // The category comes from the link id. When that is 0 or less, a
                // MainFunctionContent's categoryId string is used instead. For example, linkId 0
                // with categoryId "12" gives typeId 12, while a categoryId that cannot be parsed
                // leaves typeId at the link id.
                int typeId = model.getLinkId();
                if (model.getLinkId() <= 0 && model instanceof MainFunctionContent) {
                    String categoryId = ((MainFunctionContent) model).categoryId;
                    if (!TextUtils.isEmpty(categoryId)) {
                        try {
                            typeId = Integer.parseInt(categoryId);

                        } catch (Exception e) {
                        }
                    }
                }
                openTemplateList(view, model, HomeTemplateType.AIVideoType, typeId, bundle);
            } else if (model.getFunctionType() == TargetType.TARGET_AI_FACE_SWAP.getValue()) {
                // Single face swap opens its template list on the link id, with no source tag in
                // the bundle.
                openTemplateList(view, model, HomeTemplateType.SwapTypeSingle, model.getLinkId(), new Bundle());
            } else if (model.getFunctionType() == TargetType.TARGET_AI_CLOTHES.getValue()
                    || model.getFunctionType() == TargetType.TARGET_AI_EXPAND_IMAGE.getValue()
                    || model.getFunctionType() == TargetType.TARGET_AI_BACKGROUND.getValue()) {
                // The picker hands the photo on to the tool (FunctionJumpViewModel).
                launchImageSelect(view, fromFunction, model.getFunctionType());
            } else if (model.getFunctionType() == 5) {//模板
                Bundle bundle = new Bundle();
                // The preview receives a SingleParam with 0 as its first value and the model's
                // link id as its second.
                bundle.putSerializable(TemplateSwapPreviewActivity.KEY_SINGLE_PARAM, new TemplateSwapPreviewActivity.SingleParam(0, model.getLinkId()));
                LoginLogic.startActivity(view.getHost(), TemplateSwapPreviewActivity.class, bundle, true);
            } else if (model.getFunctionType() == TargetType.TARGET_SPECIAL_TOPIC.getValue()) {//专题
                Bundle bundle = new Bundle();
                // The topic screen is keyed by the link id and opens without requiring login.
                bundle.putInt(BannerActivity.EXTRA_BANNER_ID, model.getLinkId());
                LoginLogic.startActivity(view.getHost(), BannerActivity.class, bundle, false);
            }else {
                return false;
            }

            // This return is reached by every matched branch that does not return earlier,
            // including the branches that launch nothing.
            return true;
        }
        return false;
    }

    /** The function's template list (its HomeTemplateParam type) on the category typeId, 0 for all. */
    private void openTemplateList(BaseView view, MainFunctionDispachModelBehavior model, HomeTemplateType type, int typeId, Bundle bundle) {
        // Only a MainFunctionContent supplies a title for the list screen. Any other model passes
        // null.
        String title = model instanceof MainFunctionContent ? ((MainFunctionContent) model).title : null;
        // The bundle passed in may already hold extra_function_from_key. The template parameters
        // are added to it under extra_param_key, with the remaining constructor fields set to 0 or
        // null.
        bundle.putSerializable("extra_param_key", new HomeTemplateParam<>(type, typeId, 0, null, null, null, title));
        LoginLogic.startActivity(view.getHost(), CommonTemplateListActivity.class, bundle, true);
    }

    private void handleLinkJump(MainFunctionDispachModelBehavior model) {

    }

    /**
     * The null check on disposables allows this to be called at any point during teardown.
     */
    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Removing a Disposable from the composite also disposes it.
     */
    private void removeDisposable(Disposable disposable) {
        if (disposable != null && disposables != null) {
            disposables.remove(disposable);
        }
    }

    /**
     * Already-disposed or null Disposables are skipped, so the composite only tracks work that is
     * still running.
     */
    private void addDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed() && disposables != null) {
            disposables.add(disposable);
        }
    }

    public static void findTargetTypeByValue(int value) {
        for (TargetType type : TargetType.values()) {
            if (type.getValue() == value) {
                break;
            }
        }
    }

    /**
     * Moves each timed sentence earlier by offsetMs. Entries whose start and end are both 0 are
     * treated as untimed and left unchanged. For example, start 5000 and end 8000 with an offset
     * of 2000 become 3000 and 6000. No lower bound is applied, so an offset larger than the start
     * gives negative times.
     */
    private void offsetSentenceTimes(List<SentenceText> list, long offsetMs) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStartTime() != 0 || list.get(i).getEndTime() != 0) {
                list.get(i).setStartTime(list.get(i).getStartTime() - offsetMs);
                list.get(i).setEndTime(list.get(i).getEndTime() - offsetMs);
            }
        }
    }

    /**
     * This is the shared image-picker launch for single-image tools: no GIFs, videos or materials,
     * and the picked image goes straight to the tool named by type. Login is required, and the
     * source tag is added only when one is given.
     */
    private void launchImageSelect(BaseView view, String fromFunction, int type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_gif", false);
        bundle.putBoolean("need_video", false);
        bundle.putBoolean("need_material", false);
        bundle.putBoolean("jump_direct", true);
        bundle.putInt("request_type", type);
        if(fromFunction != null){
            bundle.putString("extra_function_from_key", fromFunction);
        }
        LoginLogic.startActivity(view.getHost(), ImageSelectActivity.class, bundle, true);
    }

}
