/*
 * Lets the user pick a font file and returns it to the caller. After the views are set up, the
 * presenter loads the fonts and calls back into onLoadSuccess. That callback stores every file in
 * fontFiles and builds fontNames, a distinct list of family names that starts with an "all" label,
 * and feeds it to the spinner. Choosing spinner position 0 shows every file, while any other
 * position filters fontFiles by the family at the same index on a background thread. Tapping an
 * item finishes the activity with that FileBean as the result.
 */
package com.veldevik.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.veldevik.app.R;
import com.veldevik.app.databinding.ActivityFontSelectBinding;
import com.veldevik.app.mvp.contract.FontSelectContract;
import com.veldevik.app.mvp.presenter.FontSelectPresenter;
import com.veldevik.app.ui.BaseMvpKotlinActivity;
import com.veldevik.app.ui.adapter.FontSelectAdapter;
import com.veldevik.app.util.mediaSelect.LoadCallback;
import com.veldevik.app.view.itemdecoration.BlankItemDecorator;
import com.veldevik.app.view.loadSir.EmptyCallback;
import com.veldevik.app.view.loadSir.LoadingCallback;
import com.veldevik.app.view.loadSir.core.LoadService;
import com.veldevik.app.view.loadSir.core.LoadSir;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FontSelectActivity extends BaseMvpKotlinActivity<ActivityFontSelectBinding, FontSelectPresenter> implements FontSelectContract.View, LoadCallback<List<FontSelectActivity.FileBean>>, BaseQuickAdapter.OnItemClickListener<FontSelectActivity.FileBean>, AdapterView.OnItemSelectedListener {
    /**
     * Adapter bound to the recycler; it always shows fontFiles or a filtered subset of it.
     */
    FontSelectAdapter fontAdapter;

    /**
     * Spinner entries: index 0 is the "all" label and each later index is one distinct family, so
     * spinner positions index this list directly.
     */
    List<String> fontNames;
    List<FileBean> tempFiles;
    /**
     * Every file from the last successful load, replaced as a whole by resetFontData.
     */
    List<FileBean> fontFiles;
    /**
     * Minimum gap between accepted item taps, in milliseconds.
     */
    private final long clickIntervalMillis = 500;
    private long lastClickTime = 0;

    /**
     * The FileBean is Parcelable, so it travels whole in the "result_media" extra.
     */
    private void finishWithResult(FileBean item) {
        Intent intent = new Intent();
        intent.putExtra("result_media", item);
        setResult(RESULT_OK_CODE, intent);
        finish();
    }
    LoadService loadService;
    /**
     * Same value as Activity.RESULT_OK (-1), so callers can test against either.
     */
    public static final int RESULT_OK_CODE = -1;

    /**
     * Resets the spinner to position 0 and shows the full list; any exception along the way falls
     * back to the "no font" empty state.
     */
    private void showAllFonts() {
        try {
            getBinding().spinner.setSelectedIndex(0);
            showFontList(fontFiles);
        } catch (Exception e) {
            showMessageOnUi(getString(R.string.no_font));
        }
    }

    /**
     * Posts to the UI thread so error paths can call it from any thread.
     */
    private void showMessageOnUi(String message) {
        runOnUiThread(() -> showEmptyState(message));
    }

    private void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    private void showFontList(List<FileBean> fontFiles) {
        fontAdapter.submitList(fontFiles);
        loadService.showSuccess();
    }

    /**
     * The filter runs on a new thread and its result is shown on the main thread. The subscribe
     * hook shows the loading view first, and the disposable is handed to the presenter.
     */
    private void loadFontsForIndex(int index) {
        getPresenter().addDisposable(Observable.<List<FileBean>>create(emitter -> filterFilesByFont(index, emitter)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showFontList, this::onFontLoadError, () -> {
        }, this::showLoadingState));
    }

    private void initRecycler() {
        fontNames = new ArrayList<>();
        tempFiles = new ArrayList<>();
        fontFiles = new ArrayList<>();
        // The lists are created before any load so that onLoadSuccess and the spinner callbacks
        // never see null.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getBinding().recyclerView.addItemDecoration(new BlankItemDecorator(this, RecyclerView.VERTICAL, BlankItemDecorator.ATTRSBLACK1));
        fontAdapter = new FontSelectAdapter(null);
        getBinding().recyclerView.setAdapter(fontAdapter);
        fontAdapter.setOnItemClickListener(this);
        getBinding().spinner.setOnItemSelectedListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(getBinding().toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.select_font);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Works on snapshot positions. For example, with fontNames [all, A, B] and index 2, every file
     * whose family equals "B" is emitted. TextUtils.equals is null-safe, so files with no family
     * never match a named family.
     */
    private void filterFilesByFont(int index, ObservableEmitter emitter) throws Exception {
        String fontFamily = fontNames.get(index);
        List<FileBean> fileBeans = new ArrayList<>();
        for (int i = 0; i < fontFiles.size(); i++) {
            if (TextUtils.equals(fontFamily, fontFiles.get(i).getFontFamily())) {
                fileBeans.add(fontFiles.get(i));
            }
        }
        emitter.onNext(fileBeans);
        emitter.onComplete();
    }

    private void onFontLoadError(Throwable e) throws Exception {
        showMessageOnUi("无字体");
    }

    private void showLoadingState(Disposable disposable) throws Exception {
        showLoading();
    }

    /**
     * Guarded because this can be posted before initView has registered the load service.
     */
    private void showEmptyState(String msg) {
        if (this.loadService != null) {
            this.loadService.showCallback(EmptyCallback.class);
            EmptyCallback.setEmptyText(this.loadService, msg, Color.BLACK);
        }
    }

    /**
     * Called once per distinct family; the "nullpoint" key is skipped so it never becomes a
     * spinner entry.
     */
    private void collectFontName(GroupedObservable grouped) throws Exception {
        if (!((String) grouped.getKey()).equals("nullpoint")) {
            fontNames.add((String) grouped.getKey());
        }
    }

    private void onCollectError(Throwable e) throws Exception {
        showMessageOnUi(getString(R.string.common_error));
    }

    /**
     * Runs when grouping completes; with no collected names or no spinner it leaves the current
     * view unchanged.
     */
    private void attachFontSource() throws Exception {
        if (fontNames == null || fontNames.size() <= 0 || getBinding().spinner == null) {
            return;
        }
        getBinding().spinner.attachDataSource(fontNames);
        showAllFonts();
    }

    /**
     * Runs as the subscription starts, before any group arrives, so the lists are reset before
     * collectFontName appends to them.
     */
    private void resetFontData(List list, Disposable disposable) throws Exception {
        fontFiles.clear();
        fontFiles.addAll(list);
        fontNames.clear();
        fontNames.add(getString(R.string.all_font));
    }

    @Override
    public void showToast(String msg) {
        // Besides the toast, the message also replaces the list as empty-state text.
        super.showToast(msg);
        showMessageOnUi(msg);
    }

    @Override
    protected void createPresenter() {
        if (presenter == null) {
            presenter = new FontSelectPresenter();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Wraps the recycler so its area can switch between loading, empty and content views.
        loadService = LoadSir.getDefault().register(getBinding().recyclerView, null).setCallBack(EmptyCallback.class, null);
        initToolbar();
        initRecycler();
        // Must come after initRecycler, because onLoadSuccess fills the lists and adapter created
        // there.
        getPresenter().loadFonts(this);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
        // Debounce example: a first tap at 1000 ms is accepted because lastClickTime starts at 0.
        // A tap at 1400 is rejected, since 400 ≤ 500. Rejected taps do not move lastClickTime, so
        // a tap at 1600 is accepted.
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= clickIntervalMillis) {
            showToast(getString(R.string.common_click_quick_tip));
            return;
        } else {
            lastClickTime = now;
        }
        finishWithResult(fontAdapter.getItem(position));
    }

    @Override
    public void onError(Throwable e) {
        showMessageOnUi("查询字体文件失败");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            showAllFonts();
        } else {
            loadFontsForIndex(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button acts as back; the event still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public @NonNull ActivityFontSelectBinding inflateBinding() {
        return ActivityFontSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadSuccess(List<FileBean> fonts) {
        if (fonts == null || fonts.size() <= 0) {
            showMessageOnUi(getString(R.string.no_font));
            return;
        }
        // Group by font family so that each family name is collected once
        getPresenter().addDisposable(Observable.<String>create(emitter -> {
            for (int i = 0; i < fonts.size(); i++) {
                if (!TextUtils.isEmpty(fonts.get(i).getFontFamily())) {
                    emitter.onNext(fonts.get(i).getFontFamily());
                }
            }
            emitter.onComplete();
        }).groupBy(object -> object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::collectFontName, this::onCollectError, () -> {
            attachFontSource();
        }, disp -> resetFontData(fonts, disp)));
    }

    /**
     * Describes one font file. The Parcel constructor reads fields in the same order writeToParcel
     * writes them, so both must change together.
     */
    public static class FileBean implements Parcelable {
        private String filePath;
        private String fileName;
        private String fontFamily;

        protected FileBean(Parcel in) {
            filePath = in.readString();
            fileName = in.readString();
            fontFamily = in.readString();
        }

        public FileBean() {
        }

        public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
            @Override
            public FileBean createFromParcel(Parcel in) {
                return new FileBean(in);
            }

            @Override
            public FileBean[] newArray(int size) {
                return new FileBean[size];
            }
        };

        public String getFontFamily() {
            return fontFamily;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(filePath);
            parcel.writeString(fileName);
            parcel.writeString(fontFamily);
        }
    }
}
