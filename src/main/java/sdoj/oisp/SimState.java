package sdoj.oisp;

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

    /**
     * Takes a TelephonyManager.getSimState() code. Any code not listed yields SIM_STATE_UNKNOW, so
     * this never returns null.
     */
    public static SimState fromCode(int code) {
        SimState re = SIM_STATE_UNKNOW;

        switch (code) {
            case 0x00000000:
                re = SIM_STATE_UNKNOW;
                break;

            case 0x00000001:
                re = SIM_STATE_ABSENT;
                break;

            case 0x00000004:
                re = SIM_STATE_NETWORK_LOCKED;
                break;

            case 0x00000002:
                re = SIM_STATE_PIN_REQUIRED;
                break;

            case 0x00000003:
                re = SIM_STATE_PUK_REQUIRED;
                break;

            case 0x00000005:
                re = SIM_STATE_READY;
                break;
            default:
                re = SIM_STATE_UNKNOW;
                break;
        }
        return re;
    }

    /**
     * Returns the label, not the constant name. SimManager returns and compares these labels, e.g.
     * "uk", so they must stay distinct.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
