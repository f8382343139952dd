/*
 * Wraps Umeng analytics and push in a singleton. Each getInstance call replaces the shared static
 * context that every method uses. init configures analytics with the app key and the publisher
 * string from FilesTool. init and loginRecord return the singleton so calls can be chained, as the
 * login flow does with init().loginRecord(). The other methods forward lifecycle, push and event
 * calls.
 */
package com.dorvovik.GameCenter.sdk.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;

import fly.fish.tools.FilesTool;

import java.util.HashMap;
import java.util.Map;

public class UmengSDK {
    private static final String TAG = "UmengSDK";
    private static Context context;

    private static final String appkey = "YOUR_UMENG_APPKEY";

    private static UmengSDK sdk;

    public static UmengSDK getInstance(Context con) {
        context = con;
        if(sdk == null) sdk = new UmengSDK();
        return sdk;
    }

    public UmengSDK init(){
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(context,appkey, FilesTool.getPublisherStringContent());
        MobclickAgent.startWithConfigure(config);
        return sdk;
    }

    public void initPush(){
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        // Registration is asynchronous; the device token or error only reaches the log.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogTool.i(TAG,"push register succ ..."+deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogTool.i(TAG,"push register fail ... "+errCode+" -- "+errDesc);
            }
        });
        mPushAgent.setDebugMode(false);
    }

    public void countEvent(String eventID){
        SharedPreferencesTool sharedPreferencesTool = SharedPreferencesTool.Builder.build(context,ConstantTool.user_info);
        // Missing keys read as empty strings, so the event is still sent with blank attributes.
        String userid = (String)sharedPreferencesTool.get("userid","");
        String phone = (String)sharedPreferencesTool.get("phone","");
        Map<String,String> param = new HashMap<String, String>();
        param.put("userid",userid);
        param.put("phone",phone);
        // Each call records one occurrence, value 1, of the event with userid and phone as
        // attributes.
        MobclickAgent.onEventValue(context, eventID, param,1);
    }

    public void startPush(){
        PushAgent.getInstance(context).onAppStart();
    }

    /**
     * Tags the analytics session with the given user id and returns the singleton so it can follow
     * init().
     */
    public UmengSDK loginRecord(String userId){
        MobclickAgent.onProfileSignIn(userId);
        return sdk;
    }

    public void onResume(){
        MobclickAgent.onResume(context);
    }

    public void onPause(){
        MobclickAgent.onPause(context);
    }
}
