/*
 * IdentityRequestListener stores pUserid and token from this bean in user_info and passes flag on
 * to the SDK's judgeAuth.
 */
package com.welteto.gameloan.bean;

/**
 * puser/getIdentityInfo的返回：用户id、token与认证状态
 */
public class UserInfoBean {
	
	private String pUserid;
	private String token;
	private FlagBean flag;
	
	public String getPUserid() {
		return pUserid;
	}
	
	public String getToken() {
		return token;
	}
	
	public FlagBean getFlag() {
		return flag;
	}
	
	/**
	 * 认证状态，"1"为已完成：mobile 手机已绑定，allAuthComplete 资料已完善，zmxy 芝麻信用已授权
	 */
	public static class FlagBean {
		/**
		 * JudgeAuthRunnable counts mobile and allAuthComplete as done only when they equal "1", so
		 * null or any other value sends the user to that step.
		 */
		private String mobile;
		private String allAuthComplete;
		private String zmxy;
		
		public String getMobile() {
			return mobile;
		}
		
		public String getAllAuthComplete() {
			return allAuthComplete;
		}
		
		public String getZmxy() {
			return zmxy;
		}
	}
}
