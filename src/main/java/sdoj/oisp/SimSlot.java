package sdoj.oisp;

/**
 * SIM卡槽
 */
public enum SimSlot {

    SIM_UK(-1), // 未知卡槽
    SIM1(0),
    SIM2(1);

    private int index;

    SimSlot(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Any index other than 0 or 1, e.g. -1, yields SIM_UK, so this never returns null.
     */
    public static SimSlot fromIndex(int index) {
        for (SimSlot slot : values()) {
            if (slot.index == index) {
                return slot;
            }
        }
        return SIM_UK;
    }
}
