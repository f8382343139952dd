package sdoj.oisp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorvovik.GameCenter.ServerTest;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * An example caller (not a test): what the pay SDK does with these parts before a payment. It reads
 * the SIM, fetches the billing plugin for its operator from the stand-in server and records it in
 * the cache, where AppConfig finds the operator code. Run: mvn -B test -Dtest=PaySdkExample
 */
public class PaySdkExample extends ServerTest {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device (Robolectric's telephony shadow): one China Mobile SIM on LTE mobile data.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setSimOperator("46000");
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setDataState(TelephonyManager.DATA_CONNECTED);

        SimManager sim = SimManager.getInstance(app);
        SimSlot slot = sim.getDataSim();
        String operator = sim.getOperatorCode(slot);
        System.out.println("data SIM " + slot + ": operator " + operator + " (" + sim.getSimSignal(slot).type
                + "), network " + sim.getNetworkTypeName(slot) + ", APN " + sim.getNetworkName(app));

        DownInfo plugin = new DownInfo();
        plugin.url = server.baseUrl() + "files/apk/billing-" + operator + ".apk";
        byte[] bytes; // the plugin's size and MD5, as its server would tell them
        try (InputStream in = new URL(plugin.url).openStream()) {
            bytes = in.readAllBytes();
        }
        plugin.size = bytes.length;
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) md5.append(String.format("%02x", b));
        plugin.sign = md5.toString();
        FileDownloader downloader = new FileDownloader(app, plugin, new DownloadListener() {
            @Override
            public void onSuccess(DownInfo info) {
                System.out.println("plugin downloaded: " + info.path + " (" + info.size + " bytes, md5 " + info.sign + ")");
            }

            @Override
            public void onFailure(DownInfo info, String message) {
                System.out.println("plugin download failed: " + message);
            }
        });
        downloader.start();
        downloader.join();

        AppInfoRecord record = new AppInfoRecord();
        record.apkName = operator;
        record.apkPath = plugin.path;
        record.md5 = plugin.sign;
        record.size = plugin.size;
        CacheFacade.insertLimited(app, CacheDbSchema.APP_INFO_TABLE, "q1=?", new String[]{operator}, SortOrder.ID_ASC,
                record.toContentValues(), c -> new AppInfoRecord().fromCursor(c), 10);
        System.out.println("cached: " + SimInfoReader.readAppInfo(app));
        System.out.println("operator code for billing: " + AppConfig.resolveOperatorCode(app));
    }
}
