/*
 * Robolectric test that opens a game's detail page from the home list. It checks the version and
 * introduction, opens the second of three screenshots full size, and reads the gift tab's packs.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;

import org.junit.Test;

public class GameDetailTest extends ServerTest {

    @Test
    public void detailShowsTheInfoWithScreenshotsThatOpenBigAndTheGiftTab() {
        MainActivity main = startApp();
        View list = main.findViewById(R.id.allgame_recyler);
        waitUntil(() -> texts(list).contains("Blade Storm"));
        tap(list, "Blade Storm");
        Activity detail = next(main);
        TextView version = detail.findViewById(R.id.game_version);
        waitUntil(() -> "3.0.1".equals(version.getText().toString()));
        assertEquals("Combo-driven action with guild raids and weekly bosses.",
                ((TextView) detail.findViewById(R.id.introduce_text)).getText().toString());

        RecyclerView shots = detail.findViewById(R.id.img_recycler);
        assertEquals(3, shots.getAdapter().getItemCount());
        // Position 1 is the second screenshot; its image view gets a click listener only once the
        // picture is bound, hence the wait.
        View second = shots.getLayoutManager().findViewByPosition(1).findViewById(R.id.image_view);
        waitUntil(second::hasOnClickListeners);
        second.performClick();
        Activity big = next(detail);
        // The full-size viewer titles itself with the 1-based position over the count, so position
        // 1 of 3 reads "2 / 3".
        assertEquals("2 / 3", ((TextView) big.findViewById(R.id.title_center_text)).getText().toString());

        // rb_gift switches the detail pager to the gift list.
        detail.findViewById(R.id.rb_gift).performClick();
        View gifts = detail.findViewById(R.id.viewpager);
        waitUntil(() -> texts(gifts).contains("Blade Storm VIP pack"));
        assertTrue(texts(gifts).contains("Blade Storm starter pack"));
    }
}
