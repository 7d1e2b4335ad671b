/*
 * Shows the splash layout fading in from 30% to full opacity over sleepTime milliseconds, and each
 * onStart goes through judgeVersion to GoMainPage. GoMainPage reads the stored sessionId from the
 * "UUID" preferences on a background thread. It then opens MainActivity or LoginActivity,
 * depending on UserHelper.isLoggedInBefore, and finishes the splash. The remaining private helpers
 * rank a server version string against an app version string, component by component, into
 * NO_UPDATE, PROMPT_UPDATE or MUST_UPDATE.
 */
package com.miretia.xiaoerbao.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.UserHelper;

/**
 * 闪屏
 *
 */
public class SplashActivity extends Activity {

	private LinearLayout rootLayout;

	/**
	 * Used both as the fade-in duration and as the delay before navigating, so the animation ends
	 * as the next page opens.
	 */
	private static final int sleepTime = 1500;

	static boolean judgeVersion;
	static boolean key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_splash);
		rootLayout = (LinearLayout) findViewById(R.id.splash_root);

		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(sleepTime);
		rootLayout.startAnimation(animation);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs every time the activity is started, so the routing thread is launched again
		// on each start.
		judgeVersion();
	}

	/**
	 * 判断是否用户已经登录 决定显示的页面
	 */
	private void GoMainPage() {
		// The wait runs off the UI thread so the fade-in can play. An empty sessionId, as on a fresh
		// install, leads to logout(), which opens the login page.
		new Thread(new Runnable() {
			public void run() {
				//先判断UUId是否为空
				SharedPreferences settings = getSharedPreferences("UUID", MODE_PRIVATE);
				String uuId = settings.getString("sessionId", "");
				//如果为空则注销
				if ("".equals(uuId)) {
					logout();
					return;
				}
				//对两种情况分开
				if (UserHelper.isLoggedInBefore(SplashActivity.this)) {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					startActivity(new Intent(SplashActivity.this,
							MainActivity.class));
					finish();
				} else {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
					}
					startActivity(new Intent(SplashActivity.this,
							LoginActivity.class));
					finish();
				}
			}
		}).start();
	}

	public void judgeVersion() {
		GoMainPage();
	}

	void logout() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static final int NO_UPDATE = 0;
	public static final int PROMPT_UPDATE = 1;
	public static final int MUST_UPDATE = 2;
	private static final int EQUAL = 0;
	private static final int LARGER = 1;
	private static final int SMALLER = 2;

	/**
	 * Equal strings short-circuit to NO_UPDATE. Otherwise each shared dot-separated position is
	 * compared in turn and the first difference decides. For example, "2.1.0" against "2.0.5"
	 * differs at index 1 with the server larger, giving MUST_UPDATE. "2.0.6" against "2.0.5"
	 * differs at index 2, giving PROMPT_UPDATE. Extra trailing components are never compared, so
	 * "2.0.1" against "2.0" gives NO_UPDATE.
	 */
	private int compareVersion(String sServer, String sApp) {
		if (sServer.equalsIgnoreCase(sApp)) {
			return NO_UPDATE;
		} else {
			String[] sCurrent = sServer.split("\\.");
			String[] sb4 = sApp.split("\\.");
			int i = 0;
			while (i < sCurrent.length && i < sb4.length) {
				int result = compareApiceVersion(sCurrent[i], sb4[i]);
				if (result == LARGER && (i == 0 || i == 1)) {
					return MUST_UPDATE;
				}
				if (result == LARGER) {
					return PROMPT_UPDATE;
				} else if (result == SMALLER) {
					return NO_UPDATE;
				}
				i++;
			}
			return NO_UPDATE;
		}
	}

	private int compareApiceVersion(String current, String b4) {
		int nCurrent;
		int nb4;
		// If either component fails to parse as an integer, both are converted with coverChar2Int,
		// so they stay on the same scale.
		try {
			nCurrent = Integer.valueOf(current);
			nb4 = Integer.valueOf(b4);
		} catch (NumberFormatException e) {
			nCurrent = coverChar2Int(current.toCharArray());
			nb4 = coverChar2Int(b4.toCharArray());
		}
		return (nCurrent > nb4) ? LARGER : ((nCurrent < nb4) ? SMALLER : EQUAL);
	}

	private int coverChar2Int(char[] cs) {
		// a-97 b-98 c-99 ... z-122
		// A-65 B-66 C-67 ... Z-90
		int result = 0;
		for (char c : cs) {
			// Each character code is added after shifting the total by ten. For example, "ab"
			// gives 97*10+98 = 1068. Long strings can exceed the int range and wrap.
			result = result * 10 + c;
		}
		return result;
	}

	private String getVersion() {
		return "";
	}
}
