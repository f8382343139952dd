/*
 * Covers logging in through the pay button and using the recharge page. OutFace.payAnswersPaid is
 * a static flag that decides how the billing step answers. It stays false unless a test sets it,
 * and unpaid resets it after each test. logInFromThePayButton is the shared first step: the pay
 * tap of a user who is not logged in asks for a screen, and the helper starts it. The first test
 * compares the account kept in two preference files with the server's record, then fakes a
 * restart. The second goes through choosing a price, a failed payment and a paid one.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.game.PayActivity;
import com.dorvovik.asdk.Asdk;
import com.dorvovik.stub.GameCenterServer;

import fly.fish.aidl.OutFace;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginPayTest extends ServerTest {

    @After
    public void unpaid() {
        // The flag is static and outlives a test, so a test that sets it true would otherwise make
        // the next test's payments succeed.
        OutFace.payAnswersPaid = false;
    }

    /** Logs in through the pay button as a user who is not logged in does; returns the recharge page it opens. */
    private static PayActivity logInFromThePayButton(MainActivity main) {
        main.findViewById(R.id.btn_pay).performClick();
        // peekNextStartedActivity leaves the queued Intent in place, so next can still take it and
        // start that screen.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    @Test
    public void logInFromThePayButtonSignsInTheSdksAccountAndStaysLoggedInAfterARestart() {
        MainActivity main = startApp();
        logInFromThePayButton(main);
        String accountId = main.getSharedPreferences("fly_fish_sdk", 0).getString("accountid", "");
        SharedPreferences userInfo = main.getSharedPreferences("user_info", 0);
        assertEquals(accountId, userInfo.getString("accountid", ""));
        // assertNotNull fails here if the server has no account under the id the sign-in stored.
        GameCenterServer.Account account = server.account(accountId);
        assertNotNull(account);
        assertEquals(account.session, userInfo.getString("sessionid", ""));
        assertEquals(account.mobile, main.getSharedPreferences("fly_fish_sdk", 0).getString("phone", ""));

        // A restart: the process and the sign-in's memory are gone, the app starts again.
        Asdk.setAccountId("");
        // With both ids cleared, only what the preference files kept can keep the user logged in.
        Asdk.setSessionId("");
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        again.findViewById(R.id.btn_pay).performClick();
        // A pay tap that goes straight to PayActivity, with no sign-in first, shows that the login
        // came back from what the device stored.
        assertEquals(PayActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeListsThePricesAndShowsTheBillingsAnswer() {
        PayActivity pay = logInFromThePayButton(startApp());
        RecyclerView prices = pay.findViewById(R.id.title_recyler);
        // Prices come from the server, so the test waits for all six cells before tapping.
        waitUntil(() -> texts(prices).size() == 6);
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("Please choose an amount", ShadowToast.getTextOfLatestToast());

        // Index 1 is the second price, and that cell becomes the chosen one.
        tap(prices, texts(prices).get(1));
        // The chosen price's cell bound to another price shows that one as not chosen.
        RecyclerView.ViewHolder chosen = prices.getChildViewHolder(prices.getChildAt(1));
        prices.getAdapter().onBindViewHolder(chosen, 2);
        assertEquals(pay.getResources().getColor(R.color.gray_75), ((TextView) chosen.itemView).getCurrentTextColor());
        pay.findViewById(R.id.pay_btn).performClick();
        // payAnswersPaid is still false here, so the billing answer is a failure.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        // After a failed payment the screen stays open so another try can be made.
        assertTrue(!pay.isFinishing());

        OutFace.payAnswersPaid = true;
        pay.findViewById(R.id.pay_btn).performClick();
        // Once the answer is paid, the recharge page closes itself.
        waitUntil(pay::isFinishing);
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
    }
}
