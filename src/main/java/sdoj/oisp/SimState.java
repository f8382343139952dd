/*
 * Maps TelephonyManager SIM state codes to a smaller set of states. Each state carries the short
 * label that toString returns and that other classes use as a sentinel string.
 */
package sdoj.oisp;

import android.telephony.TelephonyManager;

/**
 * 芯片状态
 */
public enum SimState {

    SIM_STATE_UNKNOW("uk"), // Unknown.设置默认错误标识
    SIM_STATE_ABSENT("error_absent"), // No SIM card is available in the device.
    SIM_STATE_NETWORK_LOCKED("error_netLocked"), // Requires a network PIN to unlock.
    SIM_STATE_PIN_REQUIRED("error_pinReq"), // Requires a PIN to unlock.
    SIM_STATE_PUK_REQUIRED("error_pukReq"), // Requires a PUK to unlock.
    SIM_STATE_READY("ready"); // Ready

    private String label = "uk";

    SimState(String label) {
        this.label = label;

    }

    public static SimState fromCode(int code) {
        SimState state = SIM_STATE_UNKNOW;

        // Codes not listed here, as well as SIM_STATE_UNKNOWN, map to SIM_STATE_UNKNOW, whose
        // label is "uk".
        switch (code) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                state = SIM_STATE_UNKNOW;
                break;

            case TelephonyManager.SIM_STATE_ABSENT:
                state = SIM_STATE_ABSENT;
                break;

            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                state = SIM_STATE_NETWORK_LOCKED;
                break;

            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                state = SIM_STATE_PIN_REQUIRED;
                break;

            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                state = SIM_STATE_PUK_REQUIRED;
                break;

            case TelephonyManager.SIM_STATE_READY:
                state = SIM_STATE_READY;
                break;
            default:
                state = SIM_STATE_UNKNOW;
                break;
        }
        return state;
    }

    @Override
    public String toString() {
        // The label is returned rather than the constant name, so SIM_STATE_ABSENT prints as
        // "error_absent" and compares equal to that sentinel.
        return this.label;
    }
}
