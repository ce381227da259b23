/*
 * Checks e-mail addresses against one precompiled pattern: a local part, an '@', then at least two
 * dot-separated labels.
 */
package com.hb.hostital.chy.util;

import java.util.regex.Pattern;

public class Utils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * 邮箱格式是否正确
	 */
	public static boolean matcherEmail(String email) {
		return EMAIL.matcher(email).matches();
	}
}
