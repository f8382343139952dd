/*
 * Drives the loan SDK's screens one at a time under Robolectric against the loan server, and reads
 * the server's per-player records to check what each screen sent. Binding a phone runs an SMS
 * countdown, asks for a picture code on resend and then opens personal info. Personal info takes
 * the picked options but needs authorisation first, and the order screen shows the unpaid banner
 * and records a loan. The QR screen saves its picture and ends with succ, leaving any screen
 * reports fail with that screen's code, and a wrong SMS code binds nothing. Player ids that embed
 * nanoTime give fresh players, because the server lives across tests.
 */
package com.welteto.gameloan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvovik.stub.LoanServer;
import com.welteto.gameloan.LoanTest;
import com.welteto.gameloan.support.Storage;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

public class LoanScreensTest extends LoanTest {

    /**
     * Sets the text of a field on the SDK's screen, found by its resource name.
     */
    private static void type(Activity activity, String id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    @Test
    public void bindingAPhoneCountsDownAsksAPictureCodeOnResendAndOpensPersonalInfo() {
        initSDK();
        String openid = "phone-" + System.nanoTime();
        PhoneActivity phone = (PhoneActivity) loan(openid);
        type(phone, "phone_edit", "13912345678");
        click(phone, "code_btn");
        TextView codeBtn = (TextView) find(phone, "code_btn");
        // After a code is sent the button counts down, showing 3s at one point, and cannot be
        // tapped.
        waitUntil(() -> codeBtn.getText().toString().equals("3s") && !codeBtn.isClickable());
        assertEquals(View.VISIBLE, find(phone, "idcard_layout").getVisibility());
        // When the countdown ends the button reads Get code and can be tapped again.
        waitUntil(() -> codeBtn.getText().toString().equals("Get code") && codeBtn.isClickable());

        // A second request for the same phone first asks for a picture code in a dialog.
        click(phone, "code_btn");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pictureCode = ShadowDialog.getLatestDialog();
        ImageView picture = pictureCode.findViewById(id(phone, "icon"));
        waitUntil(() -> picture.getDrawable() != null);
        Bitmap code = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // More than one distinct pixel colour shows that the picture is drawn and not blank.
        assertTrue("the picture shows its code", Arrays.stream(pixels).distinct().count() > 1);
        ((EditText) pictureCode.findViewById(id(phone, "edit"))).setText(loanServer.imageCode("13912345678"));
        pictureCode.findViewById(id(phone, "sure_btn")).performClick();
        // The right picture code closes the dialog, and the countdown starts again.
        waitUntil(() -> !pictureCode.isShowing() && !codeBtn.isClickable());

        type(phone, "name_edit", "Zhang San");
        type(phone, "idcard_edit", "11010119900307123X");
        // The SMS code is read from what the server recorded as sent to that phone.
        type(phone, "code_edit", loanServer.user(openid).codeSent.get("13912345678"));
        click(phone, "next_btn");
        waitUntil(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertTrue(next(phone) instanceof PersonActivity);
        assertEquals("13912345678 Zhang San", loanServer.user(openid).mobile + " " + loanServer.user(openid).name);
        // The countdown keeps running after the next screen opens, and the test waits until it is
        // over.
        waitUntil(codeBtn::isClickable);
    }

    /** Picks option i of the personal-info row at this position; the list then binds the row afresh. */
    private static void pick(RecyclerView rows, int position, int i) {
        // Tapping a row opens its option dialog, and picking an option must close that dialog.
        rows.getChildAt(position).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup options = picker.findViewById(id((Activity) rows.getContext(), "content_layout"));
        options.getChildAt(i).performClick();
        assertFalse(picker.isShowing());
        // Idling the main looper for a second lets the list rebind the row with the picked value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void personalInfoTakesThePickedOptionsAfterTheZhimaAuthorisationAndOpensTheOrder() throws Exception {
        initSDK();
        PersonActivity person = (PersonActivity) loan("player-person");
        RecyclerView rows = (RecyclerView) find(person, "recycler_view");
        // Six rows mean the personal-info form has been built.
        waitUntil(() -> rows.getChildCount() == 6);
        assertEquals("Monthly income", texts(rows.getChildAt(0)).get(0));
        pick(rows, 0, 2);
        assertEquals("Over 8000 yuan", ((TextView) rows.getChildAt(0).findViewById(id(person, "content_text"))).getText().toString());
        pick(rows, 1, 1);
        pick(rows, 2, 0);
        click(person, "title_right");
        // Continuing before authorisation is refused with a toast.
        assertEquals("Please authorise Zhima credit first", ShadowToast.getTextOfLatestToast());

        rows.getChildAt(3).performClick();
        waitUntil(() -> shadowOf(person).peekNextStartedActivity() != null);
        Activity page = next(person);
        String link = shadowOf((WebView) find(page, "webview")).getLastLoadedUrl();
        // Fetching the loaded link from the server, as the web page would, is what records the
        // authorisation.
        new URL(link).openStream().close();
        page.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(person);
        // Pausing and resuming the screen makes it check the authorisation again, which sets isZm.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(person);
        waitUntil(() -> person.isZm);
        click(person, "title_right");
        waitUntil(() -> shadowOf(person).peekNextStartedActivity() != null);
        assertTrue(next(person) instanceof OrderInfoActivity);
        LoanServer.User user = loanServer.user("player-person");
        // The server stores the option index plus one: income picked at 2 gives 3, marriage at 1
        // gives 2 and education at 0 gives 1.
        assertEquals("3 2 1", user.income + " " + user.marriage + " " + user.education);
    }

    /** The order screen with its rows in, for player-done (phone, personal info and authorisation done). */
    private OrderInfoActivity order() {
        initSDK();
        OrderInfoActivity order = (OrderInfoActivity) loan("player-done");
        RecyclerView rows = (RecyclerView) find(order, "recycler_view");
        waitUntil(() -> rows.getChildCount() == 4);
        return order;
    }

    @Test
    public void theOrderShowsTheUnpaidBannerAndTheOfferAndRecordsTheLoan() {
        // The unpaid count is read before the order loads, because the banner quotes it and taking
        // the loan adds one.
        int unpaid = loanServer.user("player-done").loans.size();
        OrderInfoActivity order = order();
        waitUntil(() -> find(order, "top_layout").getVisibility() == View.VISIBLE);
        assertEquals("You still have " + unpaid + " unpaid loans. Tap to repay, swipe up to hide.", texts(find(order, "top_layout")).get(0));
        // Row 1 shows the offered amount, 300.00.
        assertEquals("[Loan amount, 300.00]", texts(((RecyclerView) find(order, "recycler_view")).getChildAt(1)).toString());

        click(order, "next_btn");
        waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertTrue(next(order) instanceof DimentionActivity);
        assertEquals(unpaid + 1, loanServer.user("player-done").loans.size());
        double used = loanServer.user("player-done").loans.stream().mapToDouble(l -> Double.parseDouble(l.get("loanAmount"))).sum();
        // The dialog shows 5000 less the sum of all recorded loan amounts, as a float; with loans
        // summing to 900 it reads 4100.0.
        assertEquals("[Loan recorded. Credit still available: " + (float) (5000 - used) + " yuan, OK]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    @Test
    public void theQrScreenShowsTheServersPictureAndSavingItEndsTheLoanWithSucc() {
        OrderInfoActivity order = order();
        click(order, "next_btn");
        waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        DimentionActivity qr = (DimentionActivity) next(order);
        // The loan-recorded dialog is closed first.
        ShadowDialog.getLatestDialog().dismiss();
        ImageView picture = (ImageView) find(qr, "dimention_img");
        waitUntil(() -> picture.getDrawable() != null);
        qr.onBackPressed();
        // Back on the QR screen is ignored, and only saving ends it.
        assertFalse(qr.isFinishing());

        click(qr, "save_btn");
        // Saving writes the picture under the Download folder of the storage root, and then the
        // screen closes.
        assertTrue(new File(Storage.Paths.root + "Download/icon_wx.png").length() > 0);
        assertTrue(qr.isFinishing());
        // The host hears succ only after the save.
        assertEquals("[init succ, succ]", told.toString());
    }

    @Test
    public void leavingAScreenTellsTheHostFailWithTheScreensCode() {
        initSDK();
        Activity phone = loan("leave-" + System.nanoTime());
        // The phone screen's back title reports fail -1.
        click(phone, "title_left");
        assertTrue(phone.isFinishing());
        Activity person = loan("player-bound");
        waitUntil(() -> ((RecyclerView) find(person, "recycler_view")).getChildCount() == 6);
        person.onBackPressed();
        // Back on personal info first asks for confirmation, and the positive button then leaves
        // with fail -2.
        assertFalse(person.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(person::isFinishing);
        Activity order = loan("player-done");
        // Back on the order screen leaves with fail -3.
        order.onBackPressed();
        assertEquals("[init succ, fail -1 Phone not verified, fail -2 Personal info not completed, fail -3 Loan order cancelled]", told.toString());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageAndBindsNothing() {
        initSDK();
        String openid = "wrong-" + System.nanoTime();
        Activity phone = loan(openid);
        type(phone, "phone_edit", "13912345679");
        type(phone, "code_edit", "654321");
        click(phone, "next_btn");
        waitUntil(() -> "Wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the mobile empty, and no next screen starts.
        assertEquals("", loanServer.user(openid).mobile);
        assertNull(shadowOf(phone).getNextStartedActivity());
    }
}
