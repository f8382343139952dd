package sdoj.oisp;

/**
 * 网络类型; codes are TelephonyManager.getNetworkType() codes.
 */
public enum NetworkType {

    NETWORK_TYPE_UNKNOWN(0, "uk"),
    NETWORK_TYPE_GPRS(1, "gprs"),
    NETWORK_TYPE_EDGE(2, "edge"),
    NETWORK_TYPE_UMTS(3, "umts"),
    NETWORK_TYPE_CDMA(4, "cdma"),
    NETWORK_TYPE_EVDO_0(5, "evdo_0"),
    NETWORK_TYPE_EVDO_A(6, "evdo_a"),
    NETWORK_TYPE_1XRTT(7, "1xrtt"),
    NETWORK_TYPE_HSDPA(8, "hsdpa"),
    NETWORK_TYPE_HSUPA(9, "hsupa"),
    NETWORK_TYPE_HSPA(10, "hspa"),
    NETWORK_TYPE_IDEN(11, "iden"),
    NETWORK_TYPE_EVDO_B(12, "evdo_b"),
    NETWORK_TYPE_LTE(13, "lte"),
    NETWORK_TYPE_EHRPD(14, "ehrpd"),
    NETWORK_TYPE_HSPAP(15, "hspap"),
    NETWORK_TYPE_GSM(16, "gsm"),
    NETWORK_TYPE_TD_SCDMA(17, "td_scdma"),
    NETWORK_TYPE_IWLAN(18, "iwlan"),
    NETWORK_TYPE_NR(20, "nr"),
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
        return label;
    }
}
