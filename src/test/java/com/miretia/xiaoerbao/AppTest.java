package com.miretia.xiaoerbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miretia.xiaoerbao.ui.CommonFilterActivity;
import com.miretia.xiaoerbao.ui.LoginActivity;
import com.miretia.xiaoerbao.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Shared by the tests: the stubs/ server in-process, pointed at by xiaoerbao.server, and helpers
 * that wait for replies and drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("xiaoerbao.server", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("xiaoerbao.server");
    }

    /** Runs the main looper until condition holds, as replies arrive from other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Advancing the clock lets queued layout passes run too.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    public static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Waits for parent (a list) to show a row with text, and returns that row. */
    public static View rowWith(final ViewGroup parent, final String text) {
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                row[0] = findText(parent, text);
                return row[0] != null;
            }
        });
        return row[0];
    }

    /** Taps the ok button of the latest dialog; toasts shown before are forgotten. */
    public static void confirm() {
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric draws nothing, so the spinner's animation that ends a pull never finishes; this
     * makes the call that its end makes, to the listener that the screen set.
     */
    public static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the sample user in through LoginActivity and returns the MainActivity it opens. */
    public static MainActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, PHONE);
        type(login, R.id.password, PASSWORD);
        login.login(null);
        Intent main = nextStarted(login);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Taps row on caller, picks the option named name in the CommonFilterActivity that opens, and
     * hands the picker's result back to caller, whose onActivityResult runs.
     */
    public static void pick(Activity caller, int row, String name) {
        // ButterKnife ignores a tap until the previous tap's reset has run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        caller.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(caller).getNextStartedActivity();
        CommonFilterActivity picker = Robolectric.buildActivity(CommonFilterActivity.class, request).setup().get();
        View option = option(picker, name);
        option.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Waits for the picker's list and returns the row that shows name. */
    public static View option(CommonFilterActivity picker, final String name) {
        final ListView list = (ListView) picker.findViewById(R.id.common_filter_list);
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (list.getAdapter() == null) {
                    return false;
                }
                shadowOf(list).populateItems();
                row[0] = findText(list, name);
                return row[0] != null;
            }
        });
        return row[0];
    }

    /** The child of parent (a list or grid) that shows text somewhere inside it, or null. */
    public static View findText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (shows(parent.getChildAt(i), text)) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
