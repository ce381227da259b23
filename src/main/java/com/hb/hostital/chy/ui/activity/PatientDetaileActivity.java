/*
 * Shows one consultation entry passed as a serializable extra: patient and time on two labelled
 * lines, then a blank line and the content.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.showBean;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 咨询详情："patientDetailsBean"
 */
public class PatientDetaileActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		setTitleContent("咨询详情");
		// The cast expects the caller to have put a showBean under this key.
		showBean bean = (showBean) getIntent().getSerializableExtra("patientDetailsBean");
		((TextView) findViewById(R.id.text)).setText("患者：" + bean.getPatientName() + "\n时间："
				+ bean.getCreateTime() + "\n\n" + bean.getContent());
	}
}
