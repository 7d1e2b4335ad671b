/*
 * Static helpers: a connectivity check and a phone-number check that defers to MatcherHelper.
 */
package com.miretia.xiaoerbao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, and that counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean checkPhoneNumber(String phone) {
        return MatcherHelper.isMobileNO(phone);
    }
}
