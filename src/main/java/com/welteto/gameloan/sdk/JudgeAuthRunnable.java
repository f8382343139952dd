package com.welteto.gameloan.sdk;

import android.content.Intent;

import com.welteto.gameloan.activity.OrderInfoActivity;
import com.welteto.gameloan.activity.PersonActivity;
import com.welteto.gameloan.activity.PhoneActivity;
import com.welteto.gameloan.bean.UserInfoBean;

/**
 * Opens the first screen the user still has to pass: the phone binding, the personal info, or,
 * with both done, the order.
 */
final class JudgeAuthRunnable implements Runnable {
	
	final GameloanSDK sdk;
	private final UserInfoBean.FlagBean flagBean;
	
	JudgeAuthRunnable(final GameloanSDK sdk, final UserInfoBean.FlagBean flagBean) {
		this.sdk = sdk;
		this.flagBean = flagBean;
	}
	
	@Override
	public void run() {
		Class cls = OrderInfoActivity.class;
		if(!"1".equals(flagBean.getMobile())) {
			cls = PhoneActivity.class;
		}else if(!"1".equals(flagBean.getAllAuthComplete())) {
			cls = PersonActivity.class;
		}
		GameloanSDK.act.startActivity(new Intent(GameloanSDK.act, cls));
	}
}
