package com.dorvovik.GameCenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.SplashActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.PersonFragment;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.util.DataCleanManager;
import com.dorvovik.stub.GameCenterServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import okhttp3.OkHttpClient;

/** Base of the app's tests: the stand-in server runs in this JVM at the address that the app's setting gamecenter.host names. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static GameCenterServer server;

    @Before
    public void startServer() throws Exception {
        // The device's storage stays where the app found it first (ConstantTool keeps its paths from then on), as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ConstantTool.SD_PATH).getParent());
        // Each test is a new start of the app: no download runs, no screen of an earlier test listens for one,
        // no game is known to have an update yet and no apk an earlier test downloaded lies in the download folder.
        DownloadTool.getInstance(RuntimeEnvironment.getApplication());
        DownloadTool.getDownMap().clear();
        DownloadTool.getDownloadBackMap().clear();
        AppInfoTool.getInstance(RuntimeEnvironment.getApplication()).setUpdateGameInfoList(new ArrayList<>());
        DataCleanManager.cleanCustomCache(ConstantTool.SD_PATH_DOWN);
        // A test in another graphics mode runs in a sandbox of its own, with its own copy of this class: the server
        // that holds the port is the one of the sandbox that ran last, so on a change the earlier one gives it up.
        Object holder = System.getProperties().get("gamecenter.server");
        if (server == null || holder != server) {
            if (holder instanceof Closeable) ((Closeable) holder).close();
            server = GameCenterServer.start(port());
            System.getProperties().put("gamecenter.server", server);
        }
    }

    /** The port Maven reserved for the stand-in server, which the app's gamecenter.host names. */
    protected static int port() {
        return Integer.parseInt(System.getProperty("gamecenter.host").replaceAll(".*:", ""));
    }

    /** The app's requests still out when a test ends are answered while its app stands: a late answer would reach the next test's start. */
    @After
    public void finishRequests() throws Exception {
        Field field = OkhttpTool.class.getDeclaredField("postClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        if (client != null) waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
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

    /** Waits for a showing dialog that holds the view id (the loading dialog may show beside it) and returns it. */
    protected static Dialog dialogWith(int id) {
        waitUntil(() -> shownDialogWith(id) != null);
        return shownDialogWith(id);
    }

    protected static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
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

    /** Shows the tab again while the server is down: its spinner turns, then stops; the server is back after. */
    protected void spinnerStopsWithTheServerDown(MainActivity main, int button, Class<?> fragment) throws Exception {
        SwipeRefreshLayout spinner = tab(main, fragment).findViewById(R.id.refresh_layout);
        server.close();
        reshow(main, button);
        assertTrue(spinner.isRefreshing());
        waitUntil(() -> !spinner.isRefreshing());
        server = null;
        startServer();
    }

    /** The stand-in server's record of the account logged in on main. */
    protected static GameCenterServer.Account account(MainActivity main) {
        return server.account(main.getSharedPreferences("fly_fish_sdk", 0).getString("accountid", null));
    }

    /** The view of the main screen's tab, or of a page inside a tab, that shows a fragment of the given class. */
    protected static View tab(MainActivity main, Class<?> fragment) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
            for (Fragment page : f.getChildFragmentManager().getFragments()) if (fragment.isInstance(page)) return page.getView();
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    /** Starts the screen that the activity from has just asked for. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return screen.cast(next(from));
    }

    /** Taps the row of a list that shows text. */
    protected static void tapRow(RecyclerView rows, String text) {
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) {
                    rows.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the Me tab's row that shows name and starts the screen it opens. */
    protected static <T extends Activity> T openRow(MainActivity main, String name, Class<T> screen) {
        tapRow(tab(main, PersonFragment.class).findViewById(R.id.title_recyler), name);
        return next(main, screen);
    }

    /** On the user info screen, taps the picture row, picks a picture and has the cropper write cut. */
    protected static void pickPicture(Activity info, byte[] cut) throws IOException {
        ((RecyclerView) info.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        File picked = new File(info.getCacheDir(), "picked.jpeg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), cut);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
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

    /** Starts the app as a user does the first time: the splash's guide pages, whose last one opens MainActivity. */
    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class, leaveGuide(Robolectric.setupActivity(SplashActivity.class))).setup().get();
    }

    /** Goes to the last of the splash's guide pages and taps it; returns the Intent that this started. */
    protected static Intent leaveGuide(SplashActivity splash) {
        ViewPager guide = splash.findViewById(R.id.viewpager);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) guide.getChildAt(i).performClick();
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the activity that from last started, as the system does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view that shows text, or the nearest view around it that takes taps. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs action, which must end the app by System.exit: for that time a SecurityManager turns the exit into an exception. */
    protected static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            throw new AssertionError("the app did not exit");
        } catch (SecurityException e) {
            // the exit
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** Installs a game on the device as the system does: the package, then the package-added broadcast. */
    protected static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "0." + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
