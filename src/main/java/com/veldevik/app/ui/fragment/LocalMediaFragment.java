package com.veldevik.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.veldevik.app.R;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.bean.event.AddThumbEvent;
import com.veldevik.app.bean.event.ChangeDirEvent;
import com.veldevik.app.bean.event.PhotoItemEvent;
import com.veldevik.app.bean.event.RemoveThumbEvent;
import com.veldevik.app.bean.event.SelectThumbEvent;
import com.veldevik.app.databinding.FragmentLocalPhotoMediaBinding;
import com.veldevik.app.mvp.contract.LocalPhotoMediaContract;
import com.veldevik.app.mvp.presenter.LocalPhotoMediaPresenter;
import com.veldevik.app.ui.BaseMvpKotlinFragment;
import com.veldevik.app.ui.activity.SelectActivity;
import com.veldevik.app.ui.adapter.VideoEditMaterialAdapter;
import com.veldevik.app.ui.dialog.DialogConfirm;
import com.veldevik.app.ui.fragment.media.OnCameraListener;
import com.veldevik.app.ui.fragment.media.OnMediaChange;
import com.veldevik.app.ui.fragment.media.OnMediaParentChange;
import com.veldevik.app.view.itemdecoration.GridItemDecoration;
import com.veldevik.app.view.loadSir.EmptyCallback;
import com.veldevik.app.view.loadSir.LoadingCallback;
import com.veldevik.app.view.loadSir.core.LoadService;
import com.veldevik.app.view.loadSir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for displaying and managing local media (photos and videos).
 * Shows media of the configured type from the device and handles empty views.
 */
public class LocalMediaFragment extends BaseMvpKotlinFragment<FragmentLocalPhotoMediaBinding, LocalPhotoMediaPresenter>
        implements LocalPhotoMediaContract.View, OnMediaParentChange {

    /**
     * Bundle key for media type (photo or video)
     */
    public static final String MEDIA_TYPE_KEY = "MEDIA_TYPE";
    /**
     * Bundle key for maximum duration for video selection
     */
    public static final String MAX_DURATION_KEY = "MAX_DURATION";
    /**
     * Bundle key for minimum duration for video selection
     */
    public static final String MIN_DURATION_KEY = "MIN_DURATION";
    public static final String HAS_GIF_KEY = "HAS_GIF";
    public static final String FROM_TYPE_KEY = "FROM_TYPE";
    /**
     * Media type constant for photos
     */
    public static final int MEDIA_TYPE_PHOTO = 1;
    /**
     * Media type constant for videos
     */
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final String NEED_AUDIT_CHECK_KEY = "need_Audit_Check";
    /**
     * Wraps the content with loading and empty states.
     */
    LoadService loadService;
    VideoTemplateMaterial selectedMaterial;
    private int mediaType = MEDIA_TYPE_PHOTO;
    private long maxDuration;
    private long minDuration;
    private boolean hasGif;
    private List<VideoTemplateMaterial> materials;
    private VideoEditMaterialAdapter adapter;
    private int fromType = 1;
    private ChangeDirEvent changeDirEvent;
    private boolean needAuditCheck = false;

    public boolean needsLoad = true;

    @Override
    public void onSelectThumb(@Nullable SelectThumbEvent event) {
        if (event != null && adapter != null) {
            adapter.checkByOriginPath(event.getMaterial().getOriginPath());
        }
    }

    @Override
    protected void createPresenter() {
        // Keeps an existing presenter rather than creating a second one.
        if (presenter == null) {
            presenter = new LocalPhotoMediaPresenter();
        }
    }

    @Override
    public void onRemoveThumb(@Nullable RemoveThumbEvent event) {
        if (event != null && adapter != null && event.getAssetBean() != null) {
            adapter.removeSelectedPath(event.getAssetBean().getOriginPath(), event.getPosition());
        }
    }

    @Override
    public void insertMaterial(@Nullable VideoTemplateMaterial material) {
        if (material != null && adapter != null && adapter.getItems().size() >= 1) {
            // Inserts right after the first item, which in photo lists is the leading camera
            // entry. It is skipped on an empty list, where index 1 would be out of range.
            adapter.add(1, material);
        }
    }

    @Override
    public void onMaterialPicked(@Nullable VideoTemplateMaterial material) {
        if (adapter != null && material != null) {
            selectMaterial(material);
        }
    }

    @Nullable
    @Override
    public FragmentLocalPhotoMediaBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup container,
                                                            @Nullable Bundle savedInstanceState) {

        return FragmentLocalPhotoMediaBinding.inflate(inflater, container, false);
    }

    /**
     * Creates an empty view to display when no media is found.
     *
     * @param message the message to display in the empty view
     * @return the generated empty view
     */
    private View createEmptyView(String message) {
        // The throwaway parent only supplies layout params for inflation; the view is not attached
        // to it.
        FrameLayout parent = new FrameLayout(requireContext());
        View emptyView = getLayoutInflater().inflate(R.layout.state_empty, parent, false);
        // The listener makes the empty view clickable, so taps on it are consumed.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        AppCompatTextView emptyTextView = emptyView.findViewById(R.id.empty_tv);
        emptyTextView.setText(message);
        return emptyView;
    }


    /**
     * Shows an empty state message with the specified message text.
     *
     * @param message the message to display
     */
    public void showEmptyState(String message) {
        View stateView = createEmptyView(message);
        // Requires initRecyclerView to have created the adapter.
        adapter.setStateView(stateView);
    }

    /**
     * Obtains the host activity.
     *
     * @return the host activity
     */
    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Show empty state with callback message.
     *
     * @param message Message to show.
     */
    @Override
    public void showEmptyMessage(String message) {

        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
            EmptyCallback.setEmptyText(loadService, message);
        }

    }

    /**
     * Callback triggered when the directory changes.
     * Updates the UI and materials based on the event data.
     *
     * @param changeDirEvent event containing updated materials
     */
    @Override
    public void onChangeDir(ChangeDirEvent changeDirEvent) {
        // Stored before the null checks, so a null event also clears the remembered directory that
        // openCamera later hands to the host.
        this.changeDirEvent = changeDirEvent;
        if (changeDirEvent != null && loadService != null && adapter != null) {
            if (changeDirEvent.getMaterials() != null && !changeDirEvent.getMaterials().isEmpty()) {
                loadService.showSuccess();

                if (mediaType == MEDIA_TYPE_PHOTO) {

                    // The filtered list must be mutable, because the camera entry is inserted into
                    // it below.
                    List<VideoTemplateMaterial> materialList = getPresenter().filterImages(changeDirEvent.getMaterials());

                    // Only the directory at position 0 gets the leading camera entry; other
                    // directories show their images alone.
                    if (changeDirEvent.getDirPosition() == 0) {
                        // Leading camera entry
                        VideoTemplateMaterial camera = new VideoTemplateMaterial();
                        camera.setType(100);
                        materialList.add(0, camera);
                    }
                    adapter.submitList(materialList);

                } else if (mediaType == MEDIA_TYPE_VIDEO) {

                    adapter.submitList(getPresenter().filterVideos(changeDirEvent.getMaterials()));

                }
            } else {
                // An empty or missing material list switches to the empty callback and leaves the
                // adapter's current items in place.
                loadService.showCallback(EmptyCallback.class);
            }


        }

    }

    /**
     * Shows the content by displaying the loadService in case of success.
     */
    @Override
    public void showContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void showLoading() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * Initializes the RecyclerView with a grid layout and decoration.
     * Also handles the media selection click events.
     */
    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of this view type stretch across all three columns; every other item takes
                // a single cell.
                if (adapter.getItemViewType(position) == BaseQuickAdapter.Companion.getEMPTY_VIEW()) {
                    return 3;
                } else {
                    return 1;
                }

            }
        });

        getBinding().recyclerView.setLayoutManager(layoutManager); // Set grid layout with 3 columns

        getBinding().recyclerView.addItemDecoration(new GridItemDecoration()); // Add item decoration for spacing
        // The adapter is kept across calls, so this new list reaches it only when the adapter is
        // first created.
        materials = new ArrayList<>();

        if (adapter == null) {
            adapter = new VideoEditMaterialAdapter(materials); // Initialize adapter with materials list
        }

        getBinding().recyclerView.setAdapter(adapter);


        adapter.setOnTemplateSelectedListener(material -> onMaterialClick(material));

        // The loading layout is the initial state view until showEmptyState replaces it.
        adapter.setStateViewLayout(requireContext(), R.layout.base_loading);
        adapter.setStateViewEnable(true); // Enable state view


    }

    /**
     * Called when the fragment's view is created.
     * Initializes media mediaType, duration, gif flag, and other parameters from the arguments or saved instance state.
     *
     * @param inflater           The LayoutInflater object used to inflate any views in the fragment.
     * @param container          The parent view to which the fragment's view will be attached.
     * @param savedInstanceState The saved state of the fragment (if any).
     * @return The root view for this fragment's UI.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Saved state takes priority over arguments. Keys missing from both leave the defaults:
        // photo type, fromType 1, zero durations and no GIFs.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(MEDIA_TYPE_KEY)) {
                mediaType = savedInstanceState.getInt(MEDIA_TYPE_KEY, MEDIA_TYPE_PHOTO); // Default to photo
            }
            if (savedInstanceState.containsKey(MAX_DURATION_KEY)) {
                maxDuration = savedInstanceState.getLong(MAX_DURATION_KEY);
            }
            if (savedInstanceState.containsKey(MIN_DURATION_KEY)) {
                minDuration = savedInstanceState.getLong(MIN_DURATION_KEY);
            }
            if (savedInstanceState.containsKey(HAS_GIF_KEY)) {
                hasGif = savedInstanceState.getBoolean(HAS_GIF_KEY);
            }
            if (savedInstanceState.containsKey(FROM_TYPE_KEY)) {
                fromType = savedInstanceState.getInt(FROM_TYPE_KEY);
            }
        } else {

            if (getArguments() != null) {
                if (getArguments().containsKey(MEDIA_TYPE_KEY)) {
                    mediaType = getArguments().getInt(MEDIA_TYPE_KEY, MEDIA_TYPE_PHOTO); // Default to photo
                }
                if (getArguments().containsKey(MAX_DURATION_KEY)) {
                    maxDuration = getArguments().getLong(MAX_DURATION_KEY);
                }
                if (getArguments().containsKey(MIN_DURATION_KEY)) {
                    minDuration = getArguments().getLong(MIN_DURATION_KEY);
                }
                if (getArguments().containsKey(HAS_GIF_KEY)) {
                    hasGif = getArguments().getBoolean(HAS_GIF_KEY);
                }
                if (getArguments().containsKey(FROM_TYPE_KEY)) {
                    fromType = getArguments().getInt(FROM_TYPE_KEY);
                }
            }

        }

        // Read through a helper that is also given the saved state, so the flag survives
        // recreation; it defaults to false.
        needAuditCheck = getBooleanParam(savedInstanceState, NEED_AUDIT_CHECK_KEY, false);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Wraps the inflated view in loading and empty states. Retry reloads the current media
        // type.
        loadService = LoadSir.getDefault().register(view, view1 -> onRetryClick(view1)).setCallBack(EmptyCallback.class, null);

        // The wrapper layout becomes the fragment's root view, so its callbacks can cover the
        // content.
        return loadService.getLoadLayout();
    }

    /**
     * Called when the retry button is clicked.
     * <p>
     * By default, this will just reload the list of media.
     * </p>
     *
     * @param view The view that was clicked, typically the retry button.
     */
    private void onRetryClick(View view) {
        loadMaterials();
    }

    /**
     * Called to handle a material click.
     * <p>
     * If the material is a camera item, open the camera.
     * Images are audited first when required; otherwise, select the material.
     * </p>
     *
     * @param material The material that was clicked.
     */
    private void onMaterialClick(@NonNull VideoTemplateMaterial material) {

        if (material.isCamera()) {
            openCamera();
        } else if (needAuditCheck && material.isImg()) {
            presenter.checkImage(material);
        } else {
            selectMaterial(material);
        }
    }

    /**
     * Asks the host activity to open the camera.
     * <p>
     * This will trigger the {@link OnCameraListener} if the activity implements it.
     * </p>
     */
    private void openCamera() {

        // Hosts not implementing OnCameraListener ignore camera taps. The passed event may be null
        // if nothing has been loaded yet.
        if (getActivity() instanceof OnCameraListener) {
            ((OnCameraListener) getActivity()).onOpenCamera(SelectActivity.REQUEST_TAKE_PHOTO, changeDirEvent);
        }
    }

    /**
     * Notifies the parent controller that a material has been selected
     * and marks it as checked when accepted.
     *
     * @param material The material to be selected.
     */
    private void selectMaterial(@NonNull VideoTemplateMaterial material) {

        if (getActivity() instanceof OnMediaChange) {
            // The item is marked checked only when the host accepts it. If the host does not
            // implement OnMediaChange, a click has no effect.
            if (((OnMediaChange) getActivity()).onAddThumb(new AddThumbEvent(material))) {
                selectedMaterial = material;
                adapter.checkByOriginPath(material.getOriginPath());
            }
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume after creation or after needsLoad is reset externally,
        // not on every return to the screen.
        if (needsLoad) {
            needsLoad = false;
            loadMaterials();
        }
    }

    /**
     * Saves the current state of the fragment, including media mediaType, duration, gif flag, and other parameters.
     *
     * @param outState The saved state of the fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keys mirror those read in onCreateView, so a recreated fragment restores the same
        // configuration.
        outState.putLong(MAX_DURATION_KEY, maxDuration);
        outState.putLong(MIN_DURATION_KEY, minDuration);
        outState.putInt(FROM_TYPE_KEY, fromType);
        outState.putInt(MEDIA_TYPE_KEY, mediaType);
        outState.putBoolean(HAS_GIF_KEY, hasGif);
        outState.putBoolean(NEED_AUDIT_CHECK_KEY, needAuditCheck);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroy; PhotoItemEvent arrives on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Errors are shown through the adapter's state view rather than the load service's empty
     * callback.
     */
    @Override
    public void onLoadError(String message) {
        hideLoading();
        showEmptyState(message);
        // Cleared so that the next resume does not retry a load that just failed.
        needsLoad = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemEvent(PhotoItemEvent event) {
        // Unchecks the last selected material. Only its row is refreshed when it is still in the
        // list; otherwise the whole list is redrawn.
        if (selectedMaterial != null) {
            selectedMaterial.setChecked(false);
            if (adapter != null) {
                int idx = -1;
                try {
                    idx = adapter.getItems().indexOf(selectedMaterial);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (idx >= 0) {
                    adapter.notifyItemChanged(idx);
                } else {
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Initiates the process of loading media materials based on the current mediaType.
     */
    private void loadMaterials() {
        switch (mediaType) {
            case MEDIA_TYPE_PHOTO:
                getPresenter().loadImages(getActivity(), hasGif);
                break;
            case MEDIA_TYPE_VIDEO:
                getPresenter().loadVideos(getActivity(), minDuration, maxDuration);
                break;
            // Unknown media types load nothing.
            default:
                break;
        }

    }

    @Override
    public void onMaterialsLoaded(int mediaType, List<VideoTemplateMaterial> list) {
        // Nothing is submitted on an empty result, so items already shown stay visible.
        if (list == null || list.size() == 0) {
            showToast(R.string.common_cur_data_empty);
        } else {
            // This is the parameter, not the field, so the camera entry follows the type the
            // result was loaded for.
            if (mediaType == MEDIA_TYPE_PHOTO) {
                // Leading camera entry
                VideoTemplateMaterial camera = new VideoTemplateMaterial();
                camera.setType(100);
                // Mutates the list passed in, so callers must supply a mutable list. The stored
                // event includes the camera entry at index 0.
                list.add(0, camera);
                changeDirEvent = new ChangeDirEvent(list);
            }
            adapter.submitList(list);
        }
    }

    @Override
    public void onCheckResult(ImageAtionBean imageAtionBean, VideoTemplateMaterial material) {
        // A null result means the audit call itself failed. A check value of 1 passes; any other
        // value shows the reason dialog.
        if (imageAtionBean == null) {
            showToast(getResources().getString(R.string.check_fail));
        } else if (imageAtionBean.getCheck() == 1) {
            selectMaterial(material);
        } else {
            // Falls back to a generic text when the server gives no message.
            showCheckFailDialog(TextUtils.isEmpty(imageAtionBean.getMessage()) ? getResources().getString(R.string.common_other) : imageAtionBean.getMessage());
        }
    }

    private void showCheckFailDialog(String message) {
        List<DialogConfirm.ChooseItem> chooseItems = new ArrayList<>();

        chooseItems.add(DialogConfirm.ChooseItem.itemsure);
        final DialogConfirm checkFailDialog = new DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(String.format(getResources()
                                .getString(R.string.check_fail_hint), message),
                        getResources().getColor(R.color.text_red))
                .setContent(getString(R.string.please_change_the_picture), getResources().getColor(R.color.text_red))
                .setItems(chooseItems).setOnItemClickListener((dialog, choice) -> {
                    // Dismissing while allowing state loss avoids an exception if the host state
                    // was already saved.
                    dialog.dismissAllowingStateLoss();
                }).build();
        checkFailDialog.show(getChildFragmentManager(), "dialog_image_eror");
    }
}
