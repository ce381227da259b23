/*
 * Generic host that instantiates the fragment whose class name arrives in the AbsolutePath extra
 * and puts it in fragment_parent.
 */
package com.hb.hostital.chy.ui.doctor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 显示单个 Fragment，类名由 "AbsolutePath" 传入
 */
public class SingleFragmentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showzx);
		// Runs only on first create, because after recreation the fragment manager restores the
		// fragment and adding again would stack a second copy.
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("AbsolutePath"));
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
		}
	}
}
