/*
 * A panel with a horizontal list of colour bands and three sliders for hue, saturation and
 * luminance. Values live outside the panel: HSLProgressChangeListener reads and writes them under
 * keys made of the band name and "Hue", "Sat" or "Lum", such as "redSat". Picking a band in the
 * adapter updates mColorEnum, recolours the bars and reloads the three sliders through
 * refreshData. Dragging a slider sends the value through onChange and updates its percentage
 * label.
 */
package com.veldevik.app.view.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.R;
import com.veldevik.app.ui.adapter.HSLColorAdapter;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.view.itemdecoration.SpacesItemLeftDecoration;

public class HSLPanel extends RelativeLayout {

    private RecyclerView rvHue;
    private HueColorSeekBar hueSeekBar;
    private SatColorSeekBar satSeekBar;
    private LumColorSeekBar lumSeekBar;
    private TextView hueText;
    private TextView satText;
    private TextView lumText;

    private HSLProgressChangeListener changeListener;
    private HSLColorEnum mColorEnum = HSLColorEnum.RED;
    private HSLColorAdapter hslColorAdapter;

    public HSLPanel(Context context) {
        this(context, null);
    }

    public HSLPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.panel_color_hsl, this);
        // A half-transparent black backdrop behind the panel's controls.
        setBackgroundColor(0x88000000);
        initView();
    }

    private void initView() {
        rvHue = findViewById(R.id.rv_hue);
        hueSeekBar = findViewById(R.id.hue_bar);
        satSeekBar = findViewById(R.id.sat_bar);
        lumSeekBar = findViewById(R.id.lum_bar);
        hueText = findViewById(R.id.progress_hue);
        satText = findViewById(R.id.progress_sat);
        lumText = findViewById(R.id.progress_lum);

        hueSeekBar.setProgressChangeListener(new AdjustSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                onChange("Hue", progress);
                // The label shows progress * 100 truncated, so 0.456 reads 45.
                hueText.setText(String.valueOf((int) (progress * 100)));
            }

            @Override
            public void onStopTracking(float progress) {
            }
        });

        satSeekBar.setProgressChangeListener(new AdjustSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                onChange("Sat", progress);
                satText.setText(String.valueOf((int) (progress * 100)));
            }

            @Override
            public void onStopTracking(float progress) {
            }
        });

        lumSeekBar.setProgressChangeListener(new AdjustSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                onChange("Lum", progress);
                lumText.setText(String.valueOf((int) (progress * 100)));
            }

            @Override
            public void onStopTracking(float progress) {
            }
        });

        if (hslColorAdapter == null) {
            hslColorAdapter = new HSLColorAdapter();
            // Each selection switches the key prefix first, so refreshData reads the new band's
            // values.
            hslColorAdapter.setOnColorSelectedListener(hslColorInfoNew -> {
                mColorEnum = hslColorInfoNew;
                changeUi(hslColorInfoNew);
                refreshData();
            });
        }

        LinearLayoutManager llm = new LinearLayoutManager(rvHue.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The screen width minus dp2px(240f) is split into seven equal gaps for the item
        // decoration.
        int gap = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(240f)) / 7;
        SpacesItemLeftDecoration itemDecoration = new SpacesItemLeftDecoration(gap);
        itemDecoration.setFirstNone(true);
        rvHue.addItemDecoration(itemDecoration);

        rvHue.setLayoutManager(llm);
        rvHue.setAdapter(hslColorAdapter);
    }

    private void onChange(String hslType, float progress) {
        if (changeListener != null) {
            // For RED and the hue slider the key is "redHue".
            changeListener.onProgressChange(mColorEnum.getName() + hslType, progress);
        }
    }

    /**
     * Does nothing until setChangeListener is called. Because setProgress notifies the slider's
     * listener, each reloaded value is also written back through onChange under the same key.
     */
    public void refreshData() {
        if (changeListener != null) {
            float hueProgress = changeListener.getHSLProgress(mColorEnum.getName() + "Hue");
            float satProgress = changeListener.getHSLProgress(mColorEnum.getName() + "Sat");
            float lumProgress = changeListener.getHSLProgress(mColorEnum.getName() + "Lum");

            hueText.setText(String.valueOf((int) (hueProgress * 100)));
            satText.setText(String.valueOf((int) (satProgress * 100)));
            lumText.setText(String.valueOf((int) (lumProgress * 100)));

            hueSeekBar.setProgress(hueProgress);
            satSeekBar.setProgress(satProgress);
            lumSeekBar.setProgress(lumProgress);
        }
    }

    private void changeUi(HSLColorEnum hslColorInfo) {
        // Each bar gets the band's index from getValue, from 0 for RED to 7 for MAGENTA.
        hueSeekBar.setBarColor(hslColorInfo.getValue());
        satSeekBar.setBarColor(hslColorInfo.getValue());
        lumSeekBar.setBarColor(hslColorInfo.getValue());
    }

    public void setChangeListener(HSLProgressChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * onProgressChange stores a value under a key, and getHSLProgress returns the stored value for
     * that key.
     */
    public interface HSLProgressChangeListener {
        void onProgressChange(String key, float progress);

        float getHSLProgress(String key);
    }
}
