/*
 * Serializable patient record made only of string fields. Because toString returns the name, a
 * plain ArrayAdapter shows just the patient name in each row.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 患者
 */
public class PatientBean implements Serializable {
	private String patientId;
	private String name;
	/**
	 * 1 男，2 女
	 */
	private String sexId;
	/**
	 * Age and telephone are kept as text, so nothing is parsed or range-checked here.
	 */
	private String age;
	private String mobileTelephone;
	private String relation;
	/**
	 * 头像地址
	 */
	private String avatar;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSexId() {
		return sexId;
	}

	public void setSexId(String sexId) {
		this.sexId = sexId;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getMobileTelephone() {
		return mobileTelephone;
	}

	public void setMobileTelephone(String mobileTelephone) {
		this.mobileTelephone = mobileTelephone;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	@Override
	public String toString() {
		// Returning the name is what makes ArrayAdapter<PatientBean> lists, such as the doctor's
		// patient list, show one name per row.
		return name;
	}
}
