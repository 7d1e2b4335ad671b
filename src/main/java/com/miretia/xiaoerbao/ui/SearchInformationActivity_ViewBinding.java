/*
 * Fills target's list, refresh layout and ll fields from source on construction and clears them
 * again on unbind.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.widget.BaseSwipeRefreshLayout;

public class SearchInformationActivity_ViewBinding<T extends SearchInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the target's layout
    // must contain all three.
    target.rvSearchInfor = Utils.findRequiredViewAsType(source, R.id.rv_search_infor, "field 'rvSearchInfor'", RecyclerView.class);
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", BaseSwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSearchInfor = null;
    target.searchRefresh = null;
    target.ll = null;

    this.target = null;
  }
}
