package com.veldevik.app.ui.adapter;

import com.veldevik.app.R;
import com.veldevik.app.bean.http.MainFunctionData;

/**
 * The items of a home "play list" row, a single horizontal line; bound as in AIFunctionChildAdapter.
 */
public class AIFunctionSingleLineAdapter extends AIFunctionChildAdapter {

    public AIFunctionSingleLineAdapter(int cornerRadius, int itemWidth, int itemHeight, MainFunctionData data) {
        super(cornerRadius, itemWidth, itemHeight, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_ai_function_single_line;
    }
}
