/*
 * Covers the Me tab and the screens it opens, each test starting from the base class's login,
 * which signs in through the avatar. They check what the tab shows for a new account and after
 * logout, and how its rows bind. They save profile fields and a cropped picture on the server
 * while leaving the security question alone. They list messages and treasure orders, and query
 * payment records by date. Most tests change the server's Account record, then reload or reopen a
 * screen and wait for the result, because every answer comes back while waitUntil runs the main
 * looper. The last test reads the preference file that the analytics library keeps for the
 * signed-in user.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.person.MsgActivity;
import com.dorvovik.GameCenter.activity.person.MyOrderActivity;
import com.dorvovik.GameCenter.activity.person.PayQueryActivity;
import com.dorvovik.GameCenter.activity.person.UserInfoActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.MsgDetailActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.IntegralFragment;
import com.dorvovik.GameCenter.fragment.main_fragment.PersonFragment;
import com.dorvovik.stub.GameCenterServer;

import java.time.LocalDate;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class PersonTest extends ServerTest {

    @Test
    public void loginShowsTheAccountLogoutClearsItAndTheRowButtonOpensThePointsTab() {
        MainActivity main = login();
        // tab looks through the main screen's fragments and their child pages for a PersonFragment
        // and returns its view.
        View person = tab(main, PersonFragment.class);
        List<String> shown = texts(person);
        String id = account(main).id;
        // A new account shows 0 silver, 0 gold and 20 points; the list of shown texts doubles as
        // the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("ID: " + id, "Player" + id, "Silver: 0.0", "Gold: 0.0", "Points: 20.0")));

        main.findViewById(R.id.logout).performClick();
        waitUntil(() -> texts(person).contains("Not logged in"));
        // After logout, dashes stand in place of the amounts.
        assertTrue(texts(person).containsAll(List.of("Silver: --.--", "Gold: --.--")));

        // A row's holder bound again, to its own row and then to row 0, shows one arrow and then the points button.
        RecyclerView rows = person.findViewById(R.id.title_recyler);
        // Child 1 is the second row on screen; binding it twice checks that the holder's
        // right-hand area is rebuilt each time and not added to.
        RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(1));
        rows.getAdapter().onBindViewHolder(row, 1);
        ViewGroup right = row.itemView.findViewById(R.id.item_right);
        assertEquals(1, right.getChildCount());
        // Bound to row 0, the first child of item_right is the points button, and its tap must
        // switch the main screen to the Points tab.
        rows.getAdapter().onBindViewHolder(row, 0);
        right.getChildAt(0).performClick();
        assertTrue(main.<RadioButton>findViewById(R.id.rb_integral).isChecked());
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The checked radio button alone does not prove the page changed, so the pager's current
        // fragment is checked as well.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof IntegralFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: the picked picture is decoded for real
    public void userInfoSavesNicknameQqAlipayAndThenThePickedPictureAndKeepsQuestionAndAnswer() throws Exception {
        MainActivity main = login();
        GameCenterServer.Account account = account(main);
        // These fields are set on the server's record, and the Me tab only picks them up when it
        // reloads.
        account.isagent = "1";
        account.question = "First pet?";
        account.answer = "Rex";
        reshow(main, R.id.rb_person);
        // The stored isagent flag changes only after the reload's answer, which shows that the
        // profile screen opened next sees the new account.
        waitUntil(() -> "1".equals(main.getSharedPreferences("user_info", 0).getString("isagent", "")));

        main.findViewById(R.id.person_icon).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.recycler_view);
        // The QQ row's holder bound to the nickname row and back, as a refresh may do, edits only the QQ number.
        RecyclerView.ViewHolder qq = rows.getChildViewHolder(rows.getChildAt(3));
        rows.getAdapter().onBindViewHolder(qq, 1);
        rows.getAdapter().onBindViewHolder(qq, 3);
        ((EditText) rows.getChildAt(1).findViewById(R.id.edit)).setText("Kim");
        ((EditText) rows.getChildAt(3).findViewById(R.id.edit)).setText("12345");
        ((EditText) rows.getChildAt(4).findViewById(R.id.edit)).setText("kim@example.com");
        // The title's left button saves the edits and closes the screen.
        info.findViewById(R.id.title_left).performClick();
        waitUntil(info::isFinishing);
        // As the system does, the closed screen's result goes back to the Me tab that started it.
        shadowOf(main).receiveResult(info.getIntent(), Activity.RESULT_CANCELED, null);
        // The tab shows the new nickname only after it has received the result and loaded again.
        waitUntil(() -> texts(tab(main, PersonFragment.class)).contains("Kim"));
        // The saved record must keep the question and answer set on the server, even though the
        // screen did not send them.
        assertEquals(List.of("Kim", "12345", "kim@example.com", "First pet?", "Rex"),
                List.of(account.nickname, account.qq, account.alipay, account.question, account.answer));

        main.findViewById(R.id.person_icon).performClick();
        info = next(main, UserInfoActivity.class);
        // pickPicture has the cropper write these bytes, which differ from the {1, 2, 3} of the
        // picked file.
        byte[] cut = {4, 5, 6, 7};
        pickPicture(info, cut);

        info.findViewById(R.id.title_left).performClick();
        waitUntil(info::isFinishing);
        // Saving only the picture must leave the fields saved earlier unchanged.
        assertEquals(List.of("Kim", "First pet?"), List.of(account.nickname, account.question));
        assertTrue(account.icon.endsWith(".jpeg"));
        // The server's last upload must be exactly the cropped bytes, not the picked file.
        assertArrayEquals(cut, server.uploads().get(server.uploads().size() - 1));
    }

    @Test
    public void messagesListTheServersMessagesAndATapShowsOne() {
        MainActivity main = login();
        main.findViewById(R.id.person_msg).performClick();
        MsgActivity list = next(main, MsgActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The server has two messages, and the list is ready once both rows exist.
        waitUntil(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(List.of("Welcome", "Summer lucky wheel")));

        // Child 1 is the second message, and its detail screen must show its title, time and text.
        rows.getChildAt(1).performClick();
        MsgDetailActivity detail = next(list, MsgDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(
                List.of("Summer lucky wheel", "2024-06-15 12:00", "The lucky wheel now has 100 silver prizes.")));
    }

    @Test
    public void myOrdersListTheAccountsTreasureEntries() {
        // login with a given id stores it for the sign-in first, so the test uses an account the
        // server already gives two treasure entries.
        MyOrderActivity orders = openRow(login("20002"), "My orders", MyOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(List.of("Phone card 100", "Lucky number: 10000001,10000002,10000003", "Headset", "Order ID: T80320002")));
        // The won order's holder bound to the other order shows that order as its own row does.
        RecyclerView.ViewHolder won = rows.getChildViewHolder(rows.getChildAt(1));
        // The holder of row 1 bound to position 0 must show the same texts as row 0's own holder.
        rows.getAdapter().onBindViewHolder(won, 0);
        assertEquals(texts(rows.getChildAt(0)), texts(won.itemView));
    }

    @Test
    public void payQueryShowsRegistrationsAndTopUpsBetweenTheChosenDates() throws Exception {
        MainActivity main = login();
        String id = account(main).id;
        // Posting to the server's recharge callback records a top-up with priceid 2 for this
        // account, before the query screen is opened.
        try (Response paid = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "outerinterface/zsrecpay.php")
                .post(new FormBody.Builder().add("orderid", "Q" + id).add("accountid", id).add("priceid", "2").add("status", "0").build()).build()).execute()) {
            assertEquals("success", paid.body().string());
        }
        PayQueryActivity query = openRow(main, "Payment records", PayQueryActivity.class);
        // The top-up was recorded today, so a range that starts and ends today must include it.
        LocalDate today = LocalDate.now();
        for (int field : new int[]{R.id.start_date_text, R.id.end_date_text}) {
            query.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from 0, so the month value is lowered by one.
            picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the looper lets the dialog's listener fill in the date field before the next
            // field is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView rows = query.findViewById(R.id.recycler_view);
        query.findViewById(R.id.query_btn).performClick();
        // The default query lists registrations, and the new account's single row shows its id.
        waitUntil(() -> rows.getChildCount() == 1 && texts(rows).contains(id));

        query.findViewById(R.id.recharge_rb).performClick();
        query.findViewById(R.id.query_btn).performClick();
        // After switching to top-ups, the row must show the account id together with the three
        // values the server reports for that payment.
        waitUntil(() -> texts(rows).containsAll(List.of(id, "30", "3", "300")));
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void loginIsRecordedByTheUmengAnalyticsPackage() {
        MainActivity main = login();
        String id = account(main).id;
        // The analytics library keeps the signed-in user in its own preference file under au_u,
        // and it writes there some time after the login.
        waitUntil(() -> id.equals(main.getSharedPreferences("mobclick_agent_user_" + main.getPackageName(), 0).getString("au_u", null)));
    }
}
