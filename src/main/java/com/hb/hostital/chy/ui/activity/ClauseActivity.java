/*
 * Shows the registration terms page, taking its title from the register_fuwu string resource
 * rather than a literal.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 注册条款
 * 
 * 
 */
public class ClauseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause);
		setTitleContent(R.string.register_fuwu);
	}
}
