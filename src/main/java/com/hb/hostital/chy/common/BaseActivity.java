/*
 * Shared activity helpers: set the header title and the right-hand button, show short toasts, and
 * manage a progress dialog. The field holds at most one dialog, because each show first dismisses
 * the current one. HorizontalStartActivity passes its arguments under the BUNDLE extra, which
 * InfoActivity reads back.
 */
package com.hb.hostital.chy.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.chy.R;

/**
 * Activity 基类：标题栏、提示、进度框
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Last dialog shown. It stays set after dismissal, which is why dismisDialog also checks
	 * isShowing.
	 */
	private ProgressDialog progressDialog;

	/**
	 * 设置标题（header_title_text）
	 */
	public void setTitleContent(String title) {
		((TextView) findViewById(R.id.header_title_text)).setText(title);
	}

	/**
	 * Resolves the string resource and then reuses the text overload.
	 */
	public void setTitleContent(int resId) {
		setTitleContent(getString(resId));
	}

	/**
	 * 显示标题栏右侧的文字按钮
	 */
	public void setTitleTextButton(String text) {
		TextView button = (TextView) findViewById(R.id.header_title_text_but);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示进度框
	 */
	public void showDialog() {
		showProgressDialog("请稍候…", true, false);
	}

	public void showProgressDialog(String message, boolean cancelable, boolean cancelOnTouchOutside) {
		// Dismisses any dialog still showing first, so repeated calls never leave an earlier
		// dialog stranded on screen.
		dismisDialog();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		progressDialog.show();
	}

	public void dismisDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 打开页面，参数放在"BUNDLE"中
	 */
	public void HorizontalStartActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("BUNDLE", bundle);
		startActivity(intent);
	}
}
