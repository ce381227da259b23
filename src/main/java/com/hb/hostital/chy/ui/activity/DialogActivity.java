/*
 * Confirmation screen that shows the TEXT extra. Only the ok button sets RESULT_OK, and either
 * button closes the screen, so a caller using startActivityForResult gets RESULT_CANCELED on
 * cancel or back.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 提示框页面：显示"TEXT"，确定返回 RESULT_OK
 */
public class DialogActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("TEXT"));
		findViewById(R.id.ok_btn).setOnClickListener(this);
		findViewById(R.id.cannel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_btn) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
