/*
 * Reads per-slot SIM data through the MediaTek TelephonyManagerEx class. The class is built with
 * the context and called by reflection via ReflectiveInvoker, with the slot index as the only
 * argument. Only SIM1 and SIM2 are probed. A null result sends state, network type, card and slot
 * queries to a lazily created TelephonySimInfo, which answers only for SIM1. Every method
 * synchronizes on this instance.
 */
package sdoj.oisp;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * mtk接口的信息提供者;
 * <p>
 * 与该类相关的接口为隐藏的，该提供者只识别SIM1与SIM2;
 */
class MtkSimInfo implements SimInfoProvider {

    private final String subscriberIdMethod = "getSubscriberId";

    private TelephonySimInfo fallback = null; // 降级处理

    /* --------------------------------------------------------------------------------------------------- */

    /* 对mtk类库隐藏api的调用 */
    private synchronized Object invokeHidden(Context ctx, SimSlot simSlot, String apiName, Object defaultValue) {
        // Without a context, slot or API name, no call is made and defaultValue comes back as is.
        // Otherwise the invoker's result is returned, and defaultValue is handed to the invoker as
        // well.
        Object result = defaultValue;

        if (isArgsValid(ctx, simSlot) && !StringUtils.isBlank(apiName)) {
            result = ReflectiveInvoker.invokeMethod("com.mediatek.telephony.TelephonyManagerEx", new Class[]{Context.class}, new Object[]{ctx},
                    apiName, false, defaultValue, new Class[]{int.class}, simSlot.getIndex());

        }
        return result;
    }

    private synchronized String getHiddenString(Context ctx, SimSlot simSlot, String apiName, String defaultValue) {
        String result = null;

        if (isArgsValid(ctx, simSlot) && !StringUtils.isBlank(apiName)) {

            Object value = invokeHidden(ctx, simSlot, apiName, defaultValue);
            // Strings from the hidden API are used as they come. Null picks defaultValue, and a
            // null or blank final value turns into "uk".
            result = value != null ? (String) value : defaultValue;

        }
        return StringUtils.isBlank(result) ? SimState.SIM_STATE_UNKNOW.toString() : result;
    }

    /**
     * 降级
     */
    private synchronized TelephonySimInfo getFallback() {
        if (fallback == null) {
            fallback = new TelephonySimInfo();
        }
        return fallback;
    }

    private synchronized boolean isArgsValid(Context context, SimSlot simSlot) {
        return context != null && simSlot != null;
    }

    /* --------------------------------------------------------------------------------------------------- */

    @Override
    public synchronized SimSlot getDataSim(Context ctx) {
        // The index stays -1 when the context is null or neither slot reports DATA_CONNECTED, and
        // SimSlot.fromIndex(-1) decides what is returned. Unlike the other queries, this one tries
        // no TelephonySimInfo fallback.
        int index = -1;

        if (null != ctx) {

            /* 当前处于数据连接的SIM卡 */
            String dataStateMethod = "getDataState";
            Object result = invokeHidden(ctx, SimSlot.SIM1, dataStateMethod, TelephonyManager.DATA_DISCONNECTED);
            int dataState = ((Integer) result).intValue();

            // SIM2 is probed only when SIM1 is not connected, so SIM1 wins when both report
            // DATA_CONNECTED.
            if (dataState == TelephonyManager.DATA_CONNECTED) {
                index = SimSlot.SIM1.getIndex();

            } else {

                result = invokeHidden(ctx, SimSlot.SIM2, dataStateMethod, TelephonyManager.DATA_DISCONNECTED);
                dataState = ((Integer) result).intValue();

                if (dataState == TelephonyManager.DATA_CONNECTED) {
                    index = SimSlot.SIM2.getIndex();
                }
            }
        }

        return SimSlot.fromIndex(index);
    }

    @Override
    public synchronized SimState getSimState(Context context, SimSlot simSlot) {
        SimState result = SimState.SIM_STATE_UNKNOW;

        String methodName = "getSimState";
        Object state = invokeHidden(context, simSlot, methodName, null);

        if (state != null) {
            // The hidden API's integer code is mapped by SimState.fromCode, and codes it does not
            // list become SIM_STATE_UNKNOW.
            result = SimState.fromCode((Integer) state);
        } else {
            result = getFallback().getSimState(context, simSlot);
        }
        return result;
    }

    @Override
    public synchronized List getSimSlots(Context context) {
        // Returns the indexes of slots whose hasIccCard is true. An empty or missing list is
        // replaced by the fallback's, which holds 0 only for a READY SIM1 and is null otherwise.
        List result = null;
        if (context != null) {

            result = new ArrayList();

            if (hasIccCard(context, SimSlot.SIM1)) {
                result.add(SimSlot.SIM1.getIndex());
            }
            if (hasIccCard(context, SimSlot.SIM2)) {
                result.add(SimSlot.SIM2.getIndex());
            }

        }
        if (result == null || result.size() == 0) {
            result = getFallback().getSimSlots(context);
        }

        return result;
    }

    @Override
    public synchronized NetworkType getNetworkType(Context context, SimSlot simSlot) {
        NetworkType result = NetworkType.NETWORK_TYPE_UNKNOWN;
        String methodName = "getNetworkType";
        Object type = invokeHidden(context, simSlot, methodName, null);

        if (type != null) {
            result = NetworkType.fromCode((Integer) type);
        } else {
            result = getFallback().getNetworkType(context, simSlot);
        }
        return result;
    }

    @Override
    public synchronized String getSubscriberId(Context ctx, SimSlot simSlot) {
        // The fallback argument is evaluated first, so TelephonySimInfo is asked on every call.
        // Its value is used only when the hidden call yields null.
        return getHiddenString(ctx, simSlot, subscriberIdMethod, getFallback().getSubscriberId(ctx, simSlot));
    }

    @Override
    public synchronized String getSimSerialNumber(Context context, SimSlot simSlot) {
        String methodName = "getSimSerialNumber";
        return getHiddenString(context, simSlot, methodName, getFallback().getSimSerialNumber(context, simSlot));
    }

    @Override
    public synchronized String getSimOperator(Context context, SimSlot simSlot) {
        String methodName = "getSimOperator";
        return getHiddenString(context, simSlot, methodName, getFallback().getSimOperator(context, simSlot));
    }

    /**
     * 是否有ICC卡
     */
    public synchronized boolean hasIccCard(Context context, SimSlot simSlot) {

        String methodName = "hasIccCard";
        // Passing null as the default lets a skipped or failed call be told apart from a real
        // false.
        Object result = invokeHidden(context, simSlot, methodName, null);
        Boolean hasCard = false;
        if (result != null) {
            hasCard = (Boolean) result;
        } else {
            hasCard = getFallback().hasIccCard(context, simSlot);
        }

        return hasCard;

    }
}
