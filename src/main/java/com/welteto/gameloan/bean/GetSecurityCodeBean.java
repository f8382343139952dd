/*
 * The countdown length is an int, while the completion flag stays a string; both are read-only.
 */
package com.welteto.gameloan.bean;

/**
 * puser/sendSecurityCode的返回：倒计时秒数，实名信息是否已有("1")
 */
public class GetSecurityCodeBean {
	
	private int interval;
	private String allAuthComplete;
	
	public int getInterval() {
		return interval;
	}
	
	public String getAllAuthComplete() {
		return allAuthComplete;
	}
}
