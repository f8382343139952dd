package com.welteto.gameloan.sdk;

/**
 * loanSDK的结果：succ 借款完成；fail 用户离开或请求失败，code -1 手机认证，-2 个人信息，-3 订单
 */
public interface LoanCallback {
	
	void succ();
	
	void fail(int code, String msg);
}
