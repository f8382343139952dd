/*
 * Completes SDK start-up once the init response arrives, and routes both outcomes to the host's
 * InitCallback on act's UI thread.
 */
package com.welteto.gameloan.sdk;

import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.JsonUtils;
import com.welteto.gameloan.support.PreferenceStore;

import org.json.JSONException;

/**
 * Handles app/init: stores the urls under init_info, marks the SDK initialised and tells the
 * host on its UI thread.
 */
final class InitRequestListener implements OkhttpTool.RequestListener {
	
	final GameloanSDK sdk;
	private final InitCallback callback;
	
	InitRequestListener(final GameloanSDK sdk, final InitCallback callback) {
		this.sdk = sdk;
		this.callback = callback;
	}
	
	@Override
	public void success(String data) {
		try {
			// All three values are read as arguments before commit runs. If any optString throws,
			// nothing is committed and the host gets failure "-1".
			PreferenceStore.SharedPreferenceStore
			.open(GameloanSDK.act, "init_info")
			.put("urlApiPrefix", JsonUtils.optString(data, "urlApiPrefix"))
			.put("imageCodeUrl", JsonUtils.optString(data, "imageCodeUrl"))
			.put("wxQrcode", JsonUtils.optString(data, "wxQrcode"))
			.commit();
		} catch (JSONException e) {
			failure("-1", "init data error");
			return;
		}
		// Set only after the urls are stored, so it stays false when the data fails to parse.
		GameloanSDK.isInit = true;
		GameloanSDK.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.succ();
			}
		});
	}
	
	@Override
	public void failure(final String code, final String message) {
		GameloanSDK.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.fail(code, message);
			}
		});
	}
}
