/*
 * Binds the report fragment's search field, delete icon, search icon, list and refresh layout from
 * source, and wires a click on the delete icon to target.onClick(). unbind reverses both: it nulls
 * the fields and removes the click listener before dropping the target.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.widget.BaseSwipeRefreshLayout;

public class VReportFragment_ViewBinding<T extends VReportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivDelete so unbind can still detach the listener after that field has
   * been nulled.
   */
  private View viewIvDelete;

  @UiThread
  public VReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted, so rapid taps
    // call onClick once; target is final because the listener outlives this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivReportSearch = Utils.findRequiredViewAsType(source, R.id.iv_report_search, "field 'ivReportSearch'", ImageView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", BaseSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ivDelete = null;
    target.ivReportSearch = null;
    target.rvReport = null;
    target.baseRefresh = null;

    // Without this the view would keep the listener, and through it the target, after unbind.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;

    this.target = null;
  }
}
