/*
 * Wires SearchActivity's annotated view fields and its onClick handler to the views found under a
 * given source view. The constructor looks up each required id, casts the view to the field's type
 * and stores it on the target. The ten clickable views are also kept in private fields and each
 * gets a DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this:
 * it nulls every target field, removes each stored view's listener and drops the target, so it can
 * run only once. SearchActivity keeps the returned Unbinder and calls unbind in onDestroy.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, which uses the null value to detect a
   * second call.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can still detach its listener after
   * the target's own fields are nulled.
   */
  private View view2131493036;

  private View view2131493041;

  private View view2131493046;

  private View view2131493053;

  private View view2131493058;

  private View view2131493039;

  private View view2131493044;

  private View view2131493049;

  private View view2131493056;

  private View view2131493051;

  /**
   * Must run on the UI thread once the layout holding these ids is set; findRequiredView and
   * findRequiredViewAsType throw if an id is absent, and castView throws if the view has another
   * type, naming the field in the message.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast, stored in a
    // private field and given its listener.
    View view;
    target.tvSpecialReminderTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_reminder_title, "field 'tvSpecialReminderTitle'", TextView.class);
    target.tvSpecialReminder = Utils.findRequiredViewAsType(source, R.id.tv_special_reminder, "field 'tvSpecialReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_special_reminder, "field 'rlSpecialReminder' and method 'onClick'");
    target.rlSpecialReminder = Utils.castView(view, R.id.rl_special_reminder, "field 'rlSpecialReminder'", RelativeLayout.class);
    view2131493036 = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap on a row opens one filter page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which SearchActivity.onClick switches on by id.
        target.onClick(p0);
      }
    });
    target.tvCollectionDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_department_title, "field 'tvCollectionDepartmentTitle'", TextView.class);
    target.tvCollectionDepartment = Utils.findRequiredViewAsType(source, R.id.tv_collection_department, "field 'tvCollectionDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection_department, "field 'rlCollectionDepartment' and method 'onClick'");
    target.rlCollectionDepartment = Utils.castView(view, R.id.rl_collection_department, "field 'rlCollectionDepartment'", RelativeLayout.class);
    view2131493041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResourceApproachTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_approach_title, "field 'tvResourceApproachTitle'", TextView.class);
    target.tvResourceApproach = Utils.findRequiredViewAsType(source, R.id.tv_resource_approach, "field 'tvResourceApproach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_resource_channel, "field 'rlResourceChannel' and method 'onClick'");
    target.rlResourceChannel = Utils.castView(view, R.id.rl_resource_channel, "field 'rlResourceChannel'", RelativeLayout.class);
    view2131493046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCustomerGradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade_title, "field 'tvCustomerGradeTitle'", TextView.class);
    target.tvCustomerGrade = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade, "field 'tvCustomerGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customer_level, "field 'rlCustomerLevel' and method 'onClick'");
    target.rlCustomerLevel = Utils.castView(view, R.id.rl_customer_level, "field 'rlCustomerLevel'", RelativeLayout.class);
    view2131493053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The query button is bound like the rows; its click reaches the same onClick as the rows and
    // delete icons.
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131493058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field has no click binding, so it is only found and cast, not kept in a private
    // field.
    target.etCustomer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'etCustomer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_reminder, "field 'ivDeleteReminder' and method 'onClick'");
    target.ivDeleteReminder = Utils.castView(view, R.id.iv_delete_reminder, "field 'ivDeleteReminder'", ImageView.class);
    view2131493039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_department, "field 'ivDeleteDepartment' and method 'onClick'");
    target.ivDeleteDepartment = Utils.castView(view, R.id.iv_delete_department, "field 'ivDeleteDepartment'", ImageView.class);
    view2131493044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_channel, "field 'ivDeleteChannel' and method 'onClick'");
    target.ivDeleteChannel = Utils.castView(view, R.id.iv_delete_channel, "field 'ivDeleteChannel'", ImageView.class);
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_grade, "field 'ivDeleteGrade' and method 'onClick'");
    target.ivDeleteGrade = Utils.castView(view, R.id.iv_delete_grade, "field 'ivDeleteGrade'", ImageView.class);
    view2131493056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'ivDeleteName' and method 'onClick'");
    target.ivDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    view2131493051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer references its views, and any later use of
    // these fields in SearchActivity would throw a NullPointerException.
    target.tvSpecialReminderTitle = null;
    target.tvSpecialReminder = null;
    target.rlSpecialReminder = null;
    target.tvCollectionDepartmentTitle = null;
    target.tvCollectionDepartment = null;
    target.rlCollectionDepartment = null;
    target.tvResourceApproachTitle = null;
    target.tvResourceApproach = null;
    target.rlResourceChannel = null;
    target.tvCustomerGradeTitle = null;
    target.tvCustomerGrade = null;
    target.rlCustomerLevel = null;
    target.btnQuery = null;
    target.etCustomer = null;
    target.ivDeleteReminder = null;
    target.ivDeleteDepartment = null;
    target.ivDeleteChannel = null;
    target.ivDeleteGrade = null;
    target.ivDeleteName = null;

    // Each listener is removed from its stored view, since the anonymous listeners hold a
    // reference to the target.
    view2131493036.setOnClickListener(null);
    view2131493036 = null;
    view2131493041.setOnClickListener(null);
    view2131493041 = null;
    view2131493046.setOnClickListener(null);
    view2131493046 = null;
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
    view2131493058.setOnClickListener(null);
    view2131493058 = null;
    view2131493039.setOnClickListener(null);
    view2131493039 = null;
    view2131493044.setOnClickListener(null);
    view2131493044 = null;
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
    view2131493056.setOnClickListener(null);
    view2131493056 = null;
    view2131493051.setOnClickListener(null);
    view2131493051 = null;

    // Cleared last so the guard at the top rejects any repeat call.
    this.target = null;
  }
}
