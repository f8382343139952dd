/*
 * Robolectric tests of the exchange center, where server-side gold and silver and the copies kept
 * in the user_info preferences must agree. setAccount changes the server account and redraws the
 * Me tab so the app stores the new values. The first test checks the ways a player and an agent
 * see, then an agent's cash-out, refused once and then accepted. The second test changes gold to
 * silver and sends part of the silver to another account. Every balance is checked both on the
 * server and in the preferences.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.person.ExchangeActivity;
import com.dorvovik.GameCenter.activity.person.exchange.AlipayActivity;
import com.dorvovik.GameCenter.activity.person.exchange.SendSilverActivity;
import com.dorvovik.GameCenter.activity.person.exchange.SilverChangeActivity;
import com.dorvovik.stub.GameCenterServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExchangeTest extends ServerTest {

    /** Makes the account a player ("0") or an agent ("1") with the given gold on the server, and shows the Me tab again, which stores them. */
    private static void setAccount(MainActivity main, String isagent, float gold) {
        // Only the server account changes here; the app learns of it through the redraw below.
        account(main).isagent = isagent;
        account(main).gold = gold;
        reshow(main, R.id.rb_person);
        SharedPreferences user = main.getSharedPreferences("user_info", 0);
        // Gold is stored as String.valueOf of a float, so 50 is compared as "50.0". Both keys must
        // match before the caller goes on.
        waitUntil(() -> isagent.equals(user.getString("isagent", "")) && String.valueOf(gold).equals(user.getString("gold", "")));
    }

    @Test
    public void aPlayerSeesThePlayersWaysAndAnAgentCashesGoldOutToAlipay() {
        MainActivity main = login();
        ExchangeActivity player = openRow(main, "Exchange center", ExchangeActivity.class);
        RecyclerView ways = player.findViewById(R.id.recycler_view);
        waitUntil(() -> ways.getChildCount() > 0);
        // A player sees exactly two ways, in this order.
        assertEquals(List.of("Gold to silver", "Send silver to a friend"), texts(ways));

        setAccount(main, "1", 50);
        ExchangeActivity agent = openRow(main, "Exchange center", ExchangeActivity.class);
        RecyclerView agentWays = agent.findViewById(R.id.recycler_view);
        // An agent sees three, and the screen shows the agent's gold.
        waitUntil(() -> agentWays.getChildCount() == 3);
        assertTrue(texts(agent.getWindow().getDecorView()).contains("Gold to exchange: 50.0"));
        // Row 0 is the cash-out way for agents; it opens the payout form.
        agentWays.getChildAt(0).performClick();
        AlipayActivity alipay = next(agent, AlipayActivity.class);
        alipay.<EditText>findViewById(R.id.alipay_edit).setText("mia@example.com");
        alipay.<EditText>findViewById(R.id.money_edit).setText("20");
        // The server gold drops to 10, below the 20 asked for, so the first submit is refused and
        // the form stays open.
        account(main).gold = 10;
        alipay.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> "Submit failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alipay.isFinishing());
        // With gold back at 50 the same 20 is accepted: 50 - 20 = 30 on the server.
        account(main).gold = 50;
        alipay.findViewById(R.id.submit_btn).performClick();
        waitUntil(alipay::isFinishing);
        assertEquals(30, account(main).gold, 0);
        // The last settle request the server received carries the account typed in the form.
        assertEquals("mia@example.com", server.settleRequests().get(server.settleRequests().size() - 1).get("alipayaccount").getAsString());
        // The app copies the new balance into preferences as "30.0".
        assertEquals("30.0", main.getSharedPreferences("user_info", 0).getString("gold", ""));
    }

    @Test
    public void goldToSilverRaisesTheSilverThatIsThenSentToAnotherAccount() {
        MainActivity main = login();
        // The player starts with 10 gold. Account 20003 is the receiver, and its silver is read
        // first so the gain can be checked.
        setAccount(main, "0", 10);
        GameCenterServer.Account me = account(main), friend = server.account("20003");
        double friendSilver = friend.silver;
        ExchangeActivity exchange = openRow(main, "Exchange center", ExchangeActivity.class);
        RecyclerView ways = exchange.findViewById(R.id.recycler_view);
        // A player's list has two ways: row 0 changes gold to silver and row 1 sends silver.
        waitUntil(() -> ways.getChildCount() == 2);

        ways.getChildAt(0).performClick();
        SilverChangeActivity change = next(exchange, SilverChangeActivity.class);
        // Changing 4 of the 10 gold leaves 6 gold, and the silver afterwards is 8.
        change.<EditText>findViewById(R.id.gold_edit).setText("4");
        change.findViewById(R.id.submit_btn).performClick();
        waitUntil(change::isFinishing);
        SharedPreferences user = main.getSharedPreferences("user_info", 0);
        // One list compares server gold and silver with the stored strings at once.
        assertEquals(List.of(6.0, 8.0, "6.0", "8.0"), List.of(me.gold, me.silver, user.getString("gold", ""), user.getString("silver", "")));

        ways.getChildAt(1).performClick();
        SendSilverActivity send = next(exchange, SendSilverActivity.class);
        // The send form shows the silver balance just raised.
        assertTrue(texts(send.getWindow().getDecorView()).contains("Silver to send: 8.0"));
        send.<EditText>findViewById(R.id.userid_edit).setText("20003");
        send.<EditText>findViewById(R.id.silver_edit).setText("3");
        send.findViewById(R.id.submit_btn).performClick();
        waitUntil(send::isFinishing);
        // Sending 3 of 8 leaves 5, and the receiver gains exactly 3.
        assertEquals(List.of(5.0, friendSilver + 3, "5.0"), List.of(me.silver, friend.silver, user.getString("silver", "")));
    }
}
