/*
 * Shows a game hosting the loan SDK. GameActivity turns on the SDK's debug mode and starts it, and
 * only inside the init success callback does it ask for a loan for a player with a payment map;
 * every result the SDK reports is printed. The test then plays the player: it waits for the order
 * screen the SDK starts and taps next. On the QR screen it dismisses the dialog shown over it and
 * taps save.
 */
package com.dorvovik.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.welteto.gameloan.LoanTest;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.sdk.InitCallback;
import com.welteto.gameloan.sdk.LoanCallback;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * A game that lends through the loan SDK, run under Robolectric against the SDK's stand-in server:
 * mvn -B test -Dtest=LoanHostExample. A player's taps on the SDK's screens are made here; the game prints what
 * the SDK tells it.
 */
public class LoanHostExample extends LoanTest {

    /** The game's screen, as a game would write it. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            GameloanSDK.getInstance(this).setDebug(true);
            GameloanSDK.getInstance(this).initSDK("demo-game", new InitCallback() {
                public void succ() {
                    System.out.println("game: loan SDK ready");
                    Map<String, Object> map = new HashMap<>();
                    map.put("openid", "player-done");
                    map.put("gamePayment", "68");
                    map.put("gamePaymentTime", "2025-06-01 12:00:00");
                    // Inside the callback GameActivity.this is needed, because a bare this would
                    // be the InitCallback rather than a Context.
                    GameloanSDK.getInstance(GameActivity.this).loanSDK(map, new LoanCallback() {
                        public void succ() { System.out.println("game: loan succ"); }
                        public void fail(int code, String msg) { System.out.println("game: loan fail " + code + " " + msg); }
                    });
                }
                public void fail(String code, String msg) { System.out.println("game: init fail " + code + " " + msg); }
            });
        }
    }

    @Test
    public void playerBorrowsAndSavesTheQrCode() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The SDK starts its screen only after init and the loan request have been answered, so
        // the test waits for that start.
        waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        Activity order = next(game);
        // Four rows mean the order details have arrived from the server.
        waitUntil(() -> ((RecyclerView) find(order, "recycler_view")).getChildCount() == 4);
        System.out.println("player sees: " + texts(order.getWindow().getDecorView()));
        click(order, "next_btn");
        waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        Activity qr = next(order);
        System.out.println("player sees: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The dialog shown on arrival covers the QR screen, so it is dismissed before saving.
        ShadowDialog.getLatestDialog().dismiss();
        click(qr, "save_btn");
    }
}
