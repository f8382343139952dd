/*
 * Builds the personal-information list. buildPersonItems pairs the person_icons and person_desc
 * arrays by index into ModulItemBean rows, each given its choice list from a PersonRangeBean.
 * bindAdapter puts such a list into a RecyclerView through a PersonAdapter. Which choice list a
 * row gets depends only on whether its description text matches one of three string resources.
 */
package com.welteto.gameloan.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welteto.gameloan.adapter.PersonAdapter;
import com.welteto.gameloan.bean.ModulItemBean;
import com.welteto.gameloan.bean.PersonRangeBean;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.view.LineDecoration;

import java.util.ArrayList;
import java.util.List;

//构造个人信息认证列表
public final class PersonListFactory {
	
	
	public final PersonAdapter bindAdapter(Activity activity,RecyclerView recyclerView,
			List<ModulItemBean> list,PersonAdapter.DataChangeListener listener){
		// The layout manager reports that it cannot scroll vertically, so the list does not scroll
		// by itself.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		ResourceHelper.attach(activity);
		// Dividers use the Line_Size dimension, truncated to whole pixels, and the main_bg color.
		int lineW = (int) activity.getResources().getDimension(com.welteto.gameloan.support.ResourceHelper.getDimenId("Line_Size"));
		ResourceHelper.attach(activity);
		int lineColor = activity.getResources().getColor(com.welteto.gameloan.support.ResourceHelper.getColorId("main_bg"));
		
		recyclerView.addItemDecoration(new LineDecoration(activity,lineW,lineColor));
		
		// The returned adapter is the same one attached to the view, so callers hold the adapter
		// the list actually uses.
		PersonAdapter adapter = new PersonAdapter(activity, list, listener);
		recyclerView.setAdapter(adapter);
		return adapter;
	}
	
	public final List buildPersonItems(Activity activity,PersonRangeBean bean){
		ResourceHelper.attach(activity);
		TypedArray icons = activity.getResources().obtainTypedArray(com.welteto.gameloan.support.ResourceHelper.getArrayId("person_icons"));
		ResourceHelper.attach(activity);
		String[] descs = activity.getResources().getStringArray(com.welteto.gameloan.support.ResourceHelper.getArrayId("person_desc"));
		List<ModulItemBean> list = new ArrayList<ModulItemBean>();;
		// The loop runs over the icon count and reads descs at the same index, so person_desc
		// needs at least as many entries as person_icons; getResourceId gives 0 for an entry with
		// no resource.
		for (int i = 0; i < icons.length(); i++) {
			ModulItemBean mbean = new ModulItemBean();
			mbean.setIcon(icons.getResourceId(i, 0));
			mbean.setDesc(descs[i]);
			mbean.setPersonRangeInfos(buildRangeItems(activity, descs[i], bean));
			list.add(mbean);
		}
		// The TypedArray is recycled only after every index has been read.
		icons.recycle();
		
		return list;
	}
	
	private List buildRangeItems(Activity activity,String desc,PersonRangeBean bean){
		List<RangeItem> rangeBeans = new ArrayList<>();;
		ResourceHelper.attach(activity);
		// The description is compared with the localized string, so a row gets the income list
		// only if its array text equals gl_income_range exactly; entries are copied into RangeItem
		// by id and content.
		if(desc.equals(activity.getString(com.welteto.gameloan.support.ResourceHelper.getStringId("gl_income_range")))){//月收入
			List<PersonRangeBean.IncomeBean> income = bean.getIncome();
			for (int i = 0; i < income.size(); i++) {
				RangeItem item = new RangeItem();
				item.setId(income.get(i).getId());
				item.setContent(income.get(i).getContent());
				rangeBeans.add(item);
			}
			return rangeBeans;
		}
		ResourceHelper.attach(activity);
		if(desc.equals(activity.getString(com.welteto.gameloan.support.ResourceHelper.getStringId("gl_marriage")))){
			List<PersonRangeBean.MaritalBean> mari = bean.getMarital();
			for (int i = 0; i < mari.size(); i++) {
				RangeItem item = new RangeItem();
				item.setId(mari.get(i).getId());
				item.setContent(mari.get(i).getContent());
				rangeBeans.add(item);
			}
			return rangeBeans;
		}
		ResourceHelper.attach(activity);
		// gl_certification selects the education list; a description matching none of the three
		// strings gets an empty list.
		if(desc.equals(activity.getString(com.welteto.gameloan.support.ResourceHelper.getStringId("gl_certification")))){
			List<PersonRangeBean.EducationBean> education = bean.getEducation();
			for (int i = 0; i < education.size(); i++) {
				RangeItem item = new RangeItem();
				item.setId(education.get(i).getId());
				item.setContent(education.get(i).getContent());
				rangeBeans.add(item);
			}
		}
		return rangeBeans;
	}
	
	
	//月收入、婚姻状况、学历 内部使用
	public final class RangeItem {
		/**
		 * RangeItem is an inner class, so each instance keeps a reference to the factory that
		 * created it.
		 */
		private String id;
		private String content;
		public final String getId() {
			return id;
		}
		public final void setId(String id) {
			this.id = id;
		}
		public final String getContent() {
			return content;
		}
		public final void setContent(String content) {
			this.content = content;
		}
	}
	
}
