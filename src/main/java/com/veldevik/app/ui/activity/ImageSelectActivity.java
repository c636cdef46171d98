/*
 * Lets the user pick one image from device media, a camera shot, a generated solid-color image or
 * a material panel, then optionally runs a face check and a crop before returning the choice or
 * jumping on. onResume asks the presenter to load media; the result is grouped by folder name with
 * RxJava, which fills allList, folderNames and the spinner, and filterByFolderIndex copies the
 * chosen folder into displayList, the list the grid adapter holds. A tap passes a shared 500 ms
 * debounce into onItemTapped, then goes to the camera, to presenter.checkFace and onCheckResult,
 * or straight to cropOrReturn. cropOrReturn either starts UCrop or calls returnResult, and
 * onActivityResult turns crop and camera outputs back into returnResult. Options come from the
 * intent or saved state in parseArguments, and onSaveInstanceState writes them back under the same
 * keys.
 */
package com.veldevik.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.veldevik.app.R;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.TakePhotoParam;
import com.veldevik.app.common.ad.AdConstant;
import com.veldevik.app.databinding.ActivityImageSelectBinding;
import com.veldevik.app.mvp.contract.ImageSelectContract;
import com.veldevik.app.mvp.presenter.ImageSelectPresenter;
import com.veldevik.app.ui.BaseMvpKotlinActivity;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.adapter.MixSelectAdapter;
import com.veldevik.app.ui.dialog.DialogConfirm;
import com.veldevik.app.ui.fragment.ImageMaterialFragment;
import com.veldevik.app.ui.model.FunctionJumpViewModel;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.common.AppFunctionSwitch;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.util.mediaSelect.LoadCallback;
import android.graphics.Rect;
import com.veldevik.app.view.itemdecoration.GridItemDecoration;
import com.hjq.permissions.permission.PermissionLists;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for media loading, grid taps, checkbox taps, spinner selection
 * and material picks, so every selection path ends in the same methods of this class.
 */
public class ImageSelectActivity
        extends BaseMvpKotlinActivity<ActivityImageSelectBinding, ImageSelectPresenter>
        implements ImageSelectContract.View,
        LoadCallback<List<CursorData>>,
        BaseQuickAdapter.OnItemClickListener<CursorData>,
        AdapterView.OnItemSelectedListener,
        ImageMaterialFragment.OnMaterialItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener<CursorData> {
    /**
     * Extra keys shared by callers, parseArguments and onSaveInstanceState; EXTRA_RESULT_MEDIA is
     * the key for the chosen item in the returned Intent.
     */
    public static final String EXTRA_RESULT_MEDIA   = "result_media";
    public static final String EXTRA_NEED_CAMERA    = "need_camera";
    public static final String EXTRA_NEED_CROP      = "need_crop";
    public static final String EXTRA_NEED_GIF       = "need_gif";
    public static final String EXTRA_NEED_MATERIAL  = "need_material";
    public static final String EXTRA_REQUEST_WIDTH  = "request_width";
    public static final String EXTRA_REQUEST_HEIGHT = "request_height";
    public static final String EXTRA_NEED_VIDEO     = "need_video";
    public static final String EXTRA_JUMP_DIRECT    = "jump_direct";
    public static final String EXTRA_REQUEST_TYPE   = "request_type";
    public static final String EXTRA_NEED_AUDIT     = "need_audit";
    public static final String EXTRA_NEED_CHECKFACE = "need_checkface";
    public static final String EXTRA_NEED_CHECKFACE_NUM = "need_checkface_num";
    public static final String EXTRA_REQUEST_EXTRA_DATA = "REQUEST_EXTRA_DATA";
    public static final String EXTRA_SHOW_AI_DANCING_TIP = "show_ai_dancing_tip";

    /**
     * Marks requestWidth, requestHeight and requestType as not supplied; cropOrReturn only uses
     * the requested size when both dimensions are above zero.
     */
    public static final int NO_VALUE = -1;
    /**
     * Divides the fixed 720 px width to get the height of a generated color image: 1.0 gives
     * 720x720 and 0.5 gives 720x1440.
     */
    private float imageScale = 1.0F;

    private boolean needCamera = false;
    private boolean needCheckface = false;
    private boolean needCrop = false;
    private boolean needGif = false;
    private boolean needMaterial = false;
    /**
     * A value above zero sends each tapped gallery image through the presenter's face check before
     * crop or return; it is also passed to the camera screen.
     */
    private int checkfaceNum = 0;
    private int requestWidth = NO_VALUE;
    private int requestHeight = NO_VALUE;
    private boolean needVideo;
    /**
     * When true, returnResult hands the item to FunctionJumpViewModel instead of finishing with a
     * result.
     */
    private boolean jumpDirect = false;
    private int requestType = NO_VALUE;
    private boolean needAudit = false;
    private FunctionJumpViewModel functionJumpViewModel;
    private Serializable extraData;
    private String functionFromKey;
    private boolean showAiTip = false;
    /**
     * Minimum gap between accepted taps, shared by onItemClick and onClick through lastClickTime.
     */
    private final long clickIntervalMs = 500L;
    private long lastClickTime = 0L;
    /**
     * The item whose face check is pending; onCheckResult uses it because the callback's position
     * is not looked up again.
     */
    private CursorData checkingItem;

    private QuickAdapterHelper adapterHelper;
    /**
     * Holds displayList by reference, so any change to displayList is followed by
     * notifyDataSetChanged.
     */
    BaseQuickAdapter adapter;
    /**
     * The folder currently shown, with an optional camera tile at index 0.
     */
    List<CursorData> displayList;
    /**
     * Every loaded item; filters copy from here into displayList and never change it.
     */
    List<CursorData> allList;
    ArrayList<CursorData> selectedList;
    /**
     * Spinner entries: index 0 is the "all pictures" label and later indexes are distinct folder
     * names in first-seen order, so a spinner position maps directly to an index here.
     */
    List<String> folderNames;

    private View createEmptyView(String message) {
        // A throwaway FrameLayout supplies layout params while attachToRoot stays false, so the
        // view is returned detached and the adapter can host it as its state view.
        View view = getLayoutInflater().inflate(R.layout.state_empty, new FrameLayout(this), false);
        // swallow clicks on the empty view
        view.setOnClickListener(v -> {
        });
        AppCompatTextView lable = view.findViewById(R.id.empty_tv);
        lable.setText(message);
        return view;
    }

    /**
     * Created lazily on first jump; the callbacks forward the model's loading, progress and
     * message events to this activity, and onDestroy releases it only if it was created.
     */
    private FunctionJumpViewModel getFunctionJumpViewModel() {
        if (functionJumpViewModel == null) {
            functionJumpViewModel = new FunctionJumpViewModel(new FunctionJumpViewModel.FunctionJumpAction() {
                @Override
                public void hideLoading() {
                    ImageSelectActivity.this.hideLoading();
                }

                @Override
                public void showProgress(int progress) {
                    updateProgress(progress);
                }

                @Override
                public void showMessage(String msg) {
                    showToast(msg);
                }

            });
        }
        return functionJumpViewModel;
    }

    /**
     * Index 0 restores the full list, other indexes are mapped through folderNames, and an index
     * past its end changes nothing. The early return covers spinner events that fire before
     * initRecyclerView has built the lists.
     */
    private void filterByFolderIndex(int index) {
        if (displayList == null || adapter == null || folderNames == null) {
            return;
        }
        if (index == 0) {
            displayList.clear();
            displayList.addAll(allList);
            // The camera tile is added after the copy so it lands at position 0 whatever the
            // folder contents are.
            if (needCamera) {
                displayList.add(0, new CursorData(CursorData.TYPE_CAMERA));
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (index < folderNames.size()) {
            filterByFolder(folderNames.get(index));
        }
    }

    /**
     * Keeps items whose folder name equals the argument exactly; TextUtils.equals treats two nulls
     * as equal. Choosing folder "B" from items in A, B and B shows two images, plus the camera
     * tile if enabled.
     */
    private void filterByFolder(String folder) {
        if (allList == null) {
            return;
        }
        displayList.clear();
        for (int i = 0; i < allList.size(); i++) {
            if (TextUtils.equals(folder, allList.get(i).getFolderName())) {
                displayList.add(allList.get(i));
            }
        }
        if (needCamera) {
            displayList.add(0, new CursorData(CursorData.TYPE_CAMERA));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Three columns. A view type equal to BaseQuickAdapter.Companion.getEMPTY_VIEW() spans the whole row;
     * every other cell takes one column.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Captured once so the lookup returns the full row width for the empty or state view.
        int spanCount = manager.getSpanCount();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                if (viewType == BaseQuickAdapter.Companion.getEMPTY_VIEW()) {
                    return spanCount;
                }
                return 1;
            }
        });
        getBinding().imageSelectList.setLayoutManager(manager);
        getBinding().imageSelectList.addItemDecoration(
                new GridItemDecoration(
                (int) getResources().getDimension(R.dimen.dp_1),
                (int) getResources().getDimension(R.dimen.dp_1),
                -1));

        // The lists must exist before the adapter is built, because MixSelectAdapter keeps this
        // same displayList instance.
        displayList = new ArrayList<>();
        allList = new ArrayList<>();
        folderNames = new ArrayList<>();
        selectedList = new ArrayList<>();
        adapter = new MixSelectAdapter(displayList);
        // The helper wraps the grid adapter so initView can later append the footer adapter; the
        // RecyclerView gets the helper's combined adapter, not the raw one.
        adapterHelper = new QuickAdapterHelper.Builder(adapter).build();
        getBinding().imageSelectList.setAdapter(adapterHelper.getAdapter());
        // The loading layout shows until showStateMessage replaces it with a message view or the
        // list fills.
        adapter.setStateViewLayout(this, R.layout.base_loading);
        adapter.setStateViewEnable(true);
        adapter.setOnItemClickListener(this);
        // Only taps on the item's checkbox reach onClick, which applies the same debounce and path
        // as a whole-item tap.
        adapter.addOnItemChildClickListener(R.id.adapter_mix_select_checkbox, this);
        getBinding().imageSelectSpinner.setOnItemSelectedListener(this);
        // Tapping the spinner returns from the material panel: it hides the panel and its marker
        // and swaps the text and arrow colors back. onMaterialPanelOpen does the reverse.
        getBinding().imageSelectSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().flMaterial.setVisibility(View.GONE);
                getBinding().vMaterial.setVisibility(View.GONE);
                getBinding().imageSelectSpinner.getArrowDrawable()
                        .setColorFilter(Color.parseColor("#FFFFFF"),PorterDuff.Mode.SRC_IN);
                getBinding().vImageSelectSpinner.setVisibility(View.VISIBLE);
                getBinding().tvMaterial.setTextColor(Color.parseColor("#FF7D808D"));
                getBinding().imageSelectSpinner.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });

        // While showAiTip is set, the tip is hidden during scrolling and shown again when
        // scrolling stops; after onAiTipClose clears the flag the listener leaves it alone.
        getBinding().imageSelectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(showAiTip && getBinding().aiDanceTipLayout != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滑动停止时重新显示提示
                        getBinding().aiDanceTipLayout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().aiDanceTipLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The material tab and the spinner underline appear only when the caller asked for material
     * and AppFunctionSwitch.materialEnabled is also on.
     */
    private void updateMaterialVisibility() {
        boolean materialOpen = AppFunctionSwitch.materialEnabled;
        if (needMaterial && materialOpen) {
            getBinding().tvMaterial.setVisibility(View.VISIBLE);
            getBinding().vImageSelectSpinner.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvMaterial.setVisibility(View.GONE);
            getBinding().vImageSelectSpinner.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ActivityImageSelectBinding inflateBinding() {
        return ActivityImageSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void createPresenter() {
        // Builds the presenter only once, so a repeat call keeps the existing instance.
        if(presenter == null) {
            presenter = new ImageSelectPresenter();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    /**
     * Besides the toast, the same text becomes the grid's state view, so any message passed here
     * also replaces the loading or empty view.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        showStateMessage(msg);
    }

    /**
     * Starts true so the first onResume loads media; onResume clears it, and resetReload sets it
     * again to trigger one more load on the next resume.
     */
    private boolean needReload = true;
    @Override
    public void resetReload() {
        needReload = true;
    }

    /**
     * Turns a color entry into a real PNG and sends it through the normal crop or return path. A
     * blank path means the entry is skipped.
     */
    @Override
    public void onColorSelected(CursorData colorItem) {
        if(Utils.isBlank(colorItem.getPath())) return;

        String pureColorValue = "#ffffff";
        // The folder name carries the color when it parses as a hex color; otherwise the "#ffffff"
        // default is used.
        if(Utils.isHexColor(colorItem.getFolderName())){
            pureColorValue = colorItem.getFolderName();
        }

        // With imageScale 1.0 the file is "<color>720.png" in the color directory, so each color
        // and height pair is drawn once and reused after that.
        int height = (int) (720 / imageScale);
        String targetPath = FileUtil.getColorImageDir()
                + File.separator
                + pureColorValue
                + height
                + ".png";

        if(FileUtil.isFileExists(targetPath)){
            colorItem.setPath(targetPath);
        }else{

            Bitmap bitmap = Bitmap.createBitmap(720, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.parseColor(pureColorValue));
            BitmapUtil.saveBitmap(bitmap, targetPath);
            colorItem.setPath(targetPath);
        }

        // The item carries the scale and a color-image flag so later consumers can tell it apart
        // from a photo.
        colorItem.setScale(imageScale);

        colorItem.setColorImage(true);

        cropOrReturn(colorItem);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * A file counts as usable only if it exists, is readable and has a length other than zero.
     */
    private boolean isFileValid(String path) {
        File file = new File(path);
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        long fileSize = file.length();
        return fileSize != 0;
    }

    private void showLoadFailed() {
        hideLoading();
        showStateMessage(getString(R.string.common_load_failed));
    }

    /**
     * Builds a new view for each message and installs it as the adapter's state view.
     */
    public void showStateMessage(String message) {
        View emptyView = createEmptyView(message);
        adapter.setStateView(emptyView);
    }

    /**
     * Reads each option from the saved state when there is one, otherwise from the launching
     * Intent. jumpDirect, requestType and needAudit are overwritten only when their key is
     * present, so a missing key keeps the field's default. super.parseArguments runs last and its
     * result is returned.
     */
    @Override
    protected boolean parseArguments(@Nullable Bundle savedInstanceState) {
        needCheckface = getBooleanParam(savedInstanceState, EXTRA_NEED_CHECKFACE, needCheckface);
        checkfaceNum = getIntParam(savedInstanceState, EXTRA_NEED_CHECKFACE_NUM, checkfaceNum);
        needCamera = getBooleanParam(savedInstanceState, EXTRA_NEED_CAMERA, needCamera);
        if (savedInstanceState != null) {
            needCrop = savedInstanceState.getBoolean(EXTRA_NEED_CROP, false);
            needGif = savedInstanceState.getBoolean(EXTRA_NEED_GIF, false);
            requestWidth = savedInstanceState.getInt(EXTRA_REQUEST_WIDTH, NO_VALUE);
            needMaterial = savedInstanceState.getBoolean(EXTRA_NEED_MATERIAL, false);
            requestHeight = savedInstanceState.getInt(EXTRA_REQUEST_HEIGHT, NO_VALUE);
            needVideo = savedInstanceState.getBoolean(EXTRA_NEED_VIDEO, false);
            if (savedInstanceState.containsKey(EXTRA_JUMP_DIRECT)) {
                jumpDirect = savedInstanceState.getBoolean(EXTRA_JUMP_DIRECT, jumpDirect);
            }
            if (savedInstanceState.containsKey(EXTRA_REQUEST_TYPE)) {
                requestType = savedInstanceState.getInt(EXTRA_REQUEST_TYPE, requestType);
            }
            if (savedInstanceState.containsKey(EXTRA_NEED_AUDIT)) {
                needAudit = savedInstanceState.getBoolean(EXTRA_NEED_AUDIT, false);
            }
        } else {
            needCrop = getIntent().getBooleanExtra(EXTRA_NEED_CROP, false);
            needGif = getIntent().getBooleanExtra(EXTRA_NEED_GIF, false);
            needMaterial = getIntent().getBooleanExtra(EXTRA_NEED_MATERIAL, false);
            requestWidth = getIntent().getIntExtra(EXTRA_REQUEST_WIDTH, NO_VALUE);
            requestHeight = getIntent().getIntExtra(EXTRA_REQUEST_HEIGHT, NO_VALUE);
            needVideo = getIntent().getBooleanExtra(EXTRA_NEED_VIDEO, false);
            if (getIntent().hasExtra(EXTRA_JUMP_DIRECT)) {
                jumpDirect = getIntent().getBooleanExtra(EXTRA_JUMP_DIRECT, jumpDirect);
            }
            if (getIntent().hasExtra(EXTRA_REQUEST_TYPE)) {
                requestType = getIntent().getIntExtra(EXTRA_REQUEST_TYPE, requestType);
            }
            if (getIntent().hasExtra(EXTRA_NEED_AUDIT)) {
                needAudit = getIntent().getBooleanExtra(EXTRA_NEED_AUDIT, false);
            }
        }
        // Read after the branch for both sources; returnResult forwards these to the jump view
        // model or the result Intent.
        extraData = getSerializableParam(savedInstanceState, EXTRA_REQUEST_EXTRA_DATA);
        functionFromKey = getStringParam(savedInstanceState, "extra_function_from_key");
        showAiTip= getBooleanParam(savedInstanceState, EXTRA_SHOW_AI_DANCING_TIP, false);
        return super.parseArguments(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // initRecyclerView must run before the tip block below, which needs adapterHelper to
        // append the footer.
        initEmptyHook();
        initRecyclerView();
        updateMaterialVisibility();
        getBinding().back.setOnClickListener(this::onBackClick);
        getBinding().tvMaterial.setOnClickListener(this::onMaterialPanelOpen);
        getBinding().aiDanceTipClose.setOnClickListener(this::onAiTipClose);
        // onAdLoaded runs only when AdConstant reports that ads may be shown.
        if (AdConstant.getInstance().canShowAd()) {
            onAdLoaded();
        }

        // With the tip enabled, a blank footer is appended after the grid items.
        if(showAiTip){
            getBinding().aiDanceTipLayout.setVisibility(View.VISIBLE);
            if(adapter != null) {
                adapterHelper.addAfterAdapter(new DanceFooterAdapter());
            }
        }
    }

    /**
     * A single-item adapter that adds one empty, full-width row 200dp tall after the grid; it
     * binds no data.
     */
    public class DanceFooterAdapter extends BaseSingleItemAdapter<Object, DanceFooterAdapter.VH> {

        public class VH extends RecyclerView.ViewHolder {
            public VH(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        protected VH onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_200)));
            return new DanceFooterAdapter.VH(view);
        }

        @Override
        protected void onBindViewHolder(@NonNull VH holder, @Nullable Object item) {
        }
    }

    private void initEmptyHook() {
    }

    public void onAdLoaded() {
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * commitNow adds the fragment synchronously, so findFragmentById finds it on the next tap and
     * the fragment is added only once.
     */
    private void onMaterialPanelOpen(View v) {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_material) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_material, new ImageMaterialFragment()).commitNow();
        }
        getBinding().flMaterial.setVisibility(View.VISIBLE);
        getBinding().vMaterial.setVisibility(View.VISIBLE);
        getBinding().imageSelectSpinner.getArrowDrawable()
                .setColorFilter(Color.parseColor("#FF7D808D"),PorterDuff.Mode.SRC_IN);
        getBinding().vImageSelectSpinner.setVisibility(View.GONE);
        getBinding().tvMaterial.setTextColor(Color.parseColor("#FF23294B"));
        getBinding().imageSelectSpinner.setTextColor(Color.parseColor("#FF7D808D"));
    }

    /**
     * Clearing showAiTip also stops the scroll listener from showing the tip again.
     */
    private void onAiTipClose(View v) {
        getBinding().aiDanceTipLayout.setVisibility(View.GONE);
        showAiTip = false;
    }

    /**
     * The loader may call back off the main thread, so grouping is posted to the UI thread.
     */
    @Override
    public void onLoadSuccess(List<CursorData> result) {
        runOnUiThread(() -> buildFolderGroups(result));
    }

    /**
     * Leaving needReload false means a later onResume does not retry until resetReload is called.
     */
    @Override
    public void onLoadFailed(String errorMessage) {
        needReload = false;
        showStateMessage(errorMessage);
        needReload = false;
    }

    /**
     * Hides loading and shows the no-picture message when the result is null or empty. Otherwise
     * it emits every non-empty folder name and groupBy yields one group per distinct name.
     * subscribe is called on the UI thread, so the onSubscribe callback onListLoaded runs first
     * and resets allList and folderNames. Each group then goes to addFolderName, and completion
     * calls onFoldersReady on the main thread. Folders A, B, A give [all pictures, A, B].
     */
    private void buildFolderGroups(List<CursorData> result) {
        hideLoading();
        if (result == null || result.size() <= 0) {
            showStateMessage(getString(R.string.no_picture));
            return;
        }
        Observable.fromArray(new List[]{result})
                .flatMap(cursorData -> Observable.create(emitter -> {
                    if (cursorData != null) {
                        for (int i = 0; i < cursorData.size(); i++) {
                            if (cursorData.get(i) != null
                                    && !TextUtils.isEmpty(((CursorData) cursorData.get(i)).getFolderName())) {
                                emitter.onNext(((CursorData) cursorData.get(i)).getFolderName());
                            }
                        }
                    }
                    emitter.onComplete();
                }))
                .groupBy(s -> s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folderGroup -> addFolderName(folderGroup), throwable -> {
                }, () -> onFoldersReady(), disposable -> onListLoaded(result, disposable));
    }

    /**
     * Appends one spinner entry per distinct folder; a null group or the key "nullpoint" adds
     * nothing.
     */
    private void addFolderName(GroupedObservable folderGroup) throws Exception {
        if (folderGroup == null || "nullpoint".equals(folderGroup.getKey())) {
            return;
        }
        if (folderNames != null) {
            folderNames.add((String) folderGroup.getKey());
        }
    }

    /**
     * Binds the spinner and fills the grid with index 0, so a new load always starts on the "all
     * pictures" view.
     */
    private void onFoldersReady() throws Exception {
        if (getBinding() == null || folderNames == null || folderNames.isEmpty()) {
            return;
        }
        getBinding().imageSelectSpinner.attachDataSource(folderNames);
        getBinding().imageSelectSpinner.setSelectedIndex(0);
        filterByFolderIndex(0);
    }

    /**
     * Runs before any folder group arrives. It replaces allList with the fresh result and resets
     * folderNames to the single "all pictures" label, so a reload does not stack old entries.
     */
    private void onListLoaded(List<CursorData> result, Disposable disposable) throws Exception {
        if (allList == null || folderNames == null) {
            return;
        }
        allList.clear();
        allList.addAll(result);
        folderNames.clear();
        folderNames.add(getString(R.string.all_picture));
    }

    /**
     * Presenter errors may arrive off the UI thread; the failure text becomes the grid's state
     * view.
     */
    @Override
    public void onError(Throwable throwable) {
        runOnUiThread(() -> showLoadFailed());
    }

    /**
     * Accepts at most one tap per 500 ms, shared with the checkbox handler onClick. The boundary is
     * inclusive, and lastClickTime only moves on an accepted tap. Taps at 1000, 1400 and 1600 ms:
     * the second is rejected, and the third is accepted because 600 > 500.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<CursorData, ?> baseQuickAdapter, @NonNull View view, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime <= clickIntervalMs) {
            showToast(getString(R.string.common_click_quick_tip));
            return;
        }
        // 点击item   选中
        // 点击相机
        if (displayList == null
                || (position < 0 || position >= displayList.size())
                || displayList.get(position) == null) {
            showToast(R.string.common_opt_fail);
            return;
        }
        lastClickTime = currentTimeMillis;
        onItemTapped(position);
    }

    /**
     * The camera tile asks for camera permission and, once granted, opens the camera screen for a
     * result; onActivityResult handles request code 102 as the camera result. A gallery image must
     * pass isFileValid first. Then it waits for the face check when checkfaceNum is positive, or
     * goes straight to crop or return.
     */
    private void onItemTapped(int index) {
        CursorData item = displayList.get(index);
        if (item.getType() == CursorData.TYPE_CAMERA) {
            PermissionUtil.request(
                    this,
                    new PermissionUtil.PermissionResult() {
                        @Override
                        public void onResult(Boolean isGranted) {
                            if (isGranted) {
                                Bundle param = new Bundle();
                                TakePhotoParam requestParam = new TakePhotoParam(
                                        102,
                                        checkfaceNum,
                                        "");
                                param.putSerializable("extra_param_key", requestParam );
                                LoginLogic.startForResult(getHostActivity(), PictureCameraActivity.class, param,true,requestParam.getRequestCode());
                            }
                        }
                    },
                    PermissionLists.getCameraPermission());
            return;
        }
        if (!isFileValid(item.getPath())) {
            showToast(getString(R.string.image_no_exist));
            return;
        }
        // The pending item is kept in checkingItem; if there is no presenter the tap ends here
        // with no result.
        if(checkfaceNum>0){
            checkingItem = item;
            if(presenter!=null) presenter.checkFace(item, index, checkfaceNum);
            return;
        }
        cropOrReturn(item);
    }

    /**
     * Without crop the item is returned as is, and so is any image whose size cannot be read. The
     * aspect ratio is the requested size when both values are positive; otherwise the image size
     * is scaled so the longer side is at most 1280. A 4000x3000 image uses 1280 over 4000, which
     * is 0.32, and gives 1280x960; 800x600 is left alone.
     */
    private void cropOrReturn(CursorData item) {
        if (!needCrop) {
            returnResult(item);
            return;
        }

        Rect rect = BitmapUtil.getImageSize(item.getPath());
        if(rect == null){
            returnResult(item);
            return;
        }
        float ratioX = rect.width();
        float ratioY = rect.height();
        if (requestWidth > 0 && requestHeight > 0) {
            ratioX = requestWidth;
            ratioY = requestHeight;
        }else{
            if (ratioY > 1280 || ratioX > 1280) {
                float ratioScale = ((float) 1280) / Math.max(ratioX, ratioY);
                ratioX = ratioScale * ratioX;
                ratioY = ratioScale * ratioY;
            }
        }

        // GIFs are returned uncropped, after the size has been measured.
        if(item.getPath().endsWith(".gif")){
            returnResult(item);
            return;
        }

        // The crop output is a new PNG named by the current time; the same numbers cap the result
        // size, so a 1280x960 ratio also means at most 1280x960 pixels. onActivityResult receives
        // the outcome under UCrop.REQUEST_CROP.
        String destinationPath = FileUtil.getCropDir() + File.separator + System.currentTimeMillis() + ".png";
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        options.setCropFrameColor(getResources().getColor(R.color.colorAccent));
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setCropGridColor(getResources().getColor(R.color.colorAccent));
        options.setToolbarWidgetColor(getResources().getColor(R.color.theme_text_black));
        options.setHideBottomControls(true);
        UCrop.of(Uri.fromFile(new File(item.getPath())),
                Uri.fromFile(new File(destinationPath)))
                .withAspectRatio(ratioX, ratioY)
                .withMaxResultSize((int) ratioX, (int) ratioY)
                .withOptions(options)
                .start(this);

    }

    /**
     * With jumpDirect the view model takes over and this activity stays open; otherwise the item
     * is returned with RESULT_OK under EXTRA_RESULT_MEDIA, along with the function key when it is
     * set, and the activity finishes.
     */
    private void returnResult(CursorData item) {
        if (jumpDirect) {
            getFunctionJumpViewModel().jump(this, requestType, functionFromKey, item, extraData);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_MEDIA, item);
        if (functionFromKey != null) {
            data.putExtra("extra_function_from_key", functionFromKey);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * One confirm button that dismisses the dialog; the failure reason is formatted into the
     * title.
     */
    private void showCheckFailDialog(String message) {
        List<DialogConfirm.ChooseItem> chooseItems = new ArrayList<>();
        chooseItems.add(DialogConfirm.ChooseItem.itemsure);
        DialogConfirm confirmMessage = new DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(String.format(getResources().getString(R.string.check_fail_hint), message), getResources().getColor(R.color.text_red))
                .setContent(getString(com.veldevik.app.R.string.please_change_the_picture), getResources().getColor(R.color.text_red))
                .setItems(chooseItems)
                .setOnItemClickListener((fragment, item) -> fragment.dismissAllowingStateLoss())
                .build();
        confirmMessage.show(getSupportFragmentManager(), "dialog_image_eror");
    }
    /**
     * A successful crop becomes a new CursorData named "crop" that points at the UCrop output
     * file. A crop error shows UCrop's message whatever the request code. A camera result with
     * request code 102 is returned only if "take_photo_path" names a file that exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == UCrop.REQUEST_CROP) {
            String headFilePath = FileUtil.getPathFromUri(this, UCrop.getOutput(data));
            CursorData mediaInfo = new CursorData("0",
                    "crop",
                    headFilePath,
                    0L,
                    "",
                    "",
                    System.currentTimeMillis(),
                    false, 0, 0);
            returnResult(mediaInfo);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showToast(R.string.cropping_image_error,
                    ":" + UCrop.getError(data).getMessage());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            if (data != null && data.hasExtra("take_photo_path")) {
                String headFilePath = data.getStringExtra("take_photo_path");
                if(FileUtil.isFileExists(headFilePath)) {
                    CursorData mediaInfo = new CursorData("0",
                            FileUtil.getFileName(headFilePath),
                            headFilePath,
                            0L,
                            "",
                            "",
                            System.currentTimeMillis(),
                            false, 0, 0);
                    returnResult(mediaInfo);
                } else {
                    showToast(R.string.captured_image_not_exist);
                }
            } else {
                showToast(R.string.captured_image_not_exist);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Detaches the spinner listeners and clears the shared lists before super.onDestroy, and
     * releases the jump view model only if it was ever created.
     */
    @Override
    protected void onDestroy() {
        if (getBinding().imageSelectSpinner != null) {
            getBinding().imageSelectSpinner.addOnItemClickListener(null);
            getBinding().imageSelectSpinner.setOnItemSelectedListener(null);
        }
        if (folderNames != null) {
            folderNames.clear();
        }
        if (selectedList != null) {
            selectedList.clear();
        }
        if (displayList != null) {
            displayList.clear();
        }
        if (functionJumpViewModel != null) {
            functionJumpViewModel.release();
        }
        super.onDestroy();
    }

    /**
     * check == 1 is a pass, which continues to crop or return. Any other value shows the failure
     * dialog with the server message, or a generic text when that message is empty. The item used
     * is the one remembered when the check was requested.
     */
    @Override
    public void onCheckResult(ImageAtionBean result, int position) {
        // A null result shows the generic failure toast and leaves checkingItem in place for
        // another tap.
        if (result == null) {
            showToast(getResources().getString(R.string.check_fail));
            return;
        }
        if (result.getCheck() == 1) {
            cropOrReturn(checkingItem);
        } else {
            showCheckFailDialog(
                    TextUtils.isEmpty(result.getMessage()) ? getResources().getString(R.string.common_other) : result.getMessage());
        }
    }

    /**
     * Material picks go straight to crop or return without the file check or face check used for
     * gallery taps.
     */
    @Override
    public void onMaterialItemClick(CursorData materialItem) {
        cropOrReturn(materialItem);
    }

    /**
     * The checkbox tap uses the same lastClickTime window and bounds checks as onItemClick, so a
     * checkbox tap and an item tap within 500 ms of each other count as one.
     */
    @Override
    public void onClick(@NonNull BaseQuickAdapter<CursorData, ?> baseQuickAdapter, @NonNull View view, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime <= clickIntervalMs) {
            showToast(getString(R.string.common_click_quick_tip));
            return;
        }
        if (displayList == null
                || (position < 0 || position >= displayList.size())
                || displayList.get(position) == null) {
            showToast(R.string.common_opt_fail);
            return;
        }
        lastClickTime = currentTimeMillis;
        onItemTapped(position);
    }

    /**
     * Spinner positions line up with folderNames, so position 0 is "all pictures".
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        filterByFolderIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * needReload is cleared before the load starts, so later resumes skip loading until
     * resetReload or a new activity instance sets it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!needReload) return;
        needReload = false;
        getPresenter().loadMedia(this, needGif, needVideo);
    }

    /**
     * These keys mirror parseArguments. The nullable values are written only when set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        saveBooleanParam(outState, EXTRA_NEED_CAMERA, needCamera);
        saveBooleanParam(outState, EXTRA_NEED_CHECKFACE, needCheckface);
        saveIntParam(outState, EXTRA_NEED_CHECKFACE_NUM, checkfaceNum);
        outState.putBoolean(EXTRA_NEED_CROP, needCrop);
        outState.putBoolean(EXTRA_NEED_GIF, needGif);
        outState.putBoolean(EXTRA_NEED_MATERIAL, needMaterial);
        outState.putInt(EXTRA_REQUEST_WIDTH, requestWidth);
        outState.putInt(EXTRA_REQUEST_HEIGHT, requestHeight);
        outState.putBoolean(EXTRA_NEED_VIDEO, needVideo);
        outState.putBoolean(EXTRA_JUMP_DIRECT, jumpDirect);
        outState.putInt(EXTRA_REQUEST_TYPE, requestType);
        outState.putBoolean(EXTRA_NEED_AUDIT, needAudit);
        if (functionFromKey != null) {
            outState.putString("extra_function_from_key", functionFromKey);
        }
        if (extraData != null) {
            outState.putSerializable(EXTRA_REQUEST_EXTRA_DATA, extraData);
        }
        super.onSaveInstanceState(outState);
    }
}
