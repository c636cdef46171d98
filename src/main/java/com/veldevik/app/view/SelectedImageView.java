/*
 * Image view that reports each change of its selected state to an optional SelectedListener,
 * passing itself and the new state.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SelectedImageView extends AppCompatImageView {
    private SelectedListener selectedListener;

    public SelectedImageView(@NonNull Context context) {
        super(context);
    }

    public SelectedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        if(selectedListener != null){
            selectedListener.onSelected(this,selected);
        }
    }

    public SelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface SelectedListener{
        void onSelected(SelectedImageView view, boolean selected);
    }
}
