/*
 * Handles phone-number login and keeps the signed-in user's data in the private "UUID"
 * SharedPreferences file. login checks the input, hashes the password with SHA-256 and passes it
 * to hashedLogin. hashedLogin posts the form to URL_LOGIN and, on success, saves the reply fields,
 * phone number and hashed password before opening MainActivity. The remaining methods read or
 * change that same file.
 */
package com.miretia.xiaoerbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class UserHelper {
	/**
	 * onFailed runs either when login rejects the input before any request or when the request
	 * fails. onSuccess runs only after the reply is saved and MainActivity is started.
	 */
	public static interface LoginListener {
		void onSuccess();

		void onFailed();
	}

	/** 页面上的加载动画是否已经显示了 */
	private static boolean progressShow = false;
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor editor;

	public static void hashedLogin(final Context context, final String userName, final String hashedPwd, final LoginListener listener, boolean showDialog) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put(Keys.USER_NAME, userName);
		param.put(Keys.PASSWORD, hashedPwd);
		param.put(Keys.LOGIN_WAY, Keys.REGISTER_REGWAY);
		param.put(Keys.LOGIN_VERSION, Build.BRAND+"|"+Build.MODEL);
		RequestHelper.postForm(context, Urls.URL_LOGIN, param, new RequestHelper.PostCallback() {

			@Override
			public void onSuccess(Object result) {
				// The reply is cast to a map without checking. Each field below is then cast to
				// String, so any non-null, non-string value throws ClassCastException.
				Map<String, Object> jsonMap = (Map<String, Object>) result;

				SharedPreferences sp = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();

				String busstag = (String) jsonMap.get("busstag");
				String role = (String) jsonMap.get("role");
				String realname = (String) jsonMap.get("realname");
				String usrphone = (String) jsonMap.get("usrphone");
				String mailaddress = (String) jsonMap.get("mailaddress");
				// String.valueOf accepts any type here, so a missing field is saved as the text
				// "null" rather than as a null entry.
				String lastreadnotify = String.valueOf(jsonMap.get("lastreadnotify"));
				String gender=(String) jsonMap.get("gender");
				String remark=(String) jsonMap.get("remark");
				String zgual=(String) jsonMap.get("zgual");
				String sessionId =(String) jsonMap.get("sessionId");

				editor.putString("busstag",busstag).commit();
				editor.putString("role",role).commit();
				editor.putString("realname",realname).commit();
				editor.putString("usrphone",usrphone).commit();
				editor.putString("mailaddress",mailaddress).commit();
				editor.putString("lastreadnotify",lastreadnotify).commit();
				editor.putString("gender",gender).commit();
				editor.putString("remark",remark).commit();
				editor.putString("zgual",zgual).commit();
				editor.putString("sessionId",sessionId).commit();
				// These two entries are what isLoggedInBefore tests.
				editor.putString("phone_number", userName).commit();
				editor.putString("password", hashedPwd).commit();

				// The caller's context must be an Activity: after MainActivity starts, the context
				// is cast and finished, and a failed cast would throw before listener.onSuccess
				// runs.
				Intent intent = new Intent(context, MainActivity.class);
				context.startActivity(intent);
				((Activity) context).finish();
				listener.onSuccess();
				// current_user is written after the listener runs, so a getCurrentUsernName call
				// inside onSuccess still sees the previous value.
				UserHelper.setCurrentUsernName(context, userName);
			}

			@Override
			public void onFail(String msg) {
				listener.onFailed();
			}

		},true);
	}

	public static void login(final Context context, String userName, String pwd, final LoginListener listener) {
		if ("".equals(userName) || (!MatcherHelper.isMobileNO(userName))) {
			// 请输入正确的手机号
			PromptHelper.displayMessage(context, R.string.mobile_number_invalid);
			listener.onFailed();
			return;
		}
		if ("".equals(pwd) || (!MatcherHelper.isUserName(pwd))) {
			PromptHelper.displayMessage(context, R.string.password_invalid);
			listener.onFailed();
			return;
		}
		String SHA256pwd = SHA256.Encrypt(pwd);
		hashedLogin(context, userName, SHA256pwd, listener, true);
	}

	public static boolean isLoggedInBefore(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
		String n = sharedPreferences.getString("phone_number", "");
		String p = sharedPreferences.getString("password", "");
		// Both entries must be non-empty, so after ClearPassword this returns false even though
		// the phone number is still stored.
		if (n != null && p != null && !n.equals("") && !p.equals("")) {
			return true;
		}
		return false;
	}

	public static void ClearPassword(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("password", "").commit();
	}

	/**
	 * 当前用户名
	 */
	public static String getCurrentUsernName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
		String username = sharedPreferences.getString("current_user", "");
		return username;
	}

	/**
	 * 设置当前用户
	 */
	public static void setCurrentUsernName(Context context, String username) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("current_user", username).commit();
	}

}
