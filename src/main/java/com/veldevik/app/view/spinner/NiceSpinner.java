/*
 * The view keeps its own copy of the entries, shows the selected entry as its text and draws a
 * drop-down arrow at the end. attachDataSource and setSelectedIndex change the selection without
 * calling any listener. Only picking an entry from the ListPopupWindow opened in performClick
 * calls them, first the click listener and then the selected listener.
 */
package com.veldevik.app.view.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows the selected entry of a list and, when clicked, drops the list down to
 * pick another. Picking an entry selects it and tells the item-selected listener.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    /**
     * This is the index into items of the shown entry. It is 0 after every new data source, even
     * when items is empty.
     */
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ListPopupWindow popup;
    private final Drawable arrowDrawable;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable arrow = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_arrow_drop_right_black_24dp);
        // mutate gives this view's arrow its own drawable state, so a tint set through
        // getArrowDrawable does not change other drawables loaded from the same resource.
        arrowDrawable = arrow == null ? null : arrow.mutate();
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);
        setClickable(true);
    }

    public void attachDataSource(List<String> dataset) {
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setSelectedIndex(int position) {
        // Out-of-range positions are ignored, and the selection and text stay as they were.
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        setText(items.get(position));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public Drawable getArrowDrawable() {
        return arrowDrawable;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // With no entries no popup opens, but the click still counts as handled.
        if (items.isEmpty()) {
            return true;
        }
        // The popup is built once and reused. The adapter is set again on each show, so the list
        // always reflects the current items.
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener(this::onEntryClicked);
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.show();
        return true;
    }

    private void onEntryClicked(AdapterView<?> parent, View view, int position, long id) {
        setSelectedIndex(position);
        // The selection is set and the popup closed before the listeners run, so the listeners
        // already see the new index and text.
        popup.dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }
}
