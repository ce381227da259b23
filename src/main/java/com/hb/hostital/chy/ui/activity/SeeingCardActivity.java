/*
 * Lists the logged-in user's visit cards in a pull-to-refresh list and, when the caller asks,
 * returns the tapped card as the result. The Optype extra sets the optype sent with the list
 * request. The boolean extra under getResult turns selection mode on, and the chosen card is
 * returned under that same key. The header button opens BindSeeActivity, and an OK result from it
 * refreshes the list so a newly bound card shows up.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.adapter.SeeingCardAdapter;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SeeingCardActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * 获取数据
	 */
	public static final String getResult = "getResultVlaue";
	/**
	 * 操作方式
	 */
	public static final String valyeName = "Optype";

	private RefreshListFragment<SeeingCardBean> fragment;
	private SeeingCardAdapter<SeeingCardBean> adapter;
	/**
	 * When true, a tapped card is sent back with RESULT_OK and the activity finishes; when false,
	 * taps do nothing.
	 */
	private boolean getResultVlaue = false;
	/**
	 * Defaults to "0" and is replaced only by a non-empty Optype extra.
	 */
	private String optype = "0";
	/**
	 * Request code for BindSeeActivity, matched again in onActivityResult.
	 */
	private static final int bindCardNumber = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seeing);

		initView();

		initData();

		initListener();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		String value = getIntent().getStringExtra(valyeName);
		if (!TextUtils.isEmpty(value)) {
			optype = value;
		}
		getResultVlaue = getIntent().getBooleanExtra(getResult, false);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		setTitleContent("就诊管理");
		setTitleTextButton("添加");

		// A fragment already in the container is reused, so a recreated activity does not add a
		// second list.
		fragment = (RefreshListFragment<SeeingCardBean>) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_parent);
		if (fragment == null) {
			fragment = new RefreshListFragment<SeeingCardBean>();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commitAllowingStateLoss();
		}
		adapter = new SeeingCardAdapter<SeeingCardBean>(this, null);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("optype", optype));
		// The account id is the patient id of the user that MyApplication reports as logged in.
		parameters.add(new BasicNameValuePair("accountid", MyApplication.getInstance().isLogin().getPatientid()));
		parameters.add(new BasicNameValuePair("method", "users.usercardlist"));
		// Passing this activity makes onItemClick the list's row listener; the fragment loads the
		// list with these parameters.
		fragment.setAdapter(SeeingCardBean.class, "", true, true, adapter, parameters, this);

	}

	/**
	 * 初始化监听事件
	 */
	private void initListener() {
		TextView tv = (TextView) findViewById(R.id.header_title_text_but);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SeeingCardActivity.this, BindSeeActivity.class);
				startActivityForResult(intent, bindCardNumber);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (getResultVlaue) {
			SeeingCardBean item = adapter.getItem(position);
			Intent intent = new Intent();
			intent.putExtra(getResult, item);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == bindCardNumber && resultCode == RESULT_OK) {
			// Starting a pull-to-refresh reloads the list, so a newly bound card appears.
			fragment.getPullToRefreshView().setRefreshing();

		}
	}

}
