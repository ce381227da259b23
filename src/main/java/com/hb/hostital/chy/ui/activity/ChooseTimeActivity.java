/*
 * Time-selection screen opened from DepandActivity; it inflates its layout and sets the title in
 * initView, while initData and initListener are empty.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

public class ChooseTimeActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosetime);
		initView();
		initData();
		initListener();
	}
	private void initView(){
		setTitleContent("选择时间");
	}
	private void initData(){
		
	}
	private void initListener(){
		
	}

}
