/*
 * Feeds search hint keywords, one name per row, to an adapter view such as a ViewFlipper. setData
 * keeps the given list itself, not a copy, and ignores null. getView reuses recycled rows through
 * a ViewHolder stored in each row's tag.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldevik.app.R;
import com.veldevik.app.bean.http.SearchHintKeyword;

import java.util.ArrayList;
import java.util.List;

public class ViewFlipperAdapter extends BaseAdapter {
	private List<SearchHintKeyword> items = new ArrayList<>();
	private Context context;
	public ViewFlipperAdapter(Context context) {
		this.context=context;
	}

	public void setData(List<SearchHintKeyword> data) {
		if(data!=null){
			items=data;
			notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		public TextView textView;
		public ViewHolder(View view){
			textView = view.findViewById(R.id.tv_item);
		}
	}

	@Override
	public int getCount() {
		// items starts as an empty list, so the count is 0 until setData gets one.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items==null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item across setData.
		return position;
	}

	/**
	 * @param position 要显示的数据的索引
	 * @param convertView 之前填充的缓存
	 * @param parent 目标 view 父对象
	 *            getView()方法构造每个子项
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_flipper,parent,false);
			viewHolder =new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			// A recycled row carries the ViewHolder that was set as its tag when it was inflated.
			viewHolder= (ViewHolder) convertView.getTag();
		}
		SearchHintKeyword data=items.get(position);

		// A null name leaves the text that the recycled row already had.
		if(data.getName()!=null){
			viewHolder.textView.setText(data.getName());
		}
		return convertView;
	}
}
