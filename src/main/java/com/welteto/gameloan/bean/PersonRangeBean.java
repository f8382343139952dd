/*
 * Holds the picker options for three personal-info categories, each in its own list with a getter
 * and a setter.
 */
package com.welteto.gameloan.bean;

import java.util.List;

/**
 * misc/personalConfig的返回：月收入、婚姻状况、学历的选项
 */
public class PersonRangeBean {
	
	private List<IncomeBean> income;
	private List<MaritalBean> marital;
	private List<EducationBean> education;
	
	public List<IncomeBean> getIncome() {
		return income;
	}
	
	public void setIncome(List<IncomeBean> income) {
		this.income = income;
	}
	
	public List<MaritalBean> getMarital() {
		return marital;
	}
	
	public void setMarital(List<MaritalBean> marital) {
		this.marital = marital;
	}
	
	public List<EducationBean> getEducation() {
		return education;
	}
	
	public void setEducation(List<EducationBean> education) {
		this.education = education;
	}
	
	/** One option as misc/personalConfig lists it: its id and the text shown. */
	public static class Option {
		private String id;
		private String content;
		
		public String getId() {
			return id;
		}
		
		public String getContent() {
			return content;
		}
	}
	
	/**
	 * The three subclasses add no fields. They only give each category's list its own element
	 * type, so an option from any of the lists can be handled as an Option with an id and content.
	 */
	public static class IncomeBean extends Option {
	}
	
	public static class MaritalBean extends Option {
	}
	
	public static class EducationBean extends Option {
	}
}
