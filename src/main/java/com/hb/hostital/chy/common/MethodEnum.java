/*
 * Pairs each constant with its API method string, which callers read through getValue.
 */
package com.hb.hostital.chy.common;

/**
 * 接口方法名
 */
public enum MethodEnum {
	/**
	 * 找回登录密码
	 */
	USERS_FINDLOGINPWD("users.findloginpwd");

	private String value;

	MethodEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
