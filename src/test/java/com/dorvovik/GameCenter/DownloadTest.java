/*
 * Robolectric tests of the game download button and the download manager, driven through the home
 * list of all games. The helpers find a game's row button and force a draw, because the button
 * only writes its progress text while drawing. The tests cover pausing and resuming a download,
 * with the file on disk checked. They also cover progress that arrives only at the end or while
 * the bar shrinks, installed and outdated games, and cancelling from the manager. In each case the
 * button text, the started intents and the files are checked.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.SplashActivity;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.view.DownloadBtn;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends ServerTest {

    /** The download button in the row of the game named. */
    private static TextView button(View list, String game) {
        // Waiting first means the row exists. If several rows contain the name, the last match
        // wins; if none does, row stays null and the lookup below throws.
        waitUntil(() -> texts(list).contains(game));
        View row = null;
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
            if (texts(((RecyclerView) list).getChildAt(i)).contains(game)) row = ((RecyclerView) list).getChildAt(i);
        }
        return row.findViewById(R.id.download_btn);
    }

    /**
     * Built on waitUntil with a clock condition, so it returns only once more than millis have
     * passed.
     */
    private static void sleep(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** What the button shows when drawn on the screen: it writes its progress as it draws. */
    private static String shown(TextView button) {
        // Before layout the button can be 0 by 0, and Bitmap.createBitmap rejects zero sizes, so
        // each side is at least 1 pixel.
        button.draw(new Canvas(Bitmap.createBitmap(Math.max(button.getWidth(), 1), Math.max(button.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        return button.getText().toString();
    }

    @Test
    public void downloadShowsProgressPausesAndResumesOnTapAndEndsInTheInstallIntentThatASecondTapRepeats() {
        MainActivity main = startApp();
        TextView button = button(main.findViewById(R.id.allgame_recyler), "Sky Runner");
        assertEquals("Download", button.getText().toString());
        // The file name is the game's package plus .apk, in the app's download folder.
        File apk = new File(ConstantTool.SD_PATH_DOWN, "com.sample.skyrunner.apk");
        button.performClick();
        // A text ending in % means progress has been drawn, so the download is under way.
        waitUntil(() -> shown(button).endsWith("%"));
        button.performClick();
        // A second tap pauses it, and the paused button draws no text.
        assertEquals("", shown(button));
        sleep(300); // a read under way when paused still ends
        // After the read under way settles, the size must stay put for another half second while
        // paused.
        long saved = apk.length();
        sleep(500);
        assertEquals(saved, apk.length());
        // 32 * 1024 = 32768 bytes is the full apk size asserted at the end, so a smaller file
        // proves the pause stopped the download part way.
        assertTrue(saved < 32 * 1024);

        // The third tap resumes from where the file stopped; the run must still finish at exactly
        // 32768 bytes.
        button.performClick();
        waitUntil(() -> "Install".equals(button.getText().toString()));
        // Finishing fires an ACTION_VIEW intent with the package-archive type on the saved file.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("com.sample.skyrunner.apk"));
        assertEquals(32 * 1024, apk.length());
        button.performClick(); // the app knows the downloaded apk: a second tap installs it again
        assertEquals("Install", button.getText().toString());
        assertEquals(install.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aButtonThatHearsOfADownloadOnlyAtItsEndOrWhileItShrinksEndsOnInstallAndATapInstalls() {
        MainActivity main = startApp();
        View list = main.findViewById(R.id.allgame_recyler);
        File apk = new File(ConstantTool.SD_PATH_DOWN, "game.apk");
        DownloadBtn shrinking = (DownloadBtn) button(list, "Sky Runner");
        // Both calls pass the download URL, the bytes done, the 32768-byte total and the target
        // file. The second call reports the full size.
        shrinking.download(shrinking.getDownUrl(), 1024, 32 * 1024, apk); // its first progress starts the shrink
        shrinking.download(shrinking.getDownUrl(), 32 * 1024, 32 * 1024, apk);
        waitUntil(() -> "Install".equals(shrinking.getText().toString()));

        DownloadBtn ended = (DownloadBtn) button(list, "Hero Tactics");
        // This button gets a single call, already at 32768 of 32768, with no earlier progress.
        ended.download(ended.getDownUrl(), 32 * 1024, 32 * 1024, apk);
        waitUntil(() -> "Install".equals(ended.getText().toString()));
        ended.performClick(); // no apk of the game is here, which the install says
        // The install_error toast is checked because the apk named for this game is not in the
        // folder.
        assertEquals(main.getString(R.string.install_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInstalledGameShowsOpenAndOpensAndAnOlderOneShowsUpdateAlsoInTheDownloadManager() {
        MainActivity first = startApp();
        button(first.findViewById(R.id.allgame_recyler), "Royal Poker"); // its rows are up: their buttons hear of the installs below
        // Royal Poker is installed at version 20 and Fight Landlord at 18. The buttons below read
        // Update and Open, so the app treats the first as older than its catalogue entry and the
        // second as current.
        install("com.sample.royalpoker", 20);
        install("com.sample.landlord", 18);
        // Relaunching through the splash screen makes a fresh main screen read the installed
        // packages.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash shows a dialog whose cancel button must be tapped before the main screen
        // starts.
        dialogWith(R.id.cancle_btn).findViewById(R.id.cancle_btn).performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash);

        View list = main.findViewById(R.id.allgame_recyler);
        assertEquals("Update", button(list, "Royal Poker").getText().toString());
        TextView open = button(list, "Fight Landlord");
        assertEquals("Open", open.getText().toString());
        open.performClick();
        // Open starts the installed package's own activity, not the app's detail screen.
        assertEquals("com.sample.landlord", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());

        main.findViewById(R.id.title_right).performClick();
        Activity manager = next(main);
        // rb_update switches the manager to its updates tab, which should list the outdated game.
        manager.findViewById(R.id.rb_update).performClick();
        waitUntil(() -> texts(manager.findViewById(R.id.viewpager)).contains("Royal Poker"));
        // The entry shows the installed and the catalogue version side by side.
        assertTrue(texts(manager.findViewById(R.id.viewpager)).contains("Version: V0.20 --> 2.3.0"));
    }

    @Test
    public void downloadManagerListsADownloadInProgressAndATapAndConfirmCancelsIt() {
        MainActivity main = startApp();
        TextView button = button(main.findViewById(R.id.allgame_recyler), "Hero Tactics");
        button.performClick();
        waitUntil(() -> shown(button).endsWith("%"));
        // The download is paused before the manager opens, so it is listed but not racing to
        // completion.
        button.performClick();

        main.findViewById(R.id.title_right).performClick();
        Activity manager = next(main);
        View downloads = manager.findViewById(R.id.viewpager);
        waitUntil(() -> texts(downloads).contains("Hero Tactics"));
        tap(downloads, "Hero Tactics");
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog cancels the download; the row leaves the manager and the home
        // button drops back to Download.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !texts(downloads).contains("Hero Tactics"));
        waitUntil(() -> "Download".equals(shown(button)));
        // Listed once though set up and then tapped, the button is gone from the download's list.
        assertFalse(DownloadTool.getDownloadBackMap().get(((DownloadBtn) button).getDownUrl()).contains(button));
    }
}
