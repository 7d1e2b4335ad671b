/*
 * Looks up seventeen views by id in a source view and stores each one in a field of the target
 * fragment. On unbind it clears those same fields and its own target reference. The constructor
 * must run before the fragment uses the fields, and unbind may run only once.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.widget.LoadMoreRecyclerView;

/**
 * The type parameter lets subclasses of the fragment reuse this binding for their inherited
 * fields.
 */
public class SubmitReportFragment_ViewBinding<T extends SubmitReportFragment> implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared later; null afterwards.
   */
  protected T target;

  @UiThread
  public SubmitReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the view has
    // another type, and the quoted field text goes into the message. A layout missing any of these
    // ids therefore fails here rather than later with a null field.
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
    target.etCustomerPhone = Utils.findRequiredViewAsType(source, R.id.et_customer_phone, "field 'etCustomerPhone'", EditText.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llCustomerSource = Utils.findRequiredViewAsType(source, R.id.ll_customer_source, "field 'llCustomerSource'", LinearLayout.class);
    target.llCustomerPhone = Utils.findRequiredViewAsType(source, R.id.ll_customer_phone, "field 'llCustomerPhone'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.llReportProject = Utils.findRequiredViewAsType(source, R.id.ll_report_project, "field 'llReportProject'", LinearLayout.class);
    target.xiaoerRefresh = Utils.findRequiredViewAsType(source, R.id.xiaoer_refresh, "field 'xiaoerRefresh'", SwipeRefreshLayout.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", LoadMoreRecyclerView.class);
    target.etPojectName = Utils.findRequiredViewAsType(source, R.id.et_PojectName, "field 'etPojectName'", EditText.class);
    target.ivDeleteName = Utils.findRequiredViewAsType(source, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    target.ivDeletePhone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the old views be collected while the fragment object lives on.
    target.etCustomerName = null;
    target.llCustomerName = null;
    target.etCustomerPhone = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.llSex = null;
    target.llCustomerSource = null;
    target.llCustomerPhone = null;
    target.tvRegion = null;
    target.llRegion = null;
    target.search = null;
    target.llReportProject = null;
    target.xiaoerRefresh = null;
    target.project = null;
    target.etPojectName = null;
    target.ivDeleteName = null;
    target.ivDeletePhone = null;

    // Cleared last, after every field, so any later call reaches the check above and throws.
    this.target = null;
  }
}
