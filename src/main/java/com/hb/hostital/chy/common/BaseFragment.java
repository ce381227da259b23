/*
 * Base fragment that calls three empty hooks in a fixed order once its view exists. It forwards UI
 * helpers to the host activity, which must be a BaseActivity for the casts to succeed.
 */
package com.hb.hostital.chy.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment 基类：视图创建后依次调用 initView、initData、initListener
 */
public class BaseFragment extends Fragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The hooks run after super, so getView() is already set inside them, and initData and
		// initListener can use views found in initView.
		super.onViewCreated(view, savedInstanceState);
		initView();
		initData();
		initListener();
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	public void setTitleContent(String title) {
		((BaseActivity) getActivity()).setTitleContent(title);
	}

	public void showToast(String text) {
		((BaseActivity) getActivity()).showToast(text);
	}

	public void showProgressDialog(String message, boolean cancelable, boolean cancelOnTouchOutside) {
		((BaseActivity) getActivity()).showProgressDialog(message, cancelable, cancelOnTouchOutside);
	}

	public void dismisDialog() {
		// A detached fragment has no activity. This check lets late callbacks call dismisDialog
		// without a crash, while the other helpers cast without checking.
		if (getActivity() != null) {
			((BaseActivity) getActivity()).dismisDialog();
		}
	}
}
