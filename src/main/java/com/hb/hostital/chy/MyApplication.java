/*
 * Keeps one process-wide instance reachable through a static accessor and holds the logged-in user
 * in memory. isLogin returns that user, or null before setUser is called with one.
 */
package com.hb.hostital.chy;

import android.app.Application;

import com.hb.hostital.chy.bean.User;

public class MyApplication extends Application {
	private static MyApplication instance;
	/**
	 * 当前登录用户，未登录为null
	 */
	private User user;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line runs, so no caller can use it before the
		// application is created.
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * 已登录返回当前用户，否则返回null
	 */
	public User isLogin() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
