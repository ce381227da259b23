/*
 * Wraps an AlertDialog builder with a fixed title and cancel/confirm buttons that forward to the
 * listener. Set the message before showing the dialog.
 */
package com.hb.hostital.chy.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 带"取消""确定"的提示框
 */
public class MySelectDialog {
	private AlertDialog.Builder builder;

	public interface OnButClickListener {
		void onCancelClick();

		void onAffirmClick();
	}

	public MySelectDialog(Context context, final OnButClickListener listener) {
		builder = new AlertDialog.Builder(context).setTitle("提示")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener is captured at construction, so it must be non-null; by
						// default, each button also closes the dialog.
						listener.onCancelClick();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onAffirmClick();
					}
				});
	}

	public void setDialogText(String text) {
		builder.setMessage(text);
	}

	public void showDialog() {
		// Builder.show creates a new dialog on each call, so the text must be set beforehand, and
		// two calls show two dialogs.
		builder.show();
	}
}
