/*
 * Wraps one nested OrderInfo whose fields are all kept as strings.
 */
package com.welteto.gameloan.bean;

/**
 * loan/info的返回：本次借款的订单
 */
public class OrderBean {
	
	private OrderInfo orderInfo;
	
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
	
	public static class OrderInfo {
		/**
		 * OrderInfoActivity keeps loanid and loanAmount from here and posts them back with
		 * loan/record.
		 */
		private String loanid;
		private String loanAmount;
		private String repayAmount;
		private String repayTime;
		
		public String getLoanid() {
			return loanid;
		}
		
		public String getLoanAmount() {
			return loanAmount;
		}
		
		public String getRepayAmount() {
			return repayAmount;
		}
		
		public String getRepayTime() {
			return repayTime;
		}
	}
}
