/*
 * Checks the gift flow through the app's screens, using the base class's helpers: startApp opens
 * the main screen, giftCentre waits for the gift tab's list from the server, and next starts each
 * screen a tap has asked for. The first test goes from a game to its gift page and checks the
 * order of refusals on the claim button: first the login, then the missing game. It then installs
 * the game, claims the gift, copies the code, and finds the same code under the gift centre's
 * second tab. The second test checks the list's contents and that its spinner stops when the
 * server is closed.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.GiftFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GiftTest extends ServerTest {

    /**
     * Callers compare this text with the code a screen showed, so it returns the clipboard's
     * current text as a String.
     */
    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** The gift centre tab of the main screen, once its list came. */
    private static View giftCentre(MainActivity main) {
        // Tapping the bottom button only shows the tab; the list arrives later, so waitUntil runs
        // the looper until a known game's name shows.
        main.findViewById(R.id.rb_gift).performClick();
        View gifts = main.findViewById(R.id.gift_pager);
        waitUntil(() -> texts(gifts).contains("Three Kingdoms War"));
        return gifts;
    }

    @Test
    public void claimingAGiftNeedsTheLoginAndTheInstalledGameThenShowsTheCodeWhichMyGiftsCopy() {
        MainActivity main = startApp();
        tap(giftCentre(main), "Three Kingdoms War");
        Activity detail = next(main);
        detail.findViewById(R.id.rb_gift).performClick();
        View gifts = detail.findViewById(R.id.viewpager);
        waitUntil(() -> texts(gifts).contains("Three Kingdoms newcomer pack"));
        tap(gifts, "Three Kingdoms newcomer pack");
        Activity gift = next(detail);
        View claim = gift.findViewById(R.id.get_btn);
        TextView code = gift.findViewById(R.id.activation);

        claim.performClick();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        // Before tapping again, the test waits until user_info holds an account id, so the next
        // refusal is about the game and not the login.
        waitUntil(() -> !gift.getSharedPreferences("user_info", 0).getString("accountid", "").isEmpty());
        claim.performClick();
        assertEquals("Please download the game first", ShadowToast.getTextOfLatestToast());

        // Until the package-added broadcast reaches the app, it keeps refusing the claim as if the
        // game were not installed.
        install("com.sample.tkwar", 72);
        claim.performClick();
        waitUntil(() -> code.getText().toString().startsWith("Activation code: TK-NEW-"));
        // Cutting off the label's prefix leaves only the code, for example "TK-NEW-" and what
        // follows it.
        String got = code.getText().toString().substring("Activation code: ".length());
        code.performClick();
        assertEquals(got, clipboard(gift));

        // Leaving for the Games tab and coming back to the gift centre makes it load its lists
        // again, so the new claim can show up.
        main.findViewById(R.id.rb_game).performClick();
        View centre = giftCentre(main);
        ((TabLayout) main.findViewById(R.id.gift_tab)).getTabAt(1).select();
        // Tab index 1 is the second tab, and it must list the code that was just claimed.
        waitUntil(() -> texts(centre).contains("Activation code: " + got));
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setText("");
        // The clipboard was emptied just before this tap, so a match proves that this Copy tap
        // wrote the code and not the earlier tap on the gift page.
        tap(centre, "Copy");
        assertEquals(got, clipboard(main));
    }

    @Test
    public void giftCentreListsTheGamesWithGiftsAndTheirCountsAndStopsItsSpinnerWhenTheyCannotCome() throws Exception {
        MainActivity main = startApp();
        View gifts = giftCentre(main);
        assertTrue(texts(gifts).containsAll(java.util.Arrays.asList("Blade Storm", "Fruit Match", "Royal Poker", "Gifts: 2")));
        // The helper closes the server, shows the gift tab again, checks that the spinner turns
        // and then stops, and starts the server again.
        spinnerStopsWithTheServerDown(main, R.id.rb_gift, GiftFragment.class);
    }
}
