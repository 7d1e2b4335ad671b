/*
 * Assigns target's tablayout and viewpager from source when constructed, failing at once if either
 * id is absent or of the wrong type. unbind nulls both fields and the stored target, so it can run
 * once; a second call throws IllegalStateException.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
