package com.miretia.xiaoerbao.widget;

import android.support.v4.app.Fragment;

/**
 * 查看报备fragment
 */
public class ReviewReportFragment extends Fragment {
}
