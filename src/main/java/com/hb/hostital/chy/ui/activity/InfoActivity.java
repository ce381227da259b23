/*
 * Detail screen for a nearby place. It reads the BUNDLE extra set by HorizontalStartActivity, uses
 * key as the title, and shows name, address and phone on three labelled lines.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 周边地点详情："BUNDLE" 中的 key、name、address、phoneNum
 */
public class InfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		setTitleContent(bundle.getString("key"));
		((TextView) findViewById(R.id.text)).setText("名称：" + bundle.getString("name") + "\n地址："
				+ bundle.getString("address") + "\n电话：" + bundle.getString("phoneNum"));
	}
}
