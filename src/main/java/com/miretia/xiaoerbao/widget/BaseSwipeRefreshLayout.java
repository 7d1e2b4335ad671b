/*
 * Combines pull-to-refresh and load-more behind one listener. Setting it registers the refresh
 * callback and attaches a scroll listener to each RecyclerView child present at that moment;
 * mLoadMore then holds back further OnMore calls until the owner clears it.
 */
package com.miretia.xiaoerbao.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout around a RecyclerView: pulling down calls OnFresh, and the list reaching its
 * end, by scrolling or by being short, calls OnMore until setLoadMore(false).
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnFreshOrMoreListener {
        void OnFresh();

        void OnMore();
    }

    private OnFreshOrMoreListener mListener;
    /**
     * Set true just before OnMore fires, so one arrival at the end calls OnMore once even though
     * onScrolled keeps firing.
     */
    private boolean mLoadMore = false;

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFreshOrMoreListener(OnFreshOrMoreListener listener) {
        mListener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mListener.OnFresh();
            }
        });
        // Children are scanned now, so this must be called after the RecyclerView is attached;
        // each call adds another scroll listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // canScrollVertically(1) false means the list cannot move further down; an
                        // adapter with zero items never triggers OnMore.
                        if (!mLoadMore && recyclerView.getAdapter() != null
                                && recyclerView.getAdapter().getItemCount() > 0
                                && !recyclerView.canScrollVertically(1)) {
                            setLoadMore(true);
                            mListener.OnMore();
                        }
                    }
                });
            }
        }
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }
}
