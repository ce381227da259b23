/*
 * Serializable holder that wraps the result object of a booking response.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 预约挂号结果
 */
public class QuickBookingResult implements Serializable {
	private RegisterResultBean result;

	public RegisterResultBean getResult() {
		return result;
	}

	public void setResult(RegisterResultBean result) {
		this.result = result;
	}
}
