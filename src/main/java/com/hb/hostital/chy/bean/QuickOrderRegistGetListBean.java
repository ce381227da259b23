/*
 * Serializable record of one bookable slot. Its toString builds the two-line text that an
 * ArrayAdapter shows for each slot, and the whole object is passed on as an Intent extra when a
 * slot is picked.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 可预约号源
 */
public class QuickOrderRegistGetListBean implements Serializable {
	/**
	 * Department id of the slot; toString leaves it out.
	 */
	private String departmentId;
	/**
	 * 科室
	 */
	private String departmentName;
	/**
	 * 医生
	 */
	private String doctorName;
	/**
	 * 职称
	 */
	private String doctorTitleName;
	/**
	 * 就诊日期
	 */
	private String clinicdate;
	/**
	 * Kept alongside timeparttypeName, but toString shows only the name.
	 */
	private String timeparttype;
	/**
	 * 上午/下午
	 */
	private String timeparttypeName;
	/**
	 * 时间段
	 */
	private String timepart;
	/**
	 * 号源标识
	 */
	private String cliniclabelid;

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorTitleName() {
		return doctorTitleName;
	}

	public void setDoctorTitleName(String doctorTitleName) {
		this.doctorTitleName = doctorTitleName;
	}

	public String getClinicdate() {
		return clinicdate;
	}

	public void setClinicdate(String clinicdate) {
		this.clinicdate = clinicdate;
	}

	public String getTimeparttype() {
		return timeparttype;
	}

	public void setTimeparttype(String timeparttype) {
		this.timeparttype = timeparttype;
	}

	public String getTimeparttypeName() {
		return timeparttypeName;
	}

	public void setTimeparttypeName(String timeparttypeName) {
		this.timeparttypeName = timeparttypeName;
	}

	public String getTimepart() {
		return timepart;
	}

	public void setTimepart(String timepart) {
		this.timepart = timepart;
	}

	public String getCliniclabelid() {
		return cliniclabelid;
	}

	public void setCliniclabelid(String cliniclabelid) {
		this.cliniclabelid = cliniclabelid;
	}

	@Override
	public String toString() {
		// Builds the row text. Department D, doctor N, title T, date X, period AM and part P give
		// "D N T" on the first line and "X AM P" on the second. Any null field prints as the word
		// null.
		return departmentName + " " + doctorName + " " + doctorTitleName + "\n" + clinicdate + " " + timeparttypeName + " " + timepart;
	}
}
