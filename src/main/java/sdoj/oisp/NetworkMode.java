/*
 * Set by NetUtil.getNetworkMode, where any connected network other than Wi-Fi counts as
 * MOBILE_DATA.
 */
package sdoj.oisp;

/**
 * 当前联网方式
 */
public enum NetworkMode {
    NONE,
    WIFI,
    MOBILE_DATA
}
