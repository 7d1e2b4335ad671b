/*
 * Login screen. onCreate first asks UserHelper whether a user has logged in before; if so, it
 * opens MainActivity and closes. Otherwise it builds the form, fills in the last user name and
 * uses text watchers to keep the two clear icons in step with the fields. login checks
 * connectivity and the phone-number format of the trimmed user name, then passes both values to
 * UserHelper.login, whose callbacks are empty here. The Back key also asks the system to stop this
 * package's background processes.
 */
package com.miretia.xiaoerbao.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.PromptHelper;
import com.miretia.xiaoerbao.utils.UserHelper;
import com.miretia.xiaoerbao.utils.Utils;

public class LoginActivity extends Activity implements View.OnClickListener {

	// login user name
	private EditText usernameEditText;

	private EditText passwordEditText;
	//输入数字密码的ll
	private LinearLayout llPassword;
	//清除按钮
	private ImageView deleteImg;
	//清除用户名
	private ImageView deleteCountImg;

	/**
	 * Trimmed field values captured at the most recent login attempt.
	 */
	private String currentUsername;
	private String currentPassword;

	/**
	 * True only when onCreate takes the already-logged-in path.
	 */
	private boolean autoLogin = false;

	public static final int REQUEST_CODE_SETNICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// In this branch no layout is set, so every view field stays null, and this page closes.
		if (UserHelper.isLoggedInBefore(this)) {
			autoLogin = true;
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			setContentView(R.layout.activity_login);
			usernameEditText = (EditText) findViewById(R.id.username);
			passwordEditText = (EditText) findViewById(R.id.password);
			llPassword = (LinearLayout) findViewById(R.id.ll_password);
			//设置电话键盘
			usernameEditText.setInputType(InputType.TYPE_CLASS_PHONE);

			llPassword.setOnClickListener(this);

			deleteImg = (ImageView) findViewById(R.id.btn_iv_delete);
			deleteCountImg = (ImageView) findViewById(R.id.iv_count_delete);
			deleteImg.setOnClickListener(this);
			deleteCountImg.setOnClickListener(this);

			// Every change to the user name, including the prefill below and the clear icon,
			// empties the password field. The name's clear icon stays visible while the name is
			// non-empty.
			usernameEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					//当输入用户名时清空密码框
					passwordEditText.setText(null);
					if (!"".equals(usernameEditText.getText().toString())) {
						//显示清空用户名按钮
						deleteCountImg.setVisibility(View.VISIBLE);
					} else {
						//隐藏清空用户名按钮
						deleteCountImg.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			//加载上一次登录成功的用户名
			if (UserHelper.getCurrentUsernName(this) != null) {
				usernameEditText.setText(UserHelper.getCurrentUsernName(this));
			}
			//当输入了用户名时加载清空用户名按钮
			if (!"".equals(usernameEditText.getText().toString())) {
				deleteCountImg.setVisibility(View.VISIBLE);
			}
			//给密码设置监听事件
			passwordEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The password's clear icon uses INVISIBLE, which keeps its space in the
					// layout, while the user name's icon uses GONE.
					if (!"".equals(passwordEditText.getText().toString())) {
						//显示清除按钮
						deleteImg.setVisibility(View.VISIBLE);
					} else {
						//隐藏
						deleteImg.setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			//状态栏透明化
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// These translucent-bar flags exist from API 19, which is why the version check is
				// needed.
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}
		}
	}


	/**
	 * 登录
	 *
	 * @param view
	 */
	public void login(View view) {
		// Returns early with a toast when offline, before reading either field.
		if (!Utils.isNetWorkConnected(this)) {
			Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			return;
		}
		// Both values are trimmed. Only the user name is validated, as a phone number, matching
		// the phone keypad set in onCreate.
		currentUsername = usernameEditText.getText().toString().trim();
		currentPassword = passwordEditText.getText().toString().trim();

		//校验手机号
		if (!Utils.checkPhoneNumber(currentUsername)) {
			PromptHelper.displayMessage(this, getString(R.string.please_input_right_phone), Toast.LENGTH_SHORT);
			return;
		}

		// Both callbacks are empty, so this screen does nothing itself on success or failure.
		UserHelper.login(this, currentUsername, currentPassword, new UserHelper.LoginListener() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed() {}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (autoLogin) {
		}
	}

	@Override
	public void onClick(View v) {
		// Clearing the user name fires its watcher, which hides the name's clear icon; the
		// password icon is hidden explicitly when only the password is cleared.
		switch (v.getId()) {
			//清除用户名和密码
			case R.id.iv_count_delete:
				usernameEditText.setText(null);
				passwordEditText.setText(null);
				break;
			//清除密码
			case R.id.btn_iv_delete:
				passwordEditText.setText(null);
				deleteImg.setVisibility(View.INVISIBLE);
				break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. Afterwards
			// the key still goes to the default handling below.
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			am.killBackgroundProcesses(getPackageName());
		}
		return super.onKeyDown(keyCode, event);
	}
}
