/*
 * Shows paged results for the search built in SearchActivity. onCreate reads the filter ids and
 * name from the Intent, sets up the list and requests page 1 with page size 10. Pulling down
 * clears the list and requests page 1 again, and load-more increments page and requests the next
 * one. Each request sends its form parameters through RequestHelper.postForm, and on success hands
 * the returned list to the Handler, which builds the adapter for a batch arriving into an empty
 * list, appends every batch to the shared dataTemp list and shows a toast when a batch is empty.
 * Edits returned from an item's detail page replace that item's TRemark value.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.adapter.SearchInforAdapter;
import com.miretia.xiaoerbao.utils.RequestHelper;
import com.miretia.xiaoerbao.widget.BaseSwipeRefreshLayout;
import com.miretia.xiaoerbao.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询结果页面
 */
public class SearchInformationActivity extends BaseActivity{
    @BindView(R.id.rv_search_infor)
    RecyclerView rvSearchInfor;
    @BindView(R.id.search_refresh)
    BaseSwipeRefreshLayout searchRefresh;
    @BindView(R.id.ll)
    LinearLayout ll;

    private SearchInforAdapter adapter;
    /**
     * Shared by the Handler, the refresh listener and onActivityResult; the adapter is built over
     * this same list, so appending to it and notifying the adapter updates the screen.
     */
    private List<Map<String, Object>> dataTemp=new ArrayList<>();
    private String sessionId;
    private String departmentId;//科室id
    private String channelId;//资源渠道id
    private String reminderId;//特别提醒id
    private String gradeId;//等级id
    private String customerName;
    private String content;//详情修改后的备注
    private int position;//列表项的position
   //每页默认显示10条数据
    public Integer page = 1;

    private static final int UPDATE_FOLLOWUP_ITEMS = 0;

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and the
     * list and adapter are only changed on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            List<Map<String, Object>> mapTemp;
            switch (msg.what) {
                case UPDATE_FOLLOWUP_ITEMS:
                        mapTemp = (List<Map<String, Object>>) msg.obj;
                        // Example: an empty first page, or an empty page right after a refresh
                        // cleared the list, gives the no-results toast; an empty page 3 with items
                        // already shown gives the no-more toast.
                        if (mapTemp.size() == 0) {
                            if (adapter == null || dataTemp.size() == 0) {
                                Toast.makeText(SearchInformationActivity.this, "没有信息", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SearchInformationActivity.this, "没有更多信息了", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An empty list means a first load or a refresh, so a new adapter is
                            // built over dataTemp and set on the list before the batch is
                            // appended.
                            if (dataTemp.size() == 0) {
                                adapter = new SearchInforAdapter(dataTemp, SearchInformationActivity.this);
                                rvSearchInfor.setAdapter(adapter);
                            }
                            dataTemp.addAll(mapTemp); // 数据对接
                            adapter.notifyDataSetChanged();
                        }
                    break;
                default:
                    break;
            }
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_information);
        ButterKnife.bind(this);
        setTitleText(R.string.information_search);
        // Read from the private "UUID" preferences; when no value is stored, an empty sessionId is
        // sent.
        sessionId = getSharedPreferences("UUID", Context.MODE_PRIVATE).getString("sessionId", "");
        //接收数据(departmentId,channelId,reminderId,gradeId,customerName)
        Intent intent=getIntent();
        departmentId=intent.getStringExtra("departmentId");
        channelId=intent.getStringExtra("channelId");
        reminderId=intent.getStringExtra("reminderId");
        gradeId=intent.getStringExtra("gradeId");
        customerName=intent.getStringExtra("customerName");

        //从详情页面传递过来的数据
        position = intent.getIntExtra("position", 0);
        content = intent.getStringExtra("content");

        // 默认使用垂直线性布局
        rvSearchInfor.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        rvSearchInfor.addItemDecoration(new DividerGridItemDecoration(this, 1));
        // 请求数据(默认数据设置为第一页，每页显示10条数据)
        getListData(1, 10);
        searchRefresh.setOnFreshOrMoreListener(new BaseSwipeRefreshLayout.OnFreshOrMoreListener() {
            @Override
            public void OnFresh() {
                dataTemp.clear(); //避免新旧数据混在一起
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Resets paging so the next load-more asks for page 2.
                page = 1;
                getListData(page, 10);
                // The spinner stops as soon as the request is sent, not when its answer arrives.
                searchRefresh.setRefreshing(false);
            }

            @Override
            public void OnMore() {
                // Example: with pages 1 and 2 shown, load-more asks for page 3.
                page++;
                getListData(page, 10);
                searchRefresh.setLoadMore(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from item pages opened with SearchInforAdapter.UPDATE_ITEM; the
        // returned position indexes dataTemp directly, and only that row is redrawn.
        if (resultCode == RESULT_OK && requestCode == SearchInforAdapter.UPDATE_ITEM) {
            position = data.getIntExtra("position", 0);
            content = data.getStringExtra("content");
            Map<String, Object> curData = dataTemp.get(position);
            curData.put("TRemark", content);
            dataTemp.set(position, curData);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The request uses the page and pageSize arguments, not the page field; a filter whose extra
     * was missing is put into the map as null.
     */
    public void getListData(Integer page, Integer pageSize) {
        //将数据传递到请求接口的参数中(departmentId,customerName,channelId,reminderId,gradeId)
        HashMap<String, Object> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("cname", customerName);
        param.put("tebtix", reminderId);
        param.put("cdepartment", departmentId);
        param.put("cway", channelId);
        param.put("ctalklevel", gradeId);
        RequestHelper.postForm(this, "https://api.example/apiv1/bao/viewPurchaseIntentionAndToFollows", param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                List<Map<String, Object>> mapTemp = (List<Map<String, Object>>) content;
                Message message = new Message();
                // Setting what to UPDATE_FOLLOWUP_ITEMS routes the batch to the branch of
                // handleMessage that displays and appends it.
                message.what = UPDATE_FOLLOWUP_ITEMS; // 和上面的调用的数字是一样的。
                message.obj = mapTemp;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                // The failed page is asked for again at the next load-more.
                if (page.equals(SearchInformationActivity.this.page)) {
                    // Compares the failed request's own page with the current field, so a failure
                    // for an older request does not undo a newer advance.
                    SearchInformationActivity.this.page--;
                }
            }
        }, true);
    }
}
