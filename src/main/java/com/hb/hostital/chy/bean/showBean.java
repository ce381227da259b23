/*
 * Serializable consultation entry holding patient name, content and creation time as text. The
 * list adapter and the detail screen both read these three fields.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 咨询信息
 */
public class showBean implements Serializable {
	private String patientName;
	private String content;
	private String createTime;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
