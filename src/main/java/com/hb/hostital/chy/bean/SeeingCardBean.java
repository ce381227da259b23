/*
 * Serializable card record of number, holder name and telephone. SeeingCardAdapter joins these
 * three fields into each row's text.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 就诊卡
 */
public class SeeingCardBean implements Serializable {
	private String cardnum;
	private String truename;
	private String telephone;

	public String getCardnum() {
		return cardnum;
	}

	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
