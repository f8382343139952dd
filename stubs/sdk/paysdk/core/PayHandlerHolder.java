// Stand-in for the billing SDK's paysdk.core, which no registry serves: holds the Handler that the
// game handed to the SDK for pay results, and whether the current payment has finished.
package paysdk.core;

import android.os.Handler;

public class PayHandlerHolder {
    private static Handler handler;
    private static boolean payFinished;

    public static void setHandler(Handler h) {
        handler = h;
        payFinished = false;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void setPayFinished(boolean finished) {
        payFinished = finished;
    }

    public static boolean isPayFinished() {
        return payFinished;
    }
}
