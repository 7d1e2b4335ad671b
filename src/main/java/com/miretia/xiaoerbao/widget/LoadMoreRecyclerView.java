/*
 * Adds one loading flag to an otherwise unchanged RecyclerView. setIsLoading sets it to either
 * value, notifyLoadMoreFinish resets it to false, and both constructors only pass through to the
 * superclass.
 */
package com.miretia.xiaoerbao.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that remembers whether a page of items is being loaded.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private boolean mIsLoading = false;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public void notifyLoadMoreFinish() {
        mIsLoading = false;
    }
}
