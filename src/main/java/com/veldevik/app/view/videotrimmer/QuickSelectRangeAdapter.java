/*
 * Binds each QuickSelectBean to a button whose label, selected and enabled states come from the
 * bean, and tracks one selection through lastSelectId. select and selectNone change the bean flags
 * and redraw only the affected rows.
 */
package com.veldevik.app.view.videotrimmer;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.R;
import com.veldevik.app.bean.QuickSelectBean;

import java.util.List;

public class QuickSelectRangeAdapter extends BaseQuickAdapter<QuickSelectBean, QuickViewHolder> {
    /**
     * Index of the currently selected item, or -1 after selectNone; it starts at 0, so the first
     * select call on a non-empty list deselects item 0.
     */
    int lastSelectId = 0;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable QuickSelectBean bean) {
        holder.setText(R.id.quick_select_range_btn, bean.getShowName());
        holder.getView(R.id.quick_select_range_btn).setSelected(bean.isSelected());
        holder.getView(R.id.quick_select_range_btn).setEnabled(bean.isEnable());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_quick_select_range,parent);
    }

    public QuickSelectRangeAdapter(@NonNull List<? extends QuickSelectBean> list) {
        super(list);
    }


    public void select(int selectId){
        // Out-of-range indexes are ignored and leave the current selection unchanged.
        if (selectId >= getItems().size()|| selectId<0){
            return;
        }
        // The guard keeps a stale index from failing after the list shrinks or after selectNone
        // has set it to -1.
        if (lastSelectId < getItems().size()&& lastSelectId >= 0){
            getItems().get(lastSelectId).setSelected(false);
            notifyItemChanged(lastSelectId);
        }
        getItems().get(selectId).setSelected(true);
        notifyItemChanged(selectId);
        lastSelectId = selectId;
    }

    public void selectNone(){
        if (lastSelectId< getItems().size() && lastSelectId >=0){
            getItems().get(lastSelectId).setSelected(false);
            notifyItemChanged(lastSelectId);
        }
        lastSelectId = -1;
    }

}
