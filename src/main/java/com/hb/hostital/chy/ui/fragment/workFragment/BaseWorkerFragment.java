/*
 * Main-thread message base. The handler dismisses the dialog, shows a toast for codes 3 and 4,
 * then passes every message, including those codes, to onHanderMessage.
 */
package com.hb.hostital.chy.ui.fragment.workFragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hb.hostital.chy.common.BaseFragment;

/**
 * 带消息处理的 Fragment：2 加载成功，3 网络或数据异常，4 获取失败
 */
public abstract class BaseWorkerFragment extends BaseFragment {

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after detach are dropped, since dialogs and toasts need the
			// activity.
			if (getActivity() == null) {
				return;
			}
			dismisDialog();
			if (msg.what == 3) {
				showToast("网络异常，请稍后重试");
			} else if (msg.what == 4) {
				showToast("获取数据失败");
			}
			onHanderMessage(msg);
		}
	};

	protected abstract void onHanderMessage(Message msg);

	protected void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/**
	 * 加载数据，显示加载框直到收到结果消息
	 */
	protected void onRefLoadData() {
		// Only shows the dialog; the handler dismisses it when the next message arrives.
		showProgressDialog("加载中，请稍候", true, false);
	}
}
