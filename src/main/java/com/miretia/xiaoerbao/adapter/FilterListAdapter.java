/*
 * Renders a list of maps as single-line filter rows and tracks one selected entry. getView reads
 * each row's id and label through the key names held in the param array. It highlights the row
 * whose id or label equals the selected value, and stores both values in a holder tagged on the
 * row view. One shared click listener reads that holder, records the label as the new selection,
 * redraws the list, and forwards id, label and the adapter id to any registered ItemClickListener.
 */
package com.miretia.xiaoerbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.ui.CommonFilterActivity;
import com.miretia.xiaoerbao.utils.FilterUtil;

import java.util.List;
import java.util.Map;

public class FilterListAdapter extends CommonMapListAdapter {
	
	private Context mContext;
	/**
	 * Compared against both the id and the label of each row; after any click it holds the label,
	 * so from then on the match goes by label.
	 */
	private String mSelectedItem;
	private ItemClickListener mListener;
	/**
	 * Handed back unchanged in every callback so one listener can tell several adapters apart;
	 * stays 0 until setItemClickListener is called.
	 */
	private int mAdapterId = 0;
	private String[] mParam;

	/**
	 * Set when the context is a CommonFilterActivity, which makes rows use 16-unit text;
	 * defaultColor is black in either case.
	 */
	private boolean isBigFont = false;
	private int defaultColor = Color.BLACK;
	
	/**
	 * param must hold at least five keys. Index PARAM_FIRST_KEY names the id field of each map, and
	 * index PARAM_SECOND_KEY names its label field.
	 */
	public FilterListAdapter(Context context, List<Map<String, Object>> items,
			String selectedItem, String[] param) {
		super(context, items);
		mContext = context;
		mSelectedItem = selectedItem;
		mParam = param;
		if (mContext instanceof CommonFilterActivity){
			isBigFont = true;
			defaultColor = Color.BLACK;
		}

	}
	
	public interface ItemClickListener {
		public void onItemClick(String id, String text, int adapterId);
	}
	
	public void setItemClickListener(ItemClickListener listener, int adapterId){
		mAdapterId = adapterId;
		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> map = getItems().get(position);
		// A fresh holder is built on each call but is replaced by the view's own tag when a
		// recycled view is passed in.
		ListHolder listHolder = new ListHolder();
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.filter_list_item, null);
			listHolder.container = (LinearLayout)convertView.findViewById(R.id.container);
			listHolder.text = (TextView) convertView.findViewById(R.id.text);
			if (isBigFont){
				listHolder.text.setTextSize(16.0f);
			}

			convertView.setTag(listHolder);
			// The listener is attached only when the view is inflated; recycled views keep it, and
			// because the holder's id and name are rewritten on every bind, a click always reports
			// the row currently shown.
			convertView.setOnClickListener(listener);
			
		} else {
			listHolder = (ListHolder) convertView.getTag();
		}
		
		// A map that lacks either key, or holds null under it, throws a NullPointerException here.
		String id = map.get(mParam[FilterUtil.PARAM_FIRST_KEY]).toString();
		String text = map.get(mParam[FilterUtil.PARAM_SECOND_KEY]).toString();
		
		// Matching on id or label lets the starting selection be given as either; a row with id 3
		// and label East is highlighted for "3" or for "East".
		if ((id.equals(mSelectedItem) || text.equals(mSelectedItem))){
			listHolder.text.setTextColor(Color.rgb(40, 17, 253));
			listHolder.container.setBackgroundColor(Color.parseColor("#F9F9F9"));
		} else {
			listHolder.text.setTextColor(defaultColor);
			listHolder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		listHolder.id = id;
		listHolder.name = text;
		listHolder.text.setText(text);
		return convertView;
	}

	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// If the clicked view has no tag, the callback still fires, with null id and name.
			String id = null;
			String name = null;
			if (v.getTag() != null){
				ListHolder currentHolder = (ListHolder) v.getTag();
				currentHolder.text.setTextColor(Color.rgb(40, 17, 253));
				currentHolder.container.setBackgroundColor(Color.parseColor("#F9F9F9"));
				id = currentHolder.id;
				name = currentHolder.name;
				mSelectedItem = name;
				// Rebinding every row returns the previously highlighted row to the default
				// colours, since the selection now matches only the clicked label.
				notifyDataSetChanged();
			} 
			
			if (mListener != null){
				mListener.onItemClick(id, name, mAdapterId);
			}		
		}
	};
	
	public class ListHolder {
		public String id;
		public String name;
		public LinearLayout container;
		public TextView text;
	}
}
