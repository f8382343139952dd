/*
 * Carries just the flags returned after binding, using UserInfoBean's flag type.
 */
package com.welteto.gameloan.bean;

/**
 * user/bindingPhone的返回
 */
public class BindPhoneBean {
	
	private UserInfoBean.FlagBean flag;
	
	public UserInfoBean.FlagBean getFlag() {
		return flag;
	}
}
