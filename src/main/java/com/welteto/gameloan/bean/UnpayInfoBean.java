package com.welteto.gameloan.bean;

/**
 * loan/getUnFinishInfo的返回：未还借款笔数与还款页面
 */
public class UnpayInfoBean {
	
	/**
	 * Kept as a string; OrderInfoActivity parses it with Integer.parseInt and only logs a failure.
	 */
	private String noReimbursement;
	private String repaymentUrl;
	
	public String getNoReimbursement() {
		return noReimbursement;
	}
	
	public String getRepaymentUrl() {
		return repaymentUrl;
	}
}
