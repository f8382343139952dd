/*
 * Robolectric test of the delivery-address screen against the test server. An add is rejected for
 * a short mobile number and then accepted after only the phone is retyped. The new row is edited
 * twice, once per field, and two rows are deleted with back-to-back taps. Each step is checked
 * both in the list's row texts and in the server account's address records, so a change shown on
 * screen but not sent, or sent but not redrawn, fails.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.person.AddressActivity;
import com.dorvovik.stub.GameCenterServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ServerTest {

    /** Fills the latest address dialog's fields with the given texts (empty: left as is) and taps OK. */
    private static void fill(String... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.receiver_edit, R.id.phone_edit, R.id.area_edit, R.id.address_edit, R.id.postcode_edit};
        for (int i = 0; i < ids.length; i++) {
            // values must hold at least five entries, matched by position to ids. An empty string
            // skips the field, so it keeps whatever the dialog already holds.
            if (!values[i].isEmpty()) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        }
        dialog.findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void addRefusesAWrongMobileThenEditTwiceAndDeleteTwoAtOnce() {
        MainActivity main = login();
        GameCenterServer.Account account = account(main);
        AddressActivity screen = openRow(main, "Delivery address", AddressActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);

        screen.findViewById(R.id.title_right).performClick();
        // The five-digit mobile is refused with a toast and nothing reaches the account. The
        // dialog is not closed, because the next fill reuses its other fields.
        fill("Ann Lee", "12345", "Shanghai", "1 Main Road", "200000");
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(account.addresses.isEmpty());
        // Only the phone is retyped; name, area, address and postcode are still the ones typed
        // above.
        fill("", "13912345678", "", "", "");
        waitUntil(() -> texts(rows).containsAll(List.of("Ann Lee", "13912345678", "Shanghai", "1 Main Road")));

        // Row 0 is the only row, so this opens the edit dialog for the address just added.
        rows.getChildAt(0).findViewById(R.id.repair_btn).performClick();
        fill("", "", "", "2 Main Road", "");
        waitUntil(() -> texts(rows).contains("2 Main Road"));
        rows.getChildAt(0).findViewById(R.id.repair_btn).performClick();
        fill("", "", "Beijing", "", "");
        waitUntil(() -> texts(rows).contains("Beijing"));
        // rpdtaddress and rpregion are the server's keys for the street address and the region.
        // Checking both shows the second edit kept the first edit's address rather than sending
        // the old one back.
        assertEquals("2 Main Road", account.addresses.get(0).get("rpdtaddress").getAsString());
        assertEquals("Beijing", account.addresses.get(0).get("rpregion").getAsString());

        screen.findViewById(R.id.title_right).performClick();
        fill("Bo Chen", "13912345679", "Hangzhou", "3 Lake Road", "310000");
        // Two rows must be laid out before both delete buttons can be tapped.
        waitUntil(() -> rows.getChildCount() == 2);
        // Both rows' deletes go out before the first answer comes back.
        rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        rows.getChildAt(1).findViewById(R.id.delete_btn).performClick();
        // Both rows disappearing, with the account empty, shows neither delete was lost while the
        // other was in flight.
        waitUntil(() -> rows.getChildCount() == 0);
        assertTrue(account.addresses.isEmpty());
    }
}
