/*
 * Small static helpers that read the display metrics and, through the application singleton, the
 * connectivity state.
 */
package com.hb.hostital.chy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.hb.hostital.chy.MyApplication;

public class AppUtil {

	/**
	 * 屏幕宽高（像素）
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Element 0 is the width and element 1 the height, in pixels, as the resources' display
		// metrics report them.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean checkInternetConnection() {
		ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network counts as offline rather than throwing; the tests rely on this
		// when they clear the network.
		return info != null && info.isConnected();
	}
}
