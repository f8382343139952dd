package com.dorvovik.GameCenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app started as its host starts it (IApplication, then the
 * launcher SplashActivity, then MainActivity), under Robolectric, against the stand-in server.
 * Each screen it reaches is saved as target/screens/NAME.png and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        // First run: the guide pages, swiped through; tapping the last one opens MainActivity.
        SplashActivity guideRun = Robolectric.setupActivity(SplashActivity.class);
        ViewPager guide = guideRun.findViewById(R.id.viewpager);
        for (int page = 0; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            show("guide-" + (page + 1), guideRun.getWindow().getDecorView());
        }
        openMain("main-first-run", leaveGuide(guideRun));

        // A later run: the splash picture, then the start-up requests, then MainActivity.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        show("splash", splash.getWindow().getDecorView());
        waitUntil(() -> shownDialogWith(R.id.cancle_btn) != null || shadowOf(splash).peekNextStartedActivity() != null);
        Dialog update = shownDialogWith(R.id.cancle_btn);
        if (update != null) {
            show("update-dialog", update.getWindow().getDecorView());
            update.findViewById(R.id.cancle_btn).performClick();
            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        }
        openMain("main", shadowOf(splash).getNextStartedActivity());
    }

    private static void openMain(String name, Intent intent) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> texts(main.findViewById(R.id.allgame_recyler)).size() > 0);
        show(name, main.getWindow().getDecorView());
    }

    private static void show(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")\n" + texts(view));
    }
}
