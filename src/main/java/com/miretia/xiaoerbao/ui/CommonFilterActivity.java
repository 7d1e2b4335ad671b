/*
 * Shows the list of choices for one filter type and returns the picked item to the screen that
 * opened it. startFilterPage launches it for a result, using filterType as the request code and
 * passing the current selection and parameter string as extras. initView reads these extras, takes
 * the title from FilterUtil.PARAM and asks FilterUtil.generateFilterAdapter for the rows. On
 * success the adapter is attached through the handler. A row click returns RESULT_OK with the name
 * and id, and a failure returns RESULT_CANCELED.
 */
package com.miretia.xiaoerbao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.adapter.FilterListAdapter;
import com.miretia.xiaoerbao.utils.FilterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选通用页面
 */
public class CommonFilterActivity extends Activity {
    private ListView mList;
    private TextView mTitle;
    private String mParameters;
    private FilterListAdapter adapter ;
    /**
     * Row of FilterUtil.PARAM to use; it is also the request code under which the caller receives
     * the result.
     */
    private int mFilterType = 0;
    private String mSelectedKey = "";

    /**
     * Created during construction on the main thread, so runnables posted to it touch the ListView
     * on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filter);

        mList = (ListView) findViewById(R.id.common_filter_list);
        mTitle = (TextView) findViewById(R.id.common_filter_title);

        initView();
    }

    public void initView(){
        Intent i = getIntent();
        mSelectedKey = i.getStringExtra("selected");
        mFilterType = i.getIntExtra("filterType", 0);
        // filterType indexes rows of FilterUtil.PARAM and the title is that row's PARAM_TITLE. It
        // defaults to 0 when the extra is absent, and a value outside the table's rows throws
        // here.
        mTitle.setText(FilterUtil.PARAM[mFilterType][FilterUtil.PARAM_TITLE]);
        mParameters = i.getStringExtra("parameters");

        HashMap<String, Object> map = new HashMap<String, Object>();
        // With null or empty parameters, null is passed as the parameter map.
        if (!TextUtils.isEmpty(mParameters) && mParameters.length() != 0) {
            map = FilterUtil.getParamKey(mFilterType, mParameters);
        } else {
            map = null;
        }

        FilterUtil.generateFilterAdapter(this, mFilterType,
                mSelectedKey, map, new FilterUtil.OnFilterAdapterLoadedListener() {
                    @Override
                    public void onSuccess(List<Map<String, Object>> result, String[] resultStrings, String selected, int filterType) {
                        // A null result leaves the list without an adapter and the page open.
                        if (result != null) {
                            adapter = new FilterListAdapter(CommonFilterActivity.this, result, selected, resultStrings);
                            adapter.setItemClickListener(listener, filterType);

                            new Thread() {

                                @Override
                                public void run() {
                                    // The worker thread only posts runnableUi, so setAdapter runs
                                    // on the handler's thread, not on this one.
                                    handler.post(runnableUi);
                                }

                            }.start();

                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        // The caller receives no data.
                        setResult(RESULT_CANCELED, null);
                        finish();
                    }
                });
        handler = new Handler();
    }

    /**
     * 启动当前页面
     *
     * @param context  {@link android.app.Activity}
     */
    public static void startFilterPage(Context context, int filterType, String selected, String params) {
        // The context must be an Activity, since the cast below throws ClassCastException
        // otherwise.
        Intent intent = new Intent(context, CommonFilterActivity.class);
        intent.putExtra("filterType", filterType);
        intent.putExtra("selected", selected);
        intent.putExtra("parameters", params);
        ((Activity) context).startActivityForResult(intent, filterType);
    }

    /**
     * 启动当前页面(Fragment)
     *
     * @param context {@link android.support.v4.app.Fragment}
     */
    public static void startFilterPage(Fragment context, int filterType, String selected, String params) {
        // The result is delivered to this fragment's onActivityResult rather than only to its
        // activity's.
        Intent intent = new Intent(context.getActivity(), CommonFilterActivity.class);
        intent.putExtra("filterType", filterType);
        intent.putExtra("selected", selected);
        intent.putExtra("parameters", params);
        context.startActivityForResult(intent, filterType);
    }

    /**
     * The returned "selected" extra is the display name and "id" is the item id; the launching
     * screen reads both for the request code filterType.
     */
    FilterListAdapter.ItemClickListener listener = new FilterListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(String id, String name, int viewID) {
            Intent i = new Intent();
            i.putExtra("selected", name);
            i.putExtra("id", id);
            setResult(RESULT_OK, i);
            finish();

        }
    };

    /**
     * Attaches the adapter built in onSuccess; it is posted to the handler from the worker thread.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            mList.setAdapter(adapter);
        }
    };
}
