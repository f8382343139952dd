package com.dorvovik.GameCenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.PersonFragment;
import com.dorvovik.stub.GameCenterServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the stand-in server runs in this JVM at the address that the app's setting gamecenter.host names. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static GameCenterServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = GameCenterServer.start(Integer.parseInt(System.getProperty("gamecenter.host").replaceAll(".*:", "")));
        }
    }

    /** Runs the main looper until done holds, while the app's requests come back. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the main screen and logs in as a new account by tapping the Me tab's avatar (the sign-in stand-in). */
    protected static MainActivity login() {
        return login(null);
    }

    /** The same as a given account, when not null: the sign-in stand-in keeps it on the device. */
    protected static MainActivity login(String account) {
        if (account != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("fly_fish_sdk", 0).edit().putString("accountid", account).commit();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_person).performClick();
        main.findViewById(R.id.person_icon).performClick();
        waitUntil(() -> main.findViewById(R.id.logout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Leaves for the Games tab and comes back to the tab of the given bottom button, which reloads that tab. */
    protected static void reshow(MainActivity main, int button) {
        main.findViewById(R.id.rb_game).performClick();
        main.findViewById(button).performClick();
    }

    /** The stand-in server's record of the account logged in on main. */
    protected static GameCenterServer.Account account(MainActivity main) {
        return server.account(main.getSharedPreferences("fly_fish_sdk", 0).getString("accountid", null));
    }

    /** The view of the main screen's tab that shows a fragment of the given class. */
    protected static View tab(MainActivity main, Class<?> fragment) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (fragment.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    /** Starts the screen that the activity from has just asked for. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps the row of a list that shows text. */
    protected static void tapRow(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) rows.getChildAt(i).performClick();
        }
    }

    /** Taps the Me tab's row that shows name and starts the screen it opens. */
    protected static <T extends Activity> T openRow(MainActivity main, String name, Class<T> screen) {
        tapRow(tab(main, PersonFragment.class).findViewById(R.id.title_recyler), name);
        return next(main, screen);
    }

    /** The texts that a view and the views inside it show. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
