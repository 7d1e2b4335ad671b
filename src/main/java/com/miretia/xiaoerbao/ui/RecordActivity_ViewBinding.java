/*
 * Connects the views of a RecordActivity layout to the activity's fields and sends clicks on the
 * row layouts and delete icons to the activity's single onClick method; unbind undoes all of it.
 * The constructor looks up each view by resource id under the given source view and assigns it to
 * the matching target field. For clickable views it also keeps the raw View in a private field and
 * attaches a debounced listener. unbind must follow the constructor and may run only once. It
 * clears the target's view fields, detaches every stored listener and then drops the target, so a
 * second call throws.
 */
package com.miretia.xiaoerbao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.xiaoerbao.R;

/**
 * Generic in T so a subclass of RecordActivity can reuse this binding; every field it writes is
 * declared on RecordActivity and reached directly from this same package, so those fields cannot
 * be private.
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  /**
   * Bound activity, non-null from construction until unbind; setting it to null is what marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Each private View field below holds the same view that was assigned to one of the target's
   * clickable fields. It is kept here so unbind can detach its click listener even after the
   * target's field has been nulled.
   */
  private View llCustomerNameView;

  private View llCustomerPhoneView;

  private View llSourceCollectDepartmentView;

  private View llSourceChannelView;

  private View llPurposeRegionView;

  private View llPurposeAreaView;

  private View llHouseSpecialView;

  private View llEstateProductView;

  private View llLiveRegionView;

  private View llBuyHousePurposeView;

  private View llCustomerGradeView;

  /**
   * Delete icons are cast to ImageView for the target but stored here as plain View, which is all
   * setOnClickListener needs.
   */
  private View ivDeleteDepartmentView;

  private View ivDeleteChannelView;

  private View ivDeletePurposeRegionView;

  private View ivDeleteAreaView;

  private View ivDeleteSpecialHouseView;

  private View ivDeleteProductView;

  private View ivDeleteLiveReigonView;

  private View ivDeleteBuyPurposeView;

  private View ivDeleteGradeView;

  private View ivDeleteNameView;

  private View ivDeletePhoneView;

  private View ivDeletePurposeEstateView;

  /**
   * Must run on the UI thread with a source view that contains every bound id. Each lookup is
   * required, so a layout lacking any of these ids, or holding a view of another type, makes
   * construction throw before the later fields are bound. The target parameter is final because
   * each anonymous listener captures it.
   */
  @UiThread
  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step; the quoted string only
    // names the field in the error raised when the id is missing or the view has the wrong type.
    target.llCustomerSource = Utils.findRequiredViewAsType(source, R.id.ll_customer_source, "field 'llCustomerSource'", LinearLayout.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    // Reused holder for each clickable view. It is looked up untyped first so the same instance
    // can be cast for the target field, stored for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_customer_name, "field 'llCustomerName' and method 'onClick'");
    // castView checks the type separately; its description names only the field, while the lookup
    // above names both the field and the click method.
    target.llCustomerName = Utils.castView(view, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
    // Stored so unbind can later remove this row's listener.
    llCustomerNameView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any of its listeners,
    // until the re-enable it posts to the view has run. Two quick taps on different rows here
    // therefore yield a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding forwards to the same target.onClick, so the activity must tell the
        // views apart by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.etCustomerPhone = Utils.findRequiredViewAsType(source, R.id.et_customer_phone, "field 'etCustomerPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_phone, "field 'llCustomerPhone' and method 'onClick'");
    target.llCustomerPhone = Utils.castView(view, R.id.ll_customer_phone, "field 'llCustomerPhone'", LinearLayout.class);
    llCustomerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The source collect and department text views are bound without listeners; only their
    // enclosing row reacts to clicks.
    target.tvSourceCollect = Utils.findRequiredViewAsType(source, R.id.tv_source_collect, "field 'tvSourceCollect'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_source_collect_department, "field 'llSourceCollectDepartment' and method 'onClick'");
    target.llSourceCollectDepartment = Utils.castView(view, R.id.ll_source_collect_department, "field 'llSourceCollectDepartment'", LinearLayout.class);
    llSourceCollectDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here each choice row follows one pattern: a title TextView and a value TextView bound
    // plainly, then the enclosing LinearLayout bound with a click listener.
    target.tvSourceChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_channel_title, "field 'tvSourceChannelTitle'", TextView.class);
    target.tvSourceChannel = Utils.findRequiredViewAsType(source, R.id.tv_source_channel, "field 'tvSourceChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_source_channel, "field 'llSourceChannel' and method 'onClick'");
    target.llSourceChannel = Utils.castView(view, R.id.ll_source_channel, "field 'llSourceChannel'", LinearLayout.class);
    llSourceChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A container bound without any listener; it only gives the activity a handle to the group.
    target.llCustomNeeds = Utils.findRequiredViewAsType(source, R.id.ll_custom_needs, "field 'llCustomNeeds'", LinearLayout.class);
    target.tvPurposeRegionTitle = Utils.findRequiredViewAsType(source, R.id.tv_purpose_region_title, "field 'tvPurposeRegionTitle'", TextView.class);
    target.tvPurposeRegion = Utils.findRequiredViewAsType(source, R.id.tv_purpose_region, "field 'tvPurposeRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purpose_region, "field 'llPurposeRegion' and method 'onClick'");
    target.llPurposeRegion = Utils.castView(view, R.id.ll_purpose_region, "field 'llPurposeRegion'", LinearLayout.class);
    llPurposeRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPurposeAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_purpose_area_title, "field 'tvPurposeAreaTitle'", TextView.class);
    target.tvPurposeArea = Utils.findRequiredViewAsType(source, R.id.tv_purpose_area, "field 'tvPurposeArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purpose_area, "field 'llPurposeArea' and method 'onClick'");
    target.llPurposeArea = Utils.castView(view, R.id.ll_purpose_area, "field 'llPurposeArea'", LinearLayout.class);
    llPurposeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHouseSpecialTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_special_title, "field 'tvHouseSpecialTitle'", TextView.class);
    target.tvHouseSpecial = Utils.findRequiredViewAsType(source, R.id.tv_house_special, "field 'tvHouseSpecial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_house_special, "field 'llHouseSpecial' and method 'onClick'");
    target.llHouseSpecial = Utils.castView(view, R.id.ll_house_special, "field 'llHouseSpecial'", LinearLayout.class);
    llHouseSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The estate input is an EditText whose row gets no listener here, unlike the choice rows; its
    // own delete icon is bound further down under iv_delete_purpose_estate.
    target.etPurposeEstate = Utils.findRequiredViewAsType(source, R.id.et_purpose_estate, "field 'etPurposeEstate'", EditText.class);
    target.llPurposeEstate = Utils.findRequiredViewAsType(source, R.id.ll_purpose_estate, "field 'llPurposeEstate'", LinearLayout.class);
    target.tvEstateProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_estate_product_title, "field 'tvEstateProductTitle'", TextView.class);
    target.tvEstateProduct = Utils.findRequiredViewAsType(source, R.id.tv_estate_product, "field 'tvEstateProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_estate_product, "field 'llEstateProduct' and method 'onClick'");
    target.llEstateProduct = Utils.castView(view, R.id.ll_estate_product, "field 'llEstateProduct'", LinearLayout.class);
    llEstateProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Live region row; its delete icon is bound later under the id iv_delete_live_reigon, which
    // the layout has to define with exactly that name.
    target.tvLiveRegionTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_region_title, "field 'tvLiveRegionTitle'", TextView.class);
    target.tvLiveRegion = Utils.findRequiredViewAsType(source, R.id.tv_live_region, "field 'tvLiveRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_region, "field 'llLiveRegion' and method 'onClick'");
    target.llLiveRegion = Utils.castView(view, R.id.ll_live_region, "field 'llLiveRegion'", LinearLayout.class);
    llLiveRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuyHousePurposeTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_house_purpose_title, "field 'tvBuyHousePurposeTitle'", TextView.class);
    target.tvBuyHousePurpose = Utils.findRequiredViewAsType(source, R.id.tv_buy_house_purpose, "field 'tvBuyHousePurpose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_house_purpose, "field 'llBuyHousePurpose' and method 'onClick'");
    target.llBuyHousePurpose = Utils.castView(view, R.id.ll_buy_house_purpose, "field 'llBuyHousePurpose'", LinearLayout.class);
    llBuyHousePurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Comment and first follow-up are free-text inputs, so both the EditTexts and their rows are
    // bound without listeners.
    target.etCommentInfo = Utils.findRequiredViewAsType(source, R.id.et_comment_info, "field 'etCommentInfo'", EditText.class);
    target.llCommentInfo = Utils.findRequiredViewAsType(source, R.id.ll_comment_info, "field 'llCommentInfo'", LinearLayout.class);
    target.etFirstFollowup = Utils.findRequiredViewAsType(source, R.id.et_first_followup, "field 'etFirstFollowup'", EditText.class);
    target.llFirstFollowup = Utils.findRequiredViewAsType(source, R.id.ll_first_followup, "field 'llFirstFollowup'", LinearLayout.class);
    target.tvCustomerGradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade_title, "field 'tvCustomerGradeTitle'", TextView.class);
    target.tvCustomerGrade = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade, "field 'tvCustomerGrade'", TextView.class);
    // Customer grade is the last clickable row; only delete icons follow.
    view = Utils.findRequiredView(source, R.id.ll_customer_grade, "field 'llCustomerGrade' and method 'onClick'");
    target.llCustomerGrade = Utils.castView(view, R.id.ll_customer_grade, "field 'llCustomerGrade'", LinearLayout.class);
    llCustomerGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each delete icon from here on also forwards to target.onClick, sharing that method with the
    // rows above, so onClick must separate icon ids from row ids.
    view = Utils.findRequiredView(source, R.id.iv_delete_department, "field 'ivDeleteDepartment' and method 'onClick'");
    target.ivDeleteDepartment = Utils.castView(view, R.id.iv_delete_department, "field 'ivDeleteDepartment'", ImageView.class);
    ivDeleteDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_channel, "field 'ivDeleteChannel' and method 'onClick'");
    target.ivDeleteChannel = Utils.castView(view, R.id.iv_delete_channel, "field 'ivDeleteChannel'", ImageView.class);
    ivDeleteChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_purpose_region, "field 'ivDeletePurposeRegion' and method 'onClick'");
    target.ivDeletePurposeRegion = Utils.castView(view, R.id.iv_delete_purpose_region, "field 'ivDeletePurposeRegion'", ImageView.class);
    ivDeletePurposeRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_area, "field 'ivDeleteArea' and method 'onClick'");
    target.ivDeleteArea = Utils.castView(view, R.id.iv_delete_area, "field 'ivDeleteArea'", ImageView.class);
    ivDeleteAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_special_house, "field 'ivDeleteSpecialHouse' and method 'onClick'");
    target.ivDeleteSpecialHouse = Utils.castView(view, R.id.iv_delete_special_house, "field 'ivDeleteSpecialHouse'", ImageView.class);
    ivDeleteSpecialHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_product, "field 'ivDeleteProduct' and method 'onClick'");
    target.ivDeleteProduct = Utils.castView(view, R.id.iv_delete_product, "field 'ivDeleteProduct'", ImageView.class);
    ivDeleteProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_live_reigon, "field 'ivDeleteLiveReigon' and method 'onClick'");
    target.ivDeleteLiveReigon = Utils.castView(view, R.id.iv_delete_live_reigon, "field 'ivDeleteLiveReigon'", ImageView.class);
    ivDeleteLiveReigonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_buy_purpose, "field 'ivDeleteBuyPurpose' and method 'onClick'");
    target.ivDeleteBuyPurpose = Utils.castView(view, R.id.iv_delete_buy_purpose, "field 'ivDeleteBuyPurpose'", ImageView.class);
    ivDeleteBuyPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_grade, "field 'ivDeleteGrade' and method 'onClick'");
    target.ivDeleteGrade = Utils.castView(view, R.id.iv_delete_grade, "field 'ivDeleteGrade'", ImageView.class);
    ivDeleteGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'ivDeleteName' and method 'onClick'");
    target.ivDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    ivDeleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onClick'");
    target.ivDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last delete icon, paired with the estate EditText bound earlier.
    view = Utils.findRequiredView(source, R.id.iv_delete_purpose_estate, "field 'ivDeletePurposeEstate' and method 'onClick'");
    target.ivDeletePurposeEstate = Utils.castView(view, R.id.iv_delete_purpose_estate, "field 'ivDeletePurposeEstate'", ImageView.class);
    ivDeletePurposeEstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and every clear below use the same reference.
    T target = this.target;
    // A null target is the only record of an earlier unbind, so a second call throws here instead
    // of writing to fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set on the activity, so the activity keeps no reference
    // to the views after unbinding.
    target.llCustomerSource = null;
    target.etCustomerName = null;
    target.llCustomerName = null;
    target.etCustomerPhone = null;
    target.llCustomerPhone = null;
    target.tvSourceCollect = null;
    target.tvDepartment = null;
    target.llSourceCollectDepartment = null;
    target.tvSourceChannelTitle = null;
    target.tvSourceChannel = null;
    target.llSourceChannel = null;
    target.llCustomNeeds = null;
    target.tvPurposeRegionTitle = null;
    target.tvPurposeRegion = null;
    target.llPurposeRegion = null;
    target.tvPurposeAreaTitle = null;
    target.tvPurposeArea = null;
    target.llPurposeArea = null;
    target.tvHouseSpecialTitle = null;
    target.tvHouseSpecial = null;
    target.llHouseSpecial = null;
    target.etPurposeEstate = null;
    target.llPurposeEstate = null;
    target.tvEstateProductTitle = null;
    target.tvEstateProduct = null;
    target.llEstateProduct = null;
    target.tvLiveRegionTitle = null;
    target.tvLiveRegion = null;
    target.llLiveRegion = null;
    target.tvBuyHousePurposeTitle = null;
    target.tvBuyHousePurpose = null;
    target.llBuyHousePurpose = null;
    target.etCommentInfo = null;
    target.llCommentInfo = null;
    target.etFirstFollowup = null;
    target.llFirstFollowup = null;
    target.tvCustomerGradeTitle = null;
    target.tvCustomerGrade = null;
    target.llCustomerGrade = null;
    target.ivDeleteDepartment = null;
    target.ivDeleteChannel = null;
    target.ivDeletePurposeRegion = null;
    target.ivDeleteArea = null;
    target.ivDeleteSpecialHouse = null;
    target.ivDeleteProduct = null;
    target.ivDeleteLiveReigon = null;
    target.ivDeleteBuyPurpose = null;
    target.ivDeleteGrade = null;
    target.ivDeleteName = null;
    target.ivDeletePhone = null;
    target.ivDeletePurposeEstate = null;

    // Each listener is an anonymous class that holds the final target, so leaving it on a view
    // would keep the activity reachable from that view. Clearing the listener and then the stored
    // reference breaks both links.
    llCustomerNameView.setOnClickListener(null);
    llCustomerNameView = null;
    llCustomerPhoneView.setOnClickListener(null);
    llCustomerPhoneView = null;
    llSourceCollectDepartmentView.setOnClickListener(null);
    llSourceCollectDepartmentView = null;
    llSourceChannelView.setOnClickListener(null);
    llSourceChannelView = null;
    llPurposeRegionView.setOnClickListener(null);
    llPurposeRegionView = null;
    llPurposeAreaView.setOnClickListener(null);
    llPurposeAreaView = null;
    llHouseSpecialView.setOnClickListener(null);
    llHouseSpecialView = null;
    llEstateProductView.setOnClickListener(null);
    llEstateProductView = null;
    llLiveRegionView.setOnClickListener(null);
    llLiveRegionView = null;
    llBuyHousePurposeView.setOnClickListener(null);
    llBuyHousePurposeView = null;
    llCustomerGradeView.setOnClickListener(null);
    llCustomerGradeView = null;
    ivDeleteDepartmentView.setOnClickListener(null);
    ivDeleteDepartmentView = null;
    ivDeleteChannelView.setOnClickListener(null);
    ivDeleteChannelView = null;
    ivDeletePurposeRegionView.setOnClickListener(null);
    ivDeletePurposeRegionView = null;
    ivDeleteAreaView.setOnClickListener(null);
    ivDeleteAreaView = null;
    ivDeleteSpecialHouseView.setOnClickListener(null);
    ivDeleteSpecialHouseView = null;
    ivDeleteProductView.setOnClickListener(null);
    ivDeleteProductView = null;
    ivDeleteLiveReigonView.setOnClickListener(null);
    ivDeleteLiveReigonView = null;
    ivDeleteBuyPurposeView.setOnClickListener(null);
    ivDeleteBuyPurposeView = null;
    ivDeleteGradeView.setOnClickListener(null);
    ivDeleteGradeView = null;
    ivDeleteNameView.setOnClickListener(null);
    ivDeleteNameView = null;
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    ivDeletePurposeEstateView.setOnClickListener(null);
    ivDeletePurposeEstateView = null;

    // Done last, after every clear above, so the guard at the top only starts throwing once the
    // whole unbind has completed.
    this.target = null;
  }
}
