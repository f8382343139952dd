// Stand-in for the fly.fish sign-in and billing SDK, which no registry serves: init always
// succeeds; login signs in one account per device (kept in SharedPreferences) with a fresh
// session each time; pay answers "not paid" unless a test sets payAnswersPaid. Answers arrive
// later on the main thread, as the SDK's callbacks do.
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Random;
import java.util.UUID;

public class OutFace {

    public interface FlyFishSDK {
        void initback(String status) throws RemoteException;

        void loginback(String accountId, String sessionId, String status, String customstring) throws RemoteException;

        void payback(String msg, String status, String sum, String chargetype, String customorgerid, String customstring) throws RemoteException;

        void queryback(String msg, String status, String customorgerid, String customstring) throws RemoteException;
    }

    /** Tests only: when true, pay answers "paid" (status "0") instead of "not paid" (status "1"). */
    public static boolean payAnswersPaid = false;

    private static OutFace outFace;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FlyFishSDK sdk;

    public static OutFace getInstance(Activity act) {
        if (outFace == null) outFace = new OutFace();
        return outFace;
    }

    public void setDebug(boolean debug) {
    }

    public void outInitLaunch(final Activity act, boolean flag, final CallBackListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // No exit flow of its own, so quit is false.
                listener.callback(act.getResources().getConfiguration().orientation, false);
            }
        });
    }

    public void callBack(FlyFishSDK sdk, String appkey) {
        this.sdk = sdk;
    }

    public void init(String accessId, String key, String appkey, String channel) {
        main.post(new Answer() {
            @Override
            void send() throws RemoteException {
                sdk.initback("0");
            }
        });
    }

    public void login(Activity act, String userId, String appkey) {
        SharedPreferences prefs = act.getSharedPreferences("fly_fish_sdk", Context.MODE_PRIVATE);
        if (!prefs.contains("accountid")) {
            prefs.edit()
                    .putString("accountid", UUID.randomUUID().toString().replace("-", ""))
                    .putString("phone", String.format("1%010d", (long) (new Random().nextDouble() * 1e10)))
                    .commit();
        }
        final String accountId = prefs.getString("accountid", "");
        final String phone = prefs.getString("phone", "");
        final String sessionId = UUID.randomUUID().toString().replace("-", "");
        main.post(new Answer() {
            @Override
            void send() throws RemoteException {
                sdk.loginback(accountId, sessionId, "0", phone);
            }
        });
    }

    public void pay(Activity act, String productId, String productName, final String price, final String orderId, final String extraInfo, String appkey) {
        main.post(new Answer() {
            @Override
            void send() throws RemoteException {
                if (payAnswersPaid) {
                    sdk.payback("paid", "0", price, "", orderId, extraInfo);
                } else {
                    sdk.payback("not paid", "1", price, "", orderId, extraInfo);
                }
            }
        });
    }

    public void outOnCreate(Activity act) {
    }

    public void outOnStart(Activity act) {
    }

    public void outRestart(Activity act) {
    }

    public void outOnResume(Activity act) {
    }

    public void outOnPause(Activity act) {
    }

    public void outOnStop(Activity act) {
    }

    public void outDestroy(Activity act) {
    }

    public void outNewIntent(Activity act, Intent intent) {
    }

    public void outActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void outQuit(Activity act) {
        act.finish();
    }

    private abstract static class Answer implements Runnable {
        abstract void send() throws RemoteException;

        @Override
        public void run() {
            try {
                send();
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
