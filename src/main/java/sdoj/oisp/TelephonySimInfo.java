/*
 * Answers SIM queries from the default TelephonyManager, treating SIM1 as the only slot and every
 * other slot as ABSENT. It backs the other providers as their fallback and serves as the provider
 * when no chip test matches. Value queries go through isManagerReady, which needs a non-null
 * manager and a READY SIM1, so each such query asks getSimState again before reading. Every method
 * synchronizes on this instance.
 */
package sdoj.oisp;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的SIM信息提供者;
 * <p>
 * 该提供者只识别SIM1;
 */
public class TelephonySimInfo implements SimInfoProvider {

    private synchronized boolean isManagerReady(TelephonyManager manager, Context context, SimSlot simSlot) {
        return isSimValid(context, simSlot) && manager != null;
    }

    private synchronized String getNetworkTypeName(Context context, SimSlot simSlot) {
        TelephonyManager manager = getTelephonyManager(context);
        // The network type travels as the decimal string of its code and is parsed back in
        // getNetworkType. Null means the slot did not qualify.
        return isManagerReady(manager, context, simSlot) ? String.valueOf(manager.getNetworkType())
                : null;
    }

    private synchronized boolean isSimValid(Context context, SimSlot simSlot) {
        // READY implies present, so this holds exactly when the slot is SIM1 and its state is
        // READY.
        return context != null && simSlot != null && SimSlot.SIM1 == simSlot
                && isSimPresent(context, simSlot) && isSimReady(context, simSlot);
    }

    private synchronized boolean isArgsValid(Context context, SimSlot simSlot) {
        return context != null && simSlot != null;
    }

    @Override
    public synchronized SimSlot getDataSim(Context context) {
        // Null for a null context or manager, for a SIM1 that is not READY, or for a data state
        // other than DATA_CONNECTED. SIM_UK is never returned.
        SimSlot dataSim = null;
        if (null != context) {
            int dataState;
            TelephonyManager manager = getTelephonyManager(context);
            if (manager == null) {
                return null;
            } else if (isSimReady(context, SimSlot.SIM1)) {
                dataState = manager.getDataState();
                if (dataState == TelephonyManager.DATA_CONNECTED) {
                    dataSim = SimSlot.SIM1;
                }
            }
        }
        return dataSim;
    }

    @Override
    public synchronized SimState getSimState(Context context, SimSlot simSlot) {
        SimState result = null;
        if (isArgsValid(context, simSlot)) {

            if (simSlot == SimSlot.SIM1) {
                TelephonyManager manager = getTelephonyManager(context);
                if (manager != null) {
                    result = SimState.fromCode(manager.getSimState());
                }
            } else {
                // Any slot other than SIM1 is reported ABSENT without querying the system.
                result = SimState.SIM_STATE_ABSENT;
            }

        }
        // Covers a null context or slot and a null manager.
        if (result == null) {
            result = SimState.SIM_STATE_UNKNOW;
        }
        return result;
    }

    @Override
    public synchronized List getSimSlots(Context context) {
        List result = null;
        // A list holding index 0 only when SIM1 is READY, and null rather than an empty list
        // otherwise. MsimSimInfo and MtkSimInfo return this list as is.
        if (isSimReady(context, SimSlot.SIM1)) {
            result = new ArrayList();
            result.add(0);
        }
        return result;
    }

    @Override
    public synchronized NetworkType getNetworkType(Context context, SimSlot simSlot) {
        String typeCode = getNetworkTypeName(context, simSlot);
        // No type for the slot (SIM1 not READY, SIM2, no context) is the UNKNOWN type.
        return typeCode == null ? NetworkType.NETWORK_TYPE_UNKNOWN : NetworkType.fromCode(Integer.valueOf(typeCode));
    }

    /**
     * Public so that PhoneFactorySimInfo can reuse the default manager as its fallback. No service
     * is requested for a null context.
     */
    public synchronized TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager manager = null;
        if (null != context) {
            manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        return manager;
    }

    @Override
    public synchronized String getSubscriberId(Context context, SimSlot simSlot) {
        String result = null;
        TelephonyManager manager = getTelephonyManager(context);
        if (isManagerReady(manager, context, simSlot)) {
            // Null for any slot except a READY SIM1.
            result = manager.getSubscriberId();
        }
        return result;
    }

    @Override
    public synchronized String getSimSerialNumber(Context context, SimSlot simSlot) {
        String result = null;
        TelephonyManager manager = getTelephonyManager(context);
        if (isManagerReady(manager, context, simSlot)) {
            result = manager.getSimSerialNumber();
        }
        return result;
    }

    @Override
    public synchronized String getSimOperator(Context context, SimSlot simSlot) {
        String result = null;
        TelephonyManager manager = getTelephonyManager(context);
        if (isManagerReady(manager, context, simSlot)) {
            result = manager.getSimOperator();
        }
        return result;
    }

    public synchronized boolean isSimReady(Context context, SimSlot simSlot) {
        return getSimState(context, simSlot) == SimState.SIM_STATE_READY;
    }

    public synchronized boolean isSimPresent(Context context, SimSlot simSlot) {
        SimState simState = getSimState(context, simSlot);
        return (SimState.SIM_STATE_ABSENT != simState) && (SimState.SIM_STATE_UNKNOW != simState);
    }

    public synchronized boolean hasIccCard(Context context, SimSlot simSlot) {
        boolean hasCard = false;
        TelephonyManager manager = getTelephonyManager(context);
        if (isManagerReady(manager, context, simSlot)) {
            // A locked or unready SIM1 reports false here even with a card inserted, because READY
            // is required first.
            hasCard = manager.hasIccCard();
        }
        return hasCard;
    }

}
