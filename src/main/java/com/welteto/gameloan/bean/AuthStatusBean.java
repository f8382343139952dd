/*
 * Carries only the status flags, using UserInfoBean's flag type.
 */
package com.welteto.gameloan.bean;

/**
 * user/getStatusFlag的返回
 */
public class AuthStatusBean {
	
	private UserInfoBean.FlagBean flag;
	
	public UserInfoBean.FlagBean getFlag() {
		return flag;
	}
}
