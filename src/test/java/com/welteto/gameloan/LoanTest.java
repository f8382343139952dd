package com.welteto.gameloan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dorvovik.GameCenter.ServerTest;
import com.dorvovik.stub.LoanServer;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.sdk.InitCallback;
import com.welteto.gameloan.sdk.LoanCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Base of the loan SDK's tests: its stand-in server runs at the SDK's setting gameloan.url; a plain Activity is the host. */
public abstract class LoanTest extends ServerTest {
    protected static LoanServer loanServer;
    /** What the SDK told the host: "init succ", "init fail <code>", "succ", "fail <code> <msg>". */
    protected final List<String> told = Collections.synchronizedList(new ArrayList<>());
    protected Activity host;

    @Before
    public void startLoanServer() throws Exception {
        if (loanServer == null) {
            loanServer = LoanServer.start(Integer.parseInt(System.getProperty("gameloan.url").replaceAll(".*:(\\d+).*", "$1")));
        }
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the SDK's answers still under way come in (the main looper quiet for half a second) before the next test. */
    @After
    public void settle() {
        long[] quietSince = {System.currentTimeMillis()};
        waitUntil(() -> {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
    }

    protected void initSDK() {
        GameloanSDK.getInstance(host).initSDK("demo-game", new InitCallback() {
            public void succ() { told.add("init succ"); }
            public void fail(String code, String msg) { told.add("init fail " + code); }
        });
        waitUntil(() -> !told.isEmpty());
    }

    /** Asks for a loan for this player and returns the screen the SDK opened, started. */
    protected Activity loan(String openid) {
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        GameloanSDK.getInstance(host).loanSDK(map, new LoanCallback() {
            public void succ() { told.add("succ"); }
            public void fail(int code, String msg) { told.add("fail " + code + " " + msg); }
        });
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return next(host);
    }

    protected static void click(Activity activity, String id) {
        find(activity, id).performClick();
    }

    protected static View find(Activity activity, String id) {
        return activity.findViewById(id(activity, id));
    }

    /** The id of a view the SDK finds by name. */
    protected static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
