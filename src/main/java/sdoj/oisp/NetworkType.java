/*
 * Maps TelephonyManager network type codes to short lowercase labels. fromCode scans the constants
 * in declaration order and returns the first one whose code matches, falling back to
 * NETWORK_TYPE_UNKNOWN. toString yields the label, so string concatenation prints, for example,
 * "lte" rather than the constant name.
 */
package sdoj.oisp;

import android.telephony.TelephonyManager;

/**
 * 网络类型; codes are TelephonyManager.getNetworkType() codes.
 */
public enum NetworkType {

    NETWORK_TYPE_UNKNOWN(TelephonyManager.NETWORK_TYPE_UNKNOWN, "uk"),
    NETWORK_TYPE_GPRS(TelephonyManager.NETWORK_TYPE_GPRS, "gprs"),
    NETWORK_TYPE_EDGE(TelephonyManager.NETWORK_TYPE_EDGE, "edge"),
    NETWORK_TYPE_UMTS(TelephonyManager.NETWORK_TYPE_UMTS, "umts"),
    NETWORK_TYPE_CDMA(TelephonyManager.NETWORK_TYPE_CDMA, "cdma"),
    NETWORK_TYPE_EVDO_0(TelephonyManager.NETWORK_TYPE_EVDO_0, "evdo_0"),
    NETWORK_TYPE_EVDO_A(TelephonyManager.NETWORK_TYPE_EVDO_A, "evdo_a"),
    NETWORK_TYPE_1XRTT(TelephonyManager.NETWORK_TYPE_1xRTT, "1xrtt"),
    NETWORK_TYPE_HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA, "hsdpa"),
    NETWORK_TYPE_HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA, "hsupa"),
    NETWORK_TYPE_HSPA(TelephonyManager.NETWORK_TYPE_HSPA, "hspa"),
    NETWORK_TYPE_IDEN(TelephonyManager.NETWORK_TYPE_IDEN, "iden"),
    NETWORK_TYPE_EVDO_B(TelephonyManager.NETWORK_TYPE_EVDO_B, "evdo_b"),
    NETWORK_TYPE_LTE(TelephonyManager.NETWORK_TYPE_LTE, "lte"),
    NETWORK_TYPE_EHRPD(TelephonyManager.NETWORK_TYPE_EHRPD, "ehrpd"),
    NETWORK_TYPE_HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP, "hspap"),
    NETWORK_TYPE_GSM(TelephonyManager.NETWORK_TYPE_GSM, "gsm"),
    NETWORK_TYPE_TD_SCDMA(TelephonyManager.NETWORK_TYPE_TD_SCDMA, "td_scdma"),
    NETWORK_TYPE_IWLAN(TelephonyManager.NETWORK_TYPE_IWLAN, "iwlan"),
    NETWORK_TYPE_NR(TelephonyManager.NETWORK_TYPE_NR, "nr"),
    /**
     * fromCode(-1) is the only way to get WIFI, since the lookup compares codes exactly.
     */
    NETWORK_TYPE_WIFI(-1, "wifi"); // 不是电话网络的类型码, 只用作WiFi标识

    private int code;
    private String label;

    NetworkType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Any code not listed yields NETWORK_TYPE_UNKNOWN, so this never returns null.
     */
    public static NetworkType fromCode(int code) {
        // If two constants shared a code, the earlier one would win.
        // fromCode(TelephonyManager.NETWORK_TYPE_LTE) gives NETWORK_TYPE_LTE, while a code
        // matching no constant, such as 999, gives NETWORK_TYPE_UNKNOWN.
        for (NetworkType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return NETWORK_TYPE_UNKNOWN;
    }

    /**
     * Returns the label, as SimState does.
     */
    @Override
    public String toString() {
        // name() still returns the Java constant name, which is what Enum.valueOf expects to turn
        // a string back into a constant.
        return label;
    }
}
