/*
 * Form fragment for submitting a customer report: name, phone, a male/female toggle, a region
 * chosen on CommonFilterActivity, and up to MAX_SELECT_NUM projects. getProjectItems posts the
 * region and optional project name to a project-list endpoint. Replies come back as Messages to
 * handler, which fills dataTemp and wires selection clicks that record project ids in
 * dataSelected. Both collections are the same objects the adapter was built with. A host calls
 * checkIsInfoLegal before submitCustomerInfo, which posts the report and, on success, has the
 * handler clear the form.
 */
package com.miretia.xiaoerbao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.adapter.ProjectRecyclerAdapter;
import com.miretia.xiaoerbao.utils.FilterUtil;
import com.miretia.xiaoerbao.utils.PromptHelper;
import com.miretia.xiaoerbao.utils.RequestHelper;
import com.miretia.xiaoerbao.utils.Utils;
import com.miretia.xiaoerbao.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提交报备
 */
public class SubmitReportFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_customer_phone)
    LinearLayout llCustomerPhone;
    @BindView(R.id.et_customer_phone)
    EditText etCustomerPhone;
    @BindView(R.id.ll_customer_source)
    LinearLayout llCustomerSource;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ll_report_project)
    LinearLayout llReportProject;
    @BindView(R.id.project)
    LoadMoreRecyclerView project;
    @BindView(R.id.et_PojectName)
    EditText etPojectName;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;

    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    private ProjectRecyclerAdapter projectAdapter;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.xiaoer_refresh)
    SwipeRefreshLayout xiaoerRefresh;
    /**
     * Shared with projectAdapter by reference, so every change here must be followed by an adapter
     * notify call.
     */
    private List<Map<String, Object>> dataTemp = new ArrayList<Map<String, Object>>();
    /**
     * Ids of the chosen projects; as a set, each id is held at most once.
     */
    private Set<String> dataSelected = new HashSet<>();
    /**
     * True means male is selected; the form starts with male.
     */
    private boolean bMale = true;
    /**
     * Holds the "selected" extra returned by the filter page. While it is empty, no project
     * request is sent and validation fails.
     */
    private String regionId = "";

    private String projectName = "";
    private String selectedProjects = "";

    /**
     * Set by a name search and cleared when the region page is opened; the handler uses it to pick
     * a list or grid layout.
     */
    private boolean bSeach = false;
    private Unbinder unbinder;

    private final static int UPDATE_PROJECT_ITEMS = 10;
    /**
     * Page size sent as pageSize with every project request.
     */
    private final static int COUNT_IN_PAGE = 100;
    private final static int CLEAR_CONTENT=11;
    private final static int CLEAR_REGION=12;

    /**
     * RefreshItems resets this to 1; the handler treats page 1 as a fresh result that rebuilds the
     * layout and click listener.
     */
    private int page = 1;


    /**
     * Cap on dataSelected; both click listeners refuse an add once the size reaches it.
     */
    private int MAX_SELECT_NUM=5;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_report, null);
        // Kept so onDestroy can release the bound views.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound views are released, which is why the handler checks isAdded before
        // touching them.
        unbinder.unbind();
    }

    private void initView(View view) {
        tvFemale.setOnClickListener(this);
        tvMale.setOnClickListener(this);
        llRegion.setOnClickListener(this);
        search.setOnClickListener(this);
        // Starts as a three-column grid; the handler may replace the layout manager when results
        // arrive.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        project.setLayoutManager(layoutManager);

        projectAdapter = new ProjectRecyclerAdapter(getActivity(), dataTemp,dataSelected);
        project.setAdapter(projectAdapter);
        project.notifyLoadMoreFinish();

        // One watcher serves both fields and re-checks both on every change.
        TextChange textChange=new TextChange();
        etCustomerName.addTextChangedListener(textChange);
        etCustomerPhone.addTextChangedListener(textChange);

        ivDeleteName.setOnClickListener(this);
        ivDeletePhone.setOnClickListener(this);
    }

    /**
     * Flips bMale and swaps the selected and unselected circle drawables between the two labels.
     * Both drawables get the unselected image's minimum size as bounds, because
     * setCompoundDrawables needs bounds to be set.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onChange(View v) {

        bMale = !bMale;
        Drawable drawableSelect = getActivity().getDrawable(R.mipmap.page_xeb_list_btn_scircle);
        //大小根据图片所设置的大小
        Drawable drawable = getActivity().getDrawable(R.mipmap.page_xeb_list_btn_circle);

        drawableSelect.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        if (!bMale) {
            tvMale.setCompoundDrawables(drawable, null, null, null);
            tvFemale.setCompoundDrawables(drawableSelect, null, null, null);
        } else {
            tvMale.setCompoundDrawables(drawableSelect, null, null, null);
            tvFemale.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A confirmed region replaces regionId and clears projectName, so the refresh lists the
        // whole region rather than the last search.
        if (data != null && resultCode == Activity.RESULT_OK) {
            regionId = data.getStringExtra("selected");

            if (regionId != null && tvRegion != null) {
                tvRegion.setText(regionId);
                tvRegion.setTextColor(Color.BLACK);
                projectName = "";

                RefreshItems();
            }
        }else if(resultCode==Activity.RESULT_CANCELED){
            tvRegion.setText(getString(R.string.region));
            regionId="";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_delete_name:
                etCustomerName.setText("");
                break;
            case R.id.iv_delete_phone:
                etCustomerPhone.setText("");
                break;
            case R.id.tv_male:
                // Toggles only when the unselected option is tapped, so tapping the current choice
                // changes nothing.
                if (!bMale) {
                    onChange(view);
                }
                break;
            case R.id.tv_female:
                if (bMale) {
                    onChange(view);
                }
                break;
            case R.id.ll_region:
                bSeach = false;
                // The adapter type is TITLE for region browsing and DETAIL for name search,
                // matching the bSeach flag.
                projectAdapter.setType(ProjectRecyclerAdapter.TITLE);
                CommonFilterActivity.startFilterPage(this, FilterUtil.FILTER_TYPE_PURPOSE_REGION, regionId, null);
                break;
            case R.id.search:
                projectName = etPojectName.getText().toString();
                // An empty search term only shows a prompt; the current list and selections stay
                // as they are.
                if (TextUtils.isEmpty(projectName)) {
                    PromptHelper.displayMessage(getActivity(), getString(R.string.please_input_project), Toast.LENGTH_SHORT);
                } else {
                    bSeach = true;
                    projectAdapter.setType(ProjectRecyclerAdapter.DETAIL);
                    RefreshItems();
                }
                break;
        }

    }


    /**
     * Empties the list and the selections before requesting page 1, so any refresh drops previous
     * picks.
     */
    public void RefreshItems() {
        dataTemp.clear();
        dataSelected.clear();
        projectAdapter.notifyDataSetChanged();
        page=1;
        getProjectItems(page,COUNT_IN_PAGE);
        xiaoerRefresh.setRefreshing(false);
    }



    public void onLoadMore() {
    }


    /**
     * The loading flag is raised first and lowered on every path: right away when no region is
     * set, or by the handler after a reply. Success sends the reply object as
     * UPDATE_PROJECT_ITEMS. Failure sends CLEAR_REGION, which resets the region label and
     * regionId.
     */
    void getProjectItems(int page,int countInPage) {
        project.setIsLoading(true);
        final HashMap<String, Object> param = new HashMap<>();
        param.put("projectName", projectName);
        param.put("region", regionId);
        param.put("showList", true);
        param.put("page", page);
        param.put("pageSize", countInPage);
        if(regionId.equals("")){
            PromptHelper.displayMessage(getActivity(),R.string.please_select_region);
            project.setIsLoading(false);
        }else{
            RequestHelper.postForm(getActivity(), "https://api.sample-host.example/apiv1/bao/viewProjects", param, new RequestHelper.PostCallback() {
                @Override
                public void onSuccess(Object jsonMap) {
                    // The callbacks hand their results to the handler as Messages, so views are
                    // only updated from the handler's thread.
                    Message message = new Message();
                    message.what = UPDATE_PROJECT_ITEMS;
                    message.obj = jsonMap;
                    handler.sendMessage(message);
                }

                @Override
                public void onFail(String msg) {
                    Message message = new Message();
                    message.what = CLEAR_REGION;
                    handler.sendMessage(message);
                }
            }, true);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // A reply that arrives after the fragment was destroyed finds its views unbound.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case CLEAR_REGION:
                    tvRegion.setText(getString(R.string.region));
                    regionId="";
                    project.setIsLoading(false);
                    break;
                case CLEAR_CONTENT:
                    clearContent();
                    break;
                case UPDATE_PROJECT_ITEMS:
                    // Assumes the success payload is a list of project maps. An empty list still
                    // goes through the page-1 layout set-up after the prompt.
                    List<Map<String, Object>> jsonList = (List<Map<String, Object>>) msg.obj;
                    if (jsonList.size() == 0) {
                        PromptHelper.displayMessage(getActivity(), getString(R.string.have_no_result), Toast.LENGTH_SHORT);
                    }
                    if (page == 1) {
                        // A search returning at most MAX_NUM_IN_DETAIL items is shown as a single
                        // column with check icons. Anything else, including a search with more
                        // results, uses the three-column grid.
                        if (bSeach && jsonList.size() <= ProjectRecyclerAdapter.MAX_NUM_IN_DETAIL) {
                            layoutManager = new LinearLayoutManager(getActivity());
                            project.setLayoutManager(layoutManager);

                            dataTemp.addAll(jsonList);
                            projectAdapter.setOnItemClickListener(new ProjectRecyclerAdapter.OnItemClickListener() {

                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onItemClick(View view, int position) {
                                    ImageView ivSelect=(ImageView)view.findViewById(R.id.iv_select);
                                    // Membership in dataSelected decides whether a tap adds or
                                    // removes the project. Removing is always allowed; adding is
                                    // refused with a prompt once five are chosen.
                                    if(!dataSelected.contains(dataTemp.get(position).get("projectid"))){
                                        if(dataSelected.size()==MAX_SELECT_NUM){
                                            PromptHelper.displayMessage(getActivity(),getString(R.string.report_num_cant_large_than_5),Toast.LENGTH_SHORT);
                                        }else{
                                            ivSelect.setImageDrawable(getActivity().getDrawable(R.mipmap.page_xeb_list_btn_select));
                                            dataSelected.add((String) dataTemp.get(position).get("projectid"));
                                        }
                                    }else{
                                        ivSelect.setImageDrawable(getActivity().getDrawable(R.mipmap.page_xeb_list_btn_nsel));
                                        dataSelected.remove(dataTemp.get(position).get("projectid"));
                                    }
                                }
                            });
                        } else {
                            layoutManager = new GridLayoutManager(getActivity(), 3);
                            project.setLayoutManager(layoutManager);

                            dataTemp.addAll(jsonList);
                            projectAdapter.setOnItemClickListener(new ProjectRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    TextView tvProject = (TextView) view.findViewById(R.id.tv_project);
                                    LinearLayout llProject = (LinearLayout) view.findViewById(R.id.ll_project);
                                    // In the grid, the selection state is read back from the text
                                    // colour: black means unselected, white means selected.
                                    if (tvProject.getCurrentTextColor() == Color.BLACK) {
                                        if(dataSelected.size()==MAX_SELECT_NUM){
                                            PromptHelper.displayMessage(getActivity(),getString(R.string.report_num_cant_large_than_5),Toast.LENGTH_SHORT);
                                        }else{
                                            llProject.setBackgroundResource(R.drawable.blue_btn_shape);
                                            tvProject.setTextColor(Color.WHITE);
                                            dataSelected.add((String) dataTemp.get(position).get("projectid"));
                                        }
                                    } else {
                                        llProject.setBackgroundResource(R.drawable.white_btn_shape);
                                        tvProject.setTextColor(Color.BLACK);
                                        dataSelected.remove(dataTemp.get(position).get("projectid"));
                                    }
                                }
                            });
                        }
                    } else {
                        if(jsonList.size()==0){
                        }else{
                            dataTemp.addAll(jsonList);
                        }
                    }
                    if(projectAdapter!=null)
                        projectAdapter.notifyItemRangeInserted(dataTemp.size() - jsonList.size(), jsonList.size());
                    project.notifyLoadMoreFinish();
                    xiaoerRefresh.setRefreshing(false);
                    project.setIsLoading(false);
                    break;
            }
        }
    };

    /**
     * Shows each field's delete icon only while that field has text.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!"".equals(etCustomerName.getText().toString())) {
                ivDeleteName.setVisibility(View.VISIBLE);
            } else {
                ivDeleteName.setVisibility(View.INVISIBLE);
            }

            if(!"".equals(etCustomerPhone.getText().toString())){
                ivDeletePhone.setVisibility(View.VISIBLE);
            }else {
                ivDeletePhone.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Checks the fields in this order and shows only the first failing message. Returns true only
     * when the name is non-empty, the phone passes Utils.checkPhoneNumber, a region is set and at
     * least one project is selected.
     */
    public boolean checkIsInfoLegal(){
        boolean isLegal=false;

        String customerName=etCustomerName.getText().toString().trim();
        String customerPhone=etCustomerPhone.getText().toString().trim();

        if(TextUtils.isEmpty(customerName))
            PromptHelper.displayMessage(getActivity(),getString(R.string.input_customer_name),Toast.LENGTH_SHORT);
        else if(!Utils.checkPhoneNumber(customerPhone))
            PromptHelper.displayMessage(getActivity(),getString(R.string.please_input_right_phone),Toast.LENGTH_SHORT);
        else if(TextUtils.isEmpty(regionId))
            PromptHelper.displayMessage(getActivity(),getString(R.string.please_input_region),Toast.LENGTH_SHORT);
        else if(dataSelected.size()==0)
            PromptHelper.displayMessage(getActivity(),getString(R.string.please_input_report_project),Toast.LENGTH_SHORT);
        else
            isLegal=true;

        return isLegal;
    }

    public void submitCustomerInfo() {
        String customerName=etCustomerName.getText().toString().trim();
        String customerPhone=etCustomerPhone.getText().toString().trim();
        String sex="";
        if(bMale){
            sex="Male";
        }else{
            sex="Female";
        }
        final HashMap<String, Object> param = new HashMap<>();
        // Reads the same "UUID" preferences entry that SplashActivity checks before routing.
        String sessionId=getActivity().getSharedPreferences("UUID",Context.MODE_PRIVATE).getString("sessionId","");
        param.put("sessionId",sessionId);
        param.put("userName", customerName);
        param.put("sex", sex);
        param.put("mobile", customerPhone);
        param.put("region", regionId);
        selectedProjects="";
        // Prefixes every id with a comma, then drops the first character. For example, ids 7 and
        // 12 give ",7,12", then "7,12", in HashSet iteration order. At least one selected id is
        // needed, or substring(1) fails on the empty string.
        for(String val:dataSelected){
            selectedProjects=selectedProjects+","+val;
        }
        selectedProjects=selectedProjects.substring(1,selectedProjects.length());
        param.put("projectIds", selectedProjects);
        RequestHelper.postForm(getActivity(), "https://api.sample-host.example/apiv1/bao/addReport", param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                // On success the form is reset through CLEAR_CONTENT on the handler; a failure
                // leaves the form untouched.
                PromptHelper.displayMessage(getActivity(),getString(R.string.submit_report_success),Toast.LENGTH_SHORT);
                Message msg=new Message();
                msg.what=CLEAR_CONTENT;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String msg) {

            }
        },true);
    }

    /**
     * Resets the text fields, region and list, and removes the RecyclerView's child views. The sex
     * choice is left as it was.
     */
    private void clearContent() {
        project.setIsLoading(true);
        etCustomerName.setText("");
        etCustomerPhone.setText("");
        etPojectName.setText("");
        regionId="";
        selectedProjects="";
        tvRegion.setText(getString(R.string.region));

        dataTemp.clear();
        dataSelected.clear();
        projectAdapter.notifyDataSetChanged();
        project.removeAllViews();
    }
}
