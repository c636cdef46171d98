/*
 * Lets the user pick one image or video from the loaded media and hand it back to the caller,
 * optionally through a crop step. On the first resume, or the first after resetReload, the
 * presenter loads media. The LoadCallback methods move onto the UI thread, where an RxJava chain
 * builds the folder list for the spinner and copies the items into allMedia. Spinner and
 * radio-group changes rebuild the images and videos subsets and refill displayList, the adapter's
 * backing list, in place. A tap on a cell or its checkbox goes through a shared 500 ms debounce,
 * then either returns the item, forwards it to FunctionJumpViewModel, or sends images to UCrop,
 * whose output comes back through onActivityResult.
 */
package com.veldevik.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.veldevik.app.R;
import com.veldevik.app.databinding.ActivityMixSelectBinding;
import com.veldevik.app.mvp.contract.MixSelectContract;
import com.veldevik.app.mvp.presenter.MixSelectPresenter;
import com.veldevik.app.ui.BaseMvpKotlinActivity;
import com.veldevik.app.ui.adapter.MixSelectAdapter;
import com.veldevik.app.ui.model.FunctionJumpViewModel;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.util.mediaSelect.LoadCallback;
import android.graphics.Rect;
import com.veldevik.app.view.itemdecoration.GridItemDecoration;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 素材选择页面controller
 */
public class MixSelectActivity extends BaseMvpKotlinActivity<ActivityMixSelectBinding, MixSelectPresenter> implements MixSelectContract.View, LoadCallback<List<CursorData>>, BaseQuickAdapter.OnItemClickListener<CursorData>, AdapterView.OnItemSelectedListener, BaseQuickAdapter.OnItemChildClickListener<CursorData> {
    /**
     * These keys are read from the saved bundle or the launch intent in parseArguments and written
     * back in onSaveInstanceState; KEY_RESULT_MEDIA instead names the extra that carries the
     * chosen CursorData in the result intent.
     */
    public static final String KEY_RESULT_MEDIA = "result_media";
    public static final String KEY_SELECT_COUNT = "select_count";
    public static final String KEY_NEED_CROP = "need_crop";
    public static final String KEY_NEED_GIF = "need_gif";
    public static final String KEY_JUMP_DIRECT = "jump_direct";
    public static final String KEY_REQUEST_TYPE = "request_type";
    public static final String KEY_IMAGE_IS_FRONT = "IMAGE_IS_FRONT";
    /**
     * Default for requestType when neither the saved bundle nor the intent holds KEY_REQUEST_TYPE.
     */
    public static final int UNSET_VALUE = -1;

    /**
     * Defaults to 1 when the bundle or intent does not supply it, and is saved across recreation.
     */
    int selectCount = 1;

    /**
     * When true, images other than GIFs go through UCrop before being returned.
     */
    private boolean needCrop = false;

    /**
     * Passed to the presenter's loadMedia on each load.
     */
    private boolean needGif = false;

    /**
     * Starts true so the first onResume triggers a load; resetReload sets it again so the next
     * onResume reloads.
     */
    private boolean pendingLoad = true;

    /**
     * When true, returnResult hands the item to the jump view model instead of finishing with a
     * result intent.
     */
    private boolean jumpDirect = false;

    private int requestType = UNSET_VALUE;

    /**
     * When false, the two radio buttons swap labels and content, so choose_photo shows videos and
     * choose_video shows images.
     */
    private boolean imageFirst = true;

    MixSelectAdapter adapter;

    /**
     * The adapter is built on this exact list, so every refresh clears and refills it in place and
     * then calls notifyDataSetChanged; reassigning it would detach it from the grid.
     */
    List<CursorData> displayList;
    /**
     * Full loaded set; folder and type filtering always rebuild images and videos from it.
     */
    List<CursorData> allMedia;

    ArrayList<CursorData> selectedMedia;

    /**
     * Spinner positions map directly to this list: index 0 is the "all" label and the distinct
     * folder names follow.
     */
    List<String> folderNames;

    /**
     * Per-type subsets for the current spinner selection, appended to displayList by addImages and
     * addVideos.
     */
    private List<CursorData> images;
    private List<CursorData> videos;

    private FunctionJumpViewModel jumpViewModel;
    /**
     * Passed to the jump view model and copied into the result intent and the saved state under
     * "extra_function_from_key" when non-null.
     */
    private String functionFromKey;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // The saved bundle takes precedence over the launch intent. Jump and request-type values
        // are only overwritten when their key is present, so otherwise the field defaults stay.
        if (savedInstanceState != null) {
            selectCount = savedInstanceState.getInt(KEY_SELECT_COUNT, 1);
            needCrop = savedInstanceState.getBoolean(KEY_NEED_CROP, false);
            needGif = savedInstanceState.getBoolean(KEY_NEED_GIF, false);
            if (savedInstanceState.containsKey(KEY_JUMP_DIRECT)) {
                jumpDirect = savedInstanceState.getBoolean(KEY_JUMP_DIRECT, jumpDirect);
            }
            if (savedInstanceState.containsKey(KEY_REQUEST_TYPE)) {
                requestType = savedInstanceState.getInt(KEY_REQUEST_TYPE, requestType);
            }
        } else {
            selectCount = getIntent().getIntExtra(KEY_SELECT_COUNT, 1);
            needCrop = getIntent().getBooleanExtra(KEY_NEED_CROP, false);
            needGif = getIntent().getBooleanExtra(KEY_NEED_GIF, false);
            if (getIntent().hasExtra(KEY_JUMP_DIRECT)) {
                jumpDirect = getIntent().getBooleanExtra(KEY_JUMP_DIRECT, jumpDirect);
            }
            if (getIntent().hasExtra(KEY_REQUEST_TYPE)) {
                requestType = getIntent().getIntExtra(KEY_REQUEST_TYPE, requestType);
            }
        }
        // Both values are read through base-class helpers given the saved bundle, with imageFirst
        // defaulting to true.
        imageFirst = getBooleanParam(savedInstanceState, KEY_IMAGE_IS_FRONT, true);
        functionFromKey = getStringParam(savedInstanceState, "extra_function_from_key");
        return super.parseArguments(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        initListeners();
        initRecyclerView();
        // Only the labels swap here; the click and filter handlers consult imageFirst to swap the
        // content to match.
        if (!imageFirst) {
            getBinding().choosePhoto.setText(R.string.text_video);
            getBinding().chooseVideo.setText(R.string.text_photo);
        }
    }

    @Override
    protected void createPresenter() {
        // Creates the presenter only once, so a repeated call keeps the existing instance.
        if (presenter == null) {
            presenter = new MixSelectPresenter();
        }
    }

    /**
     * 绑定监听事件
     *
     */
    private void initListeners() {
        getBinding().backBtn.setOnClickListener((v) -> onBackClick(v));
    }

    /**
     * 返回事件
     *
     * @param v
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // All lists are created here, before any load can finish, because the load callbacks and
        // filters assume they are non-null.
        displayList = new ArrayList<>();
        allMedia = new ArrayList<>();
        images = new ArrayList<>();
        videos = new ArrayList<>();
        folderNames = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        adapter = new MixSelectAdapter(displayList);
        getBinding().recyclerView.setAdapter(adapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows of the view type given by BaseQuickAdapter.Companion.getEMPTY_VIEW() span the full
                // width. The 3 must match the column count of the GridLayoutManager.
                if (adapter.getItemViewType(position) == BaseQuickAdapter.Companion.getEMPTY_VIEW()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        getBinding().recyclerView.addItemDecoration(new GridItemDecoration(10, 10, Color.BLACK));

        // The adapter shows the base_loading layout as its state view until showStateMessage
        // replaces it with a text view.
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(this, R.layout.base_loading);

        adapter.setOnItemClickListener(this);
        // Taps on a cell's checkbox are routed to onClick, and taps on the cell itself to
        // onItemClick.
        adapter.addOnItemChildClickListener(R.id.adapter_mix_select_checkbox, this);

        // Spinner positions are forwarded to onFolderSelected and match indexes in folderNames.
        getBinding().spinner.setOnItemSelectedListener(this);

        getBinding().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch clears displayList and refills it with the type for the pressed
                // button, swapped when imageFirst is false; for example, with imageFirst false,
                // choose_photo appends videos.
                switch (checkedId) {
                    case R.id.choose_photo:
                        // The checked button's text turns white and the other's turns c_0a090f.
                        getBinding().chooseVideo.setTextColor(getResources().getColor(R.color.c_0a090f));
                        getBinding().choosePhoto.setTextColor(getResources().getColor(R.color.white));
                        displayList.clear();

                        if (imageFirst) {
                            addImages();
                        } else {
                            addVideos();
                        }
                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.choose_video:

                        getBinding().choosePhoto.setTextColor(getResources().getColor(R.color.c_0a090f));
                        getBinding().chooseVideo.setTextColor(getResources().getColor(R.color.white));
                        displayList.clear();
                        if (imageFirst) {
                            addVideos();
                        } else {
                            addImages();

                        }
                        adapter.notifyDataSetChanged();

                        break;
                }

            }

        });

    }


    /**
     * 附件spinner选择事件
     *
     * @param parent
     * @param view
     * @param which
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
        onFolderSelected(which);
    }

    /**
     * spinner未选中
     *
     * @param parent
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    /**
     * Shared by both tap handlers. It starts at 0, so the first tap always passes the debounce.
     */
    private long lastClickTime = 0;
    private final long clickIntervalMs = 500;

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<CursorData, ?> adapter, @NonNull View view, int position) {
        long now = System.currentTimeMillis();
        // lastClickTime is shared with onClick, so a second tap within 500 ms (inclusive) of either
        // handler is rejected with a tip.
        if (now - lastClickTime <= clickIntervalMs) {
            showToast(getString(R.string.common_click_quick_tip));
            return;
        }
        lastClickTime = now;

        // position indexes displayList, the adapter's backing list.
        CursorData cursorData = displayList.get(position);
        if (cursorData.getType() == CursorData.TYPE_IMAGE) {
            // An image path without a dot is ignored, and nothing is returned or cropped.
            int dotIndex = cursorData.getPath().lastIndexOf(".");
            if (dotIndex == -1) {
                return;
            }
            if (!needCrop) {
                returnResult(cursorData);
                return;
            } else {
                Rect rectF = BitmapUtil.getImageSize(cursorData.getPath());
                // A null result from BitmapUtil.getImageSize skips cropping and returns the item as is.
                if (rectF == null) {
                    returnResult(cursorData);
                    return;
                }
                float width = rectF.width();
                float height = rectF.height();
                // Caps the longer side at 1280 while keeping the aspect ratio. For example,
                // 2560x1440 gives ratio 1280/2560 = 0.5 and a result of 1280x720, while 1000x800
                // stays unchanged.
                if (height > 1280 || width > 1280) {
                    float ratio = 1280f / Math.max(width, height);
                    width = width * ratio;
                    height = height * ratio;
                }
                // GIFs are returned uncropped even when needCrop is set; the check runs only after
                // the size has been read.
                if (cursorData.getPath().endsWith(".gif")) {
                    returnResult(cursorData);
                    return;
                }
                Log.e("savoin", "裁剪大小:" + width + "===" + height);
                String extensionName = cursorData.getPath().substring(dotIndex);
                String cameraDir = FileUtil.getCameraDir();
                // The crop output goes into the camera directory under the current time in
                // milliseconds with a .png suffix, matching the PNG compression set below.
                String dstPath = cameraDir + File.separator + System.currentTimeMillis() + ".png";

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                options.setCropFrameColor(Color.parseColor("#FF5D5D"));
                options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                options.setCropGridColor(Color.parseColor("#FF5D5D"));
                options.setToolbarWidgetColor(Color.GRAY);
                options.setHideBottomControls(true);


                // The crop frame is locked to the scaled image's aspect ratio and the output is
                // capped at the scaled size; UCrop reports back through onActivityResult with
                // UCrop.REQUEST_CROP.
                UCrop.of(Uri.fromFile(new File(cursorData.getPath())), Uri.fromFile(new File(dstPath))).withAspectRatio(width, height)
                        .withMaxResultSize(((int) width), ((int) height)).withOptions(options).start(this);
            }
        } else if (cursorData.getType() == CursorData.TYPE_VIDEO) {
            returnResult(cursorData);
        }
    }

    @Override
    public void onClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= clickIntervalMs) {
            showToast(getString(R.string.common_click_quick_tip));
            return;
        }
        lastClickTime = now;

        CursorData cursorData = displayList.get(position);
        if (cursorData != null) {
            // A missing file shows the image_no_exist message, which the overridden showToast also
            // puts into the grid's state view.
            if (!FileUtil.isFileExists(cursorData.getPath())) {
                showToast(getString(R.string.image_no_exist));
                return;
            }

            if (cursorData.getType() == CursorData.TYPE_IMAGE) {
                int dotIndex = cursorData.getPath().lastIndexOf(".");
                if (dotIndex == -1) {
                    return;
                }
                if (!needCrop) {
                    returnResult(cursorData);
                    return;
                } else {
                    Rect rectF = BitmapUtil.getImageSize(cursorData.getPath());
                    if (rectF == null) {
                        returnResult(cursorData);
                        return;
                    }
                    float width = rectF.width();
                    float height = rectF.height();
                    if (height > 1280 || width > 1280) {
                        float ratio = 1280f / Math.max(width, height);
                        width = width * ratio;
                        height = height * ratio;
                    }
                    if (cursorData.getPath().endsWith(".gif")) {
                        returnResult(cursorData);
                        return;
                    }
                    Log.e("savoin", "裁剪大小:" + width + "===" + height);
                    String extensionName = cursorData.getPath().substring(dotIndex);
                    String cameraDir = FileUtil.getCameraDir();
                    String dstPath = cameraDir + File.separator + System.currentTimeMillis() + ".png";

                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                    options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    options.setCropFrameColor(Color.parseColor("#FF5D5D"));
                    options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    options.setCropGridColor(Color.parseColor("#FF5D5D"));
                    options.setToolbarWidgetColor(Color.GRAY);
                    options.setHideBottomControls(true);


                    UCrop.of(Uri.fromFile(new File(cursorData.getPath())), Uri.fromFile(new File(dstPath))).withAspectRatio(width, height)
                            .withMaxResultSize(((int) width), ((int) height)).withOptions(options).start(this);
                }
            } else if (cursorData.getType() == CursorData.TYPE_VIDEO) {
                returnResult(cursorData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful crop, the output Uri is turned into a file path and wrapped in a new
        // CursorData typed as an image and stamped with the current time, which is then returned
        // like a picked item.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            String path = FileUtil.getPathFromUri(this, resultUri);
            CursorData needCursorData = new CursorData("0", "crop", path, 0L, "", "", System.currentTimeMillis(), false, 0, 0);
            needCursorData.setType(CursorData.TYPE_IMAGE);
            returnResult(needCursorData);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            showToast(R.string.cropping_image_error, ":" + cropError.getMessage());
        }
    }


    private void returnResult(CursorData cursorData) {
        // In jump mode, the item goes to the view model together with requestType and
        // functionFromKey, and this activity is not finished here.
        if (jumpDirect) {
            getJumpViewModel().jump(this, requestType, functionFromKey, cursorData, null);
            return;
        }
        // Otherwise the item goes back under KEY_RESULT_MEDIA, the function key is added only when
        // non-null, and the activity finishes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_MEDIA, cursorData);
        String currentFunctionFromKey = functionFromKey;
        if (currentFunctionFromKey != null) {
            intent.putExtra("extra_function_from_key", currentFunctionFromKey);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void resetReload() {
        // Marks the media for reloading on the next onResume.
        pendingLoad = true;
    }

    @Override
    public void onLoadSuccess(List<CursorData> data) {
        // Moves to the UI thread because onMediaLoaded touches views and the lists the adapter
        // reads.
        runOnUiThread(() -> onMediaLoaded(data));
    }

    private void onMediaLoaded(List<CursorData> data) {
        hideLoading();
        // A null or empty result only shows the no_find_image message, and allMedia and the
        // spinner are left unchanged.
        if (data != null && data.size() > 0) {
            // Folder names come from the non-empty folder name of each item. groupBy by identity
            // yields one group per distinct value, in first-seen order, so each folder appears
            // once. The subscribe callback (onMediaListReady) runs before any group arrives, so
            // index 0 is always the "all" entry and folders follow from index 1. Errors are
            // swallowed, and then applyFolderList is not reached.
            io.reactivex.Observable.fromArray(data)
                    .flatMap(new Function<List<CursorData>, ObservableSource<Object>>() {
                        @Override
                        public ObservableSource<Object> apply(@io.reactivex.annotations.NonNull final List<CursorData> cursorData) throws Exception {
                            return Observable.create(new ObservableOnSubscribe<Object>() {
                                @Override
                                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> emitter) throws Exception {
                                    // Items with an empty folder name are not emitted, so they get
                                    // no spinner entry but still appear under "all".
                                    for (int i = 0; i < cursorData.size(); i++) {
                                        if (!TextUtils.isEmpty(cursorData.get(i).getFolderName())) {
                                            emitter.onNext(cursorData.get(i).getFolderName());
                                        }
                                    }
                                    emitter.onComplete();
                                }
                            });
                        }
                    }).groupBy(new Function<Object, Object>() {
                @Override
                public Object apply(@io.reactivex.annotations.NonNull Object folderName) throws Exception {
                    return folderName;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GroupedObservable<Object, Object>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull GroupedObservable<Object, Object> observable) throws Exception {
                            collectFolderName(observable);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            applyFolderList();
                        }
                    }, new Consumer<Disposable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            onMediaListReady(data, disposable);
                        }

                    });

        } else {
            showStateMessage(getString(R.string.no_find_image));
        }
    }

    private void collectFolderName(GroupedObservable<Object, Object> observable) throws Exception {
        // A group whose key is the literal "nullpoint" is left out of the spinner list.
        if (!((String) observable.getKey()).equals("nullpoint")) {
            folderNames.add((String) observable.getKey());
        }
    }

    private void applyFolderList() throws Exception {
        // Runs on the main thread after all groups arrive. folderNames already holds the "all"
        // entry, so the spinner is filled, set to index 0, and onFolderSelected(0) is called
        // explicitly to fill the grid.
        if (getBinding() == null) {
            return;
        }
        if (folderNames == null || folderNames.isEmpty()) {
            return;
        }
        getBinding().spinner.attachDataSource(folderNames);
        getBinding().spinner.setSelectedIndex(0);
        onFolderSelected(0);
    }

    private void onMediaListReady(List<CursorData> data, Disposable disposable) throws Exception {
        // Called from the chain's onSubscribe on the thread that subscribes, here the UI thread,
        // so allMedia is replaced and folderNames restarts with the "all" label at index 0 before
        // any folder name is added.
        allMedia.clear();
        allMedia.addAll(data);
        folderNames.clear();
        //spinner适配folder
        folderNames.add(getString(com.veldevik.app.R.string.all_image_video));
    }

    @Override
    public void onError(Throwable e) {
        // Hides the loading state and shows the common_load_failed toast on the UI thread.
        runOnUiThread(() -> showLoadFailed());
    }

    private void showLoadFailed() {
        hideLoading();
        showToast(R.string.common_load_failed);
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Shows the given error text as the grid's state view.
        showStateMessage(errorMsg);
    }

    @Override
    public void showToast(String msg) {
        // Every toast from this activity also replaces the grid's state view with the same text.
        super.showToast(msg);
        showStateMessage(msg);
    }

    public void showStateMessage(String stateMessage) {
        View emptyView = createEmptyView(stateMessage);
        adapter.setStateView(emptyView);
    }

    /**
     * 创建emtpy state view
     *
     * @param text
     * @return
     */
    private View createEmptyView(String text) {
        // Inflates against a throwaway FrameLayout so the root's layout params resolve without
        // attaching the view to it.
        View view = getLayoutInflater().inflate(R.layout.state_empty, new FrameLayout(this), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        AppCompatTextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(text);
        return view;
    }

    /**
     * spinner选择切换
     *
     * @param which 下标
     */
    private void onFolderSelected(int which) {
        // Index 0 means all media: images and videos are rebuilt from allMedia regardless of
        // folder. If neither radio button is checked, displayList stays empty.
        if (which == 0) {
            //全部
            images.clear();
            videos.clear();
            displayList.clear();

            for (int i = 0; i < allMedia.size(); i++) {
                if (CursorData.TYPE_IMAGE == allMedia.get(i).getType()) {
                    images.add(allMedia.get(i));
                } else if (CursorData.TYPE_VIDEO == allMedia.get(i).getType()) {
                    videos.add(allMedia.get(i));
                }
            }
            if (R.id.choose_photo == getBinding().radioGroup.getCheckedRadioButtonId()) {
                if (imageFirst) {
                    addImages();
                } else {
                    addVideos();
                }
            } else if (R.id.choose_video == getBinding().radioGroup.getCheckedRadioButtonId()) {
                if (!imageFirst) {
                    addImages();
                } else {
                    addVideos();
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // Guards against spinner positions beyond the folder list.
        if (which >= folderNames.size()) {
            return;
        }
        filterByFolder(folderNames.get(which));
    }

    /**
     * 过滤
     *
     * @param folder
     */
    private void filterByFolder(String folder) {
        if (allMedia == null) {
            return;
        }
        displayList.clear();
        images.clear();
        videos.clear();
        // Only items whose folder name equals the selected folder name are kept, split by type 257/256 as
        // for "all".
        for (int i = 0; i < allMedia.size(); i++) {
            if (TextUtils.equals(folder, allMedia.get(i).getFolderName())) {
                if (CursorData.TYPE_IMAGE == allMedia.get(i).getType()) {
                    images.add(allMedia.get(i));
                } else if (CursorData.TYPE_VIDEO == allMedia.get(i).getType()) {
                    videos.add(allMedia.get(i));
                }
            }
        }

        if (R.id.choose_photo == getBinding().radioGroup.getCheckedRadioButtonId()) {
            if (imageFirst) {
                addImages();
            } else {
                addVideos();
            }
        } else if (R.id.choose_video == getBinding().radioGroup.getCheckedRadioButtonId()) {
            if (!imageFirst) {
                addImages();
            } else {
                addVideos();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加图片
     */
    private void addImages() {
        // Appends to displayList, so callers clear it first; when there are no images, the
        // no_find_image message becomes the state view instead.
        if (images != null && images.size() > 0) {
            displayList.addAll(images);
        } else {
            showStateMessage(getString(R.string.no_find_image));
        }
    }

    /**
     * 添加视频
     */
    private void addVideos() {
        // Appends to displayList like addImages; when there are no videos, the no_find_video
        // message becomes the state view.
        if (videos != null && videos.size() > 0) {
            displayList.addAll(videos);
        } else {
            showStateMessage(getString(R.string.no_find_video));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar home button acts like the back button, and the event still goes on to
            // the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes do not start another load until
        // resetReload sets it again.
        if (pendingLoad) {
            pendingLoad = false;
            getPresenter().loadMedia(this, needGif);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match those read back in parseArguments, so a recreated page keeps its count, crop, GIF,
        // jump and function-key options.
        outState.putInt(KEY_SELECT_COUNT, selectCount);
        outState.putBoolean(KEY_NEED_CROP, needCrop);
        outState.putBoolean(KEY_NEED_GIF, needGif);
        outState.putBoolean(KEY_JUMP_DIRECT, jumpDirect);
        outState.putInt(KEY_REQUEST_TYPE, requestType);
        String currentFunctionFromKey = functionFromKey;
        if (currentFunctionFromKey != null) {
            outState.putString("extra_function_from_key", currentFunctionFromKey);
        }
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public ActivityMixSelectBinding inflateBinding() {
        // Supplies the view binding the base class uses for getBinding().
        return ActivityMixSelectBinding.inflate(getLayoutInflater());
    }

    private FunctionJumpViewModel getJumpViewModel() {
        // Created lazily on the first jump. Its callbacks route loading, progress and messages
        // back to this activity, and messages also become the grid's state view through showToast.
        if (jumpViewModel == null) {
            jumpViewModel = new FunctionJumpViewModel(new FunctionJumpViewModel.FunctionJumpAction() {
                @Override
                public void hideLoading() {
                    MixSelectActivity.this.hideLoading();
                }

                @Override
                public void showProgress(int progress) {
                    updateProgress(progress);
                }

                @Override
                public void showMessage(String message) {
                    showToast(message);
                }
            });
        }
        return jumpViewModel;
    }

    @Override
    protected void onDestroy() {
        // Detaches the spinner listeners, clears the lists and releases the jump view model before
        // the base class tears down.
        if (getBinding().spinner != null) {
            getBinding().spinner.setOnItemSelectedListener(null);
            getBinding().spinner.addOnItemClickListener(null);
        }
        if (folderNames != null) {
            folderNames.clear();
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
        }
        if (displayList != null) {
            displayList.clear();
        }
        if (jumpViewModel != null) {
            jumpViewModel.release();
        }
        super.onDestroy();
    }

}
