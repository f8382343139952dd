/*
 * Reads per-slot SIM data on devices that expose android.telephony.MSimTelephonyManager, calling
 * its int-slot methods by reflection on the phone_msim system service. invokeHidden makes the
 * reflective call. getHiddenString adds a string default and turns blank results into the unknown
 * label. When the reflective result is null, each query is handed to a lazily created
 * TelephonySimInfo, which answers only for SIM1. All methods lock this instance, and nested calls
 * re-enter the same lock.
 */
package sdoj.oisp;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 多Sim卡手机信息提供者(MSimTelephonyManager);
 */
public class MsimSimInfo implements SimInfoProvider {

    private final String subscriberIdMethod = "getSubscriberId";
    private TelephonySimInfo fallback = null; // 降级处理

    public MsimSimInfo() {
    }


    /**
     * The result parameter doubles as the default. It is returned untouched if the context, slot
     * or name is missing, or if the lookup or invocation throws, so callers pass null to detect
     * failure.
     */
    private synchronized Object invokeHidden(Context ctx, SimSlot simSlot, String methodName, Object result) {

        if (isArgsValid(ctx, simSlot) && !StringUtils.isBlank(methodName)) {

            try {

                Class msimClass = Class.forName("android.telephony.MSimTelephonyManager");
                Object msimManager = ctx.getSystemService("phone_msim");

                Method method = msimClass.getMethod(methodName,
                        new Class[]{int.class});

                result = method.invoke(msimManager, new Object[]{simSlot.getIndex()});
            } catch (Exception e) {

            }
        }
        return result;
    }

    private synchronized String getHiddenString(Context context, SimSlot simSlot, String methodName, String def) {
        String result = null;

        if (isArgsValid(context, simSlot) && !StringUtils.isBlank(methodName)) {

            Object value = invokeHidden(context, simSlot, methodName, def);
            // A non-null reflective value is cast to String. A null or blank outcome becomes "uk",
            // the SIM_STATE_UNKNOW label.
            result = value != null ? (String) value : def;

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

    /* --------------------------------------------- */

    @Override
    public synchronized SimSlot getDataSim(Context ctx) {
        // Checks SIM1 and then SIM2 for DATA_CONNECTED. If neither is connected but some slot
        // holds a card, the TelephonySimInfo answer is used; that answer is SIM1 or null, so this
        // method can return null as well as SIM_UK.
        SimSlot dataSim = SimSlot.SIM_UK;

        if (null != ctx) {

            /* 当前处于数据连接的SIM卡; 反射结果可能为Integer, 失败时为默认的String */
            String dataStateMethod = "getDataState";
            int dataState = Integer.parseInt(String.valueOf(invokeHidden(ctx, SimSlot.SIM1,
                    dataStateMethod, String.valueOf(TelephonyManager.DATA_DISCONNECTED))));

            if (dataState == TelephonyManager.DATA_CONNECTED) {
                dataSim = SimSlot.SIM1;

            } else {

                dataState = Integer.parseInt(String.valueOf(invokeHidden(ctx, SimSlot.SIM2,
                        dataStateMethod, String.valueOf(TelephonyManager.DATA_DISCONNECTED))));

                if (dataState == TelephonyManager.DATA_CONNECTED) {
                    dataSim = SimSlot.SIM2;
                } else {
                    List subList = getSimSlots(ctx);
                    if (dataSim == SimSlot.SIM_UK && subList != null && subList.size() > 0) {
                        dataSim = getFallback().getDataSim(ctx);
                    }
                }
            }
        }

        return dataSim;
    }

    @Override
    public synchronized SimState getSimState(Context context, SimSlot simSlot) {
        SimState state = SimState.SIM_STATE_UNKNOW;

        String methodName = "getSimState";
        Object result = invokeHidden(context, simSlot, methodName, null);

        if (result != null) {
            // The integer code goes through SimState.fromCode, so any code it does not list
            // becomes SIM_STATE_UNKNOW.
            state = SimState.fromCode((Integer) result);

        } else {
            state = getFallback().getSimState(context, simSlot);
        }

        return state;
    }

    @Override
    public synchronized List getSimSlots(Context ctx) {
        // Collects the indexes of slots that hold a card. When none is found, or the context is
        // null, the fallback's list is used instead; it holds 0 only if SIM1 is READY and is null
        // otherwise.
        List result = null;
        if (null != ctx) {
            result = new ArrayList();

            if (hasIccCard(ctx, SimSlot.SIM1)) {
                result.add(SimSlot.SIM1.getIndex());
            }

            if (hasIccCard(ctx, SimSlot.SIM2)) {
                result.add(SimSlot.SIM2.getIndex());
            }

        }

        if (result == null || result.size() == 0) {
            result = getFallback().getSimSlots(ctx);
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
        // The fallback value is computed before the reflective call, so TelephonySimInfo is
        // queried on every call, even when reflection succeeds.
        return getHiddenString(ctx, simSlot, subscriberIdMethod, getFallback().getSubscriberId(ctx, simSlot));
    }

    @Override
    public synchronized String getSimSerialNumber(Context context, SimSlot simSlot) {
        String methodName = "getSimSerialNumber";
        return getHiddenString(context, simSlot, methodName,
                getFallback().getSimSerialNumber(context, simSlot));
    }

    @Override
    public synchronized String getSimOperator(Context context, SimSlot simSlot) {

        String methodName = "getSimOperator";
        return getHiddenString(context, simSlot, methodName,
                getFallback().getSimOperator(context, simSlot));
    }

    /**
     * 是否有ICC卡
     */
    public synchronized boolean hasIccCard(Context context, SimSlot simSlot) {

        // A null reflective result, including one from a failed call, falls back to
        // TelephonySimInfo.hasIccCard, which is true only for a READY SIM1.
        String methodName = "hasIccCard";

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
