/*
 * Gives one process-wide entry point for SIM queries. At construction it chooses a provider by
 * chip type, and it turns the provider's answers into sentinel strings and states. Every slot
 * query asks getSimState first, which reaches the provider only for a non-null, known slot. The
 * string queries then call the provider only for a READY slot, give "uk" for a present slot that
 * is not READY, and give "error_absent" for an absent or unknown one. getDataSim caches its pick
 * and otherwise ranks slots by carrier level. All methods share the instance lock.
 */
package sdoj.oisp;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

/**
 * 为访问SIM卡信息提供了一套线程安全的统一的API;
 * <p>
 * 本类的每一个方法都可从不同的线程直接访问（方法内锁定);
 * 根据设备的芯片类型,内部路由到不同的信息提供者,以获取信息;
 */
public class SimManager {

    private static SimManager instance;
    private SimInfoProvider provider = null; // 按设备芯片类型选择的信息提供者
    private Context context = null;

    /* 此变量用在getDataSim()中 */
    private SimSlot cachedDataSim = null;

    private SimManager(Context context) {
        this.context = context;
        initProvider();
    }

    /**
     * The context from the first call is kept for the life of the process, and contexts passed
     * later are ignored. If that first context is null, no provider is chosen, and the
     * context-guarded queries return their defaults.
     */
    public synchronized static SimManager getInstance(Context context) {
        if (instance == null)
            instance = new SimManager(context);

        return instance;
    }

    private synchronized void initProvider() {

        // The checks run in order, so a device that matches more than one chip test gets the first
        // match. A device that matches none gets the SIM1-only TelephonySimInfo.
        if (provider == null && context != null)
            provider = DeviceInfo.isMediaTek(context) ? new MtkSimInfo()
                    : DeviceInfo.isSpreadtrumChip(context) ? new PhoneFactorySimInfo()
                    : DeviceInfo.isQualcomm(context) ? new MsimSimInfo() : new TelephonySimInfo();


    }

    /*
     * ---------------------------------------------------------------------------------------------------
     * private utils
     */

    private synchronized boolean isValidSim(SimSlot slot) {

        return context != null
                && slot != null
                && slot != SimSlot.SIM_UK;
    }

    /* 获取SIM卡的用户标识, 无效时返回def */
    public synchronized String getSubscriberIdOr(SimSlot simSlot, String def) {

        String result;

        // Whatever the branch, def replaces the value when StringUtils.isValid rejects it.
        if (!isSimUsable(simSlot)) {
            result = SimState.SIM_STATE_ABSENT.toString();
        } else if (isSimReady(simSlot)) {
            result = provider.getSubscriberId(context, simSlot);

        } else {
            result = "uk";
        }

        if (!StringUtils.isValid(result)) {
            result = def;
        }

        return result;

    }

    /**
     * 获取用于数据流量的SIM卡标识; 结果会被缓存;
     */
    public synchronized SimSlot getDataSim() {

        /* 0.use cache */
        if (cachedDataSim != null && cachedDataSim != SimSlot.SIM_UK) {
            // Once a known slot is cached it is returned on every later call; an unknown one is
            // asked for again.
            return cachedDataSim;
        } else if (context != null) {
            /* 1.use current network mode && current connected data subId */
            if (NetUtil.getNetworkMode(context) == NetworkMode.MOBILE_DATA) {

                // May cache null or the unknown slot; either is queried again on the next call.
                cachedDataSim = queryDataSim();
                // This branch returns even when the provider found no slot, so carrier levels are
                // not consulted while mobile data is on.
                return cachedDataSim;
            }
            /* 2.use carrier level */
            List slotIndexes = getSimSlots();

            // Without mobile data, a single slot is taken as is. Otherwise every slot is tried for
            // a high carrier level before any is tried for mid, and then for low. Example: with
            // two slots, where only the second has a high-level carrier, the second is cached even
            // if the first is mid. If no slot matches, null is returned and the cache is left
            // unchanged.
            if (slotIndexes != null && !slotIndexes.isEmpty()) {

                if (slotIndexes.size() == 1) {
                    cachedDataSim = SimSlot.fromIndex((Integer) slotIndexes.get(0));
                    return cachedDataSim;
                }

                for (Iterator iter = slotIndexes.iterator(); iter.hasNext(); ) {
                    Integer slotIndex = (Integer) iter.next();
                    if (this.isLevelHigh(SimSlot.fromIndex(slotIndex))) {
                        cachedDataSim = SimSlot.fromIndex(slotIndex);
                        return cachedDataSim;
                    }
                }

                for (Iterator iter = slotIndexes.iterator(); iter.hasNext(); ) {
                    Integer slotIndex = (Integer) iter.next();
                    if (this.isLevelMid(SimSlot.fromIndex(slotIndex))) {

                        cachedDataSim = SimSlot.fromIndex(slotIndex);
                        return cachedDataSim;
                    }
                }

                for (Iterator iter = slotIndexes.iterator(); iter.hasNext(); ) {
                    Integer slotIndex = (Integer) iter.next();
                    if (this.isLevelLow(SimSlot.fromIndex(slotIndex))) {
                        cachedDataSim = SimSlot.fromIndex(slotIndex);
                        return cachedDataSim;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 简化方法: simSlot对应的运营商级别是否为高;
     */
    public synchronized boolean isLevelHigh(SimSlot simSlot) {
        // getSimSignal gives null for a slot that is not READY, and that null is what
        // MobileOperators receives.
        CarrierItem item = getSimSignal(simSlot);
        return MobileOperators.findHighLevel(item);
    }

    /**
     * 获取当前网络名称: WiFi时为WiFi标识, 否则为首选APN的名称;
     */
    public synchronized String getNetworkName(Context ctx) {

        String result = SimState.SIM_STATE_UNKNOW.toString();

        if (ctx != null) {
            // The ctx argument is used here, not the stored context. A null ctx, a null APN or a
            // blank APN name all end as "uk".
            boolean connected = NetUtil.isWifi(ctx);

            if (connected) {
                result = NetworkType.NETWORK_TYPE_WIFI.toString();
            } else {
                ApnInfo apn = ApnUtil.getPreferredApn(ctx);
                if (apn != null) {
                    result = apn.apnName;
                }
            }
        }

        if (StringUtils.isBlank(result)) {
            result = SimState.SIM_STATE_UNKNOW.toString();
        }
        return result;
    }

    /**
     * 根据系统api方法,获取当前状态下,系统用于数据连接通信的SIM卡;
     */
    public synchronized SimSlot queryDataSim() {

        // Null unless the network mode is MOBILE_DATA. The provider's answer may itself be null or
        // SIM_UK.
        SimSlot dataSim = null;
        if (context != null) {
            if (NetUtil.getNetworkMode(context) == NetworkMode.MOBILE_DATA) {
                dataSim = provider.getDataSim(context);
            }

        }
        return dataSim;
    }

    /**
     * 简化方法: simSlot对应的运营商级别是否为中;
     */
    public synchronized boolean isLevelMid(SimSlot simSlot) {
        CarrierItem item = getSimSignal(simSlot);
        return MobileOperators.findMidLevel(item);
    }

    /**
     * 获取设备上所有的SIM卡槽;
     *
     * @return SIM卡槽索引的集合;
     */
    public synchronized List getSimSlots() {
        // Null when there is no context. Otherwise it is the provider's list, which
        // TelephonySimInfo leaves null when SIM1 is not READY.
        return context != null ? provider.getSimSlots(context) : null;
    }

    /**
     * 简化方法: simSlot对应的运营商级别是否为低;
     */
    public synchronized boolean isLevelLow(SimSlot simSlot) {
        CarrierItem item = getSimSignal(simSlot);
        return MobileOperators.findLowLevel(item);
    }

    /* 获取本设备上的SIM卡个数 */
    public synchronized int getSimCount() {
        List slots = getSimSlots();
        return slots != null ? slots.size() : 0;
    }

    /* 获取运营商信息 */
    public synchronized CarrierItem getSimSignal(SimSlot simSlot) {
        CarrierItem item = null;
        if (isSimReady(simSlot))
            item = MobileOperators.findOperator(getOperatorCode(simSlot));

        return item;
    }

    /**
     * 判断该SIM卡槽位的SIM卡状态是否为准备就绪;
     */
    public synchronized boolean isSimReady(SimSlot simSlot) {
        SimState simState = getSimState(simSlot);
        return SimState.SIM_STATE_READY == simState;
    }

    /* 获取运营商码 */
    public synchronized String getOperatorCode(SimSlot simSlot) {

        String result = "uk";

        if (!isSimUsable(simSlot)) {
            result = SimState.SIM_STATE_ABSENT.toString();

        } else if (isSimReady(simSlot)) {

            result = provider.getSimOperator(context, simSlot);
        }

        // When the provider's code is blank or a sentinel and the slot is READY, the first five
        // characters of the subscriber ID are used instead. Example: the provider returns "uk" and
        // the subscriber ID is "123456789012345", so the result is "12345". An ID shorter than
        // five characters, or equal to "uk", leaves the result unchanged.
        if ((StringUtils.isBlank(result)
                || result.equals(SimState.SIM_STATE_UNKNOW.toString()) || result.equals(SimState.SIM_STATE_ABSENT
                .toString()))
                && isSimReady(simSlot)) {
            String subId = getSubscriberIdOr(simSlot, "uk");
            if (subId != null && subId.length() >= 5 && !subId.equals(SimState.SIM_STATE_UNKNOW.toString())) {
                result = subId.substring(0, 5);
            }
        }

        return result;
    }

    /* 获取SIM卡槽(@simSlot)的运行状态 */
    public synchronized SimState getSimState(SimSlot simSlot) {

        // A null slot, SIM_UK or a missing context gives SIM_STATE_UNKNOW without asking the
        // provider.
        if (isValidSim(simSlot)) {
            return provider.getSimState(context, simSlot);
        }
        return SimState.SIM_STATE_UNKNOW;
    }

    /**
     * 判断该SIM卡槽位是否有SIM卡(状态既非缺失也非未知);
     */
    public synchronized boolean isSimUsable(SimSlot simSlot) {
        SimState simState = getSimState(simSlot);
        // Usable means any state except ABSENT or UNKNOW, so a locked card is usable but not
        // ready.
        return (SimState.SIM_STATE_ABSENT != simState) && (SimState.SIM_STATE_UNKNOW != simState);
    }

    /* 获取SIM序列号 */
    public synchronized String getSimSerial(SimSlot simSlot) {

        String result = "uk";

        if (!isSimUsable(simSlot)) {
            result = SimState.SIM_STATE_ABSENT.toString();
        } else if (isSimReady(simSlot)) {
            // The provider may return null for a READY slot, and that null is passed on unchanged.
            result = provider.getSimSerialNumber(context, simSlot);
        }
        return result;
    }

    /* 获取网络类型码 */
    public synchronized String getNetworkTypeName(SimSlot simSlot) {
        NetworkType defaultType = NetworkType.NETWORK_TYPE_UNKNOWN;
        NetworkType type = getNetworkType(simSlot);

        return type == null || type == defaultType ? "uk" : type.toString();

    }

    /* 获取网络类型 */
    public synchronized NetworkType getNetworkType(SimSlot simSlot) {
        NetworkType type = null;

        // Returns null for a present slot that is not READY, and getNetworkTypeName turns that
        // null into "uk".
        if (!isSimUsable(simSlot)) {
            type = NetworkType.NETWORK_TYPE_UNKNOWN;
        } else if (isSimReady(simSlot)) {
            type = provider.getNetworkType(context, simSlot);
        }
        return type;
    }
}
