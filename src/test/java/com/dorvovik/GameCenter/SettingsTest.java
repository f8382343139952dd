/*
 * Exercises the settings screen, reached from the main screen's left title button, under
 * Robolectric against a local server that the tests can close and restart. Each test works one row
 * of the settings list. The update check either downloads the offered package behind a progress
 * dialog and ends in an install intent, breaks off with a toast, or reports that the app is
 * newest. Clearing the cache empties two folders, feedback is refused, failed and then sent, and
 * About shows values saved at start-up. The helpers settings and takeTheUpdate build the shared
 * starting points, and the test that points HttpTool at another URL restores it in a finally block
 * because that field is static.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.HttpTool;
import com.dorvovik.GameCenter.view.NumberProgressBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ServerTest {

    /**
     * Tapping the main screen's left title button opens settings, and next(main) gives back the
     * screen that the tap started.
     */
    private Activity settings(MainActivity main) {
        main.findViewById(R.id.title_left).performClick();
        return next(main);
    }

    /** Settings, where the update that Check for updates offers is taken: its download dialog shows. */
    private Activity takeTheUpdate() {
        Activity settings = settings(startApp());
        tap(settings.findViewById(R.id.set_list), "Check for updates");
        // The offer dialog is found by its confirm button, and confirming it starts the download
        // that the callers watch.
        dialogWith(R.id.sure_btn).findViewById(R.id.sure_btn).performClick();
        return settings;
    }

    @Test
    public void checkForUpdatesDownloadsTheNewVersionWithProgressAndEndsInTheInstallIntent() {
        Activity settings = takeTheUpdate();
        Dialog download = dialogWith(R.id.progressBar);
        NumberProgressBar progress = download.findViewById(R.id.progressBar);
        // The condition is never true, so this wait cannot end by itself; it is handed to
        // assertExits, and the checks below read the state left once the download has ended.
        assertExits(() -> waitUntil(() -> false));
        // The bar's maximum is the package size, 32 * 1024 bytes, which is the same length the
        // saved file must have.
        assertEquals(32 * 1024, progress.getMax());
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(ConstantTool.SD_PATH_DOWN, "gamecenter-2.apk").length() == 32 * 1024);
    }

    @Test
    public void anUpdateDownloadThatBreaksOffClosesItsDialogWithAToast() {
        takeTheUpdate();
        Dialog download = dialogWith(R.id.progressBar);
        NumberProgressBar progress = download.findViewById(R.id.progressBar);
        // Closing the server only after some progress makes the failure happen mid-transfer rather
        // than before the first byte arrives.
        waitUntil(() -> progress.getProgress() > 0);
        server.close();
        server = null;
        waitUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(download.isShowing());
    }

    @Test
    public void checkForUpdatesSaysTheNewestWhenTheServerHasNoNewerVersion() {
        // A versionCode of 2 matches the version the server offers (its package is saved as
        // gamecenter-2.apk), so nothing newer is found.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        Activity settings = settings(startApp());
        tap(settings.findViewById(R.id.set_list), "Check for updates");
        waitUntil(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesTheDownloadFolderAndTheCache() throws Exception {
        Activity settings = settings(startApp());
        File apk = new File(ConstantTool.SD_PATH_DOWN, "old.apk");
        // Ten-byte files in the download folder and in the cache directory let the clear action be
        // checked by their absence afterwards.
        Files.write(apk.toPath(), new byte[10]);
        File cached = new File(settings.getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[10]);
        // The clear row's holder bound to the first row shows only that row, and bound back, its button again.
        RecyclerView list = settings.findViewById(R.id.set_list);
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(1));
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals(texts(list.getChildAt(0)), texts(row.itemView));
        list.getAdapter().onBindViewHolder(row, 1);
        tap(list, "Clear");
        waitUntil(() -> "Cache cleared".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackRefusesAnEmptyMessageKeepsAFailedOneAndSendsIt() throws Exception {
        Activity settings = settings(startApp());
        tap(settings.findViewById(R.id.set_list), "Feedback");
        Activity feedback = next(settings);
        EditText edit = feedback.findViewById(R.id.feedback_edit);
        // A message of only spaces counts as empty and is refused with a toast before any request
        // goes out.
        edit.setText("   ");
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix makes the message unique, so the server's record can only match this
        // run's send.
        String message = "Downloads stop at 50 percent " + System.nanoTime();
        edit.setText(message);
        // With the server closed the send fails, and the text must stay in the box so that it can
        // be sent again.
        server.close();
        feedback.findViewById(R.id.feedback_btn).performClick();
        waitUntil(() -> "Feedback could not be sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, edit.getText().toString());
        server = null;
        startServer();
        feedback.findViewById(R.id.feedback_btn).performClick();
        waitUntil(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.feedback().contains(message));
        // Only a successful send clears the box.
        assertEquals("", edit.getText().toString());

        edit.setText(message); // a server that answers 404 fails the send as well
        HttpTool.REQUEST_URL = server.baseUrl() + "moved/";
        try {
            feedback.findViewById(R.id.feedback_btn).performClick();
            waitUntil(() -> "Feedback could not be sent".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // REQUEST_URL is static, so it is put back even when the wait fails; otherwise later
            // tests would keep hitting the 404 path.
            HttpTool.REQUEST_URL = HttpTool.DEFAULT_HTTP_URL;
        }
    }

    @Test
    public void aboutShowsTheVersionAndTheServiceQqNumbers() {
        MainActivity main = startApp();
        // About shows the number that start-up stores under server_qq, so the test waits until
        // that value has been saved.
        waitUntil(() -> !main.getSharedPreferences("init_info", 0).getString("server_qq", "").isEmpty());
        Activity settings = settings(main);
        tap(settings.findViewById(R.id.set_list), "About");
        Activity about = next(settings);
        assertTrue(((TextView) about.findViewById(R.id.game_version)).getText().toString().endsWith("1.0"));
        assertEquals("800012345", ((TextView) about.findViewById(R.id.qq_text)).getText().toString());
        assertEquals("345678901", ((TextView) about.findViewById(R.id.group_text)).getText().toString());
    }
}
