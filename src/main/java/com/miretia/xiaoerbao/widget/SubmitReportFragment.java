package com.miretia.xiaoerbao.widget;

import android.support.v4.app.Fragment;

/**
 * 提交报备fragment
 */
public class SubmitReportFragment extends Fragment {
}
