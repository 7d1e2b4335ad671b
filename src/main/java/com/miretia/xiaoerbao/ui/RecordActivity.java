/*
 * Customer intake form: the user fills free-text fields, picks coded values from
 * CommonFilterActivity pickers, and submits them as one form post after a confirm dialog. Each
 * picker is started with a FilterUtil type as its request code, and onActivityResult uses that
 * code to store the returned id in a matching field and its label in a matching view. The id
 * fields hold empty strings for "nothing chosen", and the delete icon beside each value resets
 * both the id and the label. Submitting runs checkIsInfoLegal, which also captures the trimmed
 * text fields, then submitCustomerInfo, whose success callback posts a message back that clears
 * the whole form.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.FilterUtil;
import com.miretia.xiaoerbao.utils.PromptHelper;
import com.miretia.xiaoerbao.utils.RequestHelper;
import com.miretia.xiaoerbao.utils.Utils;

import java.util.HashMap;

public class RecordActivity extends BaseActivity implements View.OnKeyListener {
    /**
     * Kept from ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Message code that the handler turns into a clearContent call; the success callback in
     * submitCustomerInfo is its only sender.
     */
    private static final int CLEAR_UI_CONTENT = 1;
    /**
     * Each selected id starts empty, and TextUtils.isEmpty on these fields means "not chosen"
     * everywhere: in the required checks, in the optional form parameters and in the department
     * and channel link.
     */
    private String departmentId = "";
    private String channelId = "";
    private String purposeRegionId = "";
    private String liveRegionId = "";
    private String areaId = "";
    private String specialId = "";
    private String buyPurposeId = "";
    private String productId = "";
    private String gradeId = "";
    /**
     * Filled only by checkIsInfoLegal from the trimmed text fields and read by submitCustomerInfo
     * afterwards.
     */
    private String customerName = "";
    private String customerPhone = "";
    private String firstFollowup = "";

    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_customer_phone)
    EditText etCustomerPhone;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_source_channel)
    TextView tvSourceChannel;
    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.iv_delete_purpose_estate)
    ImageView ivDeletePurposeEstate;
    @BindView(R.id.iv_delete_area)
    ImageView ivDeleteArea;
    @BindView(R.id.iv_delete_department)
    ImageView ivDeleteDepartment;
    @BindView(R.id.iv_delete_grade)
    ImageView ivDeleteGrade;
    @BindView(R.id.iv_delete_channel)
    ImageView ivDeleteChannel;
    @BindView(R.id.iv_delete_purpose_region)
    ImageView ivDeletePurposeRegion;
    @BindView(R.id.iv_delete_special_house)
    ImageView ivDeleteSpecialHouse;
    @BindView(R.id.iv_delete_product)
    ImageView ivDeleteProduct;
    @BindView(R.id.iv_delete_live_reigon)
    ImageView ivDeleteLiveReigon;
    @BindView(R.id.iv_delete_buy_purpose)
    ImageView ivDeleteBuyPurpose;
    @BindView(R.id.tv_purpose_region_title)
    TextView tvPurposeRegionTitle;
    @BindView(R.id.tv_purpose_region)
    TextView tvPurposeRegion;
    @BindView(R.id.tv_purpose_area_title)
    TextView tvPurposeAreaTitle;
    @BindView(R.id.tv_purpose_area)
    TextView tvPurposeArea;
    @BindView(R.id.tv_source_channel_title)
    TextView tvSourceChannelTitle;
    @BindView(R.id.tv_source_collect)
    TextView tvSourceCollect;
    @BindView(R.id.ll_purpose_region)
    LinearLayout llPurposeRegion;
    @BindView(R.id.tv_live_region)
    TextView tvLiveRegion;
    @BindView(R.id.ll_live_region)
    LinearLayout llLiveRegion;
    @BindView(R.id.tv_estate_product_title)
    TextView tvEstateProductTitle;
    @BindView(R.id.tv_estate_product)
    TextView tvEstateProduct;
    @BindView(R.id.ll_estate_product)
    LinearLayout llEstateProduct;
    @BindView(R.id.tv_house_special_title)
    TextView tvHouseSpecialTitle;
    @BindView(R.id.tv_house_special)
    TextView tvHouseSpecial;
    @BindView(R.id.ll_house_special)
    LinearLayout llHouseSpecial;
    @BindView(R.id.et_purpose_estate)
    EditText etPurposeEstate;
    @BindView(R.id.tv_live_region_title)
    TextView tvLiveRegionTitle;
    @BindView(R.id.tv_buy_house_purpose_title)
    TextView tvBuyHousePurposeTitle;
    @BindView(R.id.tv_buy_house_purpose)
    TextView tvBuyHousePurpose;
    @BindView(R.id.ll_buy_house_purpose)
    LinearLayout llBuyHousePurpose;
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_customer_phone)
    LinearLayout llCustomerPhone;
    @BindView(R.id.ll_customer_source)
    LinearLayout llCustomerSource;
    @BindView(R.id.ll_source_collect_department)
    LinearLayout llSourceCollectDepartment;
    @BindView(R.id.ll_source_channel)
    LinearLayout llSourceChannel;
    @BindView(R.id.ll_purpose_estate)
    LinearLayout llPurposeEstate;
    @BindView(R.id.ll_purpose_area)
    LinearLayout llPurposeArea;
    @BindView(R.id.ll_custom_needs)
    LinearLayout llCustomNeeds;
    @BindView(R.id.ll_comment_info)
    LinearLayout llCommentInfo;
    @BindView(R.id.ll_first_followup)
    LinearLayout llFirstFollowup;
    @BindView(R.id.ll_customer_grade)
    LinearLayout llCustomerGrade;
    @BindView(R.id.et_comment_info)
    EditText etCommentInfo;
    @BindView(R.id.et_first_followup)
    EditText etFirstFollowup;
    @BindView(R.id.tv_customer_grade_title)
    TextView tvCustomerGradeTitle;
    @BindView(R.id.tv_customer_grade)
    TextView tvCustomerGrade;


    // Resets the form after a successful submission
    Handler handler = new Handler() {
        // A Handler built without a Looper argument is tied to the thread that creates the
        // activity, so the clear posted to it runs on that thread; message codes other than
        // CLEAR_UI_CONTENT are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CLEAR_UI_CONTENT) {
                clearContent();
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        showMainBottomBar();
        hideTopBackKey();
        // Binding must follow setContentView, because it looks up the annotated views in that
        // layout, and every listener set below uses those fields.
        unbinder = ButterKnife.bind(this);
        setTitleText(getString(R.string.information_record));
        enableRightButton(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptHelper.showReturnDialog(RecordActivity.this,
                        getString(R.string.sure_to_submit_record_info),
                        getString(R.string.cancel), getString(R.string.ok),  new PromptHelper.OnDialogClick() {
                            @Override
                            public void dialogInnerSure() {
                                // Validation runs only after the user confirms. If it fails, a
                                // message is shown, nothing is sent, and the form stays as it was.
                                if (checkIsInfoLegal()) {
                                    submitCustomerInfo();
                                }
                            }

                            @Override
                            public void dialogInnerBack() {

                            }
                        });
            }
        });

        // One watcher serves all three text fields, because its callback re-checks every one of
        // them rather than only the field that changed.
        TextChange textChange = new TextChange();
        etCustomerName.addTextChangedListener(textChange);
        etCustomerPhone.addTextChangedListener(textChange);
        etPurposeEstate.addTextChangedListener(textChange);
        // Enter on these fields goes to onKey, which hides the keyboard.
        etCustomerName.setOnKeyListener(this);
        etCustomerPhone.setOnKeyListener(this);
        etPurposeEstate.setOnKeyListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that is backed out of, or that returns no intent, leaves every field as it was.
        if (data != null && resultCode == RESULT_OK) {
            TextView textView = null;
            // "selected" carries the label to show and "id" carries the code to store;
            // getStringExtra gives null for either one if the picker did not put it in.
            String keyValue = data.getStringExtra("selected");
            String keyId = data.getStringExtra("id");

            // The request code is the filter type that onClick passed to startFilterPage. Any other
            // code leaves textView null, so nothing changes.
            switch (requestCode) {
                case FilterUtil.FILTER_TYPE_DEPARTMENT:
                    // keyId may be null here; the later TextUtils.isEmpty checks treat null the
                    // same as an empty string, so it still counts as not chosen.
                    departmentId = keyId;
                    textView = tvDepartment;
                    ivDeleteDepartment.setVisibility(View.VISIBLE);
                    // A department chosen in the picker drops the channel, which belongs to the
                    // department before it.
                    if (!TextUtils.isEmpty(channelId)) {
                        // This runs even when the same department is picked again, since only
                        // channelId is tested; the user then has to pick the channel again.
                        tvSourceChannel.setText("");
                        channelId = "";
                        ivDeleteChannel.setVisibility(View.GONE);
                    }
                    break;
                case FilterUtil.FILTER_TYPE_CHANNEL:
                    channelId = keyId;
                    textView = tvSourceChannel;
                    ivDeleteChannel.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_PURPOSE_REGION:
                    purposeRegionId = keyId;
                    textView = tvPurposeRegion;
                    ivDeletePurposeRegion.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_AREA:
                    areaId = keyId;
                    textView = tvPurposeArea;
                    ivDeleteArea.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_HOUSE_SPECIAL:
                    specialId = keyId;
                    textView = tvHouseSpecial;
                    ivDeleteSpecialHouse.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_BUY_PURPOSE:
                    buyPurposeId = keyId;
                    textView = tvBuyHousePurpose;
                    ivDeleteBuyPurpose.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_CUSTOM_GRADE:
                    gradeId = keyId;
                    textView = tvCustomerGrade;
                    ivDeleteGrade.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_LIVE_REGION:
                    liveRegionId = keyId;
                    textView = tvLiveRegion;
                    ivDeleteLiveReigon.setVisibility(View.VISIBLE);
                    break;
                case FilterUtil.FILTER_TYPE_ESTATE_PRODUCT:
                    productId = keyId;
                    textView = tvEstateProduct;
                    ivDeleteProduct.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // A null label leaves the old text in place, even though the id and the delete icon
            // above have already changed; a label that is shown is set to black text.
            if (keyValue != null && textView != null) {
                textView.setText(keyValue);
                textView.setTextColor(Color.BLACK);
            }
        }
    }

    @OnClick({R.id.ll_customer_name, R.id.ll_customer_phone, R.id.ll_source_collect_department,
            R.id.ll_source_channel, R.id.ll_purpose_region, R.id.ll_purpose_area, R.id.ll_house_special,
            R.id.ll_estate_product, R.id.ll_live_region, R.id.ll_buy_house_purpose, R.id.ll_customer_grade,
            R.id.iv_delete_department, R.id.iv_delete_channel, R.id.iv_delete_purpose_region,
            R.id.iv_delete_area, R.id.iv_delete_special_house, R.id.iv_delete_product,
            R.id.iv_delete_live_reigon, R.id.iv_delete_buy_purpose, R.id.iv_delete_grade, R.id.iv_delete_name,
            R.id.iv_delete_phone, R.id.iv_delete_purpose_estate})
    public void onClick(View view) {
        // Delete icons reset their value both in memory and on screen. Row clicks open a picker
        // with the current id, which is an empty string when nothing is chosen yet. Ids without a
        // case here fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_delete_department:
                // Clearing the department also clears the channel, because a channel can only be
                // picked once a department is set and its picker is given that department.
                departmentId = "";
                tvDepartment.setText("");
                channelId = "";
                tvSourceChannel.setText("");
                ivDeleteDepartment.setVisibility(View.GONE);
                ivDeleteChannel.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_channel:
                channelId = "";
                tvSourceChannel.setText("");
                ivDeleteChannel.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_name:
                // Only the text is cleared here; the name's delete icon is hidden by the text
                // watcher once the text becomes empty. The phone case below works the same way.
                customerName = "";
                etCustomerName.setText("");
                break;
            case R.id.iv_delete_grade:
                gradeId = "";
                tvCustomerGrade.setText("");
                ivDeleteGrade.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_phone:
                customerPhone = "";
                etCustomerPhone.setText("");
                break;
            case R.id.ll_purpose_region:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_PURPOSE_REGION,
                        purposeRegionId, null);
                break;
            case R.id.iv_delete_purpose_region:
                purposeRegionId = "";
                tvPurposeRegion.setText("");
                ivDeletePurposeRegion.setVisibility(View.GONE);
                break;
            case R.id.ll_purpose_area:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_AREA,
                        areaId, null);
                break;
            case R.id.iv_delete_area:
                areaId = "";
                tvPurposeArea.setText("");
                ivDeleteArea.setVisibility(View.GONE);
                break;
            case R.id.ll_house_special:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_HOUSE_SPECIAL,
                        specialId, null);
                break;
            case R.id.iv_delete_special_house:
                specialId = "";
                tvHouseSpecial.setText("");
                ivDeleteSpecialHouse.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_purpose_estate:
                // The estate text is not kept in a field; submitCustomerInfo reads it straight
                // from this view, so clearing the view is enough.
                etPurposeEstate.setText("");
                break;
            case R.id.ll_estate_product:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_ESTATE_PRODUCT,
                        productId, null);
                break;
            case R.id.iv_delete_product:
                productId = "";
                tvEstateProduct.setText("");
                ivDeleteProduct.setVisibility(View.GONE);
                break;
            case R.id.ll_live_region:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_LIVE_REGION,
                        liveRegionId, null);
                break;
            case R.id.iv_delete_live_reigon:
                liveRegionId = "";
                tvLiveRegion.setText("");
                ivDeleteLiveReigon.setVisibility(View.GONE);
                break;
            case R.id.ll_buy_house_purpose:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_BUY_PURPOSE,
                        buyPurposeId, null);
                break;
            case R.id.iv_delete_buy_purpose:
                buyPurposeId = "";
                tvBuyHousePurpose.setText("");
                ivDeleteBuyPurpose.setVisibility(View.GONE);
                break;
            case R.id.ll_customer_grade:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_CUSTOM_GRADE,
                        gradeId, null);
                break;
            // The channel is cleared when a department comes back from this picker, not when it
            // is cancelled.
            case R.id.ll_source_collect_department:
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_DEPARTMENT,
                        departmentId, null);
                break;
            case R.id.ll_source_channel:
                // The channel picker needs a department, so with none chosen a short toast asks
                // for one and no picker opens.
                if (TextUtils.isEmpty(departmentId)) {
                    PromptHelper.displayMessage(this, getString(R.string.please_select_department_first),
                            Toast.LENGTH_SHORT);
                } else {
                    // Unlike every other picker, this one gets the chosen department as its last
                    // argument instead of null.
                    CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_CHANNEL,
                            channelId, departmentId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when every required entry is present; at the first missing one it shows
     * that entry's message and returns false. Because of trimming, a name made only of spaces
     * counts as empty. The trimmed name, phone and follow-up are kept in fields that
     * submitCustomerInfo then sends, so that method must run after this one.
     */
    private boolean checkIsInfoLegal() {
        boolean isLegal = false;
        customerName = etCustomerName.getText().toString().trim();
        customerPhone = etCustomerPhone.getText().toString().trim();
        firstFollowup = etFirstFollowup.getText().toString().trim();

        // Checks run in this order: name, phone, department, channel, first follow-up, grade. For
        // example, with a valid name and phone but no department, only the department message
        // appears, even if the channel and grade are missing too.
        if (TextUtils.isEmpty(customerName)) {
            PromptHelper.displayMessage(this, getString(R.string.input_customer_name));
        } else if (!Utils.checkPhoneNumber(customerPhone)) {
            PromptHelper.displayMessage(this, getString(R.string.please_input_right_phone));
        } else if (TextUtils.isEmpty(departmentId)) {
            PromptHelper.displayMessage(this, getString(R.string.please_input_department));
        } else if (TextUtils.isEmpty(channelId)) {
            PromptHelper.displayMessage(this, getString(R.string.please_input_source_channel));
        } else if (TextUtils.isEmpty(firstFollowup)) {
            PromptHelper.displayMessage(this, getString(R.string.please_input_first_followup));
        } else if (TextUtils.isEmpty(gradeId)) {
            PromptHelper.displayMessage(this, getString(R.string.please_select_customer_grade));
        } else {
            isLegal = true;
        }

        return isLegal;
    }

    private void submitCustomerInfo() {
        // Builds the form body. The session id and the checked entries always go in, while
        // optional choices and texts are added only when non-empty, so the map never holds empty
        // optional values.
        HashMap<String, Object> param = new HashMap<>();
        SharedPreferences sp = getSharedPreferences("UUID", MODE_PRIVATE);
        // Falls back to an empty session id when none is stored, and that value is sent as it is.
        String userId = sp.getString("sessionId", "");

        param.put("sessionId", userId);
        // The name, department and channel were checked for emptiness by checkIsInfoLegal just
        // before this.
        param.put("cname", customerName);
        param.put("cphonenumber", customerPhone);
        param.put("cdepartment", departmentId);
        param.put("cway", channelId);

        if (!TextUtils.isEmpty(purposeRegionId)) {
            param.put("carea", purposeRegionId);
        }

        if (!TextUtils.isEmpty(areaId)) {
            param.put("cacreage", areaId);
        }

        if (!TextUtils.isEmpty(specialId)) {
            param.put("tsfy", specialId);
        }

        // The estate text is trimmed here because, unlike the name and phone, it was not captured
        // during validation.
        String estate = etPurposeEstate.getText().toString().trim();
        if (!TextUtils.isEmpty(estate)) {
            param.put("cyesornoresult", estate);
        }

        if (!TextUtils.isEmpty(productId)) {
            param.put("ccategory", productId);
        }

        if (!TextUtils.isEmpty(liveRegionId)) {
            param.put("area", liveRegionId);
        }

        if (!TextUtils.isEmpty(buyPurposeId)) {
            param.put("purpose", buyPurposeId);
        }

        String comment = etCommentInfo.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            param.put("cnewspapertwonewspapers", comment);
        }

        // The follow-up and the grade were also required by checkIsInfoLegal, so they go in
        // without an emptiness test.
        param.put("tremark", firstFollowup);
        param.put("ctalklevel", gradeId);

        RequestHelper.postForm(this, "https://api.example/apiv1/bao/addPurchaseIntention", param,
                new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                PromptHelper.displayMessage(RecordActivity.this,
                        getString(R.string.submit_customer_info_success), Toast.LENGTH_SHORT);

                // The clear goes through handler instead of running here, so it runs on the
                // handler's thread whichever thread delivers this callback.
                Message msg = new Message();
                msg.what = CLEAR_UI_CONTENT;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String msg) {

            }
        }, true);
    }

    /**
     * Resets every stored id and text, empties each input and label, and hides the picker delete
     * icons. The name, phone and estate icons are not touched here, because setText("") fires the
     * text watcher, which hides them.
     */
    private void clearContent() {
        customerName = "";
        customerPhone = "";
        departmentId = "";
        channelId = "";
        purposeRegionId = "";
        areaId = "";
        specialId = "";
        productId = "";
        liveRegionId = "";
        buyPurposeId = "";
        gradeId = "";
        firstFollowup = "";
        customerPhone = "";

        etCustomerName.setText("");
        etCustomerPhone.setText("");
        tvDepartment.setText("");
        ivDeleteDepartment.setVisibility(View.GONE);
        tvSourceChannel.setText("");
        ivDeleteChannel.setVisibility(View.GONE);
        tvPurposeRegion.setText("");
        ivDeletePurposeRegion.setVisibility(View.GONE);
        tvPurposeArea.setText("");
        ivDeleteArea.setVisibility(View.GONE);
        tvHouseSpecial.setText("");
        ivDeleteSpecialHouse.setVisibility(View.GONE);
        etPurposeEstate.setText("");
        tvEstateProduct.setText("");
        ivDeleteProduct.setVisibility(View.GONE);
        tvLiveRegion.setText("");
        ivDeleteLiveReigon.setVisibility(View.GONE);
        tvBuyHousePurpose.setText("");
        ivDeleteBuyPurpose.setVisibility(View.GONE);
        etCommentInfo.setText("");
        etFirstFollowup.setText("");
        tvCustomerGrade.setText("");
        ivDeleteGrade.setVisibility(View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter on the three registered fields is handled; any other key returns false, so
        // the field processes it normally. Both the press and the release of Enter reach here,
        // since the event action is not checked, and each of them returns true.
        boolean handled = false;
        switch (v.getId()) {
            case R.id.et_customer_name:
            case R.id.et_customer_phone:
            case R.id.et_purpose_estate:
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Hides the soft keyboard from the focused view's window; returning true keeps
                    // the field from handling Enter itself.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * Shows the delete icon beside each of the three text fields only while that field holds text.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change re-reads all three fields, so one shared watcher keeps every icon right.
            // Text is not trimmed, so a single space already shows the icon. INVISIBLE rather than
            // GONE keeps the icon's space, so the row does not shift when it hides.
            if (!"".equals(etCustomerName.getText().toString())) {
                ivDeleteName.setVisibility(View.VISIBLE);
            } else {
                ivDeleteName.setVisibility(View.INVISIBLE);
            }

            if (!"".equals(etCustomerPhone.getText().toString())) {
                ivDeletePhone.setVisibility(View.VISIBLE);
            } else {
                ivDeletePhone.setVisibility(View.INVISIBLE);
            }

            if (!"".equals(etPurposeEstate.getText().toString())) {
                ivDeletePurposeEstate.setVisibility(View.VISIBLE);
            } else {
                ivDeletePurposeEstate.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
