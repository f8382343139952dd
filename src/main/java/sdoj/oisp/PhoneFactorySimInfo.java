/*
 * Reads per-slot SIM data on devices whose hidden PhoneFactory.getServiceName maps the telephony
 * service name and a slot index to a per-slot service name. getPhoneManager looks that service up.
 * When the lookup fails, it hands back the default TelephonyManager from a lazily created
 * TelephonySimInfo. Most queries first require the slot's state to be READY through
 * isManagerReady, and otherwise return null, false or the unknown type. Only SIM1 and SIM2 are
 * probed, and every method synchronizes on this instance.
 */
package sdoj.oisp;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 展讯接口(PhoneFactory)的信息提供者;
 */
public class PhoneFactorySimInfo implements SimInfoProvider {

    private TelephonySimInfo fallback = null; // 降级处理

    /**
     * getServiceName is static, so reflection ignores the class object passed as the receiver. Any
     * exception, a missing context or slot, or a null service yields fallbackManager, so a failed
     * SIM2 lookup reads the default manager instead.
     */
    private synchronized TelephonyManager getPhoneManager(Context ctx, SimSlot simSlot, TelephonyManager fallbackManager) {

        TelephonyManager result = null;
        try {
            boolean argsPresent = isArgsPresent(ctx, simSlot);

            if (argsPresent) {
                Class phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
                Method getServiceName = phoneFactory.getMethod("getServiceName", new Class[]{String.class, int.class});

                String serviceName = (String) getServiceName.invoke(phoneFactory, new Object[]{Context.TELEPHONY_SERVICE,
                        simSlot.getIndex()});
                result = (TelephonyManager) ctx.getSystemService(serviceName);
            }
        } catch (Exception e) {

        }

        return result != null ? result : fallbackManager;
    }

    private synchronized TelephonySimInfo getFallback() {
        if (fallback == null) {
            fallback = new TelephonySimInfo();
        }
        return fallback;
    }

    private synchronized boolean isManagerReady(TelephonyManager manager, Context context, SimSlot simSlot) {

        return isSimAvailable(context, simSlot) && manager != null;
    }

    private synchronized boolean isArgsPresent(Context context, SimSlot simSlot) {
        return context != null && simSlot != null;
    }

    /**
     * SIM卡是否可用
     */
    private synchronized boolean isSimAvailable(Context context, SimSlot simSlot) {
        // isSimPresent and isSimReady each call getSimState, so one check makes two service
        // lookups. A READY state also passes the presence test.
        return isArgsPresent(context, simSlot)
                && isSimPresent(context, simSlot)
                && isSimReady(context, simSlot);
    }

    @Override
    public synchronized SimSlot getDataSim(Context context) {
        SimSlot dataSim = SimSlot.SIM_UK;

        if (null != context) {
            /* 当前处于数据连接的SIM卡 */
            if (getDataState(context, SimSlot.SIM1) == TelephonyManager.DATA_CONNECTED) {
                dataSim = SimSlot.SIM1;
            } else if (getDataState(context, SimSlot.SIM2) == TelephonyManager.DATA_CONNECTED) {
                dataSim = SimSlot.SIM2;
            }

        }
        return dataSim;
    }

    @Override
    public synchronized SimState getSimState(Context context, SimSlot simSlot) {
        SimState result = SimState.SIM_STATE_UNKNOW;
        if (isArgsPresent(context, simSlot)) {

            // With neither a per-slot manager nor a default manager, SIM_STATE_UNKNOWN is mapped,
            // which gives SIM_STATE_UNKNOW.
            TelephonyManager manager = getPhoneManager(context, simSlot, getFallback().getTelephonyManager(context));
            result = SimState.fromCode(manager != null ? manager.getSimState() : TelephonyManager.SIM_STATE_UNKNOWN);
        }

        return result;
    }

    @Override
    public synchronized List getSimSlots(Context context) {
        // Never null. With a null context, both hasIccCard calls return false and an empty list
        // comes back.
        List result = new ArrayList();
        if (hasIccCard(context, SimSlot.SIM1)) {
            result.add(SimSlot.SIM1.getIndex());
        }

        if (hasIccCard(context, SimSlot.SIM2)) {
            result.add(SimSlot.SIM2.getIndex());
        }
        return result;
    }

    @Override
    public synchronized NetworkType getNetworkType(Context context, SimSlot simSlot) {
        NetworkType result = NetworkType.fromCode(TelephonyManager.NETWORK_TYPE_UNKNOWN);

        TelephonyManager manager = getPhoneManager(context, simSlot, getFallback().getTelephonyManager(context));
        if (isManagerReady(manager, context, simSlot)) {
            result = NetworkType.fromCode(manager.getNetworkType());
        }

        return result;
    }

    @Override
    public synchronized String getSubscriberId(Context ctx, SimSlot simSlot) {
        String result = null;
        TelephonyManager manager = getPhoneManager(ctx, simSlot, getFallback().getTelephonyManager(ctx));
        if (isManagerReady(manager, ctx, simSlot)) {
            // Returns null rather than "uk" when the slot is not READY, unlike the MediaTek and
            // MSim providers.
            result = manager.getSubscriberId();
        }
        return result;
    }

    @Override
    public synchronized String getSimSerialNumber(Context context, SimSlot simSlot) {
        String result = null;
        TelephonyManager manager = getPhoneManager(context, simSlot, getFallback().getTelephonyManager(context));
        if (isManagerReady(manager, context, simSlot)) {
            result = manager.getSimSerialNumber();
        }
        return result;
    }

    @Override
    public synchronized String getSimOperator(Context context, SimSlot simSlot) {
        String result = null;
        TelephonyManager manager = getPhoneManager(context, simSlot, getFallback().getTelephonyManager(context));
        if (isManagerReady(manager, context, simSlot)) {
            result = manager.getSimOperator();
        }
        return result;
    }

    public synchronized boolean isSimReady(Context context, SimSlot simSlot) {
        return getSimState(context, simSlot) == SimState.SIM_STATE_READY;
    }

    public synchronized boolean isSimPresent(Context context, SimSlot simSlot) {
        SimState simState = SimState.SIM_STATE_UNKNOW;
        if (isArgsPresent(context, simSlot)) {
            simState = getSimState(context, simSlot);
        }
        // Present means any state other than ABSENT or UNKNOW, so a PIN-locked card counts as
        // present but not ready.
        return (SimState.SIM_STATE_ABSENT != simState) && (SimState.SIM_STATE_UNKNOW != simState);
    }

    public synchronized boolean hasIccCard(Context context, SimSlot simSlot) {
        boolean hasCard = false;
        TelephonyManager manager = getPhoneManager(context, simSlot, getFallback().getTelephonyManager(context));
        if (isManagerReady(manager, context, simSlot)) {
            // isManagerReady requires READY, so a present card that is PIN- or PUK-locked reports
            // false here.
            hasCard = manager.hasIccCard();
        }
        return hasCard;
    }

    public synchronized int getDataState(Context context, SimSlot simSlot) {
        // DATA_UNKNOWN when arguments are null or no manager is found; it never equals DATA_CONNECTED.
        int state = TelephonyManager.DATA_UNKNOWN;

        if (isArgsPresent(context, simSlot)) {
            TelephonyManager manager = getPhoneManager(context, simSlot, getFallback().getTelephonyManager(context));
            if (manager != null) {
                state = manager.getDataState();
            }
        }
        return state;
    }
}
