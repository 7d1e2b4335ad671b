/*
 * Holds a list of map rows and an inflater built once from the context, and answers BaseAdapter's
 * count, item and id queries from that list; subclasses build row views with getInflater and read
 * rows through getItems.
 */
package com.miretia.xiaoerbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * Base for list adapters over rows of maps; subclasses write getView.
 */
public abstract class CommonMapListAdapter extends BaseAdapter {

    private List<Map<String, Object>> mItems;
    private LayoutInflater mInflater;

    public CommonMapListAdapter(Context context, List<Map<String, Object>> items) {
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    public List<Map<String, Object>> getItems() {
        return mItems;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }
}
