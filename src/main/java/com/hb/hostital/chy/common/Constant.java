package com.hb.hostital.chy.common;

/**
 * Holds one app-wide string constant, read statically without an instance.
 */
public class Constant {
	/**
	 * 预约渠道：手机客户端
	 */
	public static final String channcelType = "2";
}
