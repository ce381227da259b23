/*
 * Logged-in user as kept by MyApplication. The login fragment fills it from the User object in the
 * login response, and DoctorMainActivity reuses patientid as the doctor account id.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {
	private String patientid;
	private String patientName;

	public String getPatientid() {
		return patientid;
	}

	public void setPatientid(String patientid) {
		this.patientid = patientid;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
}
