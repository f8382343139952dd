package com.welteto.gameloan.support;

import android.content.Context;
import android.provider.Settings;

/**
 * 
 *	@文件			DeviceUtils.java
 *	@功能			设备信息
 *
 */
public final class DeviceUtils {
	
	/**
	 * The device's ANDROID_ID, or "" when it has none.
	 */
	public static String getDeviceId(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return deviceId == null ? "" : deviceId;
	}
}
