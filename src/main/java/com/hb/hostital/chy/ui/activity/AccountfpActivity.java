/*
 * Inflates the same layout as AccountTestActivity but wires no views and sets no title, so its
 * controls have no handlers.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 绑定挂号卡
 * 
 */
public class AccountfpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accounttest);
	}
}
