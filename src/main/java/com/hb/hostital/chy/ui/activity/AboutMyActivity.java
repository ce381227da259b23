/*
 * Shows the static about-us page: it only inflates activity_aboutmy and sets the title text, with
 * no other logic.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 关于我们
 * 
 */
public class AboutMyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutmy);
		setTitleContent("关于我们");
	}
}
