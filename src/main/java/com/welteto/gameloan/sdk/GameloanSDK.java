/*
 * Entry points for a host app's loan flow, which share static state. getInstance records the
 * current Activity and creates the singleton and loanMap, so it must run before initSDK or
 * loanSDK. initSDK creates the Download and Video folders, stores the partner id and posts
 * "app/init" to InitRequestListener. loanSDK does nothing but show a toast until isInit is true;
 * after that it merges the caller's map into loanMap. It then queues optional payment fields and
 * the openid in OkhttpTool's shared parameter map and posts "puser/getIdentityInfo" to
 * IdentityRequestListener.
 */
package com.welteto.gameloan.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.welteto.gameloan.bean.UserInfoBean;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.ImageUtils;
import com.welteto.gameloan.support.Logger;
import com.welteto.gameloan.support.Storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 *	@工具名称	贷款SDK
 *	@功能		提供初始化，贷款相关接口给第三方
 *
 */
public class GameloanSDK {
	
	/**
	 * Kept statically by loanSDK so that objects other than the caller can report the loan result
	 * later.
	 */
	public static LoanCallback loanCallback;
	/**
	 * Accumulates entries across loanSDK calls: a repeated key overwrites the old value, and
	 * nothing here ever clears it.
	 */
	public static Map loanMap;

	private static GameloanSDK sdk = null;
	public static String partnerid;
	static Activity act = null;
	static boolean isInit = false;
	
	public boolean isInit() {
		return isInit;
	}
	
	/**
	 * The Activity is replaced on every call, even when the singleton already exists, so toasts
	 * and requests use whichever Activity called last.
	 */
	public static GameloanSDK getInstance(Activity activity) {
		act = activity;
		if(sdk == null) {
			sdk = new GameloanSDK();
		}
		
		if(loanMap == null){
			loanMap = new HashMap();
		}

		return sdk;
	}
	
	public void setDebug(boolean isDebug) {
		Logger.setEnabled(isDebug);
	}
	
	/**
	  *@功能:初始化 
	  *@作用:模块进行全局之前调用,请求数据、初始化sdk
	 */
	public  GameloanSDK initSDK( String partnerId , InitCallback initCallback ) {
		
		// Each folder is created only if it does not exist yet, so repeated init calls are
		// harmless.
		buildFiles();
		
		// Set before the init request because post adds partnerid to every form.
		partnerid = partnerId;
		//初始化
		ImageUtils.init();
		ImageUtils.init(act);
		//初始化请求接口
		OkhttpTool
		.getInstance(act)
		.post("app/init", new InitRequestListener(this, initCallback));
		
		return sdk;
	}
	
	/**
	  *@功能:文件夹创建
	 */
	private void buildFiles(){
		String rootPath = Storage.Paths.root;
		File saveFile = new File( rootPath + "Download/" );
		if(!saveFile.exists()){
			saveFile.mkdirs();
		}
		
		File videoFile = new File(rootPath + "Video/");
		if(!videoFile.exists()){
			videoFile.mkdirs();
		}
	}
	
	/**
	  *@功能 贷款接口
	  *@作用 提供给客户SDK贷款对外接口
	 */
	public  GameloanSDK loanSDK( Map map , LoanCallback callback ) {
		
		// Returning here leaves loanCallback unchanged, so no callback is stored for a call made
		// before initialisation.
		if( !isInit ){
			Toast.makeText(act, "请先进行初始化", Toast.LENGTH_SHORT).show();
			return sdk ;
		}

		loanCallback = callback;
		
		//获取身份信息
		if( map != null ){
			//存储到loanMap
			Set<String> keys = map.keySet();
			for( String key : keys ){
				loanMap.put(key, map.get(key) );
			}
			
			//游戏参数，单独处理
			try{
				// A gamePaymentTime that is not a String throws ClassCastException, which the
				// catch below absorbs, so both payment fields are skipped. gamePayment is tested
				// through string concatenation, so numeric values pass.
				if(  !TextUtils.isEmpty((String) map.get("gamePaymentTime"))  &&
					 map.get("gamePayment") != null && !TextUtils.isEmpty(""+map.get("gamePayment")) ){
						
					// Queued in OkhttpTool's shared map, so they go out with the identity request
					// below.
					OkhttpTool
					.getInstance(act)
					.putParam("gamePaymentTime", map.get("gamePaymentTime") )
					.putParam("gamePayment", map.get("gamePayment"));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//带上openid请求身份信息
			OkhttpTool
			.getInstance(act)
			.putParam("openid", map.get("openid"))
			.post("puser/getIdentityInfo", new IdentityRequestListener(this));
		}
		
		return sdk;
	}
	
	/**
	 * Runs JudgeAuthRunnable on the UI thread of the stored Activity, so this can be called from a
	 * network callback thread.
	 */
	final void judgeAuth(final UserInfoBean.FlagBean flagBean ){
		act.runOnUiThread(new JudgeAuthRunnable( this ,flagBean ));
	}
}
