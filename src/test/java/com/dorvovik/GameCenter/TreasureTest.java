/*
 * Checks the treasure tab for a logged-in user. Its three lists each show only their own entries,
 * and tapping the first prize opens a detail with its title, total, figures and join-again button.
 * The detail's code text is sized from its dimension resource, and the hdpi qualifier makes the
 * density differ from the default, so the size check compares scaled pixels. The last step checks
 * that the tab's spinner stops when the server is down.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.treasure.CommodActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.TreasureFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.treasure.AnnounceFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.treasure.CommodityFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.treasure.MyinFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class TreasureTest extends ServerTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void theTreasureTabListsPrizesResultsAndMyEntriesAndOpensAPrizesDetail() throws Exception {
        MainActivity main = login("20002");
        main.findViewById(R.id.rb_treasure).performClick();
        View prizes = tab(main, CommodityFragment.class), soon = tab(main, AnnounceFragment.class), mine = tab(main, MyinFragment.class);
        waitUntil(() -> texts(prizes).containsAll(List.of("Phone card 100", "Game gold 500")) && texts(soon).contains("Game gold 500")
                && texts(mine).contains("Phone card 100"));
        // Each prize shows only in its own lists, so the phone card is not announced and the gold
        // is not among my entries.
        assertTrue(!texts(soon).contains("Phone card 100") && !texts(mine).contains("Game gold 500"));

        ((RecyclerView) prizes.findViewById(R.id.title_recyler)).getChildAt(0).performClick();
        CommodActivity detail = next(main, CommodActivity.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).containsAll(List.of("Phone card 100", "Total: 100 tickets", "96", "Join again")));
        // my codes are shown at the size of their dimension, on a screen of any density
        assertEquals(detail.getResources().getDimension(R.dimen.Commod_StatuBtn_TextSize), detail.<TextView>findViewById(R.id.status_text).getTextSize(), 0.5);
        spinnerStopsWithTheServerDown(main, R.id.rb_treasure, TreasureFragment.class);
    }
}
