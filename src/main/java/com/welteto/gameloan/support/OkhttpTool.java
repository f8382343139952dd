package com.welteto.gameloan.support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.welteto.gameloan.sdk.GameloanSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 
 *	@文件			OkhttpTool.java
 *	@功能			请求工具
 *
 */
public final class OkhttpTool extends BaseTool{
	
	private static String lastPath;
	private static int retryCount = 0;
	
	/**
	 * Bound to the Looper of the thread that first calls getInstance, so dialog messages run there
	 * rather than on OkHttp threads.
	 */
	Handler handler = new DialogHandler(this);
	
	private static OkhttpTool instance = null;
	static Activity activity = null;
	static Context context = null;
	
	//非局部变量，重用痛点要注意
	private static Map map = null;
			
	/**
	 * Must run before putParam or post: it sets the Activity used for dialogs and toasts and
	 * creates the shared map.
	 */
	public static OkhttpTool getInstance(Activity activityObj) {
		//非局部变量，重用痛点要注意
		activity = activityObj;
		context = activityObj;
		if(instance == null) {
			instance = new OkhttpTool();
		}
		if(map == null) {
			map = new HashMap();
		}
		return instance;
	}
	
	/**
	 * Kept in one static map and sent with the next post, whatever its method.
	 */
	public static OkhttpTool putParam(String key,Object object) {
		map.put(key, object);
		return instance;
	}
	
	/**
	 * The given map replaces the shared one and is cleared by the next post.
	 */
	public static void setParams(Map params){
		map = params;
	}
	
	/**
	 * Offline, this shows a toast and returns without calling requestListener; queued parameters
	 * stay for the next call.
	 */
	public final void post( final String method ,final RequestListener requestListener ){
		
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE); 
		NetworkInfo info = manager.getActiveNetworkInfo();
		int netType = -1;
		// Only Wi-Fi and mobile count as connected; other network types take the offline path.
		if(info != null && info.isConnected()){
			if(info.getType() == ConnectivityManager.TYPE_WIFI){
				netType = 1;
			}else if(info.getType() == ConnectivityManager.TYPE_MOBILE){
				netType = 0;
			}
		}
		//判断有无网络
		boolean netAvailable = (netType == 1 || netType == 0) ? true : false ;
		//无网时，提示并返回
		if( !netAvailable ){
			Context app = context;
			ResourceHelper.init(context);
			String err = app.getString(ResourceHelper.getStringId("gl_error_net"));
			Toast.makeText(app , err , Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// Compares references, so a repeat is seen only for the same String instance. The first
		// call sets 10, ten repeats count down to 0, and the twelfth consecutive call posts
		// LOAD_REFRESH, which exits the process; the request is still sent.
		if( lastPath != method ){
			lastPath = method ;
			retryCount = 10;
		}else{
			if( retryCount > 0 ){
				retryCount--;
			}else{
				handler.sendEmptyMessage(DialogHandler.LOAD_REFRESH);
			}
		}
		
		handler.sendEmptyMessage(DialogHandler.LOAD_SHOW);
		
		FormBody.Builder builder = new FormBody.Builder()
				.add("platform", "android")
				.add("version", AppUtils.getVersionName(context))
				.add("deviceid", DeviceUtils.getDeviceId(context))
				.add("partnerid", GameloanSDK.partnerid);
				
		Set<String> keys = map.keySet();
		for( String key : keys ){
			builder.add( key, String.valueOf(map.get(key)) );
		}
		
		Logger.debug("OkhttpTool", method + " -- map -- " + map.toString() );
		
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS) 
				.build();
		
		PreferenceStore.SharedPreferenceStore keyValueStore = PreferenceStore.SharedPreferenceStore.open(context, "init_info");
		String urlApiPrefix = (String) keyValueStore.get("urlApiPrefix", "");
		// The system property gameloan.url (ending in "/") points the SDK at another server.
		String urlPrefix = System.getProperty("gameloan.url", "https://api.sdk.example/client/");
		// "/" is appended, so the stored prefix has no trailing slash.
		if(!TextUtils.isEmpty(urlApiPrefix)){
			urlPrefix = urlApiPrefix + "/"; 
		}
		
		client
		.newCall( new Request.Builder()
		.url(urlPrefix + method )
		.post( builder.build() )
		.build() )
		.enqueue( new RequestCallback(this, requestListener , method));
		
		// Cleared right after enqueue, so parameters never carry over to a later request.
		map.clear();
	}
	
	public interface RequestListener {

		abstract void success(String data);
		
		abstract void failure(String code ,String message);
	}
	
}
