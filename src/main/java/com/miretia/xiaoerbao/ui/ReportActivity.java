/*
 * Shows a two-page report screen: a TabLayout over a ViewPager holding a SubmitReportFragment and
 * a VReportFragment. The title bar's right button is enabled with the report label while the first
 * tab is selected, and disabled on the second. Pressing it opens a confirmation dialog. Confirming
 * asks the SubmitReportFragment in the page list to validate its input and submits only if that
 * check passes.
 */
package com.miretia.xiaoerbao.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.adapter.ReportPageAdapter;
import com.miretia.xiaoerbao.utils.PromptHelper;

import java.util.ArrayList;

/**
 * 验证报备活动
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> datas;
    private ReportPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must follow setContentView so the tablayout and viewpager ids exist in the
        // inflated layout.
        ButterKnife.bind(this);
        showMainBottomBar();
        hideTopBackKey();
        setTitleText(getString(R.string.info_report));
        // Starts enabled because the first page is the one shown first.
        enableRightButton(getString(R.string.report), null);
        tablayout.setSelected(true);
        // List order fixes the tab positions: index 0 is the submit page and index 1 the other,
        // matching the position checks in the tab listener.
        datas = new ArrayList<>();
        datas.add(new SubmitReportFragment());
        datas.add(new VReportFragment());
        adapter = new ReportPageAdapter(getSupportFragmentManager(), datas, ReportActivity.this);
        viewpager.setAdapter(adapter);
        // Takes the TabLayout's first child as the strip holding the tab views and shows a divider
        // between tabs; the cast assumes that child is a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(ReportActivity.this,
                R.drawable.layout_divider_vertical));
        // Normal tabs use black text and the selected tab uses the blue rgb(39, 145, 255).
        tablayout.setTabTextColors(Color.BLACK, Color.rgb(39, 145, 255));
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    enableRightButton(getString(R.string.report), null);
                } else if (tab.getPosition() == 1) {
                    disableRightButton();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptHelper.showReturnDialog(ReportActivity.this, getString(R.string.sure_to_submit_report_info),
                        getString(R.string.cancel), getString(R.string.ok), new PromptHelper.OnDialogClick() {
                            @Override
                            public void dialogInnerSure() {
                                // Scans the page list for the submit fragment rather than using
                                // the current page. If checkIsInfoLegal returns false, nothing is
                                // submitted.
                                for (Fragment f : datas) {
                                    if (f instanceof SubmitReportFragment) {
                                        if (((SubmitReportFragment) f).checkIsInfoLegal()) {
                                            ((SubmitReportFragment) f).submitCustomerInfo();
                                        }
                                    }
                                }

                            }

                            @Override
                            public void dialogInnerBack() {

                            }
                        });
            }
        });
    }
}
