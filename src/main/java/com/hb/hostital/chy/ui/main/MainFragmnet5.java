/*
 * Login form. It checks that both fields are filled and the network is up, hashes the password
 * with MD5, and sends users.login. The response is parsed in two steps, the outer object and then
 * its Result string as another object. A Result of 1 stores the User in MyApplication and closes
 * the host activity; any other value shows RetMsg.
 */
package com.hb.hostital.chy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.RetrievePasswordActivity;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录
 */
public class MainFragmnet5 extends BaseFragment {
	/**
	 * 用户名
	 */
	private EditText user_edittext;
	/**
	 * 密码
	 */
	private EditText account_password_edittext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_accounttest, container, false);
	}

	@Override
	protected void initView() {
		setTitleContent("登录");
		// Looked up in initView, which BaseFragment runs before initListener, so the click
		// handlers can rely on these fields.
		user_edittext = (EditText) getView().findViewById(R.id.user_edittext);
		account_password_edittext = (EditText) getView().findViewById(R.id.account_password_edittext);
	}

	@Override
	protected void initListener() {
		getView().findViewById(R.id.account_login_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so input of only spaces counts as empty.
				String userName = user_edittext.getText().toString().trim();
				String password = account_password_edittext.getText().toString().trim();
				if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
					showToast("请填写用户名密码");
					return;
				}
				if (!AppUtil.checkInternetConnection()) {
					showToast("请检查网络连接");
					return;
				}
				// The plain password is replaced by its hex hash before the request is built.
				login(userName, md5(password));
			}
		});
		getView().findViewById(R.id.account_forget_password_content).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), RetrievePasswordActivity.class));
			}
		});
	}

	private void login(String userName, String password) {
		// Not cancelable, so the user waits for the response; the listener dismisses it.
		showProgressDialog("登录中，请稍候", false, false);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "users.login"));
		// The login name is URL-encoded, so for example a space becomes "+".
		parameters.add(new BasicNameValuePair("loginname", URLEncoder.encode(userName)));
		parameters.add(new BasicNameValuePair("password", password));
		new RequestAsyncTask(new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				// Skips all UI work if the fragment was detached while the request was running.
				if (getActivity() == null) {
					return;
				}
				dismisDialog();
				JSONObject object = null;
				// A parse error leaves object null, which the failure toast below handles.
				try {
					object = JSON.parseObject(result);
				} catch (JSONException e) {
				}
				if (object == null) {
					showToast("登录失败，请检查网络");
					return;
				}
				JSONObject resultObject = JSON.parseObject(object.getString("Result"));
				if (resultObject.getIntValue("Result") == 1) {
					// The user is parsed from its own string field and kept in memory for later
					// isLogin checks.
					MyApplication.getInstance().setUser(JSON.parseObject(object.getString("User"), User.class));
					showToast("登录成功");
					// Finishing the host activity returns to the screen that opened the login.
					getActivity().finish();
				} else {
					showToast(resultObject.getString("RetMsg"));
				}
			}
		}).execute(parameters);
	}

	/**
	 * md5 加密，返回32位小写
	 */
	public static String md5(String text) {
		try {
			StringBuilder builder = new StringBuilder();
			// Text is encoded as UTF-8 before hashing, so the same input always gives the same
			// digest.
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"))) {
				// Masking makes the byte unsigned: byte -1 becomes 255 and prints "ff", and byte
				// 10 prints "0a". Sixteen digest bytes give 32 characters.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked, so callers need no try block.
			throw new RuntimeException(e);
		}
	}
}
