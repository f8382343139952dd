/*
 * Robolectric tests of the game listings: the home tab's paged list, banner and special, the
 * category tabs, all games, private-server games, search and rebate links. catalogue reaches into
 * the test server's catalogue by reflection so a test can change what is served. Rows is a small
 * adapter whose view types follow text length, used to check that the load-more list binds each
 * row into a view made for its type. Some tests close the server and start it again to check pages
 * that fail or come back after their screen is gone.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.WebViewActivity;
import com.dorvovik.GameCenter.activity.game.AllGameActivity;
import com.dorvovik.GameCenter.activity.game.GameCategoryActivity;
import com.dorvovik.GameCenter.activity.game.SpecialActivity;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.GameFragment;
import com.dorvovik.GameCenter.view.FootRefreshRecyclerView;
import com.dorvovik.stub.GameCenterServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GameListTest extends ServerTest {

    @Test
    public void homeTabPagesAllGamesAsTheListScrollsToItsEnd() {
        MainActivity main = startApp();
        View list = main.findViewById(R.id.allgame_recyler);
        NestedScrollView scroll = main.findViewById(R.id.scrollView);
        // The first page ends before Mahjong Master, so that name proves a later page was loaded.
        waitUntil(() -> texts(list).contains("Tower Siege"));
        assertFalse(texts(list).contains("Mahjong Master"));
        // Scrolling the outer scroll view to the content's full height reaches the list end and
        // asks for the next page.
        scroll.scrollTo(0, main.findViewById(R.id.scrollLayout).getMeasuredHeight());
        waitUntil(() -> texts(list).contains("Mahjong Master"));
        // 13 rows carry a Download button once the second page is in, one per game listed.
        assertEquals(13, texts(list).stream().filter(t -> t.startsWith("Download")).count());
        scroll.scrollTo(0, main.findViewById(R.id.scrollLayout).getMeasuredHeight());
        // A further scroll past the last page asks again, and only a "No more items" toast
        // answers.
        waitUntil(() -> "No more items".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stand-in server's catalogue, read from its data file; a restart reads it again. */
    private static JsonObject catalogue() throws Exception {
        // getDeclaredField with setAccessible reads the private field. The object returned is the
        // one the server answers from, so adding to it changes later answers.
        Field data = GameCenterServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    /** Rows of text, each of the type its text's length; a row is written only into a view made for its type. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // The type is the text length, so "row 9" is type 5 and "row 10" is type 6; a row
            // bound into a holder of the other type shows "?".
            return rows.get(position).length();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // The tag records the type the view was made for, and binding compares it with the
            // row's type.
            row.setTag(viewType);
            // A fixed 100-pixel height makes the number of rows that fit depend only on the list's
            // height.
            row.setHeight(100);
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(holder.itemView.getTag().equals(getItemViewType(position)) ? rows.get(position) : "?");
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    @Test
    public void theLoadMoreListShowsTheRowsOfTheLastAdapterGivenInTheViewsMadeForTheirTypes() {
        // A bare activity hosts the list so nothing else in the app takes part.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FootRefreshRecyclerView list = new FootRefreshRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // An empty adapter is set first so the later swap is checked, not just a first adapter.
        list.setAdapter(new Rows());
        Rows rows = new Rows();
        // Rows 8 to 16 give lengths 5 and 6, so a bind across types would show.
        for (int i = 8; i <= 16; i++) rows.rows.add("row " + i);
        list.setAdapter(rows);
        // Waits until layout and animations are done, so the texts read are the final ones.
        waitUntil(() -> !list.isLayoutRequested() && !list.isAnimating());
        // Only the rows that fit are laid out, and each shows its own text, never "?".
        assertEquals(Arrays.asList("row 8", "row 9", "row 10", "row 11", "row 12"), texts(list));
    }

    @Test
    public void homeTabOutlivesAnEmptySpecialAndAFailedPageAndStopsItsBannerWithTheScreen() throws Exception {
        // An empty specials array makes the home tab load with no special to show.
        catalogue().add("specials", new JsonArray());
        // Threads alive now are recorded so the banner's timer thread can be picked out later.
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View list = main.findViewById(R.id.allgame_recyler);
        ViewPager banner = main.findViewById(R.id.adv_pager);
        waitUntil(() -> texts(list).contains("Tower Siege") && banner.getAdapter() != null);
        // Lets requests still under way finish before the server is closed.
        finishRequests();

        // With the server gone the next page fails, and the home tab must show its no-data layout.
        server.close();
        NestedScrollView scroll = main.findViewById(R.id.scrollView);
        scroll.scrollTo(0, main.findViewById(R.id.scrollLayout).getMeasuredHeight());
        View nodata = tab(main, GameFragment.class).findViewById(R.id.nodata_layout);
        waitUntil(() -> nodata.getVisibility() == View.VISIBLE);
        // The toast count and banner page are taken here. The banner must keep turning while the
        // failure adds no toast.
        int toasts = ShadowToast.shownToastCount();
        int page = banner.getCurrentItem();
        waitUntil(() -> banner.getCurrentItem() != page);
        assertEquals(View.VISIBLE, nodata.getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The closed server is cleared and a new one started.
        server = null;
        startServer();
        // Scrolling to the top and back to the end asks again for the page that failed.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, main.findViewById(R.id.scrollLayout).getMeasuredHeight());
        waitUntil(() -> texts(list).contains("Mahjong Master"));

        // New threads named Timer-, the default names java.util.Timer gives, must number exactly
        // one: the banner's.
        Set<Thread> before = timers;
        timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        // Destroying the activity must end that timer thread, not leave it running.
        controller.destroy();
        Thread timer = timers.iterator().next();
        waitUntil(() -> !timer.isAlive());
    }

    @Test
    public void homeTabBannerOpensTheGamesDetailAndTheSpecialPictureOpensTheSpecial() {
        MainActivity main = startApp();
        ViewPager banner = main.findViewById(R.id.adv_pager);
        waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen,
            // and only it is tapped.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        GameDetailActivity detail = next(main);
        // That banner page belongs to Blade Storm, so its detail opens.
        assertEquals("Blade Storm", ((TextView) detail.findViewById(R.id.game_name)).getText().toString());

        View special = main.findViewById(R.id.specialImg);
        // The special picture gets its click listener only after the home data arrives.
        waitUntil(special::hasOnClickListeners);
        special.performClick();
        SpecialActivity page = next(main);
        View games = page.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(games).containsAll(Arrays.asList("Blade Storm", "Fruit Match", "Three Kingdoms War")));
        // The special lists three games, each with its own Download button.
        assertEquals(3, texts(games).stream().filter(t -> t.startsWith("Download")).count());
    }

    @Test
    public void categoriesListEachTypeInItsOwnTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_category).performClick();
        Activity categories = next(main);
        TabLayout tabs = categories.findViewById(R.id.category_tab);
        ViewPager pager = categories.findViewById(R.id.viewpager);
        // Six tabs, one per game type; the names below are grouped in tab order.
        assertEquals(6, tabs.getTabCount());
        String[][] games = {{"Royal Poker", "Fight Landlord", "Mahjong Master"}, {"Blade Storm", "Sky Runner"},
                {"Hero Tactics", "Card Legends"}, {"Fruit Match", "Fishing Joy"}, {"Empire Rise", "Tower Siege"},
                {"Three Kingdoms War", "Kingdom Heroes"}};
        for (int i = 0; i < 6; i++) {
            tabs.getTabAt(i).select();
            // Selecting a tab must move the pager to the same index.
            assertEquals(i, pager.getCurrentItem());
            List<String> names = Arrays.asList(games[i]);
            // The tab's fragment view is taken from the adapter to read that tab's rows.
            View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            waitUntil(() -> texts(tab).containsAll(names));
            // Every listed game has exactly one Download button.
            assertEquals(names.size(), texts(tab).stream().filter(t -> t.startsWith("Download")).count());
        }
    }

    @Test
    public void aGameTypesPageAnsweredAfterItsScreenIsGoneCrashesNothing() throws Exception {
        JsonArray games = catalogue().getAsJsonArray("games");
        // Ten copies of the first game, with ids 1900 to 1909 and names "Royal Poker 0" to 9, make
        // the first type's list long enough to page.
        for (int i = 0; i < 10; i++) {
            JsonObject game = games.get(0).getAsJsonObject().deepCopy();
            game.addProperty("id", "190" + i);
            game.addProperty("name", "Royal Poker " + i);
            games.add(game);
        }
        ActivityController<GameCategoryActivity> controller = Robolectric.buildActivity(GameCategoryActivity.class).setup();
        View tab = ((FragmentPagerAdapter) ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        // "Royal Poker 6" on screen shows the first page has arrived.
        waitUntil(() -> texts(tab).contains("Royal Poker 6"));
        server.close();
        // The port takes the next page's request and answers nothing until the screen is gone.
        ServerSocket silent = new ServerSocket(port(), 50, InetAddress.getLoopbackAddress());
        ((NestedScrollView) tab.findViewById(R.id.scroll_view)).scrollTo(0, tab.findViewById(R.id.recycler_view).getMeasuredHeight());
        // The screen is destroyed while the next page's request waits on the silent socket.
        controller.destroy();
        // Closing the socket ends the waiting request after the screen is gone, and the test
        // passes if nothing throws.
        silent.close();
        finishRequests();
        // The closed server is cleared and a new one started on the port.
        server = null;
        startServer();
    }

    @Test
    public void homeTabAllGamesHeadingOpensTheListOfGamesOfEveryType() {
        MainActivity main = startApp();
        main.findViewById(R.id.allgame_title).performClick();
        AllGameActivity all = next(main, AllGameActivity.class);
        // The all-games heading opens a screen titled "All games" that lists games of several
        // types.
        assertEquals("All games", ((TextView) all.findViewById(R.id.title_center_text)).getText().toString());
        View list = all.findViewById(R.id.title_recyler);
        waitUntil(() -> texts(list).containsAll(Arrays.asList("Royal Poker", "Blade Storm")));
    }

    @Test
    public void btGamesListThePrivateServerGames() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_btgame).performClick();
        Activity bt = next(main);
        View list = bt.findViewById(R.id.title_recyler);
        waitUntil(() -> texts(list).containsAll(Arrays.asList("Three Kingdoms War", "Kingdom Heroes", "Mahjong Master")));
        // Royal Poker is not a private-server game, so it must be absent.
        assertFalse(texts(list).contains("Royal Poker"));
    }

    @Test
    public void searchFindsGamesByNameAndShowsTheRecommendedOnesWhenNothingMatches() {
        MainActivity main = startApp();
        main.findViewById(R.id.title_center).performClick();
        Activity search = next(main);
        EditText edit = search.findViewById(R.id.search_edit);
        View list = search.findViewById(R.id.recycler_view);
        edit.setText("kingdom");
        // title_right runs the search on the typed text.
        search.findViewById(R.id.title_right).performClick();
        waitUntil(() -> texts(list).containsAll(Arrays.asList("Three Kingdoms War", "Kingdom Heroes")));
        // Matches found keep the empty layout hidden.
        assertEquals(View.GONE, search.findViewById(R.id.empty_layout).getVisibility());
        edit.setText("zzz no such game");
        search.findViewById(R.id.title_right).performClick();
        // No match shows the empty layout and fills the list with recommended games instead.
        waitUntil(() -> search.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        waitUntil(() -> texts(list).containsAll(Arrays.asList("Blade Storm", "Hero Tactics", "Empire Rise")));
        // Kingdom Heroes from the earlier search must be gone, so the list was replaced, not added
        // to.
        assertFalse(texts(list).contains("Kingdom Heroes"));
    }

    @Test
    public void rebateRulesOpenFromTheHomeButtonAndFromARowsRebateButton() {
        MainActivity main = startApp();
        // The rebate link comes from init_info, so the button is tapped only once that value is
        // stored.
        waitUntil(() -> !main.getSharedPreferences("init_info", 0).getString("rebate_url", "").isEmpty());
        main.findViewById(R.id.btn_rebate).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Rebate rules", web.getStringExtra("title"));
        // The web screen gets the title and a link to the rebate page with a query string.
        assertTrue(web.getStringExtra("link").contains("/files/page/rebate.html?"));

        View list = main.findViewById(R.id.allgame_recyler);
        waitUntil(() -> texts(list).contains("Rebate"));
        // A row's own Rebate text opens the rules screen too, titled the same.
        tap(list, "Rebate");
        Activity page = next(main);
        assertEquals("Rebate rules", ((TextView) page.findViewById(R.id.title_left_text)).getText().toString());
    }
}
