/*
 * Covers start-up, with four paths. The first run shows a swipeable guide that leads to
 * MainActivity. A later run shows a splash that saves the server's init info and the device id and
 * then offers an update, and a run whose installed version is already newest goes straight on.
 * MainActivity's tabs page by button and by swipe, and a double back exits. The isFirst flag in
 * the init_info preferences picks first or later run, and the installed versionCode decides
 * whether the update dialog shows; both are set before the splash is built.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.SplashActivity;
import com.dorvovik.GameCenter.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ServerTest {

    @Test
    public void firstRunGuidesToMainActivityWhoseHomeTabShowsTheServersGames() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ViewPager guide = splash.findViewById(R.id.viewpager);
        // No isFirst flag has been stored yet, so the splash shows the guide pager.
        assertEquals(View.VISIBLE, guide.getVisibility());
        Intent next = leaveGuide(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The main pager holds five pages, one per bottom tab; rb_gift maps to page 1 and
        // rb_person to page 4.
        assertEquals(5, pager.getAdapter().getCount());
        View home = main.findViewById(R.id.allgame_recyler);
        // The home list fills from the server asynchronously, so the test waits for its game
        // names.
        waitUntil(() -> texts(home).contains("Royal Poker"));
        assertTrue(texts(main.findViewById(R.id.newup_recycler)).size() > 0);
    }

    @Test
    public void laterRunShowsTheSplashStoresTheInitInfoAndTheDeviceIdAndOffersTheUpdate() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the splash built next already reads isFirst as false and
        // skips the guide.
        app.getSharedPreferences("init_info", 0).edit().putBoolean("isFirst", false).commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashView).getVisibility());
        // The update offer is the dialog that carries a cancel button.
        Dialog update = dialogWith(R.id.cancle_btn);

        SharedPreferences init = app.getSharedPreferences("init_info", 0);
        assertEquals("800012345", init.getString("server_qq", ""));
        assertEquals("345678901", init.getString("qq_group", ""));
        assertTrue(init.getString("rebate_url", "").endsWith("/files/page/rebate.html"));
        // The device id is stored as 32 lowercase hex characters; the test waits for it rather
        // than reading it once.
        waitUntil(() -> CommonUtil.getIMEI(app).matches("[0-9a-f]{32}"));

        assertEquals("Faster downloads and a new lucky wheel.", ((TextView) update.findViewById(R.id.msg_text)).getText().toString());
        update.findViewById(R.id.cancle_btn).performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainTabsSwitchByTheBottomButtonsAndBySwipingAndBackTwiceQuits() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        RadioGroup tabs = main.findViewById(R.id.bottom_group);
        main.findViewById(R.id.rb_gift).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.rb_person).performClick();
        assertEquals(4, pager.getCurrentItem());

        // The drag runs left to right, from 10% of the width through ten moves of 8% each to 90%,
        // and lifts at 90%. That pages back one, from page 4 to page 3.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.1f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.1f + i * 0.08f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, pager.getWidth() * 0.9f, y, 0));
        waitUntil(() -> pager.getCurrentItem() == 3);
        // Paging by swipe also checks the matching bottom button.
        assertEquals(R.id.rb_integral, tabs.getCheckedRadioButtonId());

        // The first back only warns with a toast, and the second one makes the app exit.
        main.onBackPressed();
        assertEquals("Press back again to quit", ShadowToast.getTextOfLatestToast());
        assertExits(main::onBackPressed);
    }

    @Test
    public void laterRunWithTheNewestVersionGoesStraightOnToMainActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // With an installed versionCode of 2 the server's version is not newer, so the splash
        // moves on without an update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        app.getSharedPreferences("init_info", 0).edit().putBoolean("isFirst", false).commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shownDialogWith(R.id.cancle_btn));
    }
}
