/*
 * Collects a username and an email, checks them locally, and sends a find-password request to the
 * server in the background. Without a network connection nothing is sent; instead a message to the
 * handler shows an error. When the server confirms, a dialog activity opens under request code 2,
 * and once it returns OK a delayed message through the same handler leaves this page. The handler
 * is the point where the offline error and the delayed return reach the main thread.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.RegisterResultBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码页面
 */
public class RetrievePasswordActivity extends BaseActivity {
	private EditText usernameEditText = null;
	private EditText emailEditText = null;
	private Button okButton = null;
	private Button cannelButton = null;
	/**
	 * Sent as logintype with every request.
	 */
	private static final String typeID = "0";

	/**
	 * Created together with the activity on the main thread, so its messages run there: 4 reports
	 * no network and closes the progress dialog, and 1 leaves the page.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 4) {
				Toast.makeText(RetrievePasswordActivity.this, R.string.bmap_api_internet_error, Toast.LENGTH_LONG).show();
				dismisDialog();
			} else if (msg.what == 1) {
				onBackPressed();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_rassword);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		usernameEditText = (EditText) findViewById(R.id.username_edittext);
		emailEditText = (EditText) findViewById(R.id.email_edittext);
		okButton = (Button) findViewById(R.id.ok_btn);
		cannelButton = (Button) findViewById(R.id.cannel_btn);
	}

	public void initData() {
		setTitleContent("找回密码");
	}

	public void initListener() {
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String username = usernameEditText.getText().toString().trim();
				String email = emailEditText.getText().toString().trim();
				// The text is already trimmed, so a username made only of spaces is rejected.
				if (username == null || "".equals(username) || username.length() == 0) {
					Toast.makeText(RetrievePasswordActivity.this, "请输入正确用户名", Toast.LENGTH_LONG).show();
					return;
				}
				// The email must be non-empty after trimming and must also pass
				// Utils.matcherEmail.
				if (email == null || "".equals(email) || email.length() == 0 || !Utils.matcherEmail(email)) {
					Toast.makeText(RetrievePasswordActivity.this, "请输入正确邮箱地址", Toast.LENGTH_LONG).show();
					return;
				}
				getPassword(username, email);
			}
		});
		cannelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 找回密码
	 * 
	 * @param username
	 * @param email
	 */
	private void getPassword(String username, String email) {
		// Runs when the request ends and always closes the progress dialog first. Result "0" shows
		// the server's retMsg. Result "1" shows a fixed notice under request code 2. Any other
		// result shows nothing; a parse failure shows the same toast as a failed request.
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				dismisDialog();
				if (result != null) {
					try {
						RegisterResultBean bean = JSON.parseObject(result, RegisterResultBean.class);
							if (bean != null && !"".equals(bean) && bean.getResult() != null
									&& !"".equals(bean.getResult())) {
								if (bean.getResult().equals("0")) {
									Intent intent = new Intent(RetrievePasswordActivity.this, DialogActivity.class);
									intent.putExtra("TEXT", bean.getRetMsg());
									startActivity(intent);
								} else if (bean.getResult().equals("1")) {
									Intent intent = new Intent(RetrievePasswordActivity.this, DialogActivity.class);
									intent.putExtra("TEXT", "密码修改链接已发送到您的邮箱 ，请到邮箱点开链接取回密码");
									Activity context = RetrievePasswordActivity.this;
									// When this activity runs inside a parent, the dialog is
									// started through the parent activity.
									if (getParent() != null) {
										context = getParent();
									}
									context.startActivityForResult(intent, 2);
								}
							}
					} catch (Exception e) {
						showToast("请求失败");
					}
				} else {
					showToast("请求失败");
				}

			}
		};
		// Offline, the request is never built and no progress dialog is shown; the handler reports
		// the error.
		if (!AppUtil.checkInternetConnection()) {
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
			return;
		} else {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("logintype", typeID));
			parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_FINDLOGINPWD.getValue()));
			parameters.add(new BasicNameValuePair("logininput", username));
			parameters.add(new BasicNameValuePair("email", email));
			// The progress dialog shown here is closed by the listener when the request ends.
			showDialog();
			System.out.println("parameters=" + parameters);
			new RequestAsyncTask(listener).execute(parameters);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the code-2 dialog, opened after a confirmed request and closed with OK, leads back.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// 稍作延迟后返回上一页
			Thread thread = new Thread() {
				public void run() {
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.sendToTarget();
				}

			};
			thread.start();
		}
	}
}
