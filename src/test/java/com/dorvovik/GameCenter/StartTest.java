package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ServerTest {

    @Test
    public void firstRunGuidesToMainActivityWhoseHomeTabShowsTheServersGames() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ViewPager guide = splash.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) guide.getChildAt(i).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        View home = main.findViewById(R.id.allgame_recyler);
        waitUntil(() -> texts(home).contains("Royal Poker"));
        assertTrue(texts(main.findViewById(R.id.newup_recycler)).size() > 0);
    }
}
