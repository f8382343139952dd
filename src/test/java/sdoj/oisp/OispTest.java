/*
 * Exercises the oisp helpers under Robolectric. SimManager reads shadowed telephony and
 * connectivity state, and the SIM providers fall back to unknown values. CacheFacade keeps its row
 * limit, sort orders, updates and deletes on the app-info table. AppConfig resolves the operator
 * code from that table and keeps it, and FullScreenDialog closes on a tap outside its content.
 * Both cache tests share one table and one stored operator code, so each starts by clearing the
 * table.
 */
package sdoj.oisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class OispTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private static final String TABLE = CacheDbSchema.APP_INFO_TABLE;
    /**
     * Maps a cursor row to an AppInfoRecord, for the records the cache calls return or compare
     * against.
     */
    private static final CursorMapper APPS = c -> new AppInfoRecord().fromCursor(c);

    @Test
    public void simManagerReportsTheDevicesTelephony() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // These shadow settings describe a single ready SIM on LTE with mobile data connected,
        // which SimManager reports as slot SIM1.
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setSimOperator("46001");
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setDataState(TelephonyManager.DATA_CONNECTED);
        SimManager sim = SimManager.getInstance(app);

        assertEquals(1, sim.getSimCount());
        assertEquals(SimState.SIM_STATE_READY, sim.getSimState(SimSlot.SIM1));
        assertEquals(SimState.SIM_STATE_ABSENT, sim.getSimState(SimSlot.SIM2));
        assertEquals("46001", sim.getOperatorCode(SimSlot.SIM1));
        assertEquals("lte", sim.getNetworkTypeName(SimSlot.SIM1));
        // "uk" is the name given where no network type is known, here for the absent SIM2.
        assertEquals("uk", sim.getNetworkTypeName(SimSlot.SIM2));
        assertEquals(SimSlot.SIM1, sim.getDataSim());
        assertTrue(sim.isLevelMid(SimSlot.SIM1));
        assertEquals("uk", sim.getNetworkName(app)); // mobile data, no APN the app may read
        // Once the shadow reports Wi-Fi as the active network, getNetworkName answers "wifi"
        // instead of "uk".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals("wifi", sim.getNetworkName(app));

        // No operator code on the card: the first five digits of the subscriber id stand for it.
        phone.setSimOperator("");
        phone.setSubscriberId("460031234567890");
        assertEquals("46003", sim.getOperatorCode(SimSlot.SIM1));
    }

    @Test
    public void simProvidersAnswerUnknownWhereTheirCallsGiveNothing() {
        // A MediaTek provider on a device without its hidden telephony, and SIM2, which the basic provider does not know.
        assertEquals(SimSlot.SIM_UK, new MtkSimInfo().getDataSim(app));
        assertEquals(NetworkType.NETWORK_TYPE_UNKNOWN, new TelephonySimInfo().getNetworkType(app, SimSlot.SIM2));
    }

    @Test
    public void cacheFacadeKeepsItsRowLimitSortsFindsUpdatesAndDeletes() {
        // A null where clause and null args delete every row, so rows left by other tests do not
        // count toward the limit.
        CacheFacade.delete(app, TABLE, null, null);
        for (int i = 1; i <= 4; i++) {
            AppInfoRecord r = record("app" + i, 1);
            // app1 to app4 get times 9, 8, 7 and 6, so time order runs opposite to insertion
            // order, which the sort checks below depend on.
            r.time = String.valueOf(10 - i);
            // No row yet has q1 equal to this name, so each call inserts and returns a positive
            // value.
            assertTrue(CacheFacade.insertLimited(app, TABLE, "q1=?", new String[]{r.apkName}, SortOrder.ID_ASC, r.toContentValues(), APPS, 3) > 0);
        }
        // The limit of 3 dropped the first row; times run against ids.
        assertEquals(Arrays.asList("app2", "app3", "app4"), names(SortOrder.ID_ASC));
        assertEquals(Arrays.asList("app4", "app3", "app2"), names(SortOrder.ID_DESC));
        // TIME_ASC puts app4 (time 6) first, the reverse of id order.
        assertEquals(Arrays.asList("app4", "app3", "app2"), names(SortOrder.TIME_ASC));
        assertEquals(Arrays.asList("app2", "app3", "app4"), names(SortOrder.TIME_DESC));

        // A row the where clause finds is updated in place, not inserted.
        assertEquals(1, CacheFacade.insertLimited(app, TABLE, "q1=?", new String[]{"app3"}, SortOrder.ID_ASC, record("app3", 7).toContentValues(), APPS, 3));
        // queryFirst returns the mapper's result, cast back here to read the updated version.
        assertEquals(7, ((AppInfoRecord) CacheFacade.queryFirst(app, TABLE, "q1=?", new String[]{"app3"}, APPS)).apkVersion);
        assertEquals(3, names(SortOrder.ID_ASC).size());

        // delete returns true only when a row matched, so the second delete of app3 gives false.
        assertTrue(CacheFacade.delete(app, TABLE, "q1=?", new String[]{"app3"}));
        assertFalse(CacheFacade.delete(app, TABLE, "q1=?", new String[]{"app3"}));
        assertEquals(Arrays.asList("app2", "app4"), names(SortOrder.ID_ASC));
    }

    @Test
    public void appConfigResolvesTheOperatorCodeFromTheStoredAppInfo() {
        CacheFacade.delete(app, TABLE, null, null);
        // Clearing the kept code makes the resolver consult the table, which is empty here and
        // gives "uk".
        AppConfig.setOperatorCode(null);
        assertEquals("uk", AppConfig.resolveOperatorCode(app));
        CacheStore.getInstance(app).insert(TABLE, record("46000", 1).toContentValues());
        assertEquals("46000", AppConfig.resolveOperatorCode(app));
        // Because a resolved code is kept, a test must reset it with setOperatorCode(null), as
        // this one does first.
        CacheFacade.delete(app, TABLE, null, null);
        assertEquals("46000", AppConfig.resolveOperatorCode(app)); // kept once found
    }

    @Test
    public void fullScreenDialogClosesOnATapOutsideItsContent() {
        // setupActivity takes the activity through create, start and resume, so the dialog has a
        // window to show in.
        Activity activity = Robolectric.setupActivity(Activity.class);
        final TextView content = new TextView(activity);
        content.setText("Pay");
        FullScreenDialog dialog = new FullScreenDialog(activity) {
            @Override
            public View createContent() {
                return content;
            }

            @Override
            public void bindContent() {
            }
        };
        dialog.show();
        // A click on the content itself must leave the dialog open.
        content.performClick();
        assertTrue(dialog.isShowing());
        ((View) content.getParent().getParent()).performClick();
        assertFalse(dialog.isShowing());
    }

    private static AppInfoRecord record(String name, int version) {
        AppInfoRecord r = new AppInfoRecord();
        r.apkName = name;
        r.apkVersion = version;
        return r;
    }

    private List<String> names(SortOrder order) {
        // Queries every row in the given order; the loop reads values by index, so the list
        // follows the SparseArray's index order.
        SparseArray rows = CacheFacade.query(app, TABLE, null, null, null, order, APPS);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) names.add(((AppInfoRecord) rows.valueAt(i)).apkName);
        return names;
    }
}
