/*
 * Drives the customer screens end to end against the in-process server: recording a customer in
 * RecordActivity, finding it through SearchActivity and SearchInformationActivity, and following
 * it up in FollowUpActivity. The private helpers build on AppTest's. record fills and submits the
 * whole form, results opens a results list by name directly, and send posts one follow-up and
 * waits for it to show. The server starts once per class, so customers recorded by one test stay
 * there for later tests, which is why each test uses its own names.
 */
package com.miretia.xiaoerbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miretia.xiaoerbao.adapter.SearchInforAdapter;
import com.miretia.xiaoerbao.ui.CommonFilterActivity;
import com.miretia.xiaoerbao.ui.FollowUpActivity;
import com.miretia.xiaoerbao.ui.RecordActivity;
import com.miretia.xiaoerbao.ui.SearchActivity;
import com.miretia.xiaoerbao.ui.SearchInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CustomerTest extends AppTest {

    @Test
    public void filterPickerListsTheChosenDepartmentsChannelsAndReturnsTheTappedOne() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Tapping the channel row before any department is chosen raises the
        // select-department-first toast instead.
        record.findViewById(R.id.ll_source_channel).performClick();
        assertEquals(record.getString(R.string.please_select_department_first), ShadowToast.getTextOfLatestToast());

        pick(record, R.id.ll_source_collect_department, "销售二部");
        record.findViewById(R.id.ll_source_channel).performClick();
        Intent request = shadowOf(record).getNextStartedActivity();
        CommonFilterActivity picker = Robolectric.buildActivity(CommonFilterActivity.class, request).setup().get();
        View row = option(picker, "老客户介绍");
        ListView list = (ListView) picker.findViewById(R.id.common_filter_list);
        // With 销售二部 chosen the picker lists just two channels, and 来电咨询, which the next test picks
        // under 销售一部, is absent.
        assertEquals(2, list.getAdapter().getCount());
        assertNull(findText(list, "来电咨询"));
        row.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // The picker returns the channel's id as a string along with its display name; the record
        // screen shows the name once the result is handed back.
        assertEquals("3", result.getStringExtra("id"));
        assertEquals("老客户介绍", result.getStringExtra("selected"));
        shadowOf(record).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("老客户介绍", text(record, R.id.tv_source_channel));

        record.findViewById(R.id.ll_source_channel).performClick();
        picker = Robolectric.buildActivity(CommonFilterActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        // Reopening the picker marks the current choice: its row text is drawn in rgb(40, 17,
        // 253).
        TextView chosen = (TextView) option(picker, "老客户介绍").findViewById(R.id.text);
        assertEquals(Color.rgb(40, 17, 253), chosen.getCurrentTextColor());
    }

    @Test
    public void recordingChecksEachFieldAndTheServerStoresTheCustomer() {
        login();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        type(record, R.id.et_customer_name, "王芳");
        type(record, R.id.et_customer_phone, "13912345678");
        pick(record, R.id.ll_source_collect_department, "销售一部");
        pick(record, R.id.ll_source_channel, "来电咨询");
        type(record, R.id.et_first_followup, "首次来电咨询");
        EditText name = (EditText) record.findViewById(R.id.et_customer_name);
        shadowOf(record).setCurrentFocus(name);
        InputMethodManager imm = (InputMethodManager) record.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(name, 0);
        // With focus and the soft keyboard on the name field, Enter is consumed and the keyboard
        // is hidden.
        assertTrue(name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        submit(record);
        // Every other field is filled, so the check that fails is the missing grade; submit also
        // passes the confirm dialog.
        assertEquals(record.getString(R.string.please_select_customer_grade), ShadowToast.getTextOfLatestToast());

        pick(record, R.id.ll_customer_grade, "A级");
        submit(record);
        waitForToast(record.getString(R.string.submit_customer_info_success));
        // Polls until both a typed field and a picked field are empty, so success must reset the
        // whole form, not just the text inputs.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(record, R.id.et_customer_name).isEmpty() && text(record, R.id.tv_customer_grade).isEmpty();
            }
        });
        // A fresh search by the name must list the stored customer with the grade and first
        // follow-up text as entered.
        View row = rowWith(results("王芳"), "王芳");
        assertEquals("A级", ((TextView) row.findViewById(R.id.tv_customer_level)).getText().toString());
        assertEquals("首次来电咨询", ((TextView) row.findViewById(R.id.tv_follow_up_content)).getText().toString());
    }

    /** A short screen, so that two results are more than it shows. */
    @Test
    @Config(qualifiers = "h200dp")
    public void searchFindsTheCustomerByDepartmentAndName() throws Exception {
        login();
        // Both customers share the surname 赵 but differ in department, so the department filter
        // decides which one the search returns.
        record("赵敏", "13700000001", "销售一部", "现场到访");
        record("赵强", "13700000002", "市场部", "网络广告");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        pick(search, R.id.rl_collection_department, "市场部");
        type(search, R.id.et_customer, "赵");
        search.findViewById(R.id.btn_query).performClick();
        Intent query = shadowOf(search).getNextStartedActivity();
        // The picked department 市场部 travels to the results screen as its id, "3", not as its name.
        assertEquals("3", query.getStringExtra("departmentId"));
        SearchInformationActivity results = Robolectric.buildActivity(SearchInformationActivity.class, query).setup().get();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_search_infor);
        rowWith(list, "赵强");
        // Only 赵强 matches both the name 赵 and 市场部, so the adapter holds exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());

        // A pull empties the list at once, so a scroll before the reply finds no stale row.
        list = results("赵");
        rowWith(list, "赵强");
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        // The scroll comes straight after the pull, and 赵强 must reappear once the refreshed reply
        // lands.
        list.scrollBy(0, 300);
        rowWith(list, "赵强");
    }

    @Test
    public void aLargeCustomerIdOpensThatCustomersFollowUp() {
        Map<String, Object> customer = new HashMap<>();
        // Numbers are held as doubles here, and 1.0E7 is where Double.toString switches to
        // exponent form. The row must therefore pass on "10000000" rather than "1.0E7".
        customer.put("CId", 1.0E7);
        customer.put("counts", 1.0);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(customer);
        // The list and its activity only provide a parent and a context; the adapter is fed the
        // single map directly, with no server reply involved.
        RecyclerView list = results("");
        SearchInformationActivity results = (SearchInformationActivity) list.getContext();
        SearchInforAdapter adapter = new SearchInforAdapter(items, results);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.tv_operation).performClick();
        // The follow-up screen is started for a result and carries the whole-number id string.
        assertEquals("10000000", shadowOf(results).getNextStartedActivityForResult().intent.getStringExtra("cid"));
    }

    @Test
    public void followUpShowsTheCustomerAndTheNewestFollowUpsAndBackUpdatesTheRow() {
        login();
        record("钱进", "13600000003", "渠道部", "中介合作");
        RecyclerView list = results("钱进");
        rowWith(list, "钱进").findViewById(R.id.tv_operation).performClick();
        Activity results = (Activity) list.getContext();
        // The same request intent both builds FollowUpActivity and later routes its result back to
        // the results screen.
        Intent request = shadowOf(results).getNextStartedActivityForResult().intent;
        FollowUpActivity follow = Robolectric.buildActivity(FollowUpActivity.class, request).setup().get();
        // Customer details arrive asynchronously, so the name is awaited before the other fields
        // are read. tv_input_man shows 张伟, the real name of the account login() uses.
        waitFor(textIs(follow, R.id.tv_customer_name, "钱进"));
        assertEquals("13600000003", text(follow, R.id.tv_customer_phone));
        assertEquals("中介合作", text(follow, R.id.tv_resource_approach));
        assertEquals("张伟", text(follow, R.id.tv_input_man));

        send(follow, "第二次回访");
        send(follow, "第三次回访");
        // Each send waits for its text in the first slot, so after two sends the earlier remark
        // has moved down to the second slot.
        assertEquals("第二次回访", text(follow, R.id.tv_second_content));

        follow.findViewById(R.id.supper_back_button_ll).performClick();
        // The back button sets the follow-up screen's result, and passing it to the results screen
        // must update that row to the newest follow-up.
        shadowOf(results).receiveResult(request, shadowOf(follow).getResultCode(), shadowOf(follow).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return findText(list, "第三次回访") != null;
            }
        });
    }

    /**
     * Submitting takes two steps, the title bar's right button and then the confirm dialog.
     * confirm also forgets older toasts, so later toast checks see only this submit's.
     */
    private static void submit(RecordActivity record) {
        record.getRightButton().performClick();
        confirm();
    }

    /**
     * Returns only once the remark shows as the newest, so consecutive sends stay in order.
     */
    private static void send(FollowUpActivity follow, String remark) {
        type(follow, R.id.et_follow_up_content, remark);
        follow.findViewById(R.id.btn_follow_send).performClick();
        waitFor(textIs(follow, R.id.tv_first_content, remark));
    }

    /** Records a customer through RecordActivity, with grade B. */
    private static void record(String name, String phone, String department, String channel) {
        // Waits for the success toast, so the customer is on the server before the caller searches
        // for it.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        type(record, R.id.et_customer_name, name);
        type(record, R.id.et_customer_phone, phone);
        pick(record, R.id.ll_source_collect_department, department);
        pick(record, R.id.ll_source_channel, channel);
        pick(record, R.id.ll_customer_grade, "B级");
        type(record, R.id.et_first_followup, "首次跟进");
        submit(record);
        waitForToast(record.getString(R.string.submit_customer_info_success));
    }

    /** The results list of a search by name, as SearchActivity's query opens it. */
    private static RecyclerView results(String name) {
        // Every filter except the name is sent as an empty string, the same extras
        // SearchActivity's query carries.
        Intent query = new Intent().putExtra("customerName", name).putExtra("departmentId", "")
                .putExtra("channelId", "").putExtra("reminderId", "").putExtra("gradeId", "");
        SearchInformationActivity results = Robolectric.buildActivity(SearchInformationActivity.class, query).setup().get();
        return (RecyclerView) results.findViewById(R.id.rv_search_infor);
    }


    /**
     * Builds a waitFor condition comparing a TextView's current text with the expected string.
     */
    private static Callable<Boolean> textIs(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }
}
