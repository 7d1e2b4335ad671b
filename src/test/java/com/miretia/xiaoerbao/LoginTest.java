/*
 * Covers login against the in-process server: a good login reaching home, a wrong password refused
 * by the server, malformed input rejected on the device, logging out from home, and a server that
 * cannot be reached. Each test starts from a fresh LoginActivity and calls login(null) directly.
 */
package com.miretia.xiaoerbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.miretia.xiaoerbao.ui.LoginActivity;
import com.miretia.xiaoerbao.ui.MainActivity;
import com.miretia.xiaoerbao.ui.SplashActivity;
import com.miretia.xiaoerbao.utils.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

public class LoginTest extends AppTest {

    @Test
    public void goodLoginOpensHomeWithTheRealName() {
        MainActivity main = login();
        // 张伟 is the real name the server holds for PHONE; the login form never asks for it.
        assertEquals("张伟", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedAndThePageStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, PHONE);
        // abc124 has the right form but differs from PASSWORD in its last character, so only the
        // server can refuse it.
        type(login, R.id.password, "abc124");
        login.login(null);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void badInputIsCaughtBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "12345");
        type(login, R.id.password, PASSWORD);
        login.login(null);
        // A five-digit number fails the phone check; next, a valid phone with the two-character
        // password ab fails the password check.
        assertEquals(login.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "ab");
        login.login(null);
        assertEquals(login.getString(R.string.password_invalid), ShadowToast.getTextOfLatestToast());
        // No dialog appeared at all, whereas a failed request does bring one up, as the
        // unreachable-server test shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitFromHomeClearsThePasswordAndReturnsToLogin() {
        MainActivity main = login();
        // On home the title bar's right button asks to exit. After confirming, home starts login
        // and UserHelper no longer reports a prior login.
        main.getRightButton().performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserHelper.isLoggedInBefore(main));
    }

    @Test
    public void unreachableServerOffersANewLogin() throws Exception {
        // Binding port 0 and closing at once yields a port with nothing listening, so the
        // connection is refused rather than left to time out.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("xiaoerbao.server", "http://127.0.0.1:" + closed.getLocalPort());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.username, PHONE);
            type(login, R.id.password, PASSWORD);
            login.login(null);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    return dialog != null && "网络状态不稳定，是否重新登录".equals(String.valueOf(shadowOf(dialog).getMessage()));
                }
            });
            confirm();
            // Confirming the retry dialog restarts from the splash screen.
            assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Points back at the shared server even when an assertion failed, since the other
            // tests in the class still read this property.
            System.setProperty("xiaoerbao.server", "http://127.0.0.1:" + server.port());
        }
    }
}
