/*
 * Static checks of whole strings against two precompiled patterns; null input returns false
 * instead of reaching the matcher.
 */
package com.miretia.xiaoerbao.utils;

import java.util.regex.Pattern;

public class MatcherHelper {

    // 1 开头的 11 位手机号
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 6 到 20 位字母、数字或下划线
    private static final Pattern USER_NAME = Pattern.compile("^\\w{6,20}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Example: abc_12 passes, abc12 fails on length.
     */
    public static boolean isUserName(String name) {
        return name != null && USER_NAME.matcher(name).matches();
    }
}
