/*
 * Collects search filters for a list query: special reminder, collection department, resource
 * channel, customer grade and a typed customer name. Tapping a filter row opens
 * CommonFilterActivity through startFilterPage with the filter type and current id. The chosen
 * label and id come back in onActivityResult, which stores the id, shows the label and reveals
 * that row's delete icon, while each delete icon clears its id and label again. The channel
 * depends on the department: it can only be opened once a department id is set, and choosing or
 * deleting a department clears it. The query button hands the ids and trimmed name to
 * SearchInformationActivity.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.FilterUtil;
import com.miretia.xiaoerbao.utils.PromptHelper;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields
     * are only usable between those two calls.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_special_reminder_title)
    TextView tvSpecialReminderTitle;
    @BindView(R.id.tv_special_reminder)
    TextView tvSpecialReminder;
    @BindView(R.id.rl_special_reminder)
    RelativeLayout rlSpecialReminder;
    @BindView(R.id.tv_collection_department_title)
    TextView tvCollectionDepartmentTitle;
    @BindView(R.id.tv_collection_department)
    TextView tvCollectionDepartment;
    @BindView(R.id.rl_collection_department)
    RelativeLayout rlCollectionDepartment;
    @BindView(R.id.tv_resource_approach_title)
    TextView tvResourceApproachTitle;
    @BindView(R.id.tv_resource_approach)
    TextView tvResourceApproach;
    @BindView(R.id.rl_resource_channel)
    RelativeLayout rlResourceChannel;
    @BindView(R.id.tv_customer_grade_title)
    TextView tvCustomerGradeTitle;
    @BindView(R.id.tv_customer_grade)
    TextView tvCustomerGrade;
    @BindView(R.id.rl_customer_level)
    RelativeLayout rlCustomerLevel;
    @BindView(R.id.btn_query)
    Button btnQuery;//查询
    @BindView(R.id.et_customer)
    EditText etCustomer;
    @BindView(R.id.iv_delete_reminder)
    ImageView ivDeleteReminder;
    @BindView(R.id.iv_delete_department)
    ImageView ivDeleteDepartment;
    @BindView(R.id.iv_delete_channel)
    ImageView ivDeleteChannel;
    @BindView(R.id.iv_delete_grade)
    ImageView ivDeleteGrade;
    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;

    private String channelId;//资源渠道
    private String resourceApproach;//接入途径
    private String departmentId;//科室id
    private String collectionDepartment;//采集科室
    private String gradeId;//等级id
    private String collectionDepartmentTitle;//采集科室标题
    private String reminderId;//特别提醒id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        showMainBottomBar();
        hideTopBackKey();
        setTitleText(getString(R.string.information_search));
        // Binding must follow setContentView so the views exist, and must precede initData and the
        // TextWatcher below, which both read bound fields.
        unbinder = ButterKnife.bind(this);
        initData();
        // 搜索框有内容时显示删除按钮，否则隐藏
        etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, shows the delete icon; the query later
                // trims the name, so spaces alone are sent as an empty name.
                if (!etCustomer.getText().toString().equals("")) {
                    ivDeleteName.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteName.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Seeds the id fields from whatever text the rows hold right after inflation, so a query sends
     * those trimmed strings unless a filter pick or a delete icon replaces them first.
     */
    private void initData() {
        collectionDepartment = tvCollectionDepartment.getText().toString();
        collectionDepartmentTitle = tvCollectionDepartmentTitle.getText().toString();
        resourceApproach = tvResourceApproach.getText().toString();
        departmentId = tvCollectionDepartment.getText().toString().trim();
        channelId = tvResourceApproach.getText().toString().trim();
        reminderId = tvSpecialReminder.getText().toString().trim();
        gradeId = tvCustomerGrade.getText().toString().trim();
    }

    /**
     * The switch expects requestCode to equal one of the FilterUtil filter types given to
     * startFilterPage; a cancelled result or a missing Intent returns before any field changes.
     * The "selected" extra is the label to display, and the "id" extra is the value kept for the
     * query.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) return;
        String keyValue = data.getStringExtra("selected");
        String keyId = data.getStringExtra("id");

        TextView textView = null;
        switch (requestCode) {
            case FilterUtil.FILTER_TYPE_DEPARTMENT://采集科室
                departmentId = keyId;
                textView = tvCollectionDepartment;
                ivDeleteDepartment.setVisibility(View.VISIBLE);
                // 选了科室才清除途径
                if (!TextUtils.isEmpty(channelId)) {
                    tvResourceApproach.setText("");
                    channelId = "";
                    ivDeleteChannel.setVisibility(View.GONE);
                }
                break;
            case FilterUtil.FILTER_TYPE_CHANNEL://资源渠道
                channelId = keyId;
                textView = tvResourceApproach;
                ivDeleteChannel.setVisibility(View.VISIBLE);
                break;
            case FilterUtil.FILTER_TYPE_CUSTOM_GRADE://客户等级
                gradeId = keyId;
                textView = tvCustomerGrade;
                ivDeleteGrade.setVisibility(View.VISIBLE);
                break;
            case FilterUtil.FILTER_TYPE_REMIND://特别提醒
                reminderId = keyId;
                textView = tvSpecialReminder;
                ivDeleteReminder.setVisibility(View.VISIBLE);
                break;
            // An unknown request code leaves textView null, so the check below returns before any
            // label is set.
            default:
                break;
        }
        if (keyValue == null || textView == null) return;
        textView.setText(keyValue);
        // Black text marks the row as holding a picked value.
        textView.setTextColor(Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches their click listeners, so nothing may touch
        // those fields after this.
        unbinder.unbind();
    }

    /**
     * One handler for all ten clickable views; each case either opens a filter page or clears one
     * filter.
     */
    @OnClick({R.id.rl_special_reminder, R.id.iv_delete_reminder, R.id.rl_collection_department,
            R.id.iv_delete_department, R.id.rl_resource_channel, R.id.iv_delete_channel,
            R.id.iv_delete_name, R.id.rl_customer_level, R.id.iv_delete_grade, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_special_reminder://特别提醒
                // Passes the filter type and the current id; the fourth argument is null for every
                // filter except channel.
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_REMIND, reminderId, null);
                break;
            case R.id.iv_delete_reminder://删除特别提醒
                reminderId = "";
                tvSpecialReminder.setText("");
                ivDeleteReminder.setVisibility(View.GONE);
                break;
            case R.id.rl_collection_department://采集科室
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_DEPARTMENT, departmentId, null);
                break;
            case R.id.iv_delete_department://删除采集科室
                // Deleting the department also drops the channel, since a channel is only picked
                // under a department (see the channel row case).
                departmentId = "";
                tvCollectionDepartment.setText("");
                // 删除途径
                channelId = "";
                tvResourceApproach.setText("");

                ivDeleteDepartment.setVisibility(View.GONE);
                ivDeleteChannel.setVisibility(View.GONE);
                break;
            case R.id.rl_resource_channel://选择资源渠道
                // With an empty department id a short toast is shown and the method returns
                // without opening anything; otherwise the department id is passed as the fourth
                // argument.
                if (TextUtils.isEmpty(departmentId)) {
                    PromptHelper.displayMessage(this, getString(R.string.please_select_department_first), Toast.LENGTH_SHORT);
                    return;
                }
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_CHANNEL, channelId, departmentId);
                break;
            case R.id.iv_delete_channel://删除资源渠道
                channelId = "";
                tvResourceApproach.setText("");
                ivDeleteChannel.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_name://删除姓名
                // Emptying the field fires the TextWatcher, which hides this delete icon.
                etCustomer.setText("");
                break;
            case R.id.rl_customer_level://选择客户等级
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_CUSTOM_GRADE, gradeId, null);
                break;
            case R.id.iv_delete_grade://删除客户等级
                gradeId = "";
                tvCustomerGrade.setText("");
                ivDeleteGrade.setVisibility(View.GONE);
                break;
            // Cleared filters go out as empty strings; the name is trimmed before it is sent.
            case R.id.btn_query://点击查询
                // 从搜索页面跳转到资讯搜索列表页面
                Intent intent = new Intent(SearchActivity.this, SearchInformationActivity.class);
                // 需要传入五个参数到搜索列表页面(departmentId,customerName,channelId,reminderId,gradeId)
                // 科室id
                intent.putExtra("departmentId", departmentId);

                // 搜索框中的姓名
                intent.putExtra("customerName", etCustomer.getText().toString().trim());

                // 公共接口的资源渠道 id
                intent.putExtra("channelId", channelId);

                //特别提醒id
                intent.putExtra("reminderId", reminderId);

                //等级id
                intent.putExtra("gradeId", gradeId);

                // This page is not finished, so returning from the result list shows the filters
                // as they were left.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
