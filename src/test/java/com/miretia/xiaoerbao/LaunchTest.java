/*
 * Checks where the app opens: splash to login without a stored login and to home with one. It also
 * checks that home's bottom tabs open their three screens and that home needs two presses of back
 * to finish. iconOf reports the resource an ImageView's drawable was created from, which is how
 * selected and unselected icons are told apart.
 */
package com.miretia.xiaoerbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.miretia.xiaoerbao.ui.LoginActivity;
import com.miretia.xiaoerbao.ui.MainActivity;
import com.miretia.xiaoerbao.ui.RecordActivity;
import com.miretia.xiaoerbao.ui.ReportActivity;
import com.miretia.xiaoerbao.ui.SearchActivity;
import com.miretia.xiaoerbao.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void freshInstallGoesFromSplashToLogin() {
        // No login has run in this test, so the splash screen forwards to login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void storedLoginGoesFromSplashToHome() {
        login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // With a stored login, LoginActivity skips its form: it starts home and finishes itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void bottomTabsOpenTheirScreensWithTheirIconSelected() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.information_ll, R.id.coupons_ll, R.id.service_ll};
        int[] images = {R.id.information_img, R.id.coupons_img, R.id.service_img};
        int[] selected = {R.mipmap.page_xeb_tab_btn_bb, R.mipmap.page_xeb_tab_btn_xx, R.mipmap.page_xeb_tab_btn_lr};
        Class<?>[] screens = {ReportActivity.class, SearchActivity.class, RecordActivity.class};
        assertEquals(R.mipmap.page_xeb_tab_btn_home, iconOf(main, R.id.gohome_img));
        for (int i = 0; i < tabs.length; i++) {
            // Each tab starts its screen with showMenu set and showId holding the tapped tab's own
            // view id. That screen then shows the tab's selected icon and home's unselected one.
            main.findViewById(tabs[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("showMenu", false));
            assertEquals(tabs[i], next.getIntExtra("showId", 0));
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(selected[i], iconOf(screen, images[i]));
            assertEquals(R.mipmap.page_xeb_tab_btn_nhome, iconOf(screen, R.id.gohome_img));
        }
    }

    @Test
    public void homeExitsOnlyOnASecondBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back leaves home open; only a second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static int iconOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
