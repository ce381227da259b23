/*
 * Doctor home screen. It wraps the logged-in user's patientid in a doctor account, exposes itself
 * and that account statically for fragments such as the patient list, and hosts the patient
 * manager fragment. The header button opens the consultation screen with that account.
 */
package com.hb.hostital.chy.ui.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.activity.ShowZxActivity;
import com.hb.hostital.chy.ui.fragment.PatientManagerFragment;

/**
 * 医生主页：患者管理，标题栏"咨询"打开咨询信息
 */
public class DoctorMainActivity extends BaseActivity {
	private static DoctorMainActivity instance;
	/**
	 * 当前登录的医生
	 */
	public DoctorListBean bean;

	public static DoctorMainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any fragment attaches, because OrderListFragment reads bean through
		// getInstance in onAttach.
		instance = this;
		bean = new DoctorListBean();
		// Requires a logged-in user; MainActivity only opens this screen after its login check
		// passes.
		bean.setAccountId(MyApplication.getInstance().isLogin().getPatientid());
		setContentView(R.layout.activity_showzx);
		setTitleTextButton("咨询");
		findViewById(R.id.header_title_text_but).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DoctorMainActivity.this, ShowZxActivity.class);
				intent.putExtra("accountidstrbean", bean);
				startActivity(intent);
			}
		});
		// On recreation the fragment manager restores the existing fragment, so adding only on
		// first create avoids a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, new PatientManagerFragment()).commit();
		}
	}
}
