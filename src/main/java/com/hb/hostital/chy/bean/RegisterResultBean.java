/*
 * Holds the two string fields of an API result, a result code and its message, with no parsing or
 * checks.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 接口返回结果：Result 与 RetMsg
 */
public class RegisterResultBean implements Serializable {
	private String result;
	private String retMsg;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
