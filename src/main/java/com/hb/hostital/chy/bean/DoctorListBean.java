/*
 * Serializable holder for one doctor account id, so it can travel as an Intent extra.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 医生账号
 */
public class DoctorListBean implements Serializable {
	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
