package sdoj.oisp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 读取系统的接入点设置;
 */
public class ApnUtil {
    private static final Uri PREFERRED_APN = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Null when the system lets the caller read no preferred APN (no such provider, no permission
     * or no row).
     */
    public static ApnInfo getPreferredApn(Context context) {
        ApnInfo result = null;
        try {
            Cursor c = context.getContentResolver().query(PREFERRED_APN, new String[]{"apn"}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    result = new ApnInfo();
                    result.apnName = c.getString(0);
                }
                c.close();
            }
        } catch (Exception e) {
        }
        return result;
    }
}
