/*
 * Guesses the chip vendor from prefixes of the lower-cased Build.HARDWARE value; each check tests
 * its own prefixes independently of the others.
 */
package sdoj.oisp;

import android.content.Context;
import android.os.Build;

/**
 * 设备芯片类型, 由Build.HARDWARE判断 (e.g. "mt6765", "sp9863a", "qcom");
 */
public class DeviceInfo {

    private static String hardware() {
        // A null HARDWARE becomes the empty string, so every check returns false instead of
        // throwing.
        return Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
    }

    public static boolean isMediaTek(Context context) {
        return hardware().startsWith("mt");
    }

    /* 展讯 */
    public static boolean isSpreadtrumChip(Context context) {
        // "sp9863a" matches here and nowhere else, because "sp" is a prefix of neither the
        // MediaTek nor the Qualcomm checks.
        return hardware().startsWith("sc") || hardware().startsWith("sp");
    }

    /* 高通 */
    public static boolean isQualcomm(Context context) {
        return hardware().startsWith("qcom") || hardware().startsWith("msm");
    }
}
