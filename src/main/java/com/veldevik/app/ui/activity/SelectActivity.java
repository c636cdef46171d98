/*
 * Lets the user pick local or library media into a selection strip and hands the finished
 * selection onward, following a SelectConfig read at startup. onResume asks the presenter to load
 * media, and the view callbacks showDirectories, onDataLoaded and showLoadError then fill the
 * folder list, build the tabs once or show an error. The pager fragments call back into this
 * activity to add thumbnails, check limits or open the camera. The pick adapter holds the
 * selection: each add or remove updates the count label and the confirm button, and removals and
 * folder changes are sent to every pager fragment that implements OnMediaParentChange. Pressing
 * confirm turns the selection into MatterEvent entries and either returns them as the result or
 * starts a follow-up screen, whose OK result with code 105 is passed straight back.
 */
package com.veldevik.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.veldevik.app.R;
import com.veldevik.app.bean.CaptionTabBeans;
import com.veldevik.app.bean.DirInfo;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.PictureEditMaterial;
import com.veldevik.app.bean.SelectConfig;
import com.veldevik.app.bean.TakePhotoParam;
import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.event.AddThumbEvent;
import com.veldevik.app.bean.event.ChangeDirEvent;
import com.veldevik.app.bean.event.MatterEvent;
import com.veldevik.app.bean.event.PhotoItemEvent;
import com.veldevik.app.bean.event.RemoveThumbEvent;
import com.veldevik.app.bean.video.BaseAssetBean;
import com.veldevik.app.bean.video.VideoMatterItem;
import com.veldevik.app.common.utils.PictureThreadUtils;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.databinding.ActivitySelectBinding;
import com.veldevik.app.mvp.contract.SelectContract;
import com.veldevik.app.mvp.presenter.SelectPresenter;
import com.veldevik.app.ui.BaseMvpKotlinActivity;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter;
import com.veldevik.app.ui.adapter.VideoEditPickPhotoAdapter;
import com.veldevik.app.ui.dialog.DialogConfirm;
import com.veldevik.app.ui.dialog.DirChooseDialog;
import com.veldevik.app.ui.fragment.VideoMatterFragement;
import com.veldevik.app.ui.fragment.media.OnCameraListener;
import com.veldevik.app.ui.fragment.media.OnMediaChange;
import com.veldevik.app.ui.fragment.media.OnMediaParentChange;
import com.veldevik.app.ui.model.CaptionAttr;
import com.veldevik.app.ui.model.FunctionJumpViewModel;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.MediaInforUtil;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.SystemUtil;
import com.veldevik.app.view.bean.CardBookVideoObject;
import com.veldevik.app.view.bean.SubEditVideoObject;
import com.hjq.permissions.permission.PermissionLists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择器页面
 */
public class SelectActivity extends BaseMvpKotlinActivity<ActivitySelectBinding, SelectPresenter>
    implements SelectContract.View,
    BaseQuickAdapter.OnItemClickListener, VideoMatterFragement.OnMatterChange,
    OnMediaChange, OnCameraListener {

    /**
     * Key under which the SelectConfig is read in parseArguments and written back in
     * onSaveInstanceState.
     */
    public static final String CONFIG_KEY = "EXTRA_KEY_CONFIG";

    /**
     * Tab positions in the view pager: the album tab is always added first and the library tab
     * second, so showLocalTab and showNetTab select them by these numbers.
     */
    public final static int TAB_LOCAL_INDEX = 0;
    public final static int TAB_NET_INDEX = 1;
    public final static int TAB_THIRD_INDEX = 2;
    /**
     * Request code for the camera screen; onActivityResult matches it to insert the captured file.
     */
    public final static int REQUEST_TAKE_PHOTO = 102;
    /**
     * Result extra that carries the SubEditVideoObject built when confirm is pressed.
     */
    public static final String RESULT_ASSETS_KEY = "RESULT_ASSETS";
    /**
     * Copied from the config in applyConfig and set on each asset added through onAddThumb.
     */
    protected boolean showTime = true;
    /**
     * Starts true so the first onResume loads media; it is cleared before each load and by
     * showLoadError, so later resumes do not reload on their own.
     */
    public boolean needsRefresh = true;
    protected String sessionTag;

    /**
     * Holds the pager fragments and stays null until applyConfig runs, which onDataLoaded relies
     * on to build the tabs only once.
     */
    CusFragmentPagerAdapter pagerAdapter;
    /**
     * Backs the selected-items strip; every limit, count label and confirm result is computed from
     * its items.
     */
    protected VideoEditPickPhotoAdapter pickAdapter;
    protected SelectConfig config;
    /**
     * Optional input whose local thumbnail becomes the temp path of the confirmed result.
     */
    private CardBookVideoObject extraObject;

    private DirChooseDialog dirChooseDialog;
    /**
     * Folder entries built by showDirectories, with the all-media entry at index 0; null until
     * media has loaded.
     */
    private List<DirInfo<?>> dirInfos;
    /**
     * Media list taken from the last camera request event; a newly captured item is inserted at
     * its front.
     */
    private List<VideoTemplateMaterial> materials;

    private FunctionJumpViewModel jumpViewModel;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void createPresenter() {
        if (presenter == null) {
            presenter = new SelectPresenter();
        }
    }

    /**
     * Looks in the given arguments first and falls back to the launching intent, separately for
     * the extra object and for the config. Any exception while reading is swallowed, and the
     * return value only reports whether a config ended up set.
     */
    @Override
    protected boolean parseArguments(Bundle arguments) {
        try {
            if (arguments != null && (arguments.containsKey("extra_param_key"))) {
                extraObject = (CardBookVideoObject) getSerializableParam(arguments, "extra_param_key");
            } else if (getIntent() != null && getIntent().hasExtra("extra_param_key")) {
                extraObject = (CardBookVideoObject) getIntent().getSerializableExtra("extra_param_key");
            }
            if (arguments != null && arguments.containsKey(CONFIG_KEY)) {
                config = (SelectConfig) arguments.getSerializable(CONFIG_KEY);
            } else if (getIntent() != null && getIntent().hasExtra(CONFIG_KEY)) {
                config = (SelectConfig) getIntent().getSerializableExtra(CONFIG_KEY);
            }
        } catch (Exception e) {
        }
        return config != null;
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().ivBack.setOnClickListener(this::onViewClicked);
        getBinding().btnLocalMedia.setOnClickListener(this::onViewClicked);
        getBinding().btnNetMedia.setOnClickListener(this::onViewClicked);
        getBinding().btnChooseDir.setOnClickListener(this::onViewClicked);
        getBinding().mCompletedCountTv.setOnClickListener(this::onViewClicked);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    /**
     * Builds the tabs from the config. The album tab always gets the select mode, duration range,
     * GIF, text material and audit flags as parameters. The library tab is added only when the
     * config asks for network sources; otherwise its button is hidden. Also creates the strip
     * adapter and wires its delete button to removeThumbAt. Must run after config is set, since
     * every step reads it.
     */
    private void initTabsAndAdapters() {
        List<CaptionTabBeans> captionTabBeans = new ArrayList<>();
        captionTabBeans.add(
            new CaptionTabBeans(TAB_LOCAL_INDEX, getString(R.string.photo_album_name),
                CaptionAttr.LOCAL_MEDIA_PARENT_FRAGMENT_CLASS_NAME)
                .putParams("SELECT_MODE", config.getMode())
                .putParams("MAX_DURATION", config.getVideoMaxDuration())
                .putParams("MIN_DURATION", config.getVideoMinDuration())
                .putParams("HAS_GIF", config.isHasGif())
                .putParams("need_text_material", config.isNeedTextMaterial())
                .putParams("need_Audit_Check", config.isNeedAuditCheck())
        );

        if (config.isNeedNetSource()) {
            captionTabBeans.add(new CaptionTabBeans(TAB_NET_INDEX, getString(R.string.material_library),
                CaptionAttr.NET_MEDIA_FRAGMENT_CLASS_NAME)
                .putParams("FROM_TYPE", config.getFromType()));
            getBinding().btnNetMedia.setVisibility(View.VISIBLE);
        } else {
            getBinding().btnNetMedia.setVisibility(View.GONE);
        }

        pagerAdapter = new CusFragmentPagerAdapter(getSupportFragmentManager(), captionTabBeans);
        getBinding().viewPager.setAdapter(pagerAdapter);

        pickAdapter = new VideoEditPickPhotoAdapter();
        getBinding().rvSelected.setAdapter(pickAdapter);
        pickAdapter.addOnItemChildClickListener(R.id.btn_delete, (adapter, view, position) -> removeThumbAt(adapter, view, position));
    }


    /**
     * Builds the remove event from the index and asset before removeAt, so the fragments learn
     * which item is leaving while it is still in the list. It then refreshes the confirm button
     * and the count label; an empty selection clears the label instead of showing zero.
     */
    private void removeThumbAt(BaseQuickAdapter adapter, View view, int i) {
        BaseAssetBean material = pickAdapter.getItems().get(i);
        if (pagerAdapter != null) {
            RemoveThumbEvent event = new RemoveThumbEvent(i, material);
            for (int i1 = 0; i1 < pagerAdapter.getCount(); i1++) {
                Fragment item = pagerAdapter.getItem(i1);
                if (item instanceof OnMediaParentChange) {
                    ((OnMediaParentChange) item).onRemoveThumb(event);
                }
            }
        }
        pickAdapter.removeAt(i);
        pickAdapter.notifyDataSetChanged();
        updateConfirmButton();
        if (pickAdapter.getItems().size() > 0) {
            getBinding().tvSelectedCount.setText(getString(R.string.selected_page_num, pickAdapter.getItems().size(), getMaxSelectCount()));
        } else {
            getBinding().tvSelectedCount.setText("");
        }
    }

    /**
     * Builds the tabs on the first call only; later loads find pagerAdapter set and leave the
     * existing pages alone.
     */
    @Override
    public void onDataLoaded() {
        if (pagerAdapter == null) {
            applyConfig();
        }
    }

    static void openSelectedMaterial(SelectActivity activity, VideoTemplateMaterial material) {
        activity.openMaterialFile(material);
    }

    /**
     * The result path is resolved and the material created inside doInBackground, off the calling
     * thread, since creation may rewrite an image file. onSuccess cancels the task and opens the
     * material only when one was created, so an intent without a usable URI ends silently.
     */
    private void loadResultMaterial(final Intent intent) {
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<VideoTemplateMaterial>() {

            @Override
            public VideoTemplateMaterial doInBackground() {
                // 在子线程中解析结果路径并生成素材
                String resultPath = getResultPath(intent);
                if (TextUtils.isEmpty(resultPath)) {
                    return null;
                }
                return createMaterialFromPath(resultPath);
            }

            @Override
            public void onSuccess(VideoTemplateMaterial material) {
                PictureThreadUtils.cancel(this);
                if (material != null) {
                    openSelectedMaterial(SelectActivity.this, material);
                }
            }
        });
    }

    private void onEditMaterial(final PictureEditMaterial material, SubEditVideoObject resultObj) {
    }

    private void onEditMatters(final PictureEditMaterial materialItem, List<MatterEvent> matters) {
    }


    private void pushEditMaterial(PictureEditMaterial materialItem, SubEditVideoObject resultObj) {
        presenter.editMaterial(materialItem, resultObj);
    }

    /**
     * Uses the configured maximum when it is positive; otherwise the current size is used, so with
     * no limit and three items the label reads three of three.
     */
    private int getMaxSelectCount() {
        return config != null && config.getMaterialMaxCount() > 0 ? config.getMaterialMaxCount() : pickAdapter.getItems().size();
    }

    @Override
    public boolean onAddThumb(AddThumbEvent event) {
        if (event != null) {
            VideoTemplateMaterial data = event.getMaterial();
            // The strip counts as full when its size equals the configured maximum, and the toast
            // names that number.
            if (pickAdapter.getItems().size() == config.getMaterialMaxCount()) {
                showToast(getString(R.string.select_clip_material_count, config.getMaterialMaxCount()));
                return false;
            }
            // Durations here share the unit of the stored asset durations: an image counts as
            // 15,000,000 in main video mode and 3,000,000 otherwise, while a video's media
            // duration is multiplied by 1000.
            long duration;
            if (FileUtil.isImageFile(data.getOriginPath())) {
                if (config.isMainVideo()) {
                    duration = 15000000;
                } else {
                    duration = 3000000;
                }
            } else {
                duration = data.getMediaDuration() * 1000L;
            }
            long totalDuration = 0;
            for (BaseAssetBean v : pickAdapter.getItems()) {
                totalDuration += v.getDuration();
            }
            // The cap is 30 * 60 * 1000 * 1000 = 1,800,000,000, which is thirty minutes at a
            // million units per second and still fits in an int. For example, 29 minutes already
            // selected plus a 90-second clip exceeds it and is refused.
            if (totalDuration + duration > 30 * 60 * 1000 * 1000) {
                showToast(getString(R.string.duration_limit_minutes, 30));
                return false;
            }
            // The strip stores a fresh BaseAssetBean rather than the event's material, keeping
            // only its path, the computed duration, the selected flag and the showTime flag.
            BaseAssetBean material = new BaseAssetBean();
            material.setDuration(duration);
            material.setOriginPath(data.getOriginPath());
            material.setSelect(true);
            material.setShowTime(showTime);
            pickAdapter.add(material);
            pickAdapter.notifyDataSetChanged();
            updateConfirmButton();
            if (pickAdapter.getItems().size() > 0) {
                getBinding().tvSelectedCount.setText(getString(R.string.selected_page_num, pickAdapter.getItems().size(), getMaxSelectCount()));
            } else {
                getBinding().tvSelectedCount.setText("");
            }
            return true;
        } else {
            showToast(R.string.data_no_exit);
            return false;
        }
    }

    @Override
    public boolean canSelectMore() {
        // In modify mode the selection is limited to one item, whatever the configured maximum.
        if (pickAdapter.getItems().size() == 1 && config.isModify()) {
            return false;
        }
        return pickAdapter.getItems().size() < config.getMaterialMaxCount();
    }

    @Override
    public boolean canAddMaterial() {
        // When either is still null the check passes, so calls made before the tabs are built are
        // not blocked.
        if (pickAdapter != null && config != null) {
            if (pickAdapter.getItems().size() == config.getMaterialMaxCount()) {
                showToast(getString(R.string.select_clip_material_count, config.getMaterialMaxCount()));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onMatterSelected(VideoMatterItem item) {
        // Applies the same one-item limit in modify mode as canSelectMore, then a fixed ten-item
        // limit for library matter that ignores the configured maximum.
        if (pickAdapter.getItems().size() == 1 && config.isModify()) {
            showToast(getString(R.string.select_clip_material_count, 1));
            return;
        }
        if (pickAdapter.getItems().size() == 10) {
            showToast(getString(R.string.select_clip_material_count, 10));
            return;
        }
        // The duration is read from the local file, and the library id is kept as a string so the
        // confirm step can pass it on in each MatterEvent.
        MediaInforUtil util = new MediaInforUtil(item.getLocalPath());
        BaseAssetBean material = new BaseAssetBean();
        material.setOriginPath(item.getLocalPath());
        material.setSelect(true);
        material.setForegroundPath(item.getThumb());
        material.setDuration(util.getDuration());
        material.setNetAssetId(item.getId() + "");
        pickAdapter.add(material);
        pickAdapter.notifyDataSetChanged();
        updateConfirmButton();
        if (pickAdapter.getItems().size() > 0) {
            getBinding().tvSelectedCount.setText(getString(R.string.selected_page_num, pickAdapter.getItems().size(), getMaxSelectCount()));
        } else {
            getBinding().tvSelectedCount.setText("");
        }
    }

    /**
     * Tags the camera request with REQUEST_TAKE_PHOTO so onActivityResult can recognise the
     * returning photo; a denied permission does nothing.
     */
    private void launchCamera(Boolean isGranted) {
        if (isGranted) {
            Bundle bundle = new Bundle();
            TakePhotoParam param = new TakePhotoParam(REQUEST_TAKE_PHOTO, 0, "");
            bundle.putSerializable("extra_param_key", param);
            LoginLogic.startForResult(getHostActivity(),  PictureCameraActivity.class, bundle, true, param.getRequestCode());
        }
    }

    /**
     * Returns early when the activity is no longer valid; otherwise asks the system to scan the
     * material's path.
     */
    private void openMaterialFile(final VideoTemplateMaterial material) {
        if (!SystemUtil.isActivityValid(SelectActivity.this)) {
            return;
        }
        SystemUtil.scanFile(material.getPath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model exists only if getFunctionJumpViewModel was called, so it is released
        // only in that case.
        if (jumpViewModel != null) {
            jumpViewModel.release();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_dir:
                showDirChooser();
                break;
            case R.id.btn_local_media:
                showLocalTab();
                break;
            case R.id.btn_net_media:
                showNetTab();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.mCompletedCountTv: {
                // Confirm: each selected asset becomes a MatterEvent with the file's width, height
                // and library id, plus a duration read again from the file and divided by 1000.
                List<BaseAssetBean> selImgs = pickAdapter.getItems();
                List<MatterEvent> videoPath = new ArrayList<>();
                SubEditVideoObject videoObject = new SubEditVideoObject();
                for (BaseAssetBean s : selImgs) {
                    MatterEvent matterEvent = new MatterEvent(s.getOriginPath());
                    MediaInforUtil util = new MediaInforUtil(s.getOriginPath());
                    Size size = util.getVideoSize();
                    matterEvent.setWidth(size.getWidth());
                    matterEvent.setHeight(size.getHeight());
                    matterEvent.setNetAssetId(s.getNetAssetId());
                    matterEvent.setDuration(util.getDuration() / 1000L);
                    // Images get a fixed end time of 15,750,000 in main video mode or 3,150,000
                    // otherwise, while videos end at the duration stored when they were added.
                    if (FileUtil.isImageFile(s.getOriginPath())) {
                        if (config.isMainVideo()) {
                            matterEvent.setEndTime(15750000L);
                        } else {
                            matterEvent.setEndTime(3150000L);
                        }
                    } else {
                        matterEvent.setEndTime((long) s.getDuration());
                    }
                    videoPath.add(matterEvent);
                }
                if (extraObject != null) {
                    videoObject.setTempPath(extraObject.getThumbImageLocal());
                }
                videoObject.setVideoPath(videoPath);
                // 1 marks a modify session, 0 a new one.
                videoObject.setVideoType(config.isModify() ? 1 : 0);
                // Routing: when the config does not ask for a direct jump, the object is returned
                // under RESULT_ASSETS_KEY. With a direct jump, AI video and DIY AI video sources
                // branch on the selection size, and any other source type is handed to the jump
                // view model.
                if (config.isJumpDirect()) {
                    if (config.getFromType() == TargetType.TARGET_AI_VIDEO.getValue()) {
                        // A single AI video pick returns only its path under extra_result_key; an
                        // empty event list shows a generic error and keeps the screen open.
                        if (selImgs.size() == 1) {
                            List<MatterEvent> list = videoObject.getVideoPath();
                            if (list != null && !list.isEmpty()) {
                                MatterEvent event = list.get(0);
                                String path = event.getPath();
                                Intent data = new Intent();
                                data.putExtra("extra_result_key", path);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                showToast(getString(R.string.common_error));
                            }
                        } else {
                            // Several picks follow the cutout setting: 1 starts the cutout puzzle
                            // screen, 2 returns the assets directly, and anything else starts the
                            // puzzle screen. Both screens use request 105, whose OK result
                            // onActivityResult passes back.
                            if (config.getAiVideoCutout() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("extra_param_key", videoObject);
                                LoginLogic.startForResult(this,  AIVideoPuzzleCutoutActivity.class, bundle, true, 105);
                            } else if (config.getAiVideoCutout() == 2) {
                                Intent data = new Intent();
                                data.putExtra(RESULT_ASSETS_KEY, videoObject);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("extra_param_key", videoObject);
                                LoginLogic.startForResult(this,  AiVideoPuzzleActivity.class, bundle, true, 105);
                            }
                        }
                    } else if (config.getFromType() == TargetType.TARGET_DIY_AI_VIDEO.getValue()) {
                        // DIY AI video returns a single pick directly and sends several picks to
                        // the puzzle screen.
                        if (selImgs.size() == 1) {
                            Intent data = new Intent();
                            data.putExtra(RESULT_ASSETS_KEY, videoObject);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_param_key", videoObject);
                            LoginLogic.startForResult(this,  AiVideoPuzzleActivity.class, bundle, true, 105);
                        }
                    } else {
                        getFunctionJumpViewModel().jump(this, config.getFromType(), videoObject);
                    }
                } else {
                    Intent data = new Intent();
                    data.putExtra(RESULT_ASSETS_KEY, videoObject);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs once data has loaded: builds the tabs and opens the album tab. It replaces the confirm
     * and hint texts only when the config gives non-empty ones.
     */
    public void applyConfig() {
        initTabsAndAdapters();
        showLocalTab();
        if (!TextUtils.isEmpty(config.getMultiCompletedText())) {
            getBinding().mCompletedCountTv.setText(config.getMultiCompletedText());
        }
        if (!TextUtils.isEmpty(config.getMultiHintText())) {
            getBinding().tvHint.setText(config.getMultiHintText());
        }
        // The special hint shows only for an exactly-one selection, where both the minimum and the
        // maximum are 1.
        if (!TextUtils.isEmpty(config.getSpecialHintText()) && config.getMaterialMaxCount() == 1 && config.getMaterialMinCount() == 1) {
            getBinding().tvSpecialHint.setVisibility(View.VISIBLE);
            getBinding().tvSpecialHint.setText(config.getSpecialHintText());
        } else {
            getBinding().tvSpecialHint.setVisibility(View.GONE);
        }
        showTime = config.isShowTime();
    }

    /**
     * 请求完合法性监测后返回结果
     */
    @Override
    public void onImageChecked(ImageAtionBean resultAction) {
        if (resultAction == null) {
            showToast(getResources().getString(R.string.check_fail));
            return;
        }
        // A check value of 1 means the image passed. Any other value posts a PhotoItemEvent and
        // shows a dialog with the result's message, or a generic text when that message is empty.
        if (resultAction.getCheck() == 1) {
            onImageCheckPassed();
        } else {
            EventBus.getDefault().post(new PhotoItemEvent());
            /**
             * 弹窗图片出错，请更换图片。
             */
            showCheckFailDialog(TextUtils.isEmpty(resultAction.getMessage()) ? getResources().getString(R.string.common_other) : resultAction.getMessage());
        }
    }


    /**
     * 显示异常提示窗口
     */
    private void showCheckFailDialog(String message) {
        List<DialogConfirm.ChooseItem> data = new ArrayList<>();
        data.add(DialogConfirm.ChooseItem.itemsure);
        // The dialog has one confirm item that only dismisses it; back cancels it, but tapping
        // outside does not.
        new DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(String.format(getResources().getString(R.string.check_fail_hint), message), getResources().getColor(R.color.text_red))
                .setContent("请更换图片", getResources().getColor(R.color.text_red))
                .setItems(data)
                .setOnItemClickListener((chooseDialog, item) -> {
                    chooseDialog.dismissAllowingStateLoss();
                }).build().show(getSupportFragmentManager(), "dialog_image_eror");
    }

    /**
     * 检查通过的时候走到这里
     */
    protected void onImageCheckPassed() {
    }

    /**
     * Returns null when no presenter exists. For images, the file at the path is rotated by its
     * EXIF data after the material is created.
     */
    protected VideoTemplateMaterial createMaterialFromPath(String videoUri) {
        if (presenter != null) {
            VideoTemplateMaterial material = presenter.createMaterial(System.currentTimeMillis(), 0, videoUri);
            if (material.isImg()) {
                BitmapUtil.rotateByExif(videoUri);
            }
            return material;
        }
        return null;
    }

    @Override
    public void onMaterialEdited(PictureEditMaterial materialItem, SubEditVideoObject resultObj) {
    }

    @Override
    public void onMaterialPrepared(String message, PictureEditMaterial materialItem) {

    }

    protected void updateConfirmButton() {
        // Counts only non-empty items, so confirm is enabled once at least the configured minimum
        // is selected; with a minimum of 2 and one item it stays disabled.
        if (pickAdapter.getNonEmptyCount() < config.getMaterialMinCount()) {
            getBinding().mCompletedCountTv.setEnabled(false);
        } else {
            getBinding().mCompletedCountTv.setEnabled(true);
        }
    }

    /**
     * Created lazily on first use; its callbacks forward loading, progress and messages to this
     * activity's own UI methods.
     */
    public FunctionJumpViewModel getFunctionJumpViewModel() {
        if (jumpViewModel == null) {
            jumpViewModel = new FunctionJumpViewModel(new FunctionJumpViewModel.FunctionJumpAction() {
                @Override
                public void hideLoading() {
                    SelectActivity.this.hideLoading();
                }

                @Override
                public void showProgress(int progress) {
                    SelectActivity.this.updateProgress(progress);
                }

                @Override
                public void showMessage(String msg) {
                    SelectActivity.this.showToast(msg);
                }
            });
        }
        return jumpViewModel;
    }

    private void showLocalTab() {
        getBinding().btnNetMedia.setSelected(false);
        getBinding().btnLocalMedia.setSelected(true);
        getBinding().viewPager.setCurrentItem(TAB_LOCAL_INDEX);
    }

    private void showNetTab() {
        getBinding().btnNetMedia.setSelected(true);
        getBinding().btnLocalMedia.setSelected(false);
        getBinding().viewPager.setCurrentItem(TAB_NET_INDEX);
    }

    private void showDirChooser() {
        // A new dialog is created each time with the current folder list, which is still null
        // before media loads; this activity receives its item clicks in onClick.
        dirChooseDialog = new DirChooseDialog(dirInfos, this);
        dirChooseDialog.show(getSupportFragmentManager(), "dialog_choose_res");
    }

    @Override
    public void onOpenCamera(int requestCode, ChangeDirEvent event) {
        // The event's media list is kept so a captured photo can later be inserted at its front.
        if (event != null)
            materials = event.getMaterials();
        if (presenter != null) {
            // Camera permission is requested first, and launchCamera runs with the grant result.
            PermissionUtil.request(this, isGranted -> {
                launchCamera(isGranted);
            }, PermissionLists.getCameraPermission());
        }
    }

    /**
     * Folder chosen in the dialog: tells each fragment to switch to that folder's data, shows the
     * folder name on the album button and dismisses the dialog. The position indexes dirInfos, so
     * 0 is the all-media entry.
     */
    @Override
    public void onClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        DirInfo<?> dirInfo = this.dirInfos.get(position);
        if (pagerAdapter != null) {
            ChangeDirEvent event = new ChangeDirEvent((List) dirInfo.getData(), position);
            for (int i1 = 0; i1 < pagerAdapter.getCount(); i1++) {
                Fragment item = pagerAdapter.getItem(i1);
                if (item instanceof OnMediaParentChange) {
                    ((OnMediaParentChange) item).onChangeDir(event);
                }
            }
        }
        getBinding().btnLocalMedia.setText(dirInfo.getDirName());
        if (dirChooseDialog != null) {
            dirChooseDialog.dismiss();
            dirChooseDialog = null;
        }
    }

    protected String getResultPath(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (uri == null) {
            uri = data.getData();
        }
        if (uri == null) {
            return null;
        }
        return FileUtil.isContentUrl(uri.toString()) ? uri.toString() : uri.getPath();
    }

    @Override
    public void showLoadError(String msg) {
        hideLoading();
        showErrorMessage(msg);
        // Cleared so a resume does not reload by itself; the retry button reloads with the same
        // duration range and WebP flag as onResume.
        needsRefresh = false;
        getBinding().btnRetry.setVisibility(View.VISIBLE);
        getBinding().btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needsRefresh = false;
                getPresenter().loadMedia(SelectActivity.this, config.getVideoMinDuration(), config.getVideoMaxDuration(), config.isHasWebp());
            }
        });
    }

    @Override
    public void showDirectories(Map<String, List<VideoTemplateMaterial>> dirsMap, List<VideoTemplateMaterial> all) {
        // An empty result only shows a toast and keeps any earlier folder list.
        if (all.isEmpty()) {
            showToast(R.string.common_cur_data_empty);
            return;
        }
        getBinding().layoutEmpty.setVisibility(View.GONE);
        getBinding().viewPager.setVisibility(View.VISIBLE);
        dirInfos = new ArrayList<>();
        // Each map key is taken as a folder path and shortened to the part after the last slash,
        // so /storage/DCIM/Camera becomes Camera; the first item's path becomes the folder
        // thumbnail.
        for (Map.Entry<String, List<VideoTemplateMaterial>> entry : dirsMap.entrySet()) {
            String key = entry.getKey();
            dirInfos.add(new DirInfo(key.substring(key.lastIndexOf("/") + 1), entry.getValue().size(), entry.getValue().get(0).getPath(), entry.getValue()));
        }
        // The all-media entry goes in front, matching the index 0 that onActivityResult updates
        // after a capture.
        dirInfos.add(0, new DirInfo<List<VideoTemplateMaterial>>(getString(R.string.camera_roll), all.size(), all.get(0).getPath(), all));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the follow-up screens started with request 105 is forwarded
        // unchanged, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 105) {
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("take_photo_path")) {
                    String videoUri = data.getStringExtra("take_photo_path");
                    // Handling a capture needs the file to exist, the pager to be built and the
                    // folder list loaded. A missing folder list returns after the material is
                    // created but before anything is shown.
                    if (FileUtil.isFileExists(videoUri)) {
                        if (pagerAdapter != null) {
                            VideoTemplateMaterial material = createMaterialFromPath(videoUri);
                            if (dirInfos == null || dirInfos.isEmpty()) {
                                return;
                            }
                            //将新增的素材插到第一个位置
                            DirInfo dirInfo = dirInfos.get(0);
                            // Only when the camera request supplied a media list is the capture
                            // prepended to it and the all-media entry's data, thumbnail and size
                            // updated; otherwise that entry is sent unchanged.
                            if (this.materials != null) {
                                this.materials.add(0, material);
                                dirInfo.setData(this.materials);
                                dirInfo.setThumb(material.getPath());
                                dirInfo.setSize(this.materials.size());
                            }
                            // Every fragment is moved to the all-media entry at index 0 and then
                            // given the captured material.
                            ChangeDirEvent event = new ChangeDirEvent((List) dirInfo.getData(), 0);
                            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                Fragment item = pagerAdapter.getItem(i);
                                if (item instanceof OnMediaParentChange) {
                                    OnMediaParentChange onMediaParentChange = (OnMediaParentChange) item;
                                    onMediaParentChange.onChangeDir(event);
                                    onMediaParentChange.onMaterialPicked(material);
                                }
                            }
                        }
                    } else {
                        showToast(R.string.captured_image_not_exist);
                        return;
                    }
                } else {
                    showToast(R.string.captured_image_not_exist);
                    return;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loading so a repeated resume during one load does not start another.
        if (needsRefresh) {
            needsRefresh = false;
            getPresenter().loadMedia(this, config.getVideoMinDuration(), config.getVideoMaxDuration(), config.isHasWebp());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under CONFIG_KEY, the key that parseArguments reads from its arguments.
        if (config != null) {
            outState.putSerializable(CONFIG_KEY, config);
        }
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public ActivitySelectBinding inflateBinding() {
        return ActivitySelectBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the empty layout with the message and hides the pager and the retry button;
     * showLoadError makes the retry button visible again after calling this.
     */
    public void showErrorMessage(String msg) {
        if (getBinding() != null && getBinding().tvEmpty != null) {
            getBinding().tvEmpty.setText(String.valueOf(msg));
        }
        getBinding().btnRetry.setVisibility(View.GONE);
        getBinding().layoutEmpty.setVisibility(View.VISIBLE);
        getBinding().viewPager.setVisibility(View.GONE);
    }
}
