/*
 * Wraps the static Asdk API in a singleton. Login chains three steps: Asdk login, then on code "0"
 * a post of uid and sessionid to the backend, then parsing of the returned UserInfo. The account
 * and session ids from that reply are stored in Asdk and in the user_info preferences. The phone
 * is uploaded with up to three tries and the login is recorded in Umeng before the caller hears
 * back. Init, payment and permission results pass straight through to Asdk.
 */
package com.dorvovik.GameCenter.sdk.asdk;

import android.app.Activity;

import com.dorvovik.GameCenter.bean.UserInfo;
import com.dorvovik.GameCenter.sdk.umeng.UmengSDK;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.HttpTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.Asdk;
import com.dorvovik.asdk.AsdkCallback;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

public class AgameSDK {
    private static AgameSDK instance;
    private static Activity act;

    public boolean isInit(){
        return Asdk.isInit();
    }

    public boolean isLogin(){
        return Asdk.isLogin();
    }

    public void setAccountId(String accountId){
        Asdk.setAccountId(accountId);
    }

    public void setSessionId(String sessionId) {
        Asdk.setSessionId(sessionId);
    }

    public String getAccountId(){
        return Asdk.getAccountId();
    }

    public String getSessionId() {
        return Asdk.getSessionId();
    }

    /**
     * Each call overwrites the static activity, but the instance is created only on the first
     * call.
     */
    public static AgameSDK getInstance(Activity activity){
        act = activity;
        if(instance == null) instance = new AgameSDK();
        return instance;
    }

    public void initSDK(Activity activity,AsdkCallback.InitBack initBack){
        Asdk.initSDK(activity,initBack);
    }

    private SharedPreferencesTool sharedPreferencesTool;
    public void loginSDK(final Activity activity, String content, final Callback.loginBack loginBack){
        Asdk.loginSDK(activity, content, new AsdkCallback.LoginBack() {
            @Override
            public void callback(final String code, final String accountid, final String sessionid, final String customstring) {
                // Only code "0" starts the backend exchange. Any other Asdk code goes straight to
                // the caller together with Asdk's own ids.
                if("0".equals(code)){
                    OkhttpTool.getInstance(activity)
                            .add("uid",accountid)
                            .add("sessionid",sessionid)
                            .post(HttpTool.LOGIN_ASDK_TO_ZZB, new OkhttpTool.OkCallback() {
                                @Override
                                public void success(String data) {
                                    UserInfo userInfo = JsonTool.gsonString(data,UserInfo.class);
                                    // The ids saved here come from the server reply, not from
                                    // Asdk's callback. The caller's loginBack still receives the
                                    // Asdk accountid and sessionid.
                                    setAccountId(userInfo.getAccount().getAccountid());         //保存accountid 和 sessionid
                                    setSessionId(userInfo.getAccount().getSessionid());
                                    // Reads back through getAccountId and getSessionId, so the
                                    // preferences hold the same server-issued ids just set in
                                    // Asdk.
                                    sharedPreferencesTool = SharedPreferencesTool.Builder.build(activity,ConstantTool.user_info);
                                    sharedPreferencesTool.edit("accountid",getAccountId())
                                            .edit("sessionid",getSessionId())
                                            .edit("phone",customstring)                             //保存用户信息
                                            .commit();
                                    // Started without waiting; the caller is told of success
                                    // before the phone upload finishes or fails.
                                    uploadPhone(activity,customstring,3);                       //手机号上传后台
                                    UmengSDK.getInstance(activity).init().loginRecord(accountid);       //统计用户登录返回
                                    // The argument order is code, sessionid, accountid,
                                    // customstring, matching the loginBack interface rather than
                                    // the Asdk callback order.
                                    loginBack.callback(code,sessionid,accountid,customstring);
                                }

                                @Override
                                public void failure(String errorCode, String msg) {
                                    // The backend's error code replaces "0", so the caller sees a
                                    // failure even though the Asdk login itself succeeded.
                                    loginBack.callback(errorCode,sessionid,accountid,customstring);
                                }
                            });
                } else {
                    loginBack.callback(code, sessionid, accountid, customstring);
                }
            }
        });
    }

    /**
     * Each failure posts again with tries - 1 and stops once tries is 1. Starting from 3, that
     * gives at most three requests. A successful reply is ignored, and every attempt reads the
     * current account id afresh.
     */
    private void uploadPhone(final Activity activity, final String customstring, final int tries) {
        OkhttpTool.getInstance(activity)
                .add("accountid", getAccountId())
                .add("mobile",customstring)
                .post(HttpTool.UPLOAD_PHONE, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                    }

                    @Override
                    public void failure(String errorCode, String msg) {
                        if (tries > 1) uploadPhone(activity,customstring,tries - 1);
                    }
                });
    }

    /**
     * Passes every argument to Asdk and relays its six result values to payBack unchanged.
     */
    public void paySDK(Activity activity, String content, String paytype, String orderid, String amount, String accountid, final Callback.payBack payBack){
        Asdk.paySDK(activity, content, paytype, orderid, amount, accountid, new AsdkCallback.PayBack() {
            @Override
            public void callback(String code, String msg, String paytype, String orderid, String amount, String accountid) {
                payBack.callback(code,msg,paytype,orderid,amount,accountid);
            }
        });
    }
    public static void onRequestPermissionsResult(Activity act,int requestCode,String[] permissions,int[] grantResults){
        Asdk.onRequestPermissionsResult(act,requestCode,permissions,grantResults);
    }

    public interface Callback{
        interface initBack{
            void callback(String code);
        }

        interface loginBack{
            void callback(String code, String sessionid, String accountid, String customstring);
        }

        interface payBack{
            void callback(String code, String msg, String paytype, String orderid, String amount, String accountid);
        }
    }
}
