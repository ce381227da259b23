/*
 * Screen for choosing a visiting card: it inflates activity_choosecard and sets the title, while
 * initView is empty.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

public class ChooseCardActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosecard);
		initView();
		initData();
	}

	private void initView() {
	}

	private void initData() {
		setTitleContent("选择就诊卡");
	}

}
