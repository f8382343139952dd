// Stand-in for xUtils3 (org.xutils), which no registry serves: x.Ext.init sets up the HTTP
// helper that x.http() hands out; the HTTP work itself is done by okhttp3 (see HttpManager).
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;

public final class x {

    private static HttpManager http;

    public static HttpManager http() {
        return http;
    }

    public static class Ext {
        public static void init(Application app) {
            http = new HttpManager();
        }

        public static void setDebug(boolean debug) {
            HttpManager.debug = debug;
        }
    }
}
