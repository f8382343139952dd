/*
 * Declares the SIM queries that SimManager calls, per slot where a SimSlot is passed. The data-SIM
 * and occupied-slot lookups take only the Context and report across slots.
 */
package sdoj.oisp;

import android.content.Context;

import java.util.List;

/**
 * SIM信息提供者; SimManager按设备芯片类型选择其一;
 */
public interface SimInfoProvider {

    /* 当前用于数据连接的SIM卡 */
    SimSlot getDataSim(Context context);

    SimState getSimState(Context context, SimSlot simSlot);

    /* 有卡的卡槽索引 */
    List getSimSlots(Context context);

    NetworkType getNetworkType(Context context, SimSlot simSlot);

    String getSubscriberId(Context context, SimSlot simSlot);

    String getSimSerialNumber(Context context, SimSlot simSlot);

    String getSimOperator(Context context, SimSlot simSlot);
}
