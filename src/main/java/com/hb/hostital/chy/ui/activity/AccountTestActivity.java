/*
 * Checks a card binding by password before it goes through. The caller must put a BandInfoBean
 * extra under valueName, and onCreate fills a locked user-name field from it. The login button
 * sends the entered password, together with the bean's card numbers, as a users.cardbandbyinfo
 * request through RequestAsyncTask. A success reply shows a toast, and a failure reply shows a
 * dialog carrying the server message. The forgot-password link opens RetrievePasswordActivity.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定挂号卡验证
 * 
 */
public class AccountTestActivity extends BaseActivity {
	/**
	 * 登录按钮
	 */
	private TextView account_fpc;
	/**
	 * 忘记密码
	 */
	private TextView account_forget_password_content;
	/**
	 * 用户名
	 */
	private EditText user_edittext;
	/**
	 * 密码
	 */
	private EditText account_password_edittext;
	/**
	 * Binding data taken from the launching Intent; it is set once in initView, and shubmit reads
	 * every request parameter except the password from it.
	 */
	private BandInfoBean bandInfoBean;
	
	/**
	 * Extra key under which callers must store the BandInfoBean; onCreate throws if the extra is
	 * absent.
	 */
	public static final String valueName="BandInfoBean";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accounttest);
		// initView must run before initData, because the click handlers read bandInfoBean and the
		// views that initView assigns.
		initView();
		initData();
	}

	private void initView() {
		account_fpc = (TextView) findViewById(R.id.account_login_btn);
		account_forget_password_content = (TextView) findViewById(R.id.account_forget_password_content);
		user_edittext = (EditText) findViewById(R.id.user_edittext);
		account_password_edittext = (EditText) findViewById(R.id.account_password_edittext);
		// 获取验证信息
		bandInfoBean = (BandInfoBean) getIntent().getSerializableExtra(valueName);
		// Without the extra, the activity throws NullPointerException during onCreate instead of
		// showing an empty form.
		if (bandInfoBean == null) {
			throw new NullPointerException(valueName+"不能为null");
		}
		user_edittext.setText(bandInfoBean.getLoginname());
		// The user name comes from the bean and cannot be edited, so the password is the only user
		// input.
		user_edittext.setEnabled(false);
	}

	private void initData() {
		account_fpc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String userName = user_edittext.getText().toString().trim();
				String password = account_password_edittext.getText().toString().trim();
				// Both values are trimmed first, so a password made only of spaces counts as
				// empty.
				if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
					showToast("请填写用户名密码");
					return;
				}
				// 提交
				shubmit(userName, password, bandInfoBean);
			}
		});
		account_forget_password_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转忘记密码
				Intent intent = new Intent(AccountTestActivity.this, RetrievePasswordActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Steps run in this order: transform the password, encode the name, check the network, show
	 * the progress dialog, then send asynchronously; the listener dismisses the dialog when the
	 * reply arrives.
	 */
	private void shubmit(String userName, String password, BandInfoBean bandInfoBean) {
		// 密码md5加密
		password = MainFragmnet5.md5(password);
		try {
			// The name sent is read again from the bean rather than from the userName argument.
			// UTF-8 is a charset every Java platform supports, so the catch branch is not reached
			// in practice.
			userName = URLEncoder.encode(bandInfoBean.getLoginname(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This return happens before showDialog, so no progress dialog is left open when the
		// device is offline.
		if (!AppUtil.checkInternetConnection()) {
			showToast("请检查网络连接");
			return;
		}
		showDialog();
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				// Replies that arrive after the activity has started finishing are dropped without
				// touching views or dialogs.
				if (isFinishing()) {
					return;
				}
				dismisDialog();
				JSONObject resultObject = null;
				try {
					// The reply is encoded twice: the outer object's Result field is a JSON string
					// that is parsed again. Any exception leaves resultObject null and ends in the
					// failure toast.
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
				// Only code 1 counts as success; any other code shows RetMsg in a dialog whose
				// button callbacks are empty.
				if (resultCode == 1) {
					showToast("验证成功");
				} else {
					final MySelectDialog dialog = new MySelectDialog(AccountTestActivity.this,
							new MySelectDialog.OnButClickListener() {

								@Override
								public void onCancelClick() {

								}

								@Override
								public void onAffirmClick() {
								}
							});
					dialog.setDialogText(resultMsg);
					dialog.showDialog();
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "users.cardbandbyinfo"));
		parameters.add(new BasicNameValuePair("logicnum", bandInfoBean.getLogicnum()));
		parameters.add(new BasicNameValuePair("cardnum", bandInfoBean.getCardnum()));
		parameters.add(new BasicNameValuePair("clinicnum", bandInfoBean.getClinicnum()));
		parameters.add(new BasicNameValuePair("loginname", userName));
		parameters.add(new BasicNameValuePair("password", password));
		new RequestAsyncTask(listener).execute(parameters);
	}

	/**
	 * Serializable so it can travel as an Intent extra; every accessor is synchronized on the bean
	 * instance.
	 */
	public static class BandInfoBean implements Serializable {

		/**
		 * 卡号
		 */
		private String cardnum;
		/**
		 * 诊所号
		 */
		private String clinicnum;
		private String logicnum;
		/**
		 * 用户名
		 */
		private String loginname;
		private String accountid;
		/**
		 * 医院唯一标识
		 */
		private String raedId;
		/**
		 * 手机号码
		 */
		private String telephone;

		public synchronized String getTelephone() {
			return telephone;
		}

		public synchronized void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public synchronized String getCardnum() {
			return cardnum;
		}

		public synchronized void setCardnum(String cardnum) {
			this.cardnum = cardnum;
		}

		public synchronized String getClinicnum() {
			return clinicnum;
		}

		public synchronized void setClinicnum(String clinicnum) {
			this.clinicnum = clinicnum;
		}

		public synchronized String getLogicnum() {
			return logicnum;
		}

		public synchronized void setLogicnum(String logicnum) {
			this.logicnum = logicnum;
		}

		public synchronized String getLoginname() {
			return loginname;
		}

		public synchronized void setLoginname(String loginname) {
			this.loginname = loginname;
		}

		public synchronized String getAccountid() {
			return accountid;
		}

		public synchronized void setAccountid(String accountid) {
			this.accountid = accountid;
		}

		public synchronized String getRaedId() {
			return raedId;
		}

		public synchronized void setRaedId(String raedId) {
			this.raedId = raedId;
		}

		@Override
		public String toString() {
			return "BandInfoBean [cardnum=" + cardnum + ", clinicnum=" + clinicnum + ", logicnum=" + logicnum
					+ ", loginname=" + loginname + ", accountid=" + accountid + ", raedId=" + raedId + ", telephone="
					+ telephone + "]";
		}

	}

}
