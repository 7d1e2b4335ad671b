/*
 * Connects FollowUpActivity's fields to views in its inflated layout and later removes those
 * links. The constructor finds each view by id in source, casts it to the field's type and stores
 * it in the target. It also gives the send button a click listener that forwards to the activity's
 * onClick. unbind reverses this: it nulls every bound field, detaches that listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;

public class FollowUpActivity_ViewBinding<T extends FollowUpActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The send button is kept separately so unbind can still remove its listener after the target's
   * field has been nulled.
   */
  private View view2131493022;

  @UiThread
  public FollowUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has
    // another type. The layout and the annotated fields must therefore stay in step.
    target.tvAcquisitionTime = Utils.findRequiredViewAsType(source, R.id.tv_acquisition_time, "field 'tvAcquisitionTime'", TextView.class);
    target.tvInputMan = Utils.findRequiredViewAsType(source, R.id.tv_input_man, "field 'tvInputMan'", TextView.class);
    target.tvExtendedGuest = Utils.findRequiredViewAsType(source, R.id.tv_extended_guest, "field 'tvExtendedGuest'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvVisitingTime = Utils.findRequiredViewAsType(source, R.id.tv_visiting_time, "field 'tvVisitingTime'", TextView.class);
    target.tvVisitContent = Utils.findRequiredViewAsType(source, R.id.tv_visit_content, "field 'tvVisitContent'", TextView.class);
    target.tvCustomerLevel = Utils.findRequiredViewAsType(source, R.id.tv_customer_level, "field 'tvCustomerLevel'", TextView.class);
    target.tvResourceApproach = Utils.findRequiredViewAsType(source, R.id.tv_resource_approach, "field 'tvResourceApproach'", TextView.class);
    target.tvHousingCharacteristics = Utils.findRequiredViewAsType(source, R.id.tv_housing_characteristics, "field 'tvHousingCharacteristics'", TextView.class);
    target.tvEstateProducts = Utils.findRequiredViewAsType(source, R.id.tv_estate_products, "field 'tvEstateProducts'", TextView.class);
    target.tvIntentionEstate = Utils.findRequiredViewAsType(source, R.id.tv_intention_estate, "field 'tvIntentionEstate'", TextView.class);
    target.tvMemoInformation = Utils.findRequiredViewAsType(source, R.id.tv_memo_information, "field 'tvMemoInformation'", TextView.class);
    target.tvSecondFollowUpTime = Utils.findRequiredViewAsType(source, R.id.tv_second_follow_up_time, "field 'tvSecondFollowUpTime'", TextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'tvSecondContent'", TextView.class);
    target.tvFirstFollowUpTime = Utils.findRequiredViewAsType(source, R.id.tv_first_follow_up_time, "field 'tvFirstFollowUpTime'", TextView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    // The button is found as a plain View first, so the same instance can be cast into the field,
    // stored for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.btn_follow_send, "field 'btnFollowSend' and method 'onClick'");
    target.btnFollowSend = Utils.castView(view, R.id.btn_follow_send, "field 'btnFollowSend'", Button.class);
    view2131493022 = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the next main-loop pass. Rapid repeat taps therefore do not each start a submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button itself is passed on, so the activity's switch on the view id takes the
        // btn_follow_send branch.
        target.onClick(p0);
      }
    });
    target.etFollowUpContent = Utils.findRequiredViewAsType(source, R.id.et_follow_up_content, "field 'etFollowUpContent'", EditText.class);
    target.tvIntentionalRegion = Utils.findRequiredViewAsType(source, R.id.tv_intentional_region, "field 'tvIntentionalRegion'", TextView.class);
    target.tvIntentionalArea = Utils.findRequiredViewAsType(source, R.id.tv_intentional_area, "field 'tvIntentionalArea'", TextView.class);
    target.llFirstFollowup = Utils.findRequiredViewAsType(source, R.id.ll_first_followup, "field 'llFirstFollowup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields releases the activity's references to the views.
    target.tvAcquisitionTime = null;
    target.tvInputMan = null;
    target.tvExtendedGuest = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvVisitingTime = null;
    target.tvVisitContent = null;
    target.tvCustomerLevel = null;
    target.tvResourceApproach = null;
    target.tvHousingCharacteristics = null;
    target.tvEstateProducts = null;
    target.tvIntentionEstate = null;
    target.tvMemoInformation = null;
    target.tvSecondFollowUpTime = null;
    target.tvSecondContent = null;
    target.tvFirstFollowUpTime = null;
    target.tvFirstContent = null;
    target.btnFollowSend = null;
    target.etFollowUpContent = null;
    target.tvIntentionalRegion = null;
    target.tvIntentionalArea = null;
    target.llFirstFollowup = null;

    // Detaching the listener stops a later click from calling into the unbound activity.
    view2131493022.setOnClickListener(null);
    view2131493022 = null;

    // With target cleared, a second unbind reaches the exception above.
    this.target = null;
  }
}
