/*
 * Binds a visiting card to the logged-in account. The submit button requires all four fields to be
 * filled. shubmit then sends a users.cardband request with the card number, the processed
 * password, the URL-encoded real name, the phone number and the current patient id. Every parsed
 * reply is shown in a dialog; confirming it after a success code returns RESULT_OK to the caller
 * and closes the screen.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定就诊卡
 * 
 */
public class BindSeeActivity extends BaseActivity {

	private EditText card_number;
	private EditText password_edittext;
	private EditText user_name;
	/**
	 * 手机号码
	 */
	private EditText mobile_phone;
	/**
	 * 提交
	 */
	private Button submit;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindsee);
		initView();
		initData();
	}

	private void initView() {
		card_number = (EditText) findViewById(R.id.card_number);
		password_edittext = (EditText) findViewById(R.id.password_edittext);
		user_name = (EditText) findViewById(R.id.user_name);
		mobile_phone = (EditText) findViewById(R.id.mobile_phone);
		submit = (Button) findViewById(R.id.submit);
	}

	private void initData() {
		setTitleContent("绑定就诊卡");
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String card_numberStr = card_number.getText().toString().trim();
				String password_edittextStr = password_edittext.getText().toString().trim();
				String user_nameStr = user_name.getText().toString().trim();
				String mobile_phoneStr = mobile_phone.getText().toString().trim();
				// All four values are trimmed, so input made only of whitespace is rejected with
				// the same toast.
				if (TextUtils.isEmpty(card_numberStr) || TextUtils.isEmpty(password_edittextStr)
						|| TextUtils.isEmpty(user_nameStr) || TextUtils.isEmpty(mobile_phoneStr)) {
					showToast("请完善以上信息");
					return;
				}
				shubmit(user_nameStr, card_numberStr, password_edittextStr, mobile_phoneStr);
			}
		});
	}

	/**
	 * Steps run in this order: transform and encode before the network check, and show the
	 * progress dialog only when a request will actually be sent.
	 */
	private void shubmit(String userName, String cardNumber, String password, String mobile_phone) {
		// 密码md5加密
		password = MainFragmnet5.md5(password);
		try {
			// Only the real name is URL-encoded; the card number and telephone are sent as typed.
			userName = URLEncoder.encode(userName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (!AppUtil.checkInternetConnection()) {
			showToast("请检查网络连接");
			return;
		}
		showDialog();
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				// A reply that arrives while the activity is finishing is ignored, and its
				// progress dialog is left untouched.
				if (isFinishing()) {
					return;
				}
				dismisDialog();
				JSONObject resultObject = null;
				try {
					// The outer Result field holds a JSON string that is parsed a second time; a
					// parse failure at either step gives the failure toast.
					String resultStr = JSON.parseObject(result).getString("Result");// 外层
					resultObject = JSON.parseObject(resultStr);
				} catch (Exception e) {
				}
				if (resultObject == null) {
					showToast("请求失败");
					return;
				}
				final int resultCode = resultObject.getInteger("Result");// 内层
				final String resultMsg = resultObject.getString("RetMsg");
				// The dialog appears for success and failure alike, so the user sees RetMsg in
				// both cases.
				final MySelectDialog dialog = new MySelectDialog(BindSeeActivity.this,
						new MySelectDialog.OnButClickListener() {

							@Override
							public void onCancelClick() {

							}

							@Override
							public void onAffirmClick() {
								// resultCode is captured as final for this callback. Only code 1
								// sets RESULT_OK, so a caller started for a result learns that the
								// bind succeeded; other codes leave the form open.
								if (resultCode == 1) {
										setResult(RESULT_OK);
										BindSeeActivity.this.finish();
								}
							}
						});
				dialog.setDialogText(resultMsg);
				dialog.showDialog();
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "users.cardband"));
		parameters.add(new BasicNameValuePair("cardnum", cardNumber));
		parameters.add(new BasicNameValuePair("password", password));
		parameters.add(new BasicNameValuePair("truename", userName));
		parameters.add(new BasicNameValuePair("telephone", mobile_phone));
		// Assumes a logged-in user: the account id is the patient id of the object returned by
		// MyApplication's isLogin.
		parameters.add(new BasicNameValuePair("accountid", MyApplication.getInstance().isLogin().getPatientid()));
		new RequestAsyncTask(listener).execute(parameters);
	}

}
