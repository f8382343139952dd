package com.dorvovik.GameCenter;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.IntegralFragment;
import com.dorvovik.GameCenter.fragment.main_fragment.PersonFragment;

import java.util.List;

import org.junit.Test;

public class PersonTest extends ServerTest {

    @Test
    public void loginShowsTheAccountLogoutClearsItAndTheRowButtonOpensThePointsTab() {
        MainActivity main = login();
        View person = tab(main, PersonFragment.class);
        List<String> shown = texts(person);
        String id = main.getSharedPreferences("fly_fish_sdk", 0).getString("accountid", null);
        assertTrue(shown.toString(), shown.containsAll(List.of("ID: " + id, "Player" + id, "Silver: 0.0", "Gold: 0.0", "Points: 20.0")));

        main.findViewById(R.id.logout).performClick();
        waitUntil(() -> texts(person).contains("Not logged in"));
        assertTrue(texts(person).containsAll(List.of("Silver: --.--", "Gold: --.--")));

        RecyclerView rows = person.findViewById(R.id.title_recyler);
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.item_right)).getChildAt(0).performClick();
        assertTrue(main.<RadioButton>findViewById(R.id.rb_integral).isChecked());
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof IntegralFragment);
    }
}
