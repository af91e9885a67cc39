/*
 * Signs a user up or logs them in with Bmob from one form. Both buttons share one click handler,
 * which fills a BmobUser from the two fields and picks login or sign-up by the id of the clicked
 * view. On success, every IUserListener registered in ClientFactory is told, and then the screen
 * closes. On failure, Bmob's message is shown as a toast and the form stays open, so the user can
 * try again.
 */
package com.allen.csdn;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import com.allen.csdn.utils.ClientFactory;

/**
 * 登录与注册
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

	EditText et_user;
	EditText et_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		et_user = (EditText) findViewById(R.id.et_user);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		findViewById(R.id.login_tv).setOnClickListener(this);
		findViewById(R.id.register_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than login_tv counts as register, so both buttons can share one handler.
		final boolean login = v.getId() == R.id.login_tv;
		final BmobUser user = new BmobUser();
		// The user name is trimmed but the password is not, so " allen " logs in as "allen" while
		// a password keeps its spaces.
		user.setUsername(et_user.getText().toString().trim());
		user.setPassword(et_pwd.getText().toString());
		SaveListener listener = new SaveListener() {

			@Override
			public void onSuccess() {
				// 通知已注册的界面
				for (IUserListener l : ClientFactory.getClients(IUserListener.class)) {
					// The listeners are told before finish(), so screens such as the menu can show
					// the user when this one closes.
					if (login) {
						l.onLogin(true, user);
					} else {
						l.onRegist(true, user);
					}
				}
				finish();
			}

			@Override
			public void onFailure(int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		};
		if (login) {
			user.login(this, listener);
		} else {
			user.signUp(this, listener);
		}
	}
}
