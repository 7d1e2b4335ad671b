/*
 * Two helpers for leaving an activity: one finishes it with a cancelled result, the other asks the
 * user whether to restart at SplashActivity.
 */
package com.miretia.xiaoerbao.utils;

import android.app.Activity;
import android.content.Intent;

import com.miretia.xiaoerbao.ui.SplashActivity;

public class IntentHelper {

    //activity 处理返回键的操作
    public static void goBack(Activity activity) {
        Intent in = activity.getIntent();
        // The caller receives RESULT_CANCELED along with the activity's own launch intent as data.
        activity.setResult(Activity.RESULT_CANCELED, in);
        activity.finish();
    }

    //网络状态不好的情况下返回主activity
    public static void badInternetRestart(final Activity activity) {
        PromptHelper.showFailDialog(activity, "网络状态不稳定，是否重新登录", null, "确定", new PromptHelper.OnDialogClick() {
            @Override
            public void dialogInnerSure() {
                Intent in = new Intent(activity, SplashActivity.class);
                activity.startActivity(in);
                activity.finish();
            }

            @Override
            public void dialogInnerBack() {

                // Declining ends the whole process, not just this activity.
                System.exit(0);
            }
        });
    }
}
