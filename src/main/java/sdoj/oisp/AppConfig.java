/*
 * Holds process-wide SDK settings in static fields: the setters overwrite them and the getters
 * read them back, with no synchronization between the two. resolveOperatorCode fills the operator
 * code lazily from the app info record and keeps it afterwards.
 */
package sdoj.oisp;

import android.content.Context;

public class AppConfig {
	/**SDK授权密钥*/
	private static String appKey;
	/**APP类型*/
	private static ClientType appType = ClientType.APP;
	/**运营商编码 默认值:uk*/
	private static String operatorCode = null;
	/**数据加载方式*/
	private static int loadMode = 1;
	/**渠道ID*/
	private static String channelId = null;
	/**当前用户ID*/
	private static String userId = null;
	private static int status = 0;
	public static String getAppKey() {
		return appKey;
	}
	/**
	 * A null key is ignored, so once a key is set this method cannot clear it.
	 */
	public static void setAppKey(String key) {
		if (key != null)
			appKey = key;
	}
	public static ClientType getAppType() {
		return appType;
	}
	public static void setAppType(ClientType type) {
		appType = type;
	}
	public static void setStatus(int status) {
		AppConfig.status = status;
	}
	public static int getStatus() {
		return status;
	}
	/**
	 * Reads the app info only while the cached code is empty. A found record's apkName is cached
	 * for later calls. A missing record, or a null apkName, yields "uk" without caching anything.
	 */
	public static String resolveOperatorCode(Context context) {
		if (ConfigUtils.isEmpty(operatorCode)) {
			AppInfoRecord appInfoRecord = SimInfoReader.readAppInfo(context);
			if (appInfoRecord != null) {
				operatorCode = appInfoRecord.apkName;
			}
		}
		return operatorCode == null ? "uk" : operatorCode;
	}
	public static int getLoadMode() {
		return loadMode;
	}
	public static String getChannelId() {
		return channelId;
	}
	public static String getUserId() {
		return userId;
	}
	public static void setOperatorCode(String operatorCode) {
		AppConfig.operatorCode = operatorCode;
	}
	public static void setLoadMode(int loadMode) {
		AppConfig.loadMode = loadMode;
	}
	public static void setChannelId(String channelId) {
		AppConfig.channelId = channelId;
	}
	public static void setUserId(String userId) {
		AppConfig.userId = userId;
	}
}
