/*
 * Shows a paged list of reports from a server, filtered by the text in a search box. onViewCreated
 * binds the views, sets up the list and its refresh and load-more callbacks, and requests page 1;
 * each text change clears the list and requests page 1 again. getListData posts the text, session
 * id and paging, and a successful reply goes through the handler, which appends rows to dataTemp
 * and redraws. The fields page and dataTemp are shared by all these paths.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.adapter.VReportAdapter;
import com.miretia.xiaoerbao.utils.RequestHelper;
import com.miretia.xiaoerbao.widget.BaseSwipeRefreshLayout;
import com.miretia.xiaoerbao.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VReportFragment extends Fragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_report_search)
    ImageView ivReportSearch;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.base_refresh)
    BaseSwipeRefreshLayout baseRefresh;
    private String sessionId;
    private static final int GET_LIST_DATA = 0;
    private VReportAdapter adapter;
    /**
     * The adapter is given this very list, so clearing it and calling notifyDataSetChanged empties
     * the screen; it is only cleared and appended to, never replaced.
     */
    private List<Map<String, Object>> dataTemp = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_v_report, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Last page requested: refresh and text changes set it to 1, load-more adds 1, and a failed
     * request may take it back by 1.
     */
    public Integer page = 1;

    private void initView() {
        // Empty when the UUID preferences hold no session id; it must be set before getListData,
        // which is why initView runs before the first request.
        sessionId = getActivity().getSharedPreferences("UUID", Context.MODE_PRIVATE).getString("sessionId", "");
        rvReport.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReport.addItemDecoration(new SpacesItemDecoration(20));

        baseRefresh.setOnFreshOrMoreListener(new BaseSwipeRefreshLayout.OnFreshOrMoreListener() {
            @Override
            public void OnFresh() {
                dataTemp.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getListData(etSearch.getText().toString().trim(), page, 10);
                // The spinner stops at once, without waiting for the reply, which arrives later
                // through the handler.
                baseRefresh.setRefreshing(false);
            }

            @Override
            public void OnMore() {
                // From page 2, for example, this requests page 3 with 10 rows, and the reply is
                // appended below the rows already shown.
                page++;
                getListData(etSearch.getText().toString().trim(), page, 10);
                baseRefresh.setLoadMore(false);
            }
        });
    }

    public void getListData(String content, Integer page, Integer pageSize) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("projectName", content);
        param.put("sessionId", sessionId);
        param.put("page", page);
        param.put("pageSize", pageSize);

        RequestHelper.postForm(getActivity(), "https://api.example/apiv1/bao/viewReports", param, new RequestHelper.PostCallback() {
            @Override
            public void onSuccess(Object content) {
                // A reply to an earlier search text is dropped: its list was cleared.
                if (!param.get("projectName").equals(etSearch.getText().toString().trim())) {
                    return;
                }
                List<Map<String, Object>> mapTemp = (List<Map<String, Object>>) content;
                Message message = new Message();
                message.what = GET_LIST_DATA;
                message.obj = mapTemp;
                // The handler was created on the thread that built the fragment, so the list is
                // changed there rather than on the callback's thread.
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                // The failed page is asked for again at the next load-more.
                if (page.equals(VReportFragment.this.page)) {
                    // The request's page is compared with the field so a reset in the meantime is
                    // left alone. If the first page-1 request fails, page drops to 0 and the next
                    // load-more asks for 1 again. If the user refreshed while page 3 was loading,
                    // page is already 1 and stays.
                    VReportFragment.this.page--;
                }
            }
        }, false);

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_LIST_DATA:
                    List<Map<String, Object>> mapTemp = (List<Map<String, Object>>) msg.obj;
                    // An empty reply adds nothing; the list is redrawn only when it still holds
                    // rows.
                    if (mapTemp.size() == 0) {
                        if (adapter != null && dataTemp.size() != 0) {
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }

                    // Rows arriving for an empty list, the first page after a clear, get a fresh
                    // adapter over dataTemp; later pages only append to the existing one.
                    if (dataTemp.size() == 0) {
                        adapter = new VReportAdapter(getActivity(), dataTemp);
                        rvReport.setAdapter(adapter);
                    }

                    dataTemp.addAll(mapTemp);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    };

    @OnClick(R.id.iv_delete)
    public void onClick() {
        // Emptying the text fires onTextChanged, which hides this icon and reloads page 1 with no
        // filter.
        etSearch.setText("");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();

        // The first request uses the current text, usually empty, and page 1 of 10 rows.
        getListData(etSearch.getText().toString().trim(), 1, 10);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change of the text resets paging and reloads. Both branches clear and
                // request alike and differ only in whether the clear icon shows. Replies for an
                // older text are dropped in onSuccess.
                page = 1;
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ivDelete.setVisibility(View.VISIBLE);

                    dataTemp.clear();
                    getListData(etSearch.getText().toString().trim(), 1, 10);
                } else {

                    ivDelete.setVisibility(View.GONE);

                    dataTemp.clear();
                    getListData(etSearch.getText().toString().trim(), 1, 10);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter only hides the keyboard; returning false leaves the key to the EditText's
                // normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
    }
}
