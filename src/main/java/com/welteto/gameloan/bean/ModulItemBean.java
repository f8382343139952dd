/*
 * Mutable row model shared by the list adapters. BaseItemAdapter shows desc and content, and
 * PersonAdapter also decodes the icon and sets a click listener only when personRangeInfos is
 * non-null.
 */
package com.welteto.gameloan.bean;

import java.util.List;

/**
 * 列表的一行：图标、描述、内容，个人信息行另带可选项
 */
public class ModulItemBean {
	
	/**
	 * Drawable resource id that PersonAdapter decodes with BitmapFactory.
	 */
	private int icon;
	private String desc;
	private String content;
	private List personRangeInfos;
	
	public int getIcon() {
		return icon;
	}
	
	public void setIcon(int icon) {
		this.icon = icon;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getContent() {
		return content;
	}
	
	/**
	 * PickCallback writes the picked text here, so the next bind of that row shows it.
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	public List getPersonRangeInfos() {
		return personRangeInfos;
	}
	
	public void setPersonRangeInfos(List personRangeInfos) {
		this.personRangeInfos = personRangeInfos;
	}
}
