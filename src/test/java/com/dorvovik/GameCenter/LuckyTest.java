/*
 * Checks the lucky wheel of the Points tab against the server's draw records. openWheel is the
 * shared entry: it opens the wheel from the tab's header image and waits until the arrow has an
 * image, which is taken as the prizes being loaded. One test matches the toast after a spin, and
 * the wheel's final rotation, to the first order the server recorded. One draws on a Canvas that
 * records where each prize icon goes. One spends an account's points until they run out and checks
 * that the last tap adds no order.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.integral.LuckyDishActivity;
import com.dorvovik.stub.GameCenterServer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LuckyTest extends ServerTest {

    /** Opens the lucky wheel from the Points tab's header and waits until its prizes are loaded. */
    private static LuckyDishActivity openWheel(MainActivity main) {
        main.findViewById(R.id.rb_integral).performClick();
        main.findViewById(R.id.head_img).performClick();
        LuckyDishActivity wheel = next(main, LuckyDishActivity.class);
        // Until this drawable is set, a tap on the arrow would come before the prizes are known.
        waitUntil(() -> wheel.<ImageView>findViewById(R.id.lucky_arrow).getDrawable() != null);
        return wheel;
    }

    @Test
    public void aDrawSpinsToThePrizeTheServerChoseAndNamesIt() {
        MainActivity main = login();
        GameCenterServer.Account account = account(main);
        LuckyDishActivity wheel = openWheel(main);
        wheel.findViewById(R.id.lucky_arrow).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        JsonObject order = account.drawOrders.get(0);
        assertEquals(order.get("inname").getAsString(), ShadowToast.getTextOfLatestToast());
        // The names are listed in the wheel's slice order, so indexOf gives the slice number, from
        // 0 to 5.
        int slice = List.of("50 points", "20 silver", "Try again", "10 points", "5 silver", "100 silver").indexOf(ShadowToast.getTextOfLatestToast());
        // The wheel's six slices of 60 degrees start at three o'clock; the pointer is at the top (270).
        assertEquals(270, (slice * 60 + 30 + wheel.findViewById(R.id.lucky_view).getRotation()) % 360, 0.01);
    }

    @Test
    public void eachPrizesIconIsDrawnInTheMiddleOfItsOwnSlice() {
        View dish = openWheel(login()).findViewById(R.id.lucky_view);
        List<Double> icons = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(dish.getWidth(), dish.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                // Screen y grows downward, so atan2 gives the angle clockwise from three o'clock;
                // adding 360 and taking the remainder maps the range -180..180 onto 0..360. For
                // example, an icon straight below the centre gives 90.
                icons.add((Math.toDegrees(Math.atan2(dst.centerY() - dish.getHeight() / 2f, dst.centerX() - dish.getWidth() / 2f)) + 360) % 360);
            }
        };
        // The icons may be loaded after the first draw, so each try clears the list and draws
        // again until all six icons are drawn.
        waitUntil(() -> {
            icons.clear();
            dish.draw(canvas);
            return icons.size() == 6;
        });
        // Icon i must sit within 1 degree of its slice's middle, for example 30 for icon 0 and 330
        // for icon 5.
        for (int i = 0; i < 6; i++) assertEquals(i * 60 + 30, icons.get(i), 1);
    }

    @Test
    public void drawingUntilThePointsAreTooFewEndsWithTheAppsMessageAndDrawsNothingMore() {
        MainActivity main = login();
        GameCenterServer.Account account = account(main);
        // Ten points pay for exactly one spin.
        account.points = 10;
        // Showing the Me tab again reloads the account, so the app's stored validtask follows the
        // new balance.
        reshow(main, R.id.rb_person);
        waitUntil(() -> "10.0".equals(main.getSharedPreferences("user_info", 0).getString("validtask", "")));
        View arrow = openWheel(main).findViewById(R.id.lucky_arrow);
        while (account.points >= 10) {
            arrow.performClick();
            // The arrow can be tapped again only after the spin's answer has come, so each pass
            // waits for it.
            waitUntil(arrow::isClickable);
        }
        int draws = account.drawOrders.size();
        arrow.performClick();
        assertEquals("Not enough points: one spin costs 10.0 points. Earn more points first.", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the server records no new draw.
        assertEquals(draws, account.drawOrders.size());
    }
}
