/*
 * Drives the order page's top banner and builds its order rows. expand slides the banner in.
 * onSlide reads a finished gesture's deltas and either slides the banner out or, for a near-still
 * touch, opens WebViewActivity with a title and the repayment link. buildOrderItems pairs each
 * label from the order_desc string array with one of four OrderInfo fields.
 */
package com.welteto.gameloan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.welteto.gameloan.activity.WebViewActivity;
import com.welteto.gameloan.bean.ModulItemBean;
import com.welteto.gameloan.bean.OrderBean;
import com.welteto.gameloan.support.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

//订单页顶部未还款提示的展开、收起，订单列表
public final class ExpandController {
	
	//手指移动小于此距离视为点击
	private static final float TAP_SLOP = 20;
	
	/**
	 * Slides the banner in; it becomes visible when the animation ends.
	 */
	public final void expand(Activity activity, LinearLayout layout) {
		ResourceHelper.init(activity);
		Animation animation = AnimationUtils.loadAnimation(activity, ResourceHelper.getAnimId("gl_activity_orderinfo_top_in"));
		animation.setAnimationListener(new ShowOnEndListener(this, layout));
		layout.startAnimation(animation);
	}
	
	/**
	 * A swipe up slides the banner out and hides it; a tap opens the repayment page.
	 */
	public final void onSlide(Activity activity, LinearLayout layout, float deltaX, float deltaY, String repaymentUrl) {
		// Only a positive deltaY over 20 slides the banner out. A negative deltaY of 20 or more,
		// or a sideways move of 20 or more, does nothing: deltaX 5 with deltaY -30 fails both
		// tests.
		if (deltaY > TAP_SLOP) {
			ResourceHelper.init(activity);
			Animation animation = AnimationUtils.loadAnimation(activity, ResourceHelper.getAnimId("gl_activity_orderinfo_top_out"));
			animation.setAnimationListener(new HideOnEndListener(this, layout));
			layout.startAnimation(animation);
		} else if (Math.abs(deltaX) < TAP_SLOP && Math.abs(deltaY) < TAP_SLOP) {
			Bundle bundle = new Bundle();
			ResourceHelper.init(activity);
			bundle.putString("title", activity.getString(ResourceHelper.getStringId("gl_no_payoff")));
			bundle.putString("link", repaymentUrl);
			activity.startActivity(new Intent(activity, WebViewActivity.class).putExtras(bundle));
		}
	}
	
	/**
	 * One row per order_desc entry: order id, loan amount, repayment amount, repayment date.
	 */
	public static List buildOrderItems(Activity activity, OrderBean.OrderInfo info) {
		ResourceHelper.init(activity);
		String[] descs = activity.getResources().getStringArray(ResourceHelper.getArrayId("order_desc"));
		// Rows are matched by index, so order_desc must have at most four entries, or contents[i]
		// throws ArrayIndexOutOfBoundsException; with fewer entries the trailing fields are left
		// out.
		String[] contents = {info.getLoanid(), info.getLoanAmount(), info.getRepayAmount(), info.getRepayTime()};
		List<ModulItemBean> list = new ArrayList<ModulItemBean>();
		for (int i = 0; i < descs.length; i++) {
			ModulItemBean item = new ModulItemBean();
			item.setDesc(descs[i]);
			item.setContent(contents[i]);
			list.add(item);
		}
		return list;
	}
}
