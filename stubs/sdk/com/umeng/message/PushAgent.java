// Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: no push
// service is reached; register hands back a device token made once on the device and kept in
// SharedPreferences, and onAppStart / setDebugMode do nothing.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent agent;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        if (agent == null) agent = new PushAgent(context);
        return agent;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).commit();
        }
        callback.onSuccess(token);
    }

    public void setDebugMode(boolean debug) {
    }

    public void onAppStart() {
    }
}
