/*
 * Checks the loan SDK's entry points on a test host. Initialisation reports success to the host
 * and writes the server's API prefix and QR-code URL into the "init_info" preferences. A loan
 * attempt before init only shows a toast and starts nothing. After init, the user id passed
 * decides which of three screens a loan opens.
 */
package com.welteto.gameloan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.welteto.gameloan.LoanTest;
import com.welteto.gameloan.activity.OrderInfoActivity;
import com.welteto.gameloan.activity.PersonActivity;
import com.welteto.gameloan.activity.PhoneActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameloanSDKTest extends LoanTest {

    @Test
    public void initTellsTheHostAndStoresTheServersUrls() {
        initSDK();
        assertEquals("[init succ]", told.toString());
        assertTrue(GameloanSDK.getInstance(host).isInit());
        SharedPreferences urls = host.getSharedPreferences("init_info", 0);
        assertEquals(loanServer.baseUrl() + "client", urls.getString("urlApiPrefix", ""));
        assertEquals(loanServer.baseUrl() + "files/wx_qrcode.png", urls.getString("wxQrcode", ""));
    }

    @Test
    public void loanBeforeInitIsRefusedWithAToast() {
        // isInit is static and so shared by every SDK instance; clearing it directly makes this
        // test independent of any earlier init.
        GameloanSDK.isInit = false;
        GameloanSDK.getInstance(host).loanSDK(new HashMap(), null);
        assertEquals("请先进行初始化", ShadowToast.getTextOfLatestToast());
        // A null next-started activity means loanSDK opened no screen at all.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aLoanOpensThePhoneThePersonalInfoOrTheOrderScreenByTheUsersFlags() {
        initSDK();
        // The nanoTime suffix makes this id differ on every run, so no earlier loan with the same
        // id can affect which screen opens.
        assertTrue(loan("new-" + System.nanoTime()) instanceof PhoneActivity);
        assertTrue(loan("player-bound") instanceof PersonActivity);
        assertTrue(loan("player-done") instanceof OrderInfoActivity);
    }
}
