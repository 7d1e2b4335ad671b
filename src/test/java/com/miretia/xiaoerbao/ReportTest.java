/*
 * Exercises ReportActivity's two tabs against the in-process server. On the submit tab a customer
 * is reported to up to five projects of a region; the viewed-reports list is refreshed, paged and
 * filtered by a search text. Picking a region fills the project grid from the server, so tiles are
 * reached through rowWith, which waits for them. The submit helper always uses 天河区 and waits for
 * the success toast, and itemCount polls the list's adapter size.
 */
package com.miretia.xiaoerbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretia.xiaoerbao.ui.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A tall screen, so that the project grid below the form has room for its rows. */
@Config(qualifiers = "h1200dp")
public class ReportTest extends AppTest {

    @Test
    public void submittingAReportChecksTheFormAndClearsItOnSuccess() throws Exception {
        login();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        type(report, R.id.et_customer_name, "孙丽");
        type(report, R.id.et_customer_phone, "13500000005");
        report.getRightButton().performClick();
        confirm();
        // Name and phone alone are not enough: after confirming, the check that fails is the
        // missing region.
        assertEquals(report.getString(R.string.please_input_region), ShadowToast.getTextOfLatestToast());

        RecyclerView projects = (RecyclerView) report.findViewById(R.id.project);
        pick(report, R.id.ll_region, "越秀区");
        View tile = rowWith(projects, "东山花园");
        tile.performClick();
        // A selected tile draws its project name in white.
        assertEquals(Color.WHITE, ((TextView) tile.findViewById(R.id.tv_project)).getCurrentTextColor());

        // The region picker cancelled, a search asks for a region and leaves no tile to tap.
        report.findViewById(R.id.ll_region).performClick();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        type(report, R.id.et_PojectName, "东山");
        report.findViewById(R.id.search).performClick();
        assertEquals(report.getString(R.string.please_select_region), ShadowToast.getTextOfLatestToast());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return projects.getChildCount() == 0;
            }
        });

        pick(report, R.id.ll_region, "天河区");
        for (String name : new String[]{"天河花园", "珠江花园", "骏景花园", "汇景新城", "天河公馆"}) {
            rowWith(projects, name).performClick();
        }
        rowWith(projects, "翠湖花园").performClick();
        // Five tiles of 天河区 are accepted; a sixth, 翠湖花园, is refused with the five-project limit
        // toast.
        assertEquals(report.getString(R.string.report_num_cant_large_than_5), ShadowToast.getTextOfLatestToast());

        type(report, R.id.et_PojectName, "花园");
        report.findViewById(R.id.search).performClick();
        View row = rowWith(projects, "骏景花园");
        assertNotNull(row.findViewById(R.id.tv_surplus_house));
        // Searching 花园 in 天河区 leaves four projects: 天河花园, 珠江花园, 骏景花园 and 翠湖花园. They are shown as
        // rows that carry tv_surplus_house.
        assertEquals(4, projects.getAdapter().getItemCount());
        row.performClick();
        // After the tap, the row's iv_select shows the selected icon.
        assertEquals(R.mipmap.page_xeb_list_btn_select,
                shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId());

        report.getRightButton().performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_report_success));
        // Success clears the form: the name field empties and the region label returns to its
        // placeholder string.
        assertEquals("", text(report, R.id.et_customer_name));
        assertEquals(report.getString(R.string.region), text(report, R.id.tv_region));

        // A reply that arrives after the screen is gone is dropped.
        ActivityController<ReportActivity> gone = Robolectric.buildActivity(ReportActivity.class).setup();
        pick(gone.get(), R.id.ll_region, "海珠区");
        gone.pause().stop().destroy();
        // The sleep gives the region's project request time to return after destroy. Idling then
        // runs whatever it posted, and the test only requires this to complete without an
        // exception.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewedReportsAreRefreshedPagedAndFilteredWithTheServersStatus() throws Exception {
        login();
        ReportActivity first = Robolectric.buildActivity(ReportActivity.class).setup().get();
        submit(first, "孙丽", "13500000005", "天河花园", "珠江花园", "骏景花园", "汇景新城", "天河公馆");
        submit(first, "周杰", "13500000006", "天河花园", "珠江花园", "骏景花园", "汇景新城", "天河公馆");
        // Twelve reports in all, 5 + 5 + 2; the last submit, from a second screen, repeats 孙丽 to
        // 天河花园.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        submit(report, "孙丽", "13500000005", "天河花园", "翠湖花园");
        ((TabLayout) report.findViewById(R.id.tablayout)).getTabAt(1).select();
        final RecyclerView list = (RecyclerView) report.findViewById(R.id.rv_report);
        rowWith(list, "周杰");
        // Until a pull refreshes the list, no row shows the 重复报备 status.
        assertNull(findText(list, "重复报备"));

        pullToRefresh((SwipeRefreshLayout) report.findViewById(R.id.base_refresh));
        // The refreshed row names the customer and the reporting user, 张伟.
        View newest = rowWith(list, "重复报备");
        assertEquals("孙丽", ((TextView) newest.findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("张伟", ((TextView) newest.findViewById(R.id.tv_report_name)).getText().toString());
        // The first page holds 10 of the 12 reports, and scrolling to its last row loads the other
        // 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(itemCount(list, 12));

        // Of two quick edits, the last text's reports are listed.
        type(report, R.id.et_search, "天");
        type(report, R.id.et_search, "天河花园");
        Thread.sleep(500);
        // 天河花园 was chosen in all three submissions, so 3 reports match it, 周杰's among them.
        waitFor(itemCount(list, 3));
        assertNotNull(findText(list, "周杰"));
        // A new text is paged from its first page.
        type(report, R.id.et_search, "");
        // Cleared text lists 10 again, not the 12 loaded before, and scrolling to row 9 fetches
        // the remaining 2.
        waitFor(itemCount(list, 10));
        list.scrollToPosition(9);
        waitFor(itemCount(list, 12));
        type(report, R.id.et_search, "无此项目");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A text matching no project empties the list.
                return list.getChildCount() == 0;
            }
        });
    }

    /** Reports a customer to projects of 天河区 through the submit tab. */
    private static void submit(ReportActivity report, String name, String phone, String... projects) {
        // Each call reports to 天河区 and returns only once the server has confirmed.
        type(report, R.id.et_customer_name, name);
        type(report, R.id.et_customer_phone, phone);
        pick(report, R.id.ll_region, "天河区");
        RecyclerView grid = (RecyclerView) report.findViewById(R.id.project);
        for (String project : projects) {
            rowWith(grid, project).performClick();
        }
        report.getRightButton().performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_report_success));
    }

    private static Callable<Boolean> itemCount(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // A list with no adapter yet counts as not matching.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        };
    }
}
