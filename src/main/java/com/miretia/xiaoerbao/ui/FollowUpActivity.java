/*
 * Shows one record's purchase-intention details and its latest follow-up notes, and lets the user
 * add a new note. onCreate reads the id and list position from the launching Intent and the
 * session id from the "UUID" preferences, then starts two loads through RequestHelper. Each
 * success callback only wraps the parsed payload in a Message; the handler fills the views on the
 * activity's thread. A submitted note goes through the same shared param map and, on success,
 * triggers a reload of the note list. Leaving by the inherited back view or the Back key returns
 * the position and the first note's text to the caller.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//录入跟进
public class FollowUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message.what codes that tell handleMessage which request finished; they only need to differ
     * from each other.
     */
    private static final int GET_INFOR_DATA = 0;
    private static final int GET_FOLLOW_DATA = 1;
    private static final int SUBMIT_FOLLOW_CONTENT = 2;

    @BindView(R.id.tv_acquisition_time)
    TextView tvAcquisitionTime;
    @BindView(R.id.tv_input_man)
    TextView tvInputMan;
    @BindView(R.id.tv_extended_guest)
    TextView tvExtendedGuest;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_visiting_time)
    TextView tvVisitingTime;
    @BindView(R.id.tv_visit_content)
    TextView tvVisitContent;
    @BindView(R.id.tv_customer_level)
    TextView tvCustomerLevel;
    @BindView(R.id.tv_resource_approach)
    TextView tvResourceApproach;
    @BindView(R.id.tv_housing_characteristics)
    TextView tvHousingCharacteristics;
    @BindView(R.id.tv_estate_products)
    TextView tvEstateProducts;
    @BindView(R.id.tv_intention_estate)
    TextView tvIntentionEstate;
    @BindView(R.id.tv_memo_information)
    TextView tvMemoInformation;
    @BindView(R.id.tv_second_follow_up_time)
    TextView tvSecondFollowUpTime;
    @BindView(R.id.tv_second_content)
    TextView tvSecondContent;
    @BindView(R.id.tv_first_follow_up_time)
    TextView tvFirstFollowUpTime;
    @BindView(R.id.tv_first_content)
    TextView tvFirstContent;
    @BindView(R.id.btn_follow_send)
    Button btnFollowSend;
    @BindView(R.id.et_follow_up_content)
    EditText etFollowUpContent;
    @BindView(R.id.tv_intentional_region)
    TextView tvIntentionalRegion;
    @BindView(R.id.tv_intentional_area)
    TextView tvIntentionalArea;

    /**
     * Shared by all three requests. Entries are overwritten by key and never removed, so after a
     * submit the tcid, sessionId and tremark entries are also sent with later loads.
     */
    HashMap<String, Object> param = new HashMap<String, Object>();
    /**
     * Turns epoch-millisecond timestamps into year/month/day text; it is only used inside
     * handleMessage, on one thread.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    @BindView(R.id.ll_first_followup)
    LinearLayout llFirstFollowup;
    /**
     * Sent as "cid" when loading and as "tcid" when submitting a note.
     */
    private String cid;
    /**
     * Empty string when the preferences hold no "sessionId"; only a submitted note sends it.
     */
    private String sessionId;
    private int result = 0;

    private InputMethodManager imm;
    /**
     * Defaults to 0 when the extra is absent; back() returns it unchanged.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.resource_information_follow_up));
        sessionId = getSharedPreferences("UUID", MODE_PRIVATE).getString("sessionId", "");
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        position = intent.getIntExtra("position", 0);
        // The two loads run independently and may finish in either order; each fills its own set
        // of views.
        getInforData();
        getFollowData();
        // The inherited back view is routed to this class's onClick, because the ButterKnife
        // binding only covers the send button.
        back.setOnClickListener(this);
    }


    /**
     * An empty note only shows a toast. A non-empty note is submitted and the keyboard is hidden
     * at once, before the request completes. The input is cleared only in the
     * SUBMIT_FOLLOW_CONTENT branch, so the typed text stays if the request fails.
     */
    @OnClick({R.id.btn_follow_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.supper_back_button_ll:
                back();
                break;
            case R.id.btn_follow_send:
                String content = etFollowUpContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    submitFollowContent(content);
                    //隐藏键盘
                    imm = (InputMethodManager) FollowUpActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etFollowUpContent.getWindowToken(), 0);
                } else {
                    Toast.makeText(FollowUpActivity.this, "请输入跟进内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The success payload is cast to a single map for the upper detail views; a failure does
     * nothing, so the views keep their layout text.
     */
    public void getInforData() {
        param.put("cid", cid);
        RequestHelper.postForm(this, "https://api.example/apiv1/bao/viewPurchaseIntention", param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                Map<String, Object> mapTemp = (Map<String, Object>) content;

                Message message = new Message();
                message.what = GET_INFOR_DATA;
                message.obj = mapTemp;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {

            }
        }, false);
    }

    /**
     * The payload is cast to a list of maps. This load also runs again after every successful
     * submit, which refreshes the two note slots.
     */
    public void getFollowData() {
        param.put("cid", cid);
        RequestHelper.postForm(this, "https://api.example/apiv1/bao/viewToFollowUps", param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                List<Map<String, Object>> mapTemp = (List<Map<String, Object>>) content;

                Message message = new Message();
                message.what = GET_FOLLOW_DATA;
                message.obj = mapTemp;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {

            }
        }, true);
    }

    /**
     * The success payload is forwarded, but the handler ignores it; only the message code matters.
     */
    private void submitFollowContent(String content) {
        param.put("tcid", cid);
        param.put("sessionId", sessionId);
        param.put("tremark", content);
        RequestHelper.postForm(this, "https://api.example/apiv1/bao/addToFollowUp", param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                List<Map<String, Object>> mapTemp = (List<Map<String, Object>>) content;

                Message message = new Message();
                message.what = SUBMIT_FOLLOW_CONTENT;
                message.obj = mapTemp;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {

            }
        }, false);
    }

    /**
     * Created on the activity's thread, so handleMessage runs there whichever thread RequestHelper
     * calls back on. Every view update happens here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_INFOR_DATA:
                    // A missing key yields null, which bindTextWithKey shows as 无.
                    Map<String, Object> dataTemp = (Map<String, Object>) msg.obj;
                    String cname = (String) dataTemp.get("cname");
                    String lname = (String) dataTemp.get("lname");
                    String citsguests = (String) dataTemp.get("citsguests");
                    String cphonenumber = (String) dataTemp.get("cphonenumber");
                    String ctalklevel = (String) dataTemp.get("ctalklevel");
                    String daofang = (String) dataTemp.get("daofang");
                    String cyesorNoResult = (String) dataTemp.get("cyesornoresult");
                    String cnewspapertwonewspapers = (String) dataTemp.get("cnewspapertwonewspapers");
                    String cway = (String) dataTemp.get("cway");
                    String cacreage = (String) dataTemp.get("cacreage");
                    String carea = (String) dataTemp.get("carea");
                    String tsfy = (String) dataTemp.get("tsfy");
                    String ccategory = (String) dataTemp.get("ccategory");

                    // The number is read as a Double of epoch milliseconds; longValue drops any
                    // fraction, e.g. 1000.9 becomes 1000 ms.
                    Double cgathererstime = (Double) dataTemp.get("cgathererstime");
                    Date cTime = new Date(cgathererstime.longValue());
                    //将时间戳转化为字符串
                    tvAcquisitionTime.setText(sdf.format(cTime));

                    // The visit time is shown only when the key is present; otherwise the field
                    // reads 无.
                    if (dataTemp.get("daofangtime") != null && !TextUtils.isEmpty(String.valueOf(((Double) dataTemp.get("daofangtime")).doubleValue()))) {
                        Double daofangtime = (Double) dataTemp.get("daofangtime");
                        Date dfTime = new Date(daofangtime.longValue());
                        //将时间戳转化为字符串
                        tvVisitingTime.setText(sdf.format(dfTime));
                    } else {
                        tvVisitingTime.setText("无");
                    }


                    bindTextWithKey(tvMemoInformation, cnewspapertwonewspapers);
                    bindTextWithKey(tvCustomerPhone, cphonenumber);
                    bindTextWithKey(tvCustomerName, cname);
                    bindTextWithKey(tvCustomerLevel, ctalklevel);
                    bindTextWithKey(tvExtendedGuest, citsguests);
                    bindTextWithKey(tvInputMan, lname);
                    bindTextWithKey(tvHousingCharacteristics, tsfy);
                    bindTextWithKey(tvEstateProducts, ccategory);
                    bindTextWithKey(tvResourceApproach, cway);
                    bindTextWithKey(tvVisitContent, daofang);
                    bindTextWithKey(tvIntentionalRegion, carea);
                    bindTextWithKey(tvIntentionEstate, cyesorNoResult);
                    bindTextWithKey(tvIntentionalArea, cacreage);

                    break;

                case GET_FOLLOW_DATA:
                    // Only entries 0 and 1 are shown, in list order, and any further entries are
                    // ignored. TRemark holds each note's text and TTime its epoch-millisecond
                    // time.
                    List<Map<String, Object>> listTemp = (List<Map<String, Object>>) msg.obj;
                    //判断可能的数据情况
                    if (listTemp.size() == 0) {
                        tvFirstContent.setText("");
                        tvFirstFollowUpTime.setText("");
                        tvSecondContent.setText("");
                        tvSecondFollowUpTime.setText("");
                    } else if (listTemp.size() == 1) {
                        String firstContent = (String) listTemp.get(0).get("TRemark");
                        Double firstTime = (Double) listTemp.get(0).get("TTime");
                        Date fTime = new Date(firstTime.longValue());


                        tvFirstContent.setText(firstContent);
                        tvFirstFollowUpTime.setText(sdf.format(fTime));
                        //隐藏跟进时间
                        llFirstFollowup.setVisibility(View.GONE);
                        tvSecondContent.setText("");
                        tvSecondFollowUpTime.setText("");
                    } else {
                        String firstContent = (String) listTemp.get(0).get("TRemark");
                        Double firstTime = (Double) listTemp.get(0).get("TTime");
                        Date fTime = new Date(firstTime.longValue());

                        String secondContent = (String) listTemp.get(1).get("TRemark");
                        Double secondTime = (Double) listTemp.get(1).get("TTime");
                        Date sTime = new Date(secondTime.longValue());

                        tvFirstContent.setText(firstContent);
                        tvFirstFollowUpTime.setText(sdf.format(fTime));
                        tvSecondContent.setText(secondContent);
                        tvSecondFollowUpTime.setText(sdf.format(sTime));
                    }


                    break;
                case SUBMIT_FOLLOW_CONTENT:
                    // The list is reloaded so the new note appears, and only now is the input
                    // cleared.
                    getFollowData();
                    etFollowUpContent.setText("");
                    Toast.makeText(FollowUpActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Shows 无 for null, for empty text and for the literal text "null".
     */
    private void bindTextWithKey(TextView textView, String str) {
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            textView.setText("无");
        } else {
            textView.setText(str);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns RESULT_OK with the position and the first slot's current text. That text is empty
     * when there are no notes or the list has not loaded yet. setResult only carries the Intent's
     * extras back.
     */
    private void back() {
        String content = tvFirstContent.getText().toString();
        Intent intent = new Intent(this, SearchInformationActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
