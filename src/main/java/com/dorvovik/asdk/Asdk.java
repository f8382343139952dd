/*
 * Wraps the OutFace SDK behind static methods that share one OutFace, the latest Activity and one
 * stored callback of each kind. initSDK must run first: it creates the OutFace, starts the launch
 * step whose listener performs the actual init, and registers one FlyFishSDK listener that routes
 * init, login and pay results to the stored AsdkCallback objects. loginSDK and paySDK reach the
 * SDK only after init has reported success, and the lifecycle methods forward Activity events
 * straight to the OutFace.
 */
package com.dorvovik.asdk;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

public class Asdk {

    /**
     * isInit turns true on init status "0" and is never reset, isLogin follows the latest login
     * status, and hasExit holds the quit flag from the launch listener, which gates quite().
     */
    private static boolean isInit, isLogin, hasExit;

    public static boolean isInit() {
        return isInit;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    /**
     * Start as empty strings and change only through the setters below; the login result does not
     * write them.
     */
    private static String accountId = "", sessionId = "";

    public static void setAccountId(String accountId) {
        Asdk.accountId = accountId;
    }

    public static void setSessionId(String sessionId) {
        Asdk.sessionId = sessionId;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Null until initSDK runs, so any method here that dereferences it, including each lifecycle
     * forwarder, throws NullPointerException if called earlier.
     */
    private static OutFace outFace;
    /**
     * The single listener registered by initSDK; it turns SDK results into calls on whichever
     * AsdkCallback instances were stored most recently.
     */
    private static OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK() {
        @Override
        public void initback(final String status) throws RemoteException {
            // Only "0" marks init as done, but initBack receives every status, so the caller also
            // learns of failures.
            if ("0".equals(status)) {
                isInit = true;
            }
            initBack.callback(status);
        }

        @Override
        public void loginback(String accountId, String sessionId, String status, String customstring) throws RemoteException {
            // Any status other than "0", including null, clears isLogin; the SDK's argument order
            // (accountId, sessionId, status) is rearranged to status-first for LoginBack.
            if ("0".equals(status)) {
                isLogin = true;
            } else {
                isLogin = false;
            }
            loginBack.callback(status, accountId, sessionId, customstring);
        }

        @Override
        public void payback(final String msg,
                            final String status,
                            final String sum,
                            final String chargetype,
                            final String customorgerid,
                            final String customstring) throws RemoteException {
            // The pay result is posted to the UI thread of the Activity last passed to any entry
            // point, so PayBack can update views; msg is moved after customorgerid in the call.
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payBack.callback(status, sum, chargetype, customorgerid, msg, customstring);
                }
            });

        }

        // Query results arrive here but are ignored; there is no AsdkCallback type for them.
        @Override
        public void queryback(String msg, String status, String customorgerid, String customstring) throws RemoteException {

        }
    };

    private static final String AccessID = "YOUR_ACCESS_ID";
    private static final String key = "YOUR_KEY";
    private static final String appkey = "YOUR_APP_KEY";
    private static final String channel = "zs_game_center";

    /**
     * Overwritten by initSDK, loginSDK and paySDK; payback uses it to reach the UI thread.
     */
    private static Activity act;

    /**
     * 初始化SDK
     *
     * @param act
     * @param initBack 初始化结果回调
     */
    private static AsdkCallback.InitBack initBack;

    /**
     * initBack is stored before the SDK is touched, because initback dereferences it when a result
     * arrives.
     */
    public static void initSDK(final Activity act, final AsdkCallback.InitBack initBack) {
        Asdk.act = act;
        Asdk.initBack = initBack;

        // init() is not called directly here: it runs inside the launch listener, and its result
        // comes back through the callback registered at the end of this method.
        outFace = OutFace.getInstance(act);
        // 是否开启调试日志
        outFace.setDebug(true);
        // 初始化
        outFace.outInitLaunch(act, false, new CallBackListener() {
            @Override
            public void callback(int direction, boolean quit) {
                // Remembered so that quite() calls outQuit only when the launch step reported quit
                // as true.
                hasExit = quit;
                outFace.init(AccessID, key, appkey, channel);
            }
        });
        // 回调接口
        outFace.callBack(callback, appkey);
    }

    /**
     * 登录
     *
     * @param act
     * @param userId   帐号ID
     * @param loginBack 登录回调
     */
    private static AsdkCallback.LoginBack loginBack;

    public static void loginSDK(final Activity act, final String userId, final AsdkCallback.LoginBack loginBack) {
        Asdk.act = act;
        Asdk.loginBack = loginBack;

        // Before init succeeds, this call only starts init and sends no login, so logging in takes
        // another loginSDK call after InitBack reports "0".
        if (isInit) {
            outFace.login(act, userId, appkey);
        } else {
            // 初始化
            outFace.init(AccessID, key, appkey, channel);
        }
    }

    /**
     * 支付
     *
     * @param act
     * @param productId   商品ID
     * @param productName 商品名称
     * @param price       商品价格
     * @param orderId     订单号
     * @param extraInfo
     * @param payBack
     */
    private static AsdkCallback.PayBack payBack;

    public static void paySDK(final Activity act, final String productId, final String productName, final String price, final String orderId, final String extraInfo, final AsdkCallback.PayBack payBack) {
        Asdk.act = act;
        Asdk.payBack = payBack;

        // Same rule as loginSDK: without a successful init, this call only starts init and does
        // not send the payment, although payBack is still stored.
        if (isInit) {
            outFace.pay(act, productId, productName, price, orderId, extraInfo, appkey);
        } else {
            // 初始化
            outFace.init(AccessID, key, appkey, channel);
        }
    }

    /*==============================生命周期 start==============================*/
    public static void onCreate(Activity act) {
        outFace.outOnCreate(act);
    }

    public static void onStart(Activity act) {
        outFace.outOnStart(act);
    }

    public static void onRestart(Activity act) {
        outFace.outRestart(act);
    }

    public static void onResume(Activity act) {
        outFace.outOnResume(act);
    }

    public static void onPause(Activity act) {
        outFace.outOnPause(act);
    }

    public static void onStop(Activity act) {
        outFace.outOnStop(act);
    }

    public static void onDestroy(Activity act) {
        outFace.outDestroy(act);
    }

    public static void onNewIntent(Activity act, Intent intent) {
        outFace.outNewIntent(act, intent);
    }

    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        outFace.outActivityResult(act, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        outFace.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }

    /**
     * Does nothing unless the launch listener reported quit as true.
     */
    public static void quite(Activity act) {
        if (hasExit) {
            outFace.outQuit(act);
        }
    }
    /*==============================生命周期 end==============================*/
}
