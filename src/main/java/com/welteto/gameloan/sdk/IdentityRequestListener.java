/*
 * Turns the identity response into the stored session and the SDK's choice of the next screen.
 */
package com.welteto.gameloan.sdk;

import com.welteto.gameloan.bean.UserInfoBean;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.JsonUtils;
import com.welteto.gameloan.support.PreferenceStore;

/**
 * Handles puser/getIdentityInfo: keeps the user id and token under user_info for the SDK's
 * screens, then routes by the user's flags.
 */
final class IdentityRequestListener implements OkhttpTool.RequestListener {
	
	final GameloanSDK sdk;
	
	IdentityRequestListener(final GameloanSDK sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public void success(String data) {
		UserInfoBean userInfo = (UserInfoBean) JsonUtils.fromJson(data, UserInfoBean.class);
		// The commit happens before judgeAuth is called, so a screen opened from there reads the
		// new id and token.
		PreferenceStore.SharedPreferenceStore
		.open(GameloanSDK.act, "user_info")
		.put("pUserid", userInfo.getPUserid())
		.put("token", userInfo.getToken())
		.commit();
		sdk.judgeAuth(userInfo.getFlag());
	}
	
	@Override
	public void failure(final String code, final String message) {
		GameloanSDK.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The code must be a decimal integer string, because Integer.parseInt turns it
				// into LoanCallback's int code.
				GameloanSDK.loanCallback.fail(Integer.parseInt(code), message);
			}
		});
	}
}
